// Stand-in for the SWIG enum UIEyebrowMode (eyebrow modes on the UI side).
package com.torletro.youcammakeup.jniproxy;

public enum UIEyebrowMode {
    EYEBROW_NONE(0);

    private final int swigValue;

    UIEyebrowMode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
