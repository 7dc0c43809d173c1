// Stand-in for the SWIG wrapper of the native FaceInfos type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

public class FaceInfos {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FaceInfos(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(FaceInfos obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
