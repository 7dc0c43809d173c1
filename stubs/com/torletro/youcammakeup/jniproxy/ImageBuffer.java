// Stand-in for the SWIG wrapper of the native ImageBuffer type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

public class ImageBuffer {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ImageBuffer(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ImageBuffer obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
