// Stand-in for the SWIG wrapper of the native MakeupParams type; it holds only its handle.
package com.torletro.youcammakeup.jniproxy;

/**
 * Lacks the delete() that SWIG proxies have.
 */
public class MakeupParams {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected MakeupParams(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(MakeupParams obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
}
