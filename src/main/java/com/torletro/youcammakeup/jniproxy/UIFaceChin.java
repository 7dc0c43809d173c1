/*
 * Wraps a native chin record holding one center point, created and owned by the public
 * constructor; setCenter passes the point's handle and object, and getCenter returns a non-owning
 * point wrapper or null.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIFaceChin {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIFaceChin(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIFaceChin obj) {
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
            UIVenusJNI.delete_UIFaceChin(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void setCenter(FacePoint value) {
      UIVenusJNI.UIFaceChin_center_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getCenter() {
      long cPtr = UIVenusJNI.UIFaceChin_center_get(this.swigCPtr, this);
      // Zero from native code yields null; otherwise the wrapper borrows the point, so its release
      // never deletes it.
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public UIFaceChin() {
      this(UIVenusJNI.new_UIFaceChin__SWIG_0(), true);
   }
}
