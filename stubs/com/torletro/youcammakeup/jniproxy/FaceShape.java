// Stand-in for the SWIG wrapper of the native face shape (two points); the data lives in UIVenusJNI's handle table.
package com.torletro.youcammakeup.jniproxy;

public class FaceShape extends SwigHandle {
    protected FaceShape(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    public FaceShape() {
        this(UIVenusJNI.new_Struct__SWIG_0(), true);
    }

    public void setPoint1(FacePoint value) {
        UIVenusJNI.FaceShape_point1_set(swigCPtr, this, FacePoint.getCPtr(value), value);
    }

    public FacePoint getPoint1() {
        long cPtr = UIVenusJNI.FaceShape_point1_get(swigCPtr, this);
        return (cPtr == 0) ? null : new FacePoint(cPtr, false);
    }

    public void setPoint2(FacePoint value) {
        UIVenusJNI.FaceShape_point2_set(swigCPtr, this, FacePoint.getCPtr(value), value);
    }

    public FacePoint getPoint2() {
        long cPtr = UIVenusJNI.FaceShape_point2_get(swigCPtr, this);
        return (cPtr == 0) ? null : new FacePoint(cPtr, false);
    }
}
