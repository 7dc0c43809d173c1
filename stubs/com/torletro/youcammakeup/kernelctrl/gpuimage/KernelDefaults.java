// Stand-in for the kernel's GPU defaults: the renderer factory builds plain renderers.
package com.torletro.youcammakeup.kernelctrl.gpuimage;

import com.torletro.clgpuimage.GPUImageRenderer;

public final class KernelDefaults {
    public static final GPUImageRenderer.Factory RENDERER_FACTORY = GPUImageRenderer::new;

    private KernelDefaults() {
    }
}
