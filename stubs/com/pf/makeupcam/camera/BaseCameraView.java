// Stand-in for the live camera's GL view: a plain SurfaceView holding the filter chain; nothing is drawn on it.
package com.pf.makeupcam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.torletro.clgpuimage.FilterGroup;
import com.torletro.clgpuimage.GPUImage;

public class BaseCameraView extends SurfaceView {
    private final GPUImage gpuImage = new GPUImage();

    public BaseCameraView(Context context) {
        super(context);
    }

    public BaseCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(FilterGroup filter) {
        gpuImage.setFilter(filter);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }
}
