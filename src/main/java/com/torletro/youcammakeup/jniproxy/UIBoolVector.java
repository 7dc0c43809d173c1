/*
 * Owns a native boolean vector made by the public constructor; add appends values, release or
 * finalize deletes it once, and getCPtr passes its handle on, giving zero for null.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIBoolVector {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIBoolVector(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIBoolVector obj) {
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
            UIVenusJNI.delete_UIBoolVector(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public UIBoolVector() {
      this(UIVenusJNI.new_UIBoolVector__SWIG_0(), true);
   }

   public void add(boolean src) {
      // Passing this keeps the wrapper reachable during the native call, so it cannot be finalized
      // mid-append.
      UIVenusJNI.UIBoolVector_add(this.swigCPtr, this, src);
   }
}
