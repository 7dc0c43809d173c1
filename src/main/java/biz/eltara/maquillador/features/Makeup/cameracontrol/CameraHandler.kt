/*
 * Runs the legacy camera on the given looper, driven by the four message codes in its companion.
 * CAMERA_START opens the camera chosen by preference, sizes its preview, and attaches a
 * CameraPreviewCallback and an off-screen SurfaceTexture. It then reports the sensor to makeupCam
 * and configures focus. PREVIEW_START starts preview and autofocus, CAMERA_STOP tears everything
 * down, and CAMERA_RESTART does stop, start and preview in turn. Every branch notifies the
 * listener afterwards, passing the camera as it then stands.
 */
package biz.eltara.maquillador.features.Makeup.cameracontrol

import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.os.Message
import timber.log.Timber
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.features.Makeup.models.CameraMakeupInstance
import java.io.IOException

class CameraHandler(
    private val instances: CameraMakeupInstance,
    private val previewWidth: Int,
    private val previewHeight: Int,
    looper: Looper,
    private val listener: biz.eltara.maquillador.features.Makeup.camera.CameraListener?
) : Handler(looper) {

    companion object {
        const val CAMERA_START = 1
        const val CAMERA_STOP = 2
        const val PREVIEW_START = 3
        const val CAMERA_RESTART = 4
        /**
         * Shared by every CameraHandler instance; set true after a successful or repeated start,
         * and false after a stop or a failed open.
         */
        private var cameraOpened = false
    }

    /**
     * Non-null only between a successful open and the next stop or failure; a start while it is
     * set opens nothing new.
     */
    private var camera: Camera? = null
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Autofocus callback
     */
    private val autoFocusCallback: Camera.AutoFocusCallback = NoOpAutoFocusCallback

    /**
     * State flag in case if focus is still pending.
     */
    private var focusPending: Boolean = true

    /**
     * Re-read from preferences on each start or restart message, so the latest preference applies
     * even if it differs from the id CameraSurfaceCallback sent.
     */
    private val cameraId: Int
        get() = if (AppPreferences.preferences.getBoolean("use_back_camera", false))
            biz.eltara.maquillador.features.Makeup.camera.CameraSurfaceCallback.backCameraId
        else
            biz.eltara.maquillador.features.Makeup.camera.CameraSurfaceCallback.frontCameraId

    private object NoOpAutoFocusCallback: Camera.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean, camera: Camera?) {}
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            CAMERA_START -> {
                startCamera(cameraId)
                // The listener receives null when the open failed.
                listener?.onCameraStarted(camera)
            }
            CAMERA_STOP -> {
                stopCamera()
                // stopCamera has already cleared camera, so the listener always receives null
                // here.
                listener?.onCameraStopped(camera)
            }
            PREVIEW_START -> {
                startPreview()
                listener?.onFocusConfigured(camera, focusPending)
                // Reported before being cleared, so only the first preview start after
                // construction reports true.
                focusPending = false
            }
            CAMERA_RESTART -> {
                restartCamera(cameraId)
                listener?.onCameraRestarted(camera)
            }
        }
    }

    private fun startCamera(cameraId: Int): Boolean {
        Timber.tag("Eltara APP")
        Timber.d("First starting camera", *emptyArray<Any>());
        if (camera == null) {
            try {
                // Camera.open throws when the camera cannot be opened; the catch releases anything
                // half-set-up and leaves camera null.
                camera = Camera.open(cameraId)
                if (camera != null) {
                    val cam = camera!!

                    // Applied before the preview callback and makeupCam read previewSize, so both
                    // see the final size.
                    setPreviewSize(cam, previewWidth, previewHeight)

                    cam.setDisplayOrientation(90);
                    cam.setPreviewCallback(biz.eltara.maquillador.features.Makeup.camera.CameraPreviewCallback(instances, cam, listener))

                    // Serves only as a preview target, letting frames reach the preview callback
                    // without a visible surface.
                    surfaceTexture = SurfaceTexture(10)
                    cam.setPreviewTexture(surfaceTexture);

                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(cameraId, info);
                    val previewSize = cam.parameters.previewSize

                    instances.makeupCam.onCameraOpened(
                        info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT,
                        info.orientation,
                        previewSize.width,
                        previewSize.height
                    )

                    configureFocus(cam)

                    cameraOpened = true;
                    Timber.d("Finished starting camera", *emptyArray<Any>());
                }
            } catch (e: Throwable) {
                camera?.release()
                camera = null
                cameraOpened = false
            }
        } else  {
            // A repeated start only re-marks the camera as opened and reconfigures nothing.
            cameraOpened = true;
            Timber.d("camera already started", *emptyArray<Any>());
        }
        Timber.tag("Eltara APP");
        return cameraOpened
    }

    private fun setPreviewSize(camera: Camera, width: Int, height: Int) {
        val parameters: Camera.Parameters = camera.parameters
        // Only an exact match in the supported list is applied; otherwise the camera keeps its
        // current preview size.
        for (supportedPreviewSize in parameters.supportedPreviewSizes) {
            if (width == supportedPreviewSize.width && height == supportedPreviewSize.height) {
                parameters.setPreviewSize(width, height)
                camera.parameters = parameters
                break
            }
        }
    }

    private fun configureFocus(camera: Camera) {
        // Configure camera focus
        val parameters = camera.parameters
        val focusModes = parameters.supportedFocusModes
        Timber.tag("Eltara APP");
        // AUTO wins over CONTINUOUS_PICTURE when both are supported; with neither, the parameters
        // are written back unchanged.
        when {
            focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) -> {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                Timber.d("set focus mode: Camera.Parameters.FOCUS_MODE_AUTO", *emptyArray<Any>());
            }
            focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) -> {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                Timber.d("set focus mode: Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE", *emptyArray<Any>());
            }
            else -> {
                Timber.d("focus mode not supported.", *emptyArray<Any>());
            }
        }

        camera.parameters = parameters
    }

    private fun stopCamera() {
        camera?.apply {
            // Preview stops first, then the texture and callback are detached before release;
            // nothing runs when camera is already null.
            stopPreview()
            surfaceTexture = null
            try {
                setPreviewTexture(null);
            } catch (e: IOException) {
                Timber.e(e)
            }
            setPreviewCallback(null)
            release()
            camera = null
            cameraOpened = false
        }
    }

    private fun startPreview() {
        camera?.apply {
            try {
                startPreview()
                // Autofocus is requested once per preview start with a callback that ignores the
                // result; failures from either call are only logged.
                autoFocus(autoFocusCallback)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

    }

    /**
     * Uses the same id for stop and start, and starts the preview directly instead of waiting for
     * a PREVIEW_START message.
     */
    private fun restartCamera(cameraId: Int) {
        stopCamera()
        startCamera(cameraId)
        startPreview()
    }
}
