/*
 * Both methods are empty, so detected faces and any ErrorCode are ignored and nothing is kept.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class EmptyDetectFaceCallback implements PhotoEditor.DetectFaceCallback {
    @Override
    public void onSuccess(final List<FaceData> faceDataList) {

    }

    @Override
    public void onFailure(final ErrorCode ec) {

    }
}
