/*
 * Both methods are empty, so the MakeupEffectID list and any ErrorCode are ignored without being
 * stored.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class EmptyEffectIdCallback implements PhotoEditor.EffectIDCallback {
    @Override
    public void onSuccess(final List<MakeupEffectID> list) {

    }

    @Override
    public void onFailure(final ErrorCode ec) {

    }
}
