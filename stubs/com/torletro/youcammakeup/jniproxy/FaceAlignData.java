// Stand-in for the SWIG wrapper of the native FaceAlignData type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

public class FaceAlignData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FaceAlignData(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(FaceAlignData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
