// Stand-in for the camera's apply-result handler: the result's configuration goes to the camera controller.
package com.pf.makeupcam.camera;

import com.google.common.util.concurrent.ListenableFuture;

public class ResultHandler {
    private final MakeupCameraCtrl cameraCtrl;

    public ResultHandler(MakeupCameraCtrl cameraCtrl) {
        this.cameraCtrl = cameraCtrl;
    }

    /**
     * Applies the result's configuration on the camera; the future gives it back once applied.
     */
    public ListenableFuture<ApplyEffectCtrl.Configuration> handle(ApplyEffectCtrl.ApplyResult result) {
        return cameraCtrl.apply(result.configuration);
    }
}
