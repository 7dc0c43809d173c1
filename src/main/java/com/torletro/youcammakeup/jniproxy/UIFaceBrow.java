/*
 * Wraps a native eyebrow record of four landmark points, left, top, right and bottom, created and
 * owned by the public no-argument constructor. Setters pass a point's handle and the point itself;
 * getters return non-owning point wrappers, or null when native code gives handle zero.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIFaceBrow {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIFaceBrow(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIFaceBrow obj) {
      // Used by the alignment record's brow setters, where a null brow becomes handle zero.
      return obj == null?0L:obj.swigCPtr;
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public synchronized void release() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            UIVenusJNI.delete_UIFaceBrow(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void setLeft(FacePoint value) {
      UIVenusJNI.UIFaceBrow_left_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getLeft() {
      long cPtr = UIVenusJNI.UIFaceBrow_left_get(this.swigCPtr, this);
      // Ownership false means releasing the returned point only clears its handle and never
      // deletes the native point; a zero handle gives null instead of an empty wrapper.
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public void setTop(FacePoint value) {
      UIVenusJNI.UIFaceBrow_top_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getTop() {
      long cPtr = UIVenusJNI.UIFaceBrow_top_get(this.swigCPtr, this);
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public void setRight(FacePoint value) {
      UIVenusJNI.UIFaceBrow_right_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getRight() {
      long cPtr = UIVenusJNI.UIFaceBrow_right_get(this.swigCPtr, this);
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public void setBottom(FacePoint value) {
      UIVenusJNI.UIFaceBrow_bottom_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getBottom() {
      long cPtr = UIVenusJNI.UIFaceBrow_bottom_get(this.swigCPtr, this);
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public UIFaceBrow() {
      this(UIVenusJNI.new_UIFaceBrow__SWIG_0(), true);
   }
}
