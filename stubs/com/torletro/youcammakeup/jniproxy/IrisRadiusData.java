// Stand-in for the SWIG wrapper of the native iris radius record; the record lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class IrisRadiusData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected IrisRadiusData(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public IrisRadiusData() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    public IrisRadiusData(IrisRadiusData other) {
        this(UIVenusJNI.new_Struct__SWIG_1(getCPtr(other)), true);
    }

    protected static long getCPtr(IrisRadiusData obj) {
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
