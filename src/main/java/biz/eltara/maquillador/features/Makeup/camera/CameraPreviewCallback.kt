/*
 * Forwards each camera preview frame to the makeup engine and fits the preview view once. The
 * preview size is read from the camera's parameters at construction, after CameraHandler has
 * chosen the size. The init block posts the view fitting to the main thread. onPreviewFrame flags
 * only the first frame and reports it to the listener once.
 */
package biz.eltara.maquillador.features.Makeup.camera

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.View
import biz.eltara.maquillador.features.Makeup.models.CameraMakeupInstance
import com.renvivel.mcsdk.CameraFrame

class CameraPreviewCallback(private val instances: CameraMakeupInstance, camera: Camera, private val listener: biz.eltara.maquillador.features.Makeup.camera.CameraListener?) : Camera.PreviewCallback {

    /**
     * Preview frame width
     */
    private val previewWidth: Int = camera.parameters.previewSize.width
    /**
     * Preview frame height
     */
    private val previewHeight: Int = camera.parameters.previewSize.height

    /**
     * Stays true until the first non-null frame is sent, so only that frame is flagged and
     * reported.
     */
    private var firstFrame: Boolean = true

    init {
        // Posted to the main looper because view padding has to change on the UI thread, where the
        // parent's size is also read.
        Handler(Looper.getMainLooper()).post { fitPreviewToView(instances.cameraView, previewWidth, previewHeight) }
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        if (data == null) {
            return
        }

        instances.makeupCam.sendCameraBuffer(CameraFrame(
                data,
                previewWidth,
                previewHeight,
                firstFrame
        ))

        if (firstFrame) listener?.onFirstFrame()
        firstFrame = false
    }

    private fun fitPreviewToView(view: View?, previewWidth: Int, previewHeight: Int) {
        val parent = (view?.parent as View)
        val screenWidth = parent.width
        val screenHeight = parent.height
        val realWidth: Int
        val correctHeight: Int

        // Orders the two sides so that realWidth holds the longer one; equal sides take
        // previewHeight.
        if (previewWidth > previewHeight) {
            realWidth = previewWidth
            correctHeight = previewHeight
        }
        else {
            realWidth = previewHeight
            correctHeight = previewWidth
        }
        // Scales the long side by the parent width over the short side; for example, a 1280x720
        // preview in a 1080-wide parent gives 1280*1080/720 = 1920.
        val previewHeightScaled = realWidth * screenWidth / correctHeight
        // Pads with whatever parent height remains below the scaled preview: a 1920 result in a
        // 2000-high parent pads 80, and a taller result gives a negative value.
        val paddingBottom = screenHeight - previewHeightScaled
        view?.setPadding(0, 0, 0, paddingBottom)
    }
}
