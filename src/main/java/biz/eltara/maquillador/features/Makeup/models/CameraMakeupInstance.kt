/*
 * Drives makeup effects on a camera preview through a makeupCam instance created for the given
 * CameraView. Effects reach it two ways: applyProduct can first clear everything on a
 * single-thread executor and then apply on the UI thread, and applyHistory replays a saved SKU
 * list or look. In online mode, tones and looks are downloaded and only the latest download stays
 * cancellable; offline they are applied by GUID. Camera-facing changes go as messages to a
 * CameraHandler built on its own looper thread. The host forwards its lifecycle to the handle*
 * methods, and handleDestroy quits that looper.
 */
package biz.eltara.maquillador.features.Makeup.models

import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import android.support.v4.app.Fragment
import android.util.DisplayMetrics
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.features.Makeup.camera.CameraListener
import biz.eltara.maquillador.features.Makeup.camera.CameraSurfaceCallback
import biz.eltara.maquillador.features.Makeup.cameracontrol.CameraHandler
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.tones.ToneView
import com.renvivel.mcsdk.CacheStrategy
import com.renvivel.mcsdk.CameraView
import com.renvivel.mcsdk.Cancelable
import com.renvivel.mcsdk.ErrorCode
import com.renvivel.mcsdk.MakeupCam
import com.renvivel.mcsdk.SKUSetting
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Wraps the MakeupCam SDK for a camera view and applies makeup effects on it.
 */

class CameraMakeupInstance(val fragment: Fragment, private val camera: CameraView, private val listener: CameraListener?) : MakeupModel {

    /**
     * The fragment must be attached when this object is built, or the !! throws; only the
     * application context is kept.
     */
    private val appContext: Context = fragment.context!!.applicationContext

    val makeupCam: MakeupCam
    /**
     * The renderer is created in init after makeupCam and the looper, because it takes this
     * instance and that looper.
     */
    val renderer: CameraHandler

    /**
     * Each online apply cancels this and replaces it, so at most one download is tracked; offline
     * applies never set it.
     */
    private var pendingRequest: Cancelable? = null

    /**
     * The looper comes from the CameraHandlerThread started in createLooper and is quit in
     * handleDestroy.
     */
    private val looper : Looper

    val cameraView: CameraView get() = camera

    /**
     * The fixed name makes effect work identifiable in the Timber thread-name logs.
     */
    private object EffectThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread = Thread(r, "EffectExecutor")
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the US locale
     * keeps the millisecond-precision stamp independent of the device locale.
     */
    private class ThreadLocalDateFormat : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = createDateFormat()
        fun createDateFormat() = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
    }

    /**
     * A single thread runs clearEffects and takePicture tasks one at a time, in the order they
     * were submitted.
     */
    private val effectExecutor: Executor = Executors.newSingleThreadExecutor(EffectThreadFactory)
    private val dateFormat = ThreadLocalDateFormat()



    init {

        camera.scaleType = CameraView.ScaleType.values()[1]
        // create makeupcam sdk instance with this library
        makeupCam = MakeupCam.create(camera)

        // The display size in pixels is handed to CameraHandler, and activity!! again requires an
        // attached fragment.
        val metrics = DisplayMetrics()
        val display = fragment.activity!!.windowManager.defaultDisplay
        display.getMetrics(metrics)
        // This must run before the renderer is constructed, because the renderer needs the looper.
        looper = createLooper()
        renderer = CameraHandler(this, metrics.widthPixels, metrics.heightPixels, looper, listener)


    }

    fun notifyCameraFacing() {
        // The current camera id travels as arg1, with arg2 unused as 0, and the message is queued
        // on renderer rather than handled on the caller's thread.
        renderer.obtainMessage(4, CameraSurfaceCallback.currentCameraId, 0).sendToTarget()
    }

    fun notifyCameraReady() {
        renderer.obtainMessage(3, CameraSurfaceCallback.currentCameraId, 0).sendToTarget()
    }

    /**
     * Any id other than the front id switches to front. The choice is saved under use_back_camera
     * before the renderer is notified.
     */
    override fun toggleCamera() {
        if (CameraSurfaceCallback.currentCameraId == CameraSurfaceCallback.frontCameraId) {
            CameraSurfaceCallback.currentCameraId = CameraSurfaceCallback.backCameraId
            AppPreferences.putValue(AppPreferences.preferences, "use_back_camera", true);
            Timber.i("back camera")
        } else {
            CameraSurfaceCallback.currentCameraId = CameraSurfaceCallback.frontCameraId
            AppPreferences.putValue(AppPreferences.preferences, "use_back_camera", false);
            Timber.i("front camera")
        }
        notifyCameraFacing()
    }

    fun takePicture(callback : MakeupCam.PictureCallback) {
        Timber.i("habilito tomar foto 3")
        // Queuing on effectExecutor means a capture requested after clearEffects runs only once
        // the clear has finished.
        effectExecutor.execute {

            // Facing is read when the task runs, so a toggle queued before it takes effect.
            val isFrontFacing = CameraSurfaceCallback.currentCameraId == CameraSurfaceCallback.frontCameraId
            val manualFlipBitmap = false
            Timber.i("habilito tomar foto 4")

            makeupCam.takePicture(isFrontFacing, true, manualFlipBitmap, true, callback)
        }

    }

    private fun createLooper(): Looper {
        val thread = HandlerThread("CameraHandlerThread")
        // The thread must be started first; HandlerThread.getLooper returns null for a thread that
        // was never started.
        thread.start()
        return thread.looper
    }

    override fun clearEffects(unit: () -> Unit) {

        effectExecutor.execute{
            makeupCam.clearAllEffects()
            // If the activity is gone, unit never runs, so any apply chained after the clear is
            // dropped.
            fragment.activity?.runOnUiThread{
                unit()
            }
        }
    }

    fun handleCreate() {
        makeupCam.onCreated()
        Timber.d("CameramakeupInstance onCreated")
    }

    override fun handleStart() {
        makeupCam.onStarted()
        Timber.d("CameramakeupInstance onStarted")
    }

    override fun handleResume() {
        makeupCam.onResumed()
        Timber.d("CameramakeupInstance onResumed")
    }

    override fun handlePause() {
        makeupCam.onPaused()
        Timber.d("CameramakeupInstance onPaused")
    }

    override fun handleStop() {
        makeupCam.onStopped()
        Timber.d("CameramakeupInstance onStopped")
    }

    override fun handleDestroy() {
        makeupCam.onDestroyed()
        // Quitting ends the CameraHandlerThread, so notifyCamera* messages sent afterwards are not
        // handled.
        looper.quit()
        Timber.d("CameramakeupInstance onDestroy")
    }

    override fun cancelPending() {
        // Only the latest online download can be cancelled; offline applies return no handle.
        pendingRequest?.cancel()
    }

    override fun applyProduct(product : MakeUpDetail, clearOldApplied : Boolean, callback: EffectApplyCallback) {
        // With clearing, applyEffect runs on the UI thread once the clear completes; without it,
        // applyEffect runs on the caller's thread.
        if (clearOldApplied) {
            clearEffects {
                applyEffect(product, callback)
            }
        }
        else{
            applyEffect(product, callback)
        }
    }

    private fun applyEffect(data: MakeUpDetail, callback: EffectApplyCallback) {

        val thread = Thread.currentThread()
        Timber.d("Thread: applyEffect "+thread.name)

        // A null name, or data that is neither ToneView nor LookView, applies nothing and never
        // invokes the callback.
        data.getName()?.let {
            if (data is ToneView) {

                // The name must have at least three characters. The last three are dropped to form
                // the SKU id, so "ABC123" gives id "ABC" and guid "ABC123".
                val setting = SKUSetting(it.removeRange(it.length - 3, it.length).toString(), it)
                // Online mode downloads with CACHE_FIRST and first cancels any earlier download;
                // offline mode applies the GUID directly.
                if (AppUtils.isOnlineMode()) {
                    cancelPending()

                    val thread = Thread.currentThread()
                    Timber.d("Thread: tone " + thread.name)

                    pendingRequest = makeupCam.downloadAndApplySku(
                            setting, CacheStrategy.CACHE_FIRST,
                                       object : MakeupCam.Callback {
                                           override fun onSuccess() {

                                               callback.onSuccess(data)
                                           }

                                           override fun onFailure(code: ErrorCode) {
                                               callback.onFailure(code)
                                           }
                                       }

                 )}
                else {
                    makeupCam.applySkuGuid(
                            setting,
                            object : MakeupCam.Callback {
                                override fun onSuccess() {
                                    callback.onSuccess(data)
                                }

                                override fun onFailure(code: ErrorCode) {
                                    callback.onFailure(code)
                                }
                            }
                    )
                }
            }

            // This is a separate check rather than an else, so an object of both types would get
            // both applies.
            if (data is LookView) {
                if (AppUtils.isOnlineMode()) {
                    cancelPending()

                    val thread = Thread.currentThread()
                    Timber.d("Thread: look " + thread.name)

                    pendingRequest = makeupCam.downloadAndApplyLook(it, object : MakeupCam.DownloadAndApplyCallback {
                        override fun onSuccess() {
                            callback.onSuccess(data)
                        }

                        override fun onFailure(code: ErrorCode) {
                            callback.onFailure(code)
                        }

                        // Progress is only logged and is not passed on to callback.
                        override fun downloadProgress(progress: Double) {
                            Timber.d("downloadProgress")
                        }

                    })
                } else {
                    makeupCam.applyLookGuid(it, object: MakeupCam.Callback {
                        override fun onSuccess() {
                            callback.onSuccess(data)
                        }

                        override fun onFailure(error: ErrorCode) {
                            callback.onFailure(error)
                        }

                    })
                }
            }
        }

    }

    /**
     * The history must be non-empty, and only the first entry's type picks the path. Type 1
     * applies every entry as an SKU; any other type applies just the first guid as a look.
     */
    override fun applyHistory(history : List<HistoryView>, callback: EffectApplyCallback) {
        val list: ArrayList<SKUSetting> = ArrayList()

        // if history item type is Multiple, it is from sku collection, otherwise is look
        val type = history[0].type

        if (type == 1) {
            // take all type in this list
            // for each, apply the to sdk
            for (result in history) {

                // An entry that fails to convert is logged and skipped, so the list can be shorter
                // than history while the rest still apply.
                try {
                    val setting = SKUSetting(
                           result.guid.removeRange(result.guid.length - 3, result.guid.length).toString(),
                            result.guid)
                    // create list followed by SKU Id
                    list.add(setting)
                } catch (e: NegativeArraySizeException) {
                    Timber.e("sku guid contains less than 3 characters")
                } catch (e: Exception) {
                    Timber.e("unknown error when preparing SKUSetting for multiple effects")
                    e.fillInStackTrace()
                }
            }

            // The whole list goes to the SDK in one call, and success reports no item.
            makeupCam.applySkus(list, object : MakeupCam.Callback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onFailure(errorCode: ErrorCode) {
                    Timber.e("[applySkus] onFailure, errorCode=" + errorCode)
                    callback.onFailure(errorCode)
                }
            })

        } else {
            // it is single none look id
            makeupCam.applyLookGuid(history[0].guid , object : MakeupCam.Callback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onFailure(error: ErrorCode) {
                    callback.onFailure(error)
                }

            })

        }
    }
}
