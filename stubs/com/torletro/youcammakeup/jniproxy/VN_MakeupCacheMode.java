// Stand-in for the SWIG enum VN_MakeupCacheMode (makeup render cache modes).
package com.torletro.youcammakeup.jniproxy;

public enum VN_MakeupCacheMode {
    CACHE_NONE(0),
    SKIN_SMOOTH(1);

    private final int swigValue;

    VN_MakeupCacheMode(int swigValue) {
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }
}
