// Stand-in for the SWIG enum ShadeFinderMode (shade finder model modes).
package com.torletro.youcammakeup.jniproxy;

public enum ShadeFinderMode {
    SHADE_FINDER_WITHOUT_CALIBRATION_V3(0);

    private final int swigValue;

    ShadeFinderMode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
