// Stand-in for the SWIG wrapper of the native face point; the point lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class FacePoint extends SwigHandle {
    protected FacePoint(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public FacePoint() {
        this(UIVenusJNI.new_FacePoint__SWIG_0(), true);
    }

    @Override
    void delete(long cPtr) {
        UIVenusJNI.delete_FacePoint(cPtr);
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
