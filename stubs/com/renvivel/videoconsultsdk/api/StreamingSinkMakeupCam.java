// Stand-in for the video consultation SDK's sink for the makeup camera's stream; the SDK is not served.
package com.renvivel.videoconsultsdk.api;

public interface StreamingSinkMakeupCam {
}
