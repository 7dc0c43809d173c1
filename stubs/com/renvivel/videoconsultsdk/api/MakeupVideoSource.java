// Stand-in for the video consultation SDK's source of made-up camera video; the SDK is not served.
package com.renvivel.videoconsultsdk.api;

public interface MakeupVideoSource {
}
