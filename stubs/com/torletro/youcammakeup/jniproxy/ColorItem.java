// Stand-in for the SWIG wrapper of the native ColorItem type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

public class ColorItem {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ColorItem(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ColorItem obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
