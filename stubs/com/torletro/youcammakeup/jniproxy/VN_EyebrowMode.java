// Stand-in for the SWIG enum VN_EyebrowMode (eyebrow modes on the engine side).
package com.torletro.youcammakeup.jniproxy;

public enum VN_EyebrowMode {
    EYEBROW_NONE(0);

    private final int swigValue;

    VN_EyebrowMode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    public static VN_EyebrowMode swigToEnum(int swigValue) {
        for (VN_EyebrowMode value : values()) {
            if (value.swigValue == swigValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("No enum " + VN_EyebrowMode.class + " with value " + swigValue);
    }
}
