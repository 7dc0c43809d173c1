// Stand-in for the engine's image rotation values handed to face detection.
package com.torletro.youcammakeup.kernelctrl;

public enum UIImageOrientation {
    ImageRotate0,
    ImageRotate90,
    ImageRotate180,
    ImageRotate270
}
