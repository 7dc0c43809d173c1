/*
 * Wraps a native nose record with five FacePoint fields: left, top, right, bottom and bridgeTop.
 * It is held as a long pointer and accessed through UIVenusJNI. Setters send the point's pointer,
 * or 0 for null, along with the point object, and getters wrap the returned pointer without
 * ownership. The native record is freed through release only when this wrapper owns it.
 */
package com.torletro.youcammakeup.jniproxy;

public class FaceNose {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceNose(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceNose obj) {
    // Other wrappers call this to get the raw pointer for native calls, and a null argument gives
    // 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  /**
   * Ownership is dropped before the delete and the pointer is zeroed after it. A second call, such
   * as the one from finalize, then leaves the native record alone.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UIVenusJNI.delete_UIFaceNose(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLeft(FacePoint value) {
    UIVenusJNI.UIFaceNose_left_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getLeft() {
    long cPtr = UIVenusJNI.UIFaceNose_left_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setTop(FacePoint value) {
    UIVenusJNI.UIFaceNose_top_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getTop() {
    long cPtr = UIVenusJNI.UIFaceNose_top_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setRight(FacePoint value) {
    UIVenusJNI.UIFaceNose_right_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getRight() {
    long cPtr = UIVenusJNI.UIFaceNose_right_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setBottom(FacePoint value) {
    UIVenusJNI.UIFaceNose_bottom_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getBottom() {
    long cPtr = UIVenusJNI.UIFaceNose_bottom_get(swigCPtr, this);
    // Returns null when the native side gives 0. Otherwise it returns a new wrapper flagged as not
    // owning the point.
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

  public void setBridgeTop(FacePoint value) {
    UIVenusJNI.UIFaceNose_bridgeTop_set(swigCPtr, this, FacePoint.getCPtr(value), value);
  }

  public FacePoint getBridgeTop() {
    long cPtr = UIVenusJNI.UIFaceNose_bridgeTop_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FacePoint(cPtr, false);
  }

	public FaceNose() {
		// Allocates a new native nose record owned by this wrapper.
		this(UIVenusJNI.new_UIFaceNose__SWIG_0(), true);
	}

}
