/*
 * Shows a photo named in the hosting activity's intent, lets the user pick a frame from a
 * horizontal list, and shares the composed image. onViewCreated builds the dialog, the frame list
 * and the buttons, and only then decodes the photo into photoBitmap, which is shown with a
 * watermark. Picking a frame calls applyFrame, which swaps the overlay image and turns the
 * watermark on or off. Tapping share shows the dialog and records an event. After 800 ms,
 * ShareRunnable either downloads the selected frame with Glide and overlays it, or watermarks the
 * bare photo, then passes the result to AppUtils.shareImage with the intent's products and looks.
 */
package biz.eltara.maquillador.features.preview_share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.extension.loadImageCenterCrop
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.platform.InjectedFragment
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.preview_share.FrameView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class PreviewShareFragment : InjectedFragment() {

    /**
     * Assigned in setupFrames; the share click and ShareRunnable read it, so setupFrames must run
     * before either.
     */
    lateinit var frameListAdapter: FrameAdapter

    /**
     * Plain decoded photo without a watermark; it stays null if the path extra is missing or
     * decoding throws, and ShareRunnable then shares nothing.
     */
    private var photoBitmap: Bitmap? = null
    /**
     * Stays null if there is no context at setup, in which case show and dismiss are skipped.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun layoutId() = R.layout.fragment_preview_share

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.trackScreen("Galeria")
        // Dialog and adapter are created before setupShareButton wires the click that uses both.
        setupLoadingDialog()
        setupFrames()
        setupShareButton()
        loadPhoto()
    }

    private fun setupShareButton() {
        requireView().findViewById<ImageView>(R.id.ivShareClose).setOnClickListener { activity?.finish() }

        requireView().findViewById<Button>(R.id.btnShare).setOnSafeClickListener {
            loadingDialog?.show()
            AnalyticsTracker.trackTypedEvent(
                "Maquillador virtual", "Compartir imagen desde galeria",
                frameListAdapter.getSelectedFrameName(), "Maquillador virtual"
            )
            // The dialog shown above is dismissed as the first step of ShareRunnable.run.
            scheduleDismissDelayed()
        }
    }

    private fun setupLoadingDialog() {
        context?.let { loadingDialog = LoadingDialog(it) }
    }

    private fun scheduleDismissDelayed() {
        // The Handler binds to the calling thread's looper, here the main thread of the click. The
        // posted runnable is never removed, so run re-checks context before using it.
        Handler().postDelayed(ShareRunnable(), 800)
    }

    private fun setupFrames() {
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The callback's string is treated as an image URL by applyFrame; an empty string means no
        // frame.
        frameListAdapter = FrameAdapter {
            applyFrame(it)
        }

        requireView().findViewById<RecyclerView>(R.id.rvFrames).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvFrames).adapter = frameListAdapter

        val frames = arrayListOf<FrameView>()
        val arrayList = activity?.intent?.getParcelableArrayListExtra<FrameView>("frames")

        // Without a "frames" extra the adapter never gets a list. With one, the no-frame entry
        // comes first, so two frames in the intent give three rows.
        arrayList?.let {
            // First entry lets the user share the photo without a frame
            frames.add(FrameView("", "Sin marco", ""))
            frames.addAll(arrayList.toList())
            frameListAdapter.frames = frames
        }
    }

    private fun loadPhoto() {
        val photoPath = activity?.intent?.getStringExtra(Intent.EXTRA_STREAM)
        if (photoPath == null) {
            Timber.d("No valid photo path.")
            return
        }
        try {
            activity?.let {
                // The EXTRA_STREAM value is opened as a file name in the app's private files
                // directory, not as a URI.
                val fis = it.applicationContext.openFileInput(photoPath)
                val photoBitmap = BitmapFactory.decodeStream(fis)
                fis.close()
                this.photoBitmap = photoBitmap
                // The preview gets a watermarked copy while photoBitmap keeps the plain image, so
                // frames and shares start from the unmarked photo.
                requireView().findViewById<ImageView>(R.id.ivSharePreview)
                    .setImageBitmap(
                        AppUtils.addWatermark(
                            it.applicationContext, photoBitmap,
                            AppUtils.getWatermarkResource()
                        )
                    )
            }
        } catch (e: Exception) {
            // Any failure, including a missing file, is only logged; the preview stays empty.
            Timber.d("Decode photo failed.")
        }
    }

    private fun applyFrame(imageUrl: String) {
        // A frame is drawn in a separate overlay view above an unmarked photo; with no frame, the
        // overlay is cleared and the watermark restored. The watermark therefore shows only when
        // no frame is chosen.
        if (imageUrl.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivShareFrame)
                .loadImageCenterCrop(imageUrl)
            requireView().findViewById<ImageView>(R.id.ivSharePreview).setImageBitmap(photoBitmap)
        } else {
            requireView().findViewById<ImageView>(R.id.ivShareFrame).setImageDrawable(null)
            context?.let {
                photoBitmap?.let { bitmap ->
                    requireView().findViewById<ImageView>(R.id.ivSharePreview)
                        .setImageBitmap(
                            AppUtils.addWatermark(
                                it, bitmap,
                                AppUtils.getWatermarkResource()
                            )
                        )
                }
            }
        }
    }

    private inner class ShareRunnable : Runnable {

        override fun run() {
            loadingDialog?.dismiss()
            context?.let { cx ->
                photoBitmap?.let { pbmp ->
                    val products = activity?.intent?.getStringExtra("products")
                    val looks = activity?.intent?.getParcelableArrayListExtra<HistoryView>("product_looks")

                    // The selected frame id is the Glide model; an empty id takes the watermark
                    // path instead.
                    if (frameListAdapter.getSelectedFrameId().isNotEmpty()) {
                        // submit() loads without a view target, so the result arrives only through
                        // GlideShareListener.
                        Glide.with(this@PreviewShareFragment).asBitmap()
                            .load(frameListAdapter.getSelectedFrameId())
                            .listener(GlideShareListener(pbmp, products, looks, cx))
                            .submit()

                    } else {
                        // Looks are copied to a List, and a null extra stays null.
                        AppUtils.shareImage(
                            cx,
                            AppUtils.watermarkAndSave(
                                cx,
                                pbmp,
                                AppUtils.getWatermarkResource()
                            ), products, looks?.toList()
                        )
                    }
                }
            }
        }

        /**
         * Holds the values read in run, so the share uses the photo and extras as they were when
         * the delay ended.
         */
        internal inner class GlideShareListener(
            private val photoBitmap: Bitmap,
            private val products: String?,
            private val looks: ArrayList<HistoryView>?,
            private val context: Context
        ) : RequestListener<Bitmap> {

            override fun onResourceReady(
                resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // overlayAndSave merges the photo with the downloaded frame and adds no watermark,
                // matching the framed preview.
                AppUtils.shareImage(
                    context,
                    AppUtils.overlayAndSave(context, photoBitmap, resource),
                    products, looks?.toList()
                )
                // Returning false leaves Glide's normal handling of the result in place.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                // Nothing is shared and no message appears; because the dialog is already
                // dismissed, the tap simply has no visible effect.
                return false
            }

        }
    }
}
