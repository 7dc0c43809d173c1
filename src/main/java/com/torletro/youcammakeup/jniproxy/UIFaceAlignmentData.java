/*
 * Holds a native face-landmark record of brows, eyes, ears, face-shape sides, nose, mouth, chin
 * and forehead, created and owned by the public constructor. Each getter wraps whatever handle its
 * native call returns in a new proxy that owns it, while each setter passes the part's handle plus
 * the part object to native code. getCPtr feeds this record into native calls such as the engine's
 * alignment and skin-analysis methods, returning zero for null.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIFaceAlignmentData {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIFaceAlignmentData(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIFaceAlignmentData obj) {
      // A null record becomes handle zero rather than an exception, so callers can pass null into
      // native calls.
      return obj == null?0L:obj.swigCPtr;
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public synchronized void release() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            // The flag is cleared before deleting and the method is synchronized, so a second
            // release or the later finalize finds no ownership and a zero handle and never deletes
            // twice.
            this.swigCMemOwn = false;
            UIVenusJNI.delete_UIFaceAlignmentData(this.swigCPtr);
         }

         // The handle is zeroed even for records this wrapper does not own, so after release every
         // accessor passes zero to native code.
         this.swigCPtr = 0L;
      }

   }

   public UIFaceAlignmentData() {
      this(UIVenusJNI.new_UIFaceAlignmentData__SWIG_0(), true);
   }

   public UIFaceBrow getLeftBrow() {
      // The proxy is built owning its native object, so releasing or finalizing it deletes that
      // object; each call makes a fresh proxy, and a zero handle still yields a proxy whose
      // release then does nothing.
      return new UIFaceBrow(UIVenusJNI.UIFaceAlignmentData_getLeftBrow(this.swigCPtr, this), true);
   }

   public void setLeftBrow(UIFaceBrow value) {
      // UIFaceBrow.getCPtr turns a null value into handle zero; the value object is passed too so
      // it stays reachable through the call.
      UIVenusJNI.UIFaceAlignmentData_setLeftBrow(this.swigCPtr, this, UIFaceBrow.getCPtr(value), value);
   }

   public UIFaceBrow getRightBrow() {
      return new UIFaceBrow(UIVenusJNI.UIFaceAlignmentData_getRightBrow(this.swigCPtr, this), true);
   }

   public void setRightBrow(UIFaceBrow value) {
      UIVenusJNI.UIFaceAlignmentData_setRightBrow(this.swigCPtr, this, UIFaceBrow.getCPtr(value), value);
   }

   public FaceEye getLeftEye() {
      return new FaceEye(UIVenusJNI.UIFaceAlignmentData_getLeftEye(this.swigCPtr, this), true);
   }

   public void setLeftEye(FaceEye value) {
      UIVenusJNI.UIFaceAlignmentData_setLeftEye(this.swigCPtr, this, FaceEye.getCPtr(value), value);
   }

   public FaceEye getRightEye() {
      return new FaceEye(UIVenusJNI.UIFaceAlignmentData_getRightEye(this.swigCPtr, this), true);
   }

   public void setRightEye(FaceEye value) {
      UIVenusJNI.UIFaceAlignmentData_setRightEye(this.swigCPtr, this, FaceEye.getCPtr(value), value);
   }

   public UIFaceEar getLeftEar() {
      return new UIFaceEar(UIVenusJNI.UIFaceAlignmentData_getLeftEar(this.swigCPtr, this), true);
   }

   public void setLeftEar(UIFaceEar value) {
      UIVenusJNI.UIFaceAlignmentData_setLeftEar(this.swigCPtr, this, UIFaceEar.getCPtr(value), value);
   }

   public UIFaceEar getRightEar() {
      return new UIFaceEar(UIVenusJNI.UIFaceAlignmentData_getRightEar(this.swigCPtr, this), true);
   }

   public void setRightEar(UIFaceEar value) {
      UIVenusJNI.UIFaceAlignmentData_setRightEar(this.swigCPtr, this, UIFaceEar.getCPtr(value), value);
   }

   public FaceShape getLeftShape() {
      return new FaceShape(UIVenusJNI.UIFaceAlignmentData_getLeftShape(this.swigCPtr, this), true);
   }

   public void setLeftShape(FaceShape value) {
      UIVenusJNI.UIFaceAlignmentData_setLeftShape(this.swigCPtr, this, FaceShape.getCPtr(value), value);
   }

   public FaceShape getRightShape() {
      return new FaceShape(UIVenusJNI.UIFaceAlignmentData_getRightShape(this.swigCPtr, this), true);
   }

   public void setRightShape(FaceShape value) {
      UIVenusJNI.UIFaceAlignmentData_setRightShape(this.swigCPtr, this, FaceShape.getCPtr(value), value);
   }

   public FaceNose getNose() {
      return new FaceNose(UIVenusJNI.UIFaceAlignmentData_getNose(this.swigCPtr, this), true);
   }

   public void setNose(FaceNose value) {
      UIVenusJNI.UIFaceAlignmentData_setNose(this.swigCPtr, this, FaceNose.getCPtr(value), value);
   }

   public FaceMouth getMouth() {
      return new FaceMouth(UIVenusJNI.UIFaceAlignmentData_getMouth(this.swigCPtr, this), true);
   }

   public void setMouth(FaceMouth value) {
      UIVenusJNI.UIFaceAlignmentData_setMouth(this.swigCPtr, this, FaceMouth.getCPtr(value), value);
   }

   public UIFaceChin getChin() {
      return new UIFaceChin(UIVenusJNI.UIFaceAlignmentData_getChin(this.swigCPtr, this), true);
   }

   public void setChin(UIFaceChin value) {
      // UIFaceChin.getCPtr sends zero for a null chin, as the brow and ear setters do for theirs.
      UIVenusJNI.UIFaceAlignmentData_setChin(this.swigCPtr, this, UIFaceChin.getCPtr(value), value);
   }

   public FaceForehead getForehead() {
      return new FaceForehead(UIVenusJNI.UIFaceAlignmentData_getForehead(this.swigCPtr, this), true);
   }

   public void setForehead(FaceForehead value) {
      UIVenusJNI.UIFaceAlignmentData_setForehead(this.swigCPtr, this, FaceForehead.getCPtr(value), value);
   }
}
