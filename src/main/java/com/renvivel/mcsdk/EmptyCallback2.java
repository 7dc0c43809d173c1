/*
 * Both methods are empty, so success and failure reports are discarded.
 */
package com.renvivel.mcsdk;

final class EmptyCallback2 implements PhotoEditor.Callback {
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(final ErrorCode ec) {

    }
}
