/*
 * Wraps a native eye record, held as a long pointer, that has five FacePoint fields: left, top,
 * right, bottom and center. Each setter and getter forwards the pointer to the matching UIVenusJNI
 * call, and points come back as new non-owning FacePoint wrappers. The native record is freed only
 * if this wrapper owns it, through release, which is called directly or from finalize.
 */
package com.torletro.youcammakeup.jniproxy;

public class FaceEye {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceEye(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceEye obj) {
    // A null wrapper maps to 0, so a missing object reaches native calls as a zero pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both reach the delete. Clearing
   * the ownership flag first and zeroing the pointer afterwards make any later call do nothing,
   * which prevents a double delete.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UIVenusJNI.delete_UIFaceEye(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLeft(FacePoint value) {
    UIVenusJNI.UIFaceEye_left_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getLeft() {
    long cPtr = UIVenusJNI.UIFaceEye_left_get(swigCPtr, this);
    // The result is built with ownership false, so its release will not delete the native point. A
    // 0 pointer gives null, and each call makes a new wrapper object.
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setTop(FacePoint value) {
    UIVenusJNI.UIFaceEye_top_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getTop() {
    long cPtr = UIVenusJNI.UIFaceEye_top_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setRight(FacePoint value) {
    UIVenusJNI.UIFaceEye_right_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getRight() {
    long cPtr = UIVenusJNI.UIFaceEye_right_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setBottom(FacePoint value) {
    UIVenusJNI.UIFaceEye_bottom_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getBottom() {
    long cPtr = UIVenusJNI.UIFaceEye_bottom_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setCenter(FacePoint value) {
    UIVenusJNI.UIFaceEye_center_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getCenter() {
    long cPtr = UIVenusJNI.UIFaceEye_center_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

	public FaceEye() {
		this(UIVenusJNI.new_UIFaceEye__SWIG_0(), true);
	}

}
