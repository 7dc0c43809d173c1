/*
 * Wraps a native forehead record with three FacePoint fields: middle, left and right. It uses the
 * same pointer-and-ownership scheme as the other face-part wrappers. Setters pass the point's
 * pointer, or 0 for null, together with the point itself. Getters return non-owning wrappers or
 * null.
 */
package com.torletro.youcammakeup.jniproxy;

public class FaceForehead {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceForehead(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceForehead obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  /**
   * Deletes the native record only when this wrapper owns it. It then zeroes the pointer, so
   * repeated calls and the later finalize call do nothing.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UIVenusJNI.delete_UIFaceForehead(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMiddle(FacePoint value) {
    UIVenusJNI.UIFaceForehead_middle_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getMiddle() {
    long cPtr = UIVenusJNI.UIFaceForehead_middle_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setLeft(FacePoint value) {
    UIVenusJNI.UIFaceForehead_left_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getLeft() {
    long cPtr = UIVenusJNI.UIFaceForehead_left_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setRight(FacePoint value) {
    UIVenusJNI.UIFaceForehead_right_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getRight() {
    long cPtr = UIVenusJNI.UIFaceForehead_right_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

	public FaceForehead() {
		// Allocates a new native record and takes ownership of it.
		this(UIVenusJNI.new_UIFaceForehead__SWIG_0(), true);
	}

}
