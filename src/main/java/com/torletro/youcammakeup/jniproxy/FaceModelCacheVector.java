/*
 * Wraps a native list of strings. It can report its size, append a string and read a string by
 * index, and each call goes through UIVenusJNI with the stored pointer.
 */
package com.torletro.youcammakeup.jniproxy;

public class FaceModelCacheVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaceModelCacheVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FaceModelCacheVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    release();
  }

  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UIVenusJNI.delete_UIFaceModelCacheVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

	public FaceModelCacheVector() {
		this(UIVenusJNI.new_UIFaceModelCacheVector__SWIG_0(), true);
	}

	public long size() {
		// The count comes back as a long, but get takes an int index, so callers must narrow it
		// before indexing.
		return UIVenusJNI.UIFaceModelCacheVector_size(swigCPtr, this);
	}

	public void add(String v) {
		UIVenusJNI.UIFaceModelCacheVector_add(swigCPtr, this, v);
	}

	public String get(int i) {
		// Index i is passed straight to the native side, and no range check is done in Java.
		return UIVenusJNI.UIFaceModelCacheVector_get(swigCPtr, this, i);
	}
}
