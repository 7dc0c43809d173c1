// Stand-in for the video consultation SDK's capture source, typed by the sink it feeds; the SDK is not served.
package com.renvivel.videoconsultsdk.api;

public interface VideoCaptureSource<T> {
}
