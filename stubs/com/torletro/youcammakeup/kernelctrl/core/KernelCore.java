// Stand-in for the process-wide makeup kernel handed to the live camera controller; it holds no engine.
package com.torletro.youcammakeup.kernelctrl.core;

public final class KernelCore {
    private static final KernelCore INSTANCE = new KernelCore();

    private KernelCore() {
    }

    public static KernelCore getInstance() {
        return INSTANCE;
    }
}
