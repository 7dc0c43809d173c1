// Stand-in for the live camera controller of one camera view: it feeds the preview size and camera rotation to the view and the live renderer.
package com.pf.makeupcam.camera;

import com.torletro.youcammakeup.kernelctrl.core.KernelCore;

public class CameraController extends MakeupCameraCtrl {
    private final Camera camera = new Camera();

    public CameraController(BaseCameraView view, KernelCore kernel, ApplyEffectCtrl.SdkParams params) {
        super(view);
    }

    public Camera getCamera() {
        return camera;
    }

    public void post(Runnable runnable) {
        queueEvent(runnable);
    }

    public final class Camera {

        public void setLevel(int level) {
        }

        public void setEnabled(boolean enabled) {
        }

        public void onCreate() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onDestroy() {
        }

        public void setPreviewSize(int width, int height) {
            getCameraView().getGPUImage().setOutputSize(width, height);
        }

        public void setCameraInfo(boolean isFront, int orientation) {
            getLiveMakeupCtrl().setCameraRotation(orientation);
        }

        public void onCameraOpened() {
        }
    }
}
