// Shared part of the stand-in SWIG wrappers: a handle into UIVenusJNI's handle table, freed once by release().
package com.torletro.youcammakeup.jniproxy;

abstract class SwigHandle {
    transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    SwigHandle(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SwigHandle obj) {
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
                delete(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Uses delete_Struct for any type; SWIG proxies call their own type's delete.
     */
    void delete(long cPtr) {
        UIVenusJNI.delete_Struct(cPtr);
    }
}
