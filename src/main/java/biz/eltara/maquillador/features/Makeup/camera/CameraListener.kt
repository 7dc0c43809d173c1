/*
 * Callbacks that CameraHandler fires after each camera message, plus a first-frame notice from
 * CameraPreviewCallback.
 */
package biz.eltara.maquillador.features.Makeup.camera

import android.hardware.Camera

interface CameraListener {
    fun onFirstFrame()

    fun onCameraStarted(paramCamera: Camera?)

    fun onFocusConfigured(paramCamera: Camera?, pending: Boolean)

    fun onCameraStopped(paramCamera: Camera?)

    fun onCameraRestarted(paramCamera: Camera?)
}
