/*
 * Owns a native vector of color items made by the public constructor; add hands over each item's
 * handle together with the item, release or finalize deletes the vector once, and getCPtr gives
 * zero for null.
 */
package com.torletro.youcammakeup.jniproxy;

public class UIColorVector {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected UIColorVector(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(UIColorVector obj) {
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
            UIVenusJNI.delete_UIColorVector(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public UIColorVector() {
      this(UIVenusJNI.new_UIColorVector__SWIG_0(), true);
   }

   public void add(ColorItem src) {
      // src is passed along with its handle, so it stays reachable while native code reads it.
      UIVenusJNI.UIColorVector_add(this.swigCPtr, this, ColorItem.getCPtr(src), src);
   }
}
