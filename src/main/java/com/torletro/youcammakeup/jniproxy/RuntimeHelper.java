/*
 * Exposes three static native queries about the running processor, each returning the native
 * boolean directly without needing an instance. Nothing in the class assigns the handle, so
 * release on an instance finds zero and does nothing.
 */
package com.torletro.youcammakeup.jniproxy;

public class RuntimeHelper {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   @Override
   protected void finalize() {
      this.release();
   }

   public synchronized void release() {
      if(this.swigCPtr != 0L) {
         if(this.swigCMemOwn) {
            this.swigCMemOwn = false;
            CommonJNI.delete_RuntimeHelper(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public static boolean isArmArch() {
      return CommonJNI.RuntimeHelper_IsARMArch();
   }

   public static boolean isSupportNeon() {
      return CommonJNI.RuntimeHelper_IsSupportNeon();
   }

   public static boolean is64Bit() {
      return CommonJNI.RuntimeHelper_Is64Bit();
   }
}
