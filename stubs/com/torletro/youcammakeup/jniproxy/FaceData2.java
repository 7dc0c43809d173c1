// Stand-in for the SWIG wrapper of the native FaceData2 type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

public class FaceData2 {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FaceData2(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(FaceData2 obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
