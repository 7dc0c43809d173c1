// Stand-in for the engine's face detector: only its result callback is declared.
package com.torletro.youcammakeup.kernelctrl;

import com.pf.ymk.engine.FaceData2;

import java.util.List;

public final class FaceDetector {

    private FaceDetector() {
    }

    public interface DetectCallback {
        void onDetected(List<FaceData2> faces);

        void onCancelled();
    }
}
