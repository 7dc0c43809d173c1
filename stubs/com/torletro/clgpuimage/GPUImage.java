// Stand-in for the GPU image holder of a camera view: it holds the filter chain and its output size; nothing is drawn.
package com.torletro.clgpuimage;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE_CAMERA_YUV_BUFFER,
        CENTER_CROP_CAMERA_YUV_BUFFER,
        FIT_XY_CAMERA_YUV_BUFFER
    }

    private final ImageFilter filter = new ImageFilter();
    private volatile ScaleType scaleType = ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER;

    /**
     * The chain is held under one root filter, which getFilter returns.
     */
    public void setFilter(FilterGroup chain) {
        filter.filters.clear();
        filter.addFilter(chain);
        if (filter.getOutputWidth() > 0 && filter.getOutputHeight() > 0) {
            filter.onOutputSizeChanged(filter.getOutputWidth(), filter.getOutputHeight());
        }
    }

    public ImageFilter getFilter() {
        return filter;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOutputSize(int width, int height) {
        if (width != filter.getOutputWidth() || height != filter.getOutputHeight()) {
            filter.onOutputSizeChanged(width, height);
        }
    }
}
