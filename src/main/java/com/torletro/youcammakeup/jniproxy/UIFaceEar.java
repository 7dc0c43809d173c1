/*
 * Wraps a native ear record with top and bottom landmark points, created and owned by the public
 * constructor. Setters forward the point handle with the point object; getters return borrowed
 * point wrappers, or null for handle zero.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIFaceEar {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIFaceEar(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIFaceEar obj) {
      // Null maps to zero, so the alignment record's ear setters can pass a missing ear without
      // throwing.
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
            UIVenusJNI.delete_UIFaceEar(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void setTop(FacePoint value) {
      UIVenusJNI.UIFaceEar_top_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getTop() {
      long cPtr = UIVenusJNI.UIFaceEar_top_get(this.swigCPtr, this);
      // Built with ownership false: releasing the returned point clears its handle without
      // deleting the native point.
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public void setBottom(FacePoint value) {
      UIVenusJNI.UIFaceEar_bottom_set(this.swigCPtr, this, FacePoint.getCPtr(value), value);
   }

   public FacePoint getBottom() {
      long cPtr = UIVenusJNI.UIFaceEar_bottom_get(this.swigCPtr, this);
      return cPtr == 0L?null:new FacePoint(cPtr, false);
   }

   public UIFaceEar() {
      this(UIVenusJNI.new_UIFaceEar__SWIG_0(), true);
   }
}
