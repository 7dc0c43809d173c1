// Stand-in for the GPU image renderer: only its factory hook exists; nothing is drawn.
package com.torletro.clgpuimage;

public class GPUImageRenderer {

    public interface Factory {
        GPUImageRenderer create(ImageFilter filter);
    }

    private static volatile Factory defaultFactory = GPUImageRenderer::new;

    private final ImageFilter filter;

    public GPUImageRenderer(ImageFilter filter) {
        this.filter = filter;
    }

    public static void setDefaultFactory(Factory factory) {
        defaultFactory = factory;
    }
}
