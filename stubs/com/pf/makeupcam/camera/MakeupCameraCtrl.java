// Stand-in for the live makeup camera controller: configurations are recorded in MakeupStatus, frames pass through unchanged.
package com.pf.makeupcam.camera;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MakeupCameraCtrl {
    private final BaseCameraView cameraView;
    private final LiveMakeupCtrl liveMakeupCtrl = new LiveMakeupCtrl(this);
    private final ApplyEffectCtrl applyEffectCtrl = new ApplyEffectCtrl();
    private final Session session = new Session();
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "MakeupCameraCtrl#events");
        thread.setDaemon(true);
        return thread;
    });

    public MakeupCameraCtrl(BaseCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public BaseCameraView getCameraView() {
        return cameraView;
    }

    public LiveMakeupCtrl getLiveMakeupCtrl() {
        return liveMakeupCtrl;
    }

    public ApplyEffectCtrl getApplyEffectCtrl() {
        return applyEffectCtrl;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Runs on the controller's own event thread, one event at a time.
     */
    public void queueEvent(Runnable event) {
        events.execute(event);
    }

    public ListenableFuture<ApplyEffectCtrl.Configuration> apply(ApplyEffectCtrl.Configuration configuration) {
        synchronized (ApplyEffectCtrl.EFFECT_LOCK) {
            MakeupStatus.getInstance().record(configuration);
        }
        return Futures.immediateFuture(configuration);
    }

    void onFrameSize(int width, int height) {
        cameraView.getGPUImage().setOutputSize(width, height);
    }

    /**
     * What has been tried on in this camera session.
     */
    public static final class Session {

        /**
         * The intensity the applied effects are drawn at.
         */
        public int getTryoutInfo() {
            return MakeupStatus.getInstance().getOpacity();
        }
    }
}
