// Stand-in for the engine's image source that the photo editor hands on; nothing reads from it.
package com.torletro.youcammakeup.kernelctrl.engine;

public class EngineSource {
}
