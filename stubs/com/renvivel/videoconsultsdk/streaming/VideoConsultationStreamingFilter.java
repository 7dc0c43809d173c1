// Stand-in for the video consultation SDK's streaming filter: it takes its place in the camera's filter chain; nothing is streamed.
package com.renvivel.videoconsultsdk.streaming;

import com.torletro.clgpuimage.ImageFilter;

public class VideoConsultationStreamingFilter extends ImageFilter {
}
