/*
 * ImageFilter subclass that logs each output size change, with its width and height, under the
 * MakeupCamInternal tag, then lets ImageFilter handle the change as usual.
 */
package com.renvivel.mcsdk;

import com.torletro.clgpuimage.ImageFilter;
import com.pf.common.utility.Log;

class OutputSizeListener extends ImageFilter {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;


    ////////////////////////////////     Constructor     ////////////////////////////////
    OutputSizeListener(final MakeupCamInternal internal) {
        this.internal = internal;
    }


    ////////////////////////////////     Override     ////////////////////////////////
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        Log.d("MakeupCamInternal", "onOutputSizeChanged width " + width + " height " + height);
        // The super call keeps ImageFilter's own handling of the new size; this override only adds
        // the log line before it.
        super.onOutputSizeChanged(width, height);
    }
}
