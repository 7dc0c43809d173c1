// Stand-in for the SWIG wrapper of the native wig luminance parameter record; the record lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class WigLuminanceParameter extends SwigHandle {
    protected WigLuminanceParameter(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public WigLuminanceParameter() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    public WigLuminanceParameter(WigLuminanceParameter other) {
        this(UIVenusJNI.new_Struct__SWIG_1(getCPtr(other)), true);
    }
}
