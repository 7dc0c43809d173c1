/*
 * Shows a photo in an ImageView and applies makeup effects to it through a PhotoEditor, replacing
 * the shown image with each preview bitmap the editor returns. The constructor works out once
 * whether previews should be downscaled to about the screen's pixel count, and every display goes
 * through displayBitmap with that target size. Single products go through applyProduct, which can
 * clear all effects first, while saved history goes through applyHistory. Online applies keep
 * their Cancelable in one shared field, so starting another online apply or calling cancelPending
 * stops the one still running.
 */
package biz.eltara.maquillador.features.Makeup.models

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.widget.ImageView
import timber.log.Timber
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.platform.InjectedFragment
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.tones.ToneView
import com.renvivel.mcsdk.CacheStrategy
import com.renvivel.mcsdk.Cancelable
import com.renvivel.mcsdk.ErrorCode
import com.renvivel.mcsdk.PhotoEditor
import com.renvivel.mcsdk.SKUSetting

/**
 * Implements MakeupModel for a static photo; src is shown right away and later replaced by editor
 * previews.
 */
class PhotoMakeupInstance(
    private val fragment: InjectedFragment,
    private val photo: ImageView,
    private val photoPreview: ImageView,
    private val src: Bitmap
) : MakeupModel {
    /**
     * The last bitmap passed to displayBitmap; it is readable from outside but only this class
     * sets it.
     */
    var resultBitmap: Bitmap? = null
        private set
    /**
     * Null when the fragment has no activity.
     */
    private val context: Context? = fragment.activity?.applicationContext
    val photoEditor: PhotoEditor = PhotoEditor.create()
    /**
     * Both stay 0 when no downscaling is needed; displayBitmap treats a 0 in either one as "show
     * unscaled".
     */
    private val targetWidth: Int
    private val targetHeight: Int
    /**
     * Set only by the online apply paths, so the offline applies can't be cancelled through it.
     */
    private var pendingCancelable: Cancelable? = null

    init {
        Timber.tag("ExampleCo APP")

        // If the fragment has no activity, the metrics stay at 0, screenSize becomes 0, the scale
        // becomes 0 and both targets become 0, so the photo is shown unscaled.
        val display = DisplayMetrics()
        fragment.activity?.windowManager?.defaultDisplay?.getMetrics(display)

        val bitmapSize = src.width * src.height
        val screenSize = display.widthPixels * display.heightPixels
        log("bitmapSize=$bitmapSize, screenSize=$screenSize")
        if (bitmapSize <= screenSize) {
            targetWidth = 0
            targetHeight = 0
            log("use original bitmap size")
        } else {
            // Scale down to about the screen's pixel count, keeping the aspect ratio
            val scale = Math.pow(screenSize.toDouble() / bitmapSize, 0.5)
            // Example: a 4000x3000 source (12,000,000 px) on a 1080x1920 screen (2,073,600 px)
            // gives scale sqrt(0.1728), about 0.4157, so the target is 1662x1247, roughly the
            // screen's pixel count.
            targetWidth = (src.width * scale).toInt()
            targetHeight = (src.height * scale).toInt()
            log("set scaled bitmap to result ImageView, targetWidth=$targetWidth targetHeight=$targetHeight")
        }
        // Runs after the target size is fixed, so even the first display is scaled. This also
        // makes src the first resultBitmap.
        showBitmap(src)

    }

    /**
     * Every preview from the editor goes through here, into the main photo view.
     */
    fun showBitmap(bitmap: Bitmap) {
        displayBitmap(this.photo, bitmap)
    }

    /**
     * Recycles the previous result and shows the given bitmap, scaled to the
     * target size when one was computed.
     */
    fun displayBitmap(imageView: ImageView, bitmap: Bitmap) {
        if (resultBitmap != null) {
            resultBitmap!!.recycle()
        }
        if (targetWidth != 0 && targetHeight != 0) {
            imageView!!.setImageBitmap(
                Bitmap.createScaledBitmap(
                    bitmap,
                    targetWidth,
                    targetHeight,
                    false
                )
            )
        } else {
            imageView!!.setImageBitmap(bitmap)
        }
        // Stores the bitmap that was passed in, not the scaled copy made for display.
        resultBitmap = bitmap
    }

    /**
     * The lifecycle hooks from MakeupModel do nothing for a photo.
     */
    override fun handleStart() {
    }

    override fun handleResume() {
    }

    override fun handlePause() {
    }

    override fun handleStop() {
    }

    fun onCreate() {
    }
    private fun log(msg: String) {
        Timber.d(msg)
    }

    /**
     * The continuation runs only when clearing succeeds and returns a preview. On failure or a
     * null preview, unit never runs and nobody else is told.
     */
    override fun clearEffects(unit: () -> Unit) {
        photoEditor.clearAllEffects(object : PhotoEditor.ApplyCallback {
            override fun onSuccess(previewBitmap: Bitmap?) {
                previewBitmap?.let {
                    showBitmap(it)
                    unit.invoke()
                }
                Timber.d("clearAllEffects onSuccess")
            }

            override fun progress(progress: Double) {
                Timber.d("clearAllEffects progress")
            }

            override fun onFailure(errorCode: ErrorCode?) {
                Timber.d("clearAllEffects onFailure")
                Timber.d("clearAllEffects onFailure(${errorCode?.name})")
            }
        })
    }

    /**
     * Recycles the last result and removes it from the view, so nothing keeps drawing a recycled
     * bitmap.
     */
    override fun handleDestroy() {
        if (resultBitmap != null)
                    resultBitmap!!.recycle()
         photo.setImageDrawable(null)
        Timber.d("PhotoMakeupInstance onDestroy")
    }

    /**
     * With cleaning set, the product is applied only after clearAllEffects succeeds. If clearing
     * fails, the product is never applied and callback is never called.
     */
    override fun applyProduct(
        product: MakeUpDetail,
        cleaning: Boolean,
        callback: EffectApplyCallback
    ) {
        if (cleaning) {
            clearEffects {
                applyProduct(product, callback)
            }
        } else {
            applyProduct(product, callback)
        }
    }

    private fun applyProduct(product: MakeUpDetail, callback: EffectApplyCallback) {
        // The name doubles as the editor's guid. A null name returns quietly without calling
        // callback.
        val guid = product.getName()
        if (guid == null) return
        // Only ToneView and LookView are handled. Any other product does nothing and calls neither
        // callback method.
        when (product) {
            is ToneView -> {
                val skuSetting: SKUSetting
                val subSKU: String?
                // The sub-SKU is the guid without its last three characters
                subSKU = guid.removeRange(guid.length - 3, guid.length).toString()
                // Built from the guid minus its last three characters, e.g. "abcdef" gives sub-SKU
                // "abc". A guid shorter than three characters makes removeRange throw here.
                skuSetting = SKUSetting(subSKU, guid)
                val isOnline = AppUtils.isOnlineMode()

                // Online mode lets the editor download the SKU, using a cached copy first. Offline
                // mode applies the guid directly with no download step.
                if (isOnline) {
                    cancelPending() // cancel any apply still in progress
                    pendingCancelable =
                        photoEditor.downloadAndApplySku(
                            skuSetting,
                            CacheStrategy.CACHE_FIRST,
                            object : PhotoEditor.ApplyCallback {
                                override fun onSuccess(previewBitmap: Bitmap?) {
                                    previewBitmap?.let {
                                        showBitmap(previewBitmap)
                                    }
                                    callback.onSuccess(product)
                                }

                                override fun onFailure(errorCode: ErrorCode) {
                                    callback.onFailure(errorCode)
                                }

                                override fun progress(progress: Double) {
                                    log("[downloadAndApply] progress=$progress")
                                }
                            })
                } else if (!isOnline) {
                    // This apply isn't stored in pendingCancelable, so cancelPending can't stop
                    // it.
                    photoEditor.applySkuGuid(skuSetting, object : PhotoEditor.ApplyCallback {
                        override fun onSuccess(previewBitmap: Bitmap?) {
                            previewBitmap?.let {
                                showBitmap(previewBitmap)
                            }
                            callback.onSuccess(product)
                        }

                        override fun onFailure(errorCode: ErrorCode) {
                            Timber.e("[downloadAndApply] onFailure, errorCode=$errorCode")
                            callback.onFailure(errorCode)
                        }

                        override fun progress(progress: Double) {
                            Timber.d("[downloadAndApply] progress=$progress")
                        }
                    })
                }
            }

            is LookView -> {
                val isOnline = AppUtils.isOnlineMode()
                if (isOnline) {
                    cancelPending()// cancel any apply still in progress
                    // A look uses the full guid with no sub-SKU split, and its download and apply
                    // progress are only logged.
                    pendingCancelable =
                        photoEditor.downloadAndApplyLook(guid, object : PhotoEditor.DownloadAndApplyCallback {
                            override fun onSuccess(previewBitmap: Bitmap?) {
                                previewBitmap?.let { showBitmap(previewBitmap) }
                                callback.onSuccess(product)
                            }

                            override fun onFailure(errorCode: ErrorCode) {
                                callback.onFailure(errorCode)
                            }

                            override fun downloadProgress(progress: Double) {
                                Timber.d("downloadProgress")
                            }

                            override fun applyProgress(progress: Double) {
                                Timber.d("applyProgress")
                            }
                        })
                } else if (!isOnline) {
                    // As with offline tones, this apply isn't tracked for cancellation.
                    photoEditor.applyLookGuid(guid, object : PhotoEditor.ApplyCallback {
                        override fun onSuccess(previewBitmap: Bitmap?) {
                            previewBitmap?.let { showBitmap(previewBitmap) }
                            callback.onSuccess(product)
                        }

                        override fun onFailure(errorCode: ErrorCode) {
                            callback.onFailure(errorCode)
                        }

                        override fun progress(progress: Double) {
                            Timber.d("[downloadAndApply] progress=$progress")
                        }
                    })
                }

            }
        }
    }

    /**
     * Does nothing if no online apply has been started yet.
     */
    override fun cancelPending() {
        pendingCancelable?.cancel()
    }

    /**
     * The first entry's type decides how the whole list is applied. Type 1 applies every entry as
     * an SKU together; any other type applies only the first entry's guid as a look.
     */
    override fun applyHistory(
        history: List<HistoryView>,
        callback: EffectApplyCallback
    ) {
        val skuSettings = mutableListOf<SKUSetting>()
        // history must not be empty, because indexing an empty list throws here.
        val item = history[0]
        if (item.type == 1) {
            for (sku in history) {
                try {
                    // Same sub-SKU split as in applyProduct. An entry whose split throws is logged
                    // and left out, and the others are still applied.
                    val subSKU = sku.guid.removeRange(sku.guid.length - 3, sku.guid.length).toString()
                    skuSettings.add(SKUSetting(subSKU, sku.guid))
                } catch (exception: NegativeArraySizeException) {
                    Timber.e("sku guid contains less than 3 characters")
                } catch (exception: Exception) {
                    Timber.e("unknown error when preparing SKUSetting for multiple effects")
                    exception.fillInStackTrace()
                }

            }
            // applySkus is issued only after the clear succeeds.
            clearEffects {
            // All SKUs are applied in one editor call, so callback gets one success or failure for
            // the whole set.
            photoEditor.applySkus(
                skuSettings,
                object : PhotoEditor.ApplyCallback {
                    override fun onSuccess(previewBitmap: Bitmap?) {
                        previewBitmap?.let {
                            showBitmap(previewBitmap)
                        }
                        callback.onSuccess()

                    }

                    override fun onFailure(errorCode: ErrorCode) {
                        Timber.e("[applySkus] onFailure, errorCode=$errorCode")
                        callback.onFailure(errorCode)

                    }

                    override fun progress(progress: Double) {
                        Timber.d("[applySkus] progress=$progress")

                    }
                })
            }
        } else {
            // Unlike the SKU branch, the look is applied without clearing existing effects first.
            photoEditor.applyLookGuid(item.guid, object : PhotoEditor.ApplyCallback {
                override fun onSuccess(previewBitmap: Bitmap?) {
                    previewBitmap?.let { showBitmap(previewBitmap) }
                    callback.onSuccess()
                }

                override fun onFailure(errorCode: ErrorCode) {
                    callback.onFailure(errorCode)
                }

                override fun progress(progress: Double) {
                    Timber.d("[downloadAndApply] progress=$progress")
                }
            })
        }

    }
}
