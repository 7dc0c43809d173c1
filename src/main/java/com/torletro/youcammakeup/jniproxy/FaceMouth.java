/*
 * Wraps a native mouth record, held as a long pointer, that has fourteen FacePoint fields. These
 * are two corners, two top-lip and two bottom-lip points, plus eight interp points. Every field
 * has a setter and getter pair that forwards to UIVenusJNI with this wrapper's pointer. Getters
 * return fresh non-owning FacePoint wrappers, and setters pass both the point's pointer and the
 * point object. The native record is freed by release, or by finalize if release was never called,
 * and only when this wrapper owns it.
 */
package com.torletro.youcammakeup.jniproxy;

public class FaceMouth {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether release deletes the native record. The public constructor passes
   * true, and the FacePoint getters pass false for the wrappers they hand out.
   */
  protected FaceMouth(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceMouth obj) {
    // Null gives 0, which the setters in this package use when a null FacePoint is passed.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  public synchronized void release() {
    // Once the pointer is zero this block is skipped. A repeated release, or the finalize that
    // follows an explicit release, therefore does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so no other path can see ownership still
        // set for a record that is being freed.
        swigCMemOwn = false;
        UIVenusJNI.delete_UIFaceMouth(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLeftCorner(FacePoint value) {
    // The value object is passed alongside its pointer, so it stays reachable until the native
    // call returns.
    UIVenusJNI.UIFaceMouth_leftCorner_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getLeftCorner() {
    long cPtr = UIVenusJNI.UIFaceMouth_leftCorner_get(swigCPtr, this);
    // A 0 pointer from the native side becomes null rather than a wrapper around address 0.
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setTopLip1(FacePoint value) {
    UIVenusJNI.UIFaceMouth_topLip1_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getTopLip1() {
    long cPtr = UIVenusJNI.UIFaceMouth_topLip1_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setTopLip2(FacePoint value) {
    UIVenusJNI.UIFaceMouth_topLip2_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getTopLip2() {
    long cPtr = UIVenusJNI.UIFaceMouth_topLip2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setRightCorner(FacePoint value) {
    UIVenusJNI.UIFaceMouth_rightCorner_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getRightCorner() {
    long cPtr = UIVenusJNI.UIFaceMouth_rightCorner_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setBottomLip1(FacePoint value) {
    UIVenusJNI.UIFaceMouth_bottomLip1_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getBottomLip1() {
    long cPtr = UIVenusJNI.UIFaceMouth_bottomLip1_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setBottomLip2(FacePoint value) {
    UIVenusJNI.UIFaceMouth_bottomLip2_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getBottomLip2() {
    long cPtr = UIVenusJNI.UIFaceMouth_bottomLip2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpTopLeft(FacePoint value) {
    // Like the other setters, this hands over the point's pointer, or 0 when value is null.
    UIVenusJNI.UIFaceMouth_interpTopLeft_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpTopLeft() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpTopLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpTopRight(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpTopRight_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpTopRight() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpTopRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpBottomLeft(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpBottomLeft_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpBottomLeft() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpBottomLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpBottomRight(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpBottomRight_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpBottomRight() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpBottomRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpInnerLeft(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpInnerLeft_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpInnerLeft() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpInnerLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpInnerRight(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpInnerRight_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpInnerRight() {
    // Each call constructs a new wrapper, so == between the results of two calls is false even for
    // the same field.
    long cPtr = UIVenusJNI.UIFaceMouth_interpInnerRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpUpperLeft(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpUpperLeft_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpUpperLeft() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpUpperLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpUpperRight(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpUpperRight_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpUpperRight() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpUpperRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpLowerLeft(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpLowerLeft_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpLowerLeft() {
    long cPtr = UIVenusJNI.UIFaceMouth_interpLowerLeft_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setInterpLowerRight(FacePoint value) {
    UIVenusJNI.UIFaceMouth_interpLowerRight_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getInterpLowerRight() {
    // Like every getter here, this returns a non-owning wrapper, whose release will not delete the
    // native point.
    long cPtr = UIVenusJNI.UIFaceMouth_interpLowerRight_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

	public FaceMouth() {
		// Allocates a new native mouth record and takes ownership, so release or finalize on this
		// wrapper will free it.
		this(UIVenusJNI.new_UIFaceMouth__SWIG_0(), true);
	}

}
