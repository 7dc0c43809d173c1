// Stand-in for the SWIG wrapper of the native face alignment record; the record lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class FaceAlignData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FaceAlignData(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public FaceAlignData() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    protected static long getCPtr(FaceAlignData obj) {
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
