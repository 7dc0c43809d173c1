// Stand-in for the SWIG wrapper of the native LipstickProfile type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

/**
 * Lacks the delete() that SWIG proxies have.
 */
public class LipstickProfile {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected LipstickProfile(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(LipstickProfile obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
