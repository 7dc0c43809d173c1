// Stand-in for the native runtime helpers' JNI entry points (no native code): answers from the JVM's own properties.
package com.torletro.youcammakeup.jniproxy;

public class CommonJNI {
    public static void delete_IDestroyable(long cPtr) {
    }

    public static void IDestroyable_Destroy(long cPtr, Object self) {
    }

    public static void delete_RuntimeHelper(long cPtr) {
    }

    public static boolean RuntimeHelper_IsARMArch() {
        final String arch = System.getProperty("os.arch", "");
        return arch.startsWith("arm") || arch.startsWith("aarch");
    }

    public static boolean RuntimeHelper_IsSupportNeon() {
        return RuntimeHelper_IsARMArch();
    }

    public static boolean RuntimeHelper_Is64Bit() {
        return System.getProperty("os.arch", "").contains("64");
    }
}
