// Stand-in for the native library facts holder: reports the JVM's word size.
package com.torletro.youcammakeup.jniproxy;

public class NativeLibrary {
    public static boolean is64Bit() {
        return CommonJNI.RuntimeHelper_Is64Bit();
    }
}
