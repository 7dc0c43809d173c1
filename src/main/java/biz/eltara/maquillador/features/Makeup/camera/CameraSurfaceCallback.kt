/*
 * Maps the preview surface's lifecycle onto CameraHandler messages. Creation picks a camera and
 * sends CAMERA_START, every size change sends PREVIEW_START, and destruction sends CAMERA_STOP.
 * The companion resolves the front and back camera ids once, on first access, and keeps the chosen
 * id in the shared currentCameraId.
 */
package biz.eltara.maquillador.features.Makeup.camera

import android.hardware.Camera
import android.view.SurfaceHolder
import timber.log.Timber
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.features.Makeup.cameracontrol.CameraHandler
import biz.eltara.maquillador.features.Makeup.models.CameraMakeupInstance

class CameraSurfaceCallback(private val instances: CameraMakeupInstance) : SurfaceHolder.Callback {

    companion object {
        val frontCameraId = lookupCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
        val backCameraId = lookupCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
        var currentCameraId = frontCameraId

        /**
         * Returns the first camera index with the wanted facing, or 0 when none matches or no
         * camera exists.
         */
        private fun lookupCameraId(wantedFacing: Int): Int {
            val info = Camera.CameraInfo()
            val numCameras = Camera.getNumberOfCameras()
            for (i in 0 until numCameras) {
                Camera.getCameraInfo(i, info)
                if (info.facing == wantedFacing) return i
            }
            return 0
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Defaults to false, so the front camera is used unless the preference is set.
        val useBackCamera = AppPreferences.preferences.getBoolean("use_back_camera", false)

        currentCameraId = if (useBackCamera) backCameraId else frontCameraId

        Timber.i("CameramakeupInstance $currentCameraId")

        // The id travels as arg1, but CameraHandler's CAMERA_START branch recomputes the id from
        // the same preference.
        instances.renderer.obtainMessage(CameraHandler.CAMERA_START, currentCameraId, 0).sendToTarget()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        instances.renderer.sendEmptyMessage(CameraHandler.PREVIEW_START)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        instances.renderer.sendEmptyMessage(CameraHandler.CAMERA_STOP)
    }
}
