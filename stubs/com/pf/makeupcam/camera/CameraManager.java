// Stand-in for the process-wide camera manager; it keeps no camera of its own.
package com.pf.makeupcam.camera;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void onCreate() {
    }
}
