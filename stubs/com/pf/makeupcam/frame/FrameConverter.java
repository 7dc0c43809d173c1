// Stand-in for the live camera's frame converters: an NV21 buffer becomes a frame record as it is.
package com.pf.makeupcam.frame;

import com.pf.makeupcam.camera.LiveMakeupCtrl;

public final class FrameConverter {

    private FrameConverter() {
    }

    public static final class Nv21 {

        private Nv21() {
        }

        public static LiveMakeupCtrl.Frame toFrame(byte[] data, int width, int height) {
            final LiveMakeupCtrl.Frame frame = new LiveMakeupCtrl.Frame();
            frame.data = data;
            frame.width = width;
            frame.height = height;
            frame.timestampUs = -1;
            return frame;
        }
    }
}
