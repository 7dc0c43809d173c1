/*
 * Wraps a native object that can be asked to destroy itself, and deletes that object on release or
 * finalization when this wrapper owns it.
 */
package com.torletro.youcammakeup.jniproxy;

public class Destroyable {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected Destroyable(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public synchronized void release() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            CommonJNI.delete_IDestroyable(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public void destroy() {
      // Leaves the handle and ownership flag unchanged, so a later release still deletes an owned
      // object.
      CommonJNI.IDestroyable_Destroy(this.swigCPtr, this);
   }
}
