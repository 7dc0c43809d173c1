// Stand-in for the GPU image pipeline's filter: it keeps the output size and hands it on to the filters it holds; nothing is drawn.
package com.torletro.clgpuimage;

public class ImageFilter extends FilterGroup {
    private volatile int outputWidth;
    private volatile int outputHeight;

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        for (FilterGroup filter : filters) {
            if (filter instanceof ImageFilter) {
                ((ImageFilter) filter).onOutputSizeChanged(width, height);
            }
        }
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
