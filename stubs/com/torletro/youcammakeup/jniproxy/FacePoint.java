// Stand-in for the SWIG wrapper of the native face point; the point lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class FacePoint {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FacePoint(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public FacePoint() {
        this(UIVenusJNI.new_FacePoint__SWIG_0(), true);
    }

    protected static long getCPtr(FacePoint obj) {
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
                UIVenusJNI.delete_FacePoint(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setX(float value) {
        UIVenusJNI.FacePoint_x_set(swigCPtr, this, value);
    }

    public float getX() {
        return UIVenusJNI.FacePoint_x_get(swigCPtr, this);
    }

    public void setY(float value) {
        UIVenusJNI.FacePoint_y_set(swigCPtr, this, value);
    }

    public float getY() {
        return UIVenusJNI.FacePoint_y_get(swigCPtr, this);
    }
}
