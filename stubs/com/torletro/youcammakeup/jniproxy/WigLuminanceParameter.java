// Stand-in for the SWIG wrapper of the native wig luminance parameter record; the record lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class WigLuminanceParameter {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected WigLuminanceParameter(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public WigLuminanceParameter() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    public WigLuminanceParameter(WigLuminanceParameter other) {
        this(UIVenusJNI.new_Struct__SWIG_1(getCPtr(other)), true);
    }

    protected static long getCPtr(WigLuminanceParameter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        release();
    }

    public synchronized void release() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                UIVenusJNI.delete_Struct(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
}
