// Stand-in for the live camera controller of one camera view: it keeps the camera's state and feeds the preview size to the view's filters.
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
        private volatile int level;
        private volatile boolean enabled;
        private volatile boolean front;
        private volatile int orientation;

        public void setLevel(int level) {
            this.level = level;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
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
            this.front = isFront;
            this.orientation = orientation;
            getLiveMakeupCtrl().setCameraRotation(orientation);
        }

        public void onCameraOpened() {
        }
    }
}
