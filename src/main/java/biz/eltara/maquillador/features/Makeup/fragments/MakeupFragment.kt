/*
 * Runs a virtual makeup screen in one of two modes: a live camera preview (CameraMakeupInstance)
 * or a still photo (PhotoMakeupInstance) taken from the camera or picked from the gallery. Only
 * one of these is held in makeupModel at a time, and each mode switch calls handleDestroy on the
 * old one first. Control starts in onStart or initMakeupSdk. Once the SDK is ready and the camera
 * and storage permissions are granted, the fragment either restores the cached photo or starts
 * camera mode. The panel listener then drives it through HistoryListener callbacks that apply
 * products, replay history or take a picture, and the UI work inside SDK callbacks is posted with
 * runOnUiThread. Sharing loads frames through FramesViewModel, then crops the result and either
 * opens the preview screen or shares a watermarked image.
 */
package biz.eltara.maquillador.features.Makeup.fragments

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import timber.log.Timber
import biz.eltara.maquillador.R
import biz.eltara.maquillador.tracking.AnalyticsTracker
import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.extension.observe
import biz.eltara.maquillador.core.extension.observeUiState
import biz.eltara.maquillador.core.extension.setOnSafeClickListener
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.PermissionHelper
import biz.eltara.maquillador.core.functional.SdkInitializer
import biz.eltara.maquillador.core.functional.components.LoadingDialog
import biz.eltara.maquillador.core.functional.dialogs.DialogCallback
import biz.eltara.maquillador.core.functional.dialogs.ErrorDialogs
import biz.eltara.maquillador.core.platform.InjectedFragment
import biz.eltara.maquillador.features.Makeup.camera.CameraListener
import biz.eltara.maquillador.features.Makeup.camera.CameraSurfaceCallback
import biz.eltara.maquillador.features.Makeup.models.CameraMakeupInstance
import biz.eltara.maquillador.features.Makeup.models.EffectApplyCallback
import biz.eltara.maquillador.features.Makeup.models.MakeupModel
import biz.eltara.maquillador.features.Makeup.models.PhotoMakeupInstance
import biz.eltara.maquillador.features.panel.MakeupPanelListener
import biz.eltara.maquillador.features.history.HistoryListener
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.preview_share.FrameView
import biz.eltara.maquillador.repository.preview_share.FramesViewModel
import com.airbnb.lottie.LottieAnimationView
import com.crashlytics.android.Crashlytics
import com.renvivel.mcsdk.CameraView
import com.renvivel.mcsdk.ErrorCode
import com.renvivel.mcsdk.FaceData
import com.renvivel.mcsdk.MakeupCam
import com.renvivel.mcsdk.PhotoEditor
import java.util.Random

/**
 * Forwards every lifecycle step to the current makeup model and also acts as the HistoryListener
 * that the panel calls back into.
 */
class MakeupFragment : InjectedFragment(), HistoryListener {

    override fun layoutId() = R.layout.fragment_makeup

    /**
     * The panel that receives progress, empty-state, permission and product-checked notifications;
     * while it is null, every one of those notifications is skipped through the safe calls.
     */
    private var productCatalogListener: MakeupPanelListener? = null

    /**
     * The active makeup session. It is replaced only by start3DMode and load2DPhoto, and both
     * first call handleDestroy on the previous one.
     */
    private var makeupModel: MakeupModel? = null
    /**
     * Serves only the delayed loading animation, so removeCallbacksAndMessages(null) in
     * showLoadingDelayed and hideLoadingNow cancels just that post; the share and "restart camera"
     * delays use their own Handler instances and are not cancelled by it.
     */
    private val handler = Handler()
    /**
     * Created in initViews only when a context exists; it is shown while frames load for sharing
     * and while face detection runs.
     */
    protected var loadingDialog: LoadingDialog? = null
        private set

    /**
     * Anchor view for error snackbars; if it is never set, showErrorSnackbar shows nothing.
     */
    private var rootView: View? = null
    /**
     * Matches the gallery pick result in onActivityResult.
     */
    private val requestCodePick = 144

    private lateinit var framesViewModel: FramesViewModel
    private lateinit var makeupSdkManager: SdkInitializer

    /**
     * Set by start3DMode so that later onStart calls do not rebuild the camera; it is cleared when
     * the view is created and when permissions are denied, but not when a photo is loaded.
     */
    private var cameraMode3D = false
    /**
     * True while a permission request is outstanding, so onMakeupLibraryInitialized does not issue
     * a second request before the result arrives.
     */
    private var permissionRequested = false
    /**
     * Set after a face is found in a photo and cleared by start3DMode; it tells
     * onMakeupLibraryInitialized to reload the saved photo instead of starting the camera.
     */
    private var pendingRestore = false


    fun setRootView(view: View?) {
        this.rootView = view
    }

    fun isPendingRestore(): Boolean = pendingRestore
    fun setPendingRestore(value: Boolean) {
        pendingRestore = value
    }

    fun setProductCatalogListener(productCatalogListener: MakeupPanelListener) {
        this.productCatalogListener = productCatalogListener
    }


    /**
     * Exposes this fragment to the host as the HistoryListener the panel should call.
     */
    val makeupView: HistoryListener
        get() = this


    /**
     * Injection runs before super.onCreate so viewModelFactory and navigator are set before
     * initViews and showShareAction read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newly created view has no camera session yet, so the flag is reset to let
        // onMakeupLibraryInitialized start one.
        cameraMode3D = false
        initViews()
    }

    /**
     * A frame load failure still continues into sharing, with null frames, so the user gets a
     * direct watermarked share; the failure itself is only logged.
     */
    private fun handleFrameFailure(failure: UiState?) {
        showShareAction(null)
        when (failure) {
            is Failure.NetworkConnection -> Timber.e("There was an error with the network connection")
            is Failure.ServerError -> Timber.e("There was an error related to the server")
            else -> Unit
        }
    }

    /**
     * Waits 800 ms, dismisses the loading dialog, and then acts only when the model is a photo
     * session with a result bitmap; in camera mode only the dialog is dismissed.
     */
    private fun showShareAction(frames: List<FrameView>?) {
        AnalyticsTracker.trackEvent(
            feature = "Maquillador virtual",
            action = "Seleccionar compartir",
            label = "(not available)",
            category = "Maquillador virtual"
        )
        Handler().postDelayed({
            loadingDialog?.dismiss()

            // The image is cropped to a 3:4 ratio and saved as the temp image. The history
            // descriptions are joined with ",\n", so items "A" and "B" become "A,\nB", and
            // comesFrom2D keeps only the entries whose type is 2.
            context?.let { context ->
                (makeupModel as? PhotoMakeupInstance)?.resultBitmap?.let { bitmap ->
                    val result =
                        AppUtils.cropToRatio(
                            bitmap,
                            3f,
                            4f
                        )
                    AppUtils.saveTempImage(context, result)
                    val historyList = productCatalogListener?.getProductHistory()
                    val description = historyList?.joinToString(",\n") {
                        it.description
                    }
                    val comesFrom2D = historyList?.filter {
                        it.type == 2
                    }?.toMutableList()
                    // With frames, the preview screen gets to choose a frame. Without them, the
                    // uncropped result bitmap is watermarked and shared directly.
                    if (frames != null) {
                        navigator.openPreviewShare(
                            context,
                            description,
                            comesFrom2D,
                            frames
                        )
                    } else {
                        val img = AppUtils.watermarkAndSave(
                            context,
                            bitmap, AppUtils.getWatermarkResource()
                        )
                        AppUtils.shareImage(
                            context,
                            img,
                            description,
                            comesFrom2D
                        )
                    }
                }
            }
        }, 800)
    }

    /**
     * Connects the frames observers and all the button clicks; the clear-makeup button starts
     * hidden and only appears once an effect has been applied.
     */
    private fun initViews() {
        val framesViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(FramesViewModel::class.java)
        // Every emission of frames starts a share, and failures are routed into the same share
        // path with null frames.
        observe(framesViewModel.frames) { this.showShareAction(it) }
        observeUiState(framesViewModel.failure) { this.handleFrameFailure(it) }

        this.framesViewModel = framesViewModel
        context?.let {
            loadingDialog = LoadingDialog(it)
        }

        requireView().findViewById<ImageView>(R.id.imgClearMakeup).apply {
            visibility = View.GONE
        }

        view?.findViewById<ImageView>(R.id.imgClearMakeup)?.apply {
            setOnSafeClickListener {
                AnalyticsTracker.trackEvent(
                    feature = "Maquillador virtual",
                    action = "Borrar maquillaje",
                    label = "(not available)",
                    category = "Maquillador virtual"
                )
                requireView().findViewById<ImageView>(R.id.imgClearMakeup).apply {
                    visibility = View.GONE
                }
                clearEffects()
            }
        }

        view?.findViewById<ImageView>(R.id.imgCloseMode)?.apply {
            setOnSafeClickListener {
                start3DMode()
            }
        }
        // The dialog shown here is dismissed by showShareAction once loadFrames reports success or
        // failure.
        requireView().findViewById<ImageView>(R.id.ivShare).apply {
            setOnSafeClickListener {
                loadingDialog?.show()
                framesViewModel.loadFrames()
            }
        }
        requireView().findViewById<ImageView>(R.id.ivGallery).apply {
            setOnSafeClickListener {
                pickImageFromGallery()
            }
        }
    }

    /**
     * All three permissions are required together; if any one is missing,
     * onMakeupLibraryInitialized requests the full set again.
     */
    private fun hasCameraPermissions(): Boolean {
        return PermissionHelper.let {
            it.isPermissionGranted(requireActivity(), CAMERA) &&
                    it.isPermissionGranted(
                        requireActivity(),
                        WRITE_EXTERNAL_STORAGE
                    ) &&
                    it.isPermissionGranted(
                        requireActivity(),
                        READ_EXTERNAL_STORAGE
                    )
        }
    }

    private fun requestCameraPermissions() {
        Timber.d("MakeupFragment requestPermissions")
        permissionRequested = true
        // The request code 10000 must match the branch in onRequestPermissionsResult.
        requestPermissions(
            arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
            10000
        )
    }

    private fun onPermissionDenied() {
        productCatalogListener?.showPermissionError()
        cameraMode3D = false
    }


    /**
     * Returns true for an empty array, which is why the caller also checks isNotEmpty; Android
     * delivers empty results when a request is cancelled.
     */
    private fun IntArray.allGranted(): Boolean {
        for (result in this) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }

        return true
    }

    /**
     * The outstanding flag is cleared before the branch so a later onStart may ask again. Full
     * grant starts camera mode; anything else reports the error to the panel.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Timber.d("MakeupFragment onRequestPermissionsResult")
        permissionRequested = false
        when (requestCode) {
            10000 -> {
                if (grantResults.isNotEmpty() && grantResults.allGranted()) {
                    productCatalogListener?.hideEmptyState()
                    start3DMode()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }


    /**
     * Only a successful gallery pick is handled. If either the bitmap or its EXIF data fails to
     * load, the pick is silently ignored; otherwise the orientation is corrected and the image is
     * saved and loaded as a photo session.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodePick) {
            data?.data?.let {
                val (bitmap, exif) =
                    AppUtils.loadBitmapFromPath(activity as Activity, it.toString())
                if (bitmap != null && exif != null) {
                    AnalyticsTracker.trackEvent(
                        feature = "Maquillador virtual",
                        action = "Imagen2D_cargar_foto",
                        label = "(not available)",
                        category = "Maquillador virtual"
                    )
                    val finalbtm = AppUtils.fixOrientation(bitmap, exif)
                    AppUtils.saveTempImage(context, finalbtm)
                    load2DPhoto(finalbtm)
                }
            }
        }
    }

    /**
     * Keeps exactly one of the camera surface and the photo view visible.
     */
    private fun setCameraVisible(show: Boolean) {
        if (show) {
            requireView().findViewById<CameraView>(R.id.cameraSurfaceView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgPhoto).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.imgPhoto).visibility = View.VISIBLE
            requireView().findViewById<CameraView>(R.id.cameraSurfaceView).visibility = View.GONE
        }
    }

    /**
     * Called by the host. When the SDK is already initialized it continues at once; otherwise it
     * continues from onSuccess of a new SdkInitializer. With no context, nothing happens.
     */
    fun initMakeupSdk() {
        if (SdkInitializer.isInitialized()) {
            onMakeupLibraryInitialized()
        } else {
            context?.let {
                // Initialize the SDK if it hasn't been initialized yet.
                makeupSdkManager =
                        SdkInitializer(it, object :
                            SdkInitializer.InitListener {
                            override fun onSuccess() {
                                onMakeupLibraryInitialized()
                            }

                            override fun onFailure() {
                            }
                        })
                makeupSdkManager.initialize()

            }
        }
    }

    /**
     * Decision tree: with permissions granted and no camera running, a pending restore loads the
     * cached photo and anything else starts the camera. Without permissions, a request is made
     * only when an activity exists and no request is outstanding.
     */
    private fun onMakeupLibraryInitialized() {
        Timber.d("MakeupFragment onInitializedLibrary")
        if (hasCameraPermissions()) {
            if (!cameraMode3D) {
                productCatalogListener?.hideEmptyState()
                if (pendingRestore) {
                    context?.applicationContext?.let {
                        // Reads image.jpeg from the app's private files; openFileInput throws if
                        // that file is absent, and decodeStream returns null for undecodable data,
                        // in which case nothing is loaded.
                        cachedPhoto = BitmapFactory.decodeStream(it.openFileInput("image.jpeg"))
                        cachedPhoto?.let { photo -> load2DPhoto(photo) }
                    }
                } else {
                    start3DMode()
                }
            }
        } else if (activity != null && !permissionRequested) {
            requestCameraPermissions()
        }


    }

    /**
     * Shown on the first camera preview frame: the close-mode and share buttons are hidden, and
     * the gallery and flip buttons are shown.
     */
    private fun showGalleryControls() {
        requireView().findViewById<ImageView>(R.id.imgCloseMode).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivShare).apply {
            visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.ivGallery).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).visibility = View.VISIBLE
    }

    /**
     * Shown after face detection in photo mode: the close-mode button (back to the camera) and the
     * share button appear, and the flip button is hidden.
     */
    private fun showCameraControls() {
        requireView().findViewById<ImageView>(R.id.imgCloseMode).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivShare).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.ivGallery).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).visibility = View.GONE
    }

    /**
     * Tears down the current session, clears the photo-restore flag and builds a new camera
     * session. The surface callback is registered before handleCreate and notifyCameraReady, and
     * the session is stored only when the view exists.
     */
    private fun start3DMode() {
        Timber.d("MakeupFragment enable3DMode")
        AnalyticsTracker.trackEvent(
            feature = "Maquillador virtual",
            action = "Imagen3D",
            label = "(not available)",
            category = "Maquillador virtual"
        )
        makeupModel?.handleDestroy()
        productCatalogListener?.hidePermissionError()
        pendingRestore = false
        requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).apply {
            isEnabled = true
        }
        cameraMode3D = true
        if (view != null) {
            val cameraView = requireView().findViewById<CameraView>(R.id.cameraSurfaceView)
            val cameraMakeupInstance = CameraMakeupInstance(this, cameraView, MakeupCameraCallback())
            cameraMakeupInstance.cameraView?.holder?.addCallback(CameraSurfaceCallback(cameraMakeupInstance))
            cameraMakeupInstance.handleCreate()
            cameraMakeupInstance.notifyCameraReady()
            makeupModel = cameraMakeupInstance
        }
    }

    /**
     * Equal front and back camera ids mean there is no second camera, so the flip button is hidden
     * and its listener removed; otherwise each click toggles the camera and logs which camera is
     * current afterwards.
     */
    private fun setupFlipCamera() {
        requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).apply {
            if (CameraSurfaceCallback.frontCameraId == CameraSurfaceCallback.backCameraId) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                setOnClickListener {
                    makeupModel?.toggleCamera()
                    AnalyticsTracker.trackEvent(
                        feature = "Maquillador virtual",
                        action = "Cambiar cámara",
                        label = if (CameraSurfaceCallback.currentCameraId == CameraSurfaceCallback.frontCameraId) "Cámara Frontal" else "Cámara Posterior",
                        category = "Maquillador virtual"
                    )
                }
            }
        }
    }

    private fun pickImageFromGallery() {
        //Create an Intent with action as ACTION_PICK
        val intent = Intent(Intent.ACTION_PICK)
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.type = "image/*"
        //We pass an extra array with the accepted mime types. This will ensure only components
        //with these MIME types as targeted.
        val mimeTypes = arrayOf("image/jpeg", "image/png")
        // The result returns to onActivityResult under requestCodePick.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Launching the Intent
        startActivityForResult(intent, requestCodePick)
    }

    /**
     * Destroys the previous session, switches the display to the photo view and disables flipping,
     * then hands the bitmap to face detection. The new session is created only while an activity
     * is attached.
     */
    private fun load2DPhoto(bitmap: Bitmap) {
        makeupModel?.handleDestroy()
        Timber.i("habilito 2D MODE")
        setCameraVisible(false)
        requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).apply {
            isEnabled = false
        }
        activity?.let {
            val imgPhoto = requireView().findViewById<ImageView>(R.id.imgPhoto)
            val imgPhotoPreview = requireView().findViewById<ImageView>(R.id.imgPhotoPreview)
            val model2d =
                PhotoMakeupInstance(
                    fragment = this,
                    photo = imgPhoto,
                    photoPreview = imgPhotoPreview,
                    src = bitmap
                )
            makeupModel = model2d
            model2d.let { detectFace(it, bitmap) }
        }
    }


    /**
     * Acts only in camera mode. A captured original picture is saved and loaded as a photo
     * session; a null original is ignored, and capture failures are only logged.
     */
    private fun takePicture(makeupModel: MakeupModel?) {
        if (makeupModel is CameraMakeupInstance) {
            Timber.i("habilito tomar foto 2")
            makeupModel.takePicture(object : MakeupCam.PictureCallback {
                override fun onFailure(t: Throwable) {
                    Timber.e(t)
                }

                override fun onPictureTaken(originalPicture: Bitmap?, resultPicture: Bitmap) {
                    Timber.i("habilito tomar foto 5")
                    if (originalPicture != null) {
                        AnalyticsTracker.trackEvent(
                            feature = "Maquillador virtual",
                            action = "Imagen2D_tomar_foto",
                            label = "(not available)",
                            category = "Maquillador virtual"
                        )
                        AppUtils.saveTempImage(context, originalPicture)
                        load2DPhoto(originalPicture)
                    }
                }
            })
        }
    }


    /**
     * Shows the loading dialog until detection answers. On success with faces, one face is picked
     * at random (with 3 faces, nextInt(3) gives index 0, 1 or 2) and the photo is marked for
     * restore. An empty or null list is handled the same way as a detection failure.
     */
    private fun detectFace(makeupModel: MakeupModel?, bitmap: Bitmap) {
        if (makeupModel is PhotoMakeupInstance) {
            loadingDialog?.show()
            // Face detection
            makeupModel.photoEditor.detectFace(bitmap, object :
                PhotoEditor.DetectFaceCallback {
                override fun onSuccess(faceList: List<FaceData>?) {
                    // Both outcomes switch to the photo controls, stop the panel progress and
                    // dismiss the dialog.
                    showCameraControls()
                    productCatalogListener?.hideProgress()
                    // Check whether the face list is available or not.
                    if (faceList != null && faceList.isNotEmpty()) {
                        pendingRestore = true
                        val faceData = faceList[Random().nextInt(faceList.size)]
                        makeupModel.photoEditor.setFace(faceData)
                        onMenuShowCaseSuccess()
                    } else {
                        onFaceDetectionFailed(null)
                    }
                    loadingDialog?.dismiss()

                }

                override fun onFailure(errorCode: ErrorCode?) {
                    showCameraControls()
                    productCatalogListener?.hideProgress()
                    onFaceDetectionFailed(errorCode)
                    loadingDialog?.dismiss()

                }
            })

            Timber.d("Load photo success.")
        }
    }

    private fun onMenuShowCaseSuccess() {
        Timber.e("initMenuShowCase Success")
        productCatalogListener?.onPanelCancelled()
    }

    /**
     * Shows the no-face dialog, whose button returns to camera mode, and idles the panel. The SDK
     * error name is recorded only when a code is present, and a non-fatal exception is logged each
     * time.
     */
    private fun onFaceDetectionFailed(code: ErrorCode?) {
        Timber.e("initMenuShowCase Failure")
        showNoFaceDialog()
        productCatalogListener?.onPanelIdle()
        code?.let {
            Crashlytics.setString("errorCode", code.name)
        }
        Crashlytics.logException(Throwable("Failure Face Detected"))

    }

    /**
     * Runs on the UI thread because the apply callback may not. It stops the spinner, reveals the
     * clear button and tells the panel the product is checked.
     */
    private fun onProductApplied(product: MakeUpDetail?) {
        activity?.runOnUiThread {
            hideLoadingNow()
            if (view?.findViewById<ImageView>(R.id.imgClearMakeup)
                    ?.getVisibility() == View.GONE
            ) {
                view?.findViewById<ImageView>(R.id.imgClearMakeup)?.apply {
                    visibility = View.VISIBLE
                }
            }
            product?.let {
                productCatalogListener?.onProductChecked(true, it)
            }
        }
    }

    /**
     * Reports checked=false so the panel can undo its selection of the product that failed.
     */
    private fun onProductApplyFailed(product: MakeUpDetail?, code: ErrorCode?) {
        activity?.runOnUiThread {
            hideLoadingNow()
            showErrorSnackbar(code)
            product?.let {
                productCatalogListener?.onProductChecked(false, it)
            }
        }
    }

    private fun onApplySuccessUi() {
        activity?.runOnUiThread {
            hideLoadingNow()
            if (view?.findViewById<ImageView>(R.id.imgClearMakeup)
                    ?.getVisibility() == View.GONE
            ) {
                view?.findViewById<ImageView>(R.id.imgClearMakeup)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onApplyError(code: ErrorCode?) {
        activity?.runOnUiThread {
            hideLoadingNow()
            showErrorSnackbar(code)
        }
    }

    /**
     * A null code leaves the message empty, so an empty snackbar is shown. A network error maps to
     * the network string, and every other code maps to the download error string.
     */
    private fun showErrorSnackbar(code: ErrorCode?) {
        var message = ""
        if (code != null) {
            message = when (code) {
                ErrorCode.NO_NETWORK_CONNECTION -> {
                    getString(R.string.failure_network_connection_makeup)
                }
                else -> {
                    getString(R.string.dialog_alert_download_error)
                }
            }
        }
        rootView?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
                .show()

        }
    }


    /**
     * Existing posts are removed first, so repeated calls restart the 1 s window. If
     * hideLoadingNow runs within that time (for example when an apply finishes at 600 ms), the
     * animation never appears.
     */
    private fun showLoadingDelayed() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            view?.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility = View.VISIBLE
        }, 1000)
    }

    private fun hideLoadingNow() {
        handler.removeCallbacksAndMessages(null)
        view?.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility = View.GONE
    }

    /**
     * Once the model has finished clearing, the panel is put back into its empty state on the UI
     * thread.
     */
    private fun clearEffects() {
        makeupModel?.clearEffects(callback = {
            activity?.runOnUiThread {
                productCatalogListener?.showEmptyState()
            }
        })
    }

    private fun showNoFaceDialog() {
        context?.let {
            val message = getString(R.string.dialogAlert_noFaceDetected)
            val button = getString(R.string.btn_takePhotoAgain)
            ErrorDialogs.showErrorDialog(it, object : DialogCallback {
                override fun onResult(alertDialog: AlertDialog) {
                    alertDialog.dismiss()
                    enable3DModeDelayed()
                }
            }, message, button)
        }
    }

    /**
     * Waits 400 ms after the dialog closes, and only restarts the camera if the view still exists
     * at that point.
     */
    private fun enable3DModeDelayed() {
        Handler().postDelayed({
            if (view != null) {
                start3DMode()
            }
        }, 400)
    }

    /**
     * When the panel asks for the empty state, the fragment answers by restarting camera mode.
     */
    override fun showEmptyState() {
        start3DMode()
    }

    /**
     * Re-runs the initialization check on every start; when cameraMode3D is already true, this
     * only re-checks permissions.
     */
    override fun onStart() {
        super.onStart()
        makeupModel?.handleStart()
        if (SdkInitializer.isInitialized()) {
            onMakeupLibraryInitialized()
        }
    }

    override fun onResume() {
        super.onResume()
        makeupModel?.handleResume()
    }

    override fun onPause() {
        makeupModel?.handlePause()
        super.onPause()
    }


    override fun onStop() {
        makeupModel?.handleStop()
        super.onStop()
    }

    override fun onDestroy() {
        makeupModel?.handleDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        makeupModel?.handleDestroy()
    }

    /**
     * Starts the delayed spinner, then routes the result of applying or removing the product to
     * onProductApplied or onProductApplyFailed.
     */
    override fun onProductUpdated(product: MakeUpDetail, selected: Boolean) {
        activity?.runOnUiThread {
            showLoadingDelayed()
            makeupModel?.applyProduct(product, selected, object : EffectApplyCallback {
                override fun onSuccess(product: MakeUpDetail?) {
                    onProductApplied(product)
                }

                override fun onFailure(code: ErrorCode?) {
                    onProductApplyFailed(product, code)
                }
            })
        }
    }


    /**
     * A non-empty history clears the current effects and then applies the whole list, with the
     * clear button shown. An empty history clears without waiting and hides both the spinner and
     * the clear button right away.
     */
    override fun showHistory(history: List<HistoryView>, selected: Boolean) {
        showLoadingDelayed()
        if (history.isNotEmpty()) {
            makeupModel?.clearEffects(callback = {
                activity?.runOnUiThread {
                    requireView().findViewById<ImageView>(R.id.imgClearMakeup).apply {
                        visibility = View.VISIBLE
                    }

                    makeupModel?.applyHistory(history, object : EffectApplyCallback {
                        override fun onSuccess(product: MakeUpDetail?) {
                            onApplySuccessUi()
                        }

                        override fun onFailure(code: ErrorCode?) {
                            onApplyError(code)
                        }
                    })
                }
            })
        } else {
            makeupModel?.clearEffects(callback = {})
            hideLoadingNow()
            requireView().findViewById<ImageView>(R.id.imgClearMakeup).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Cancels any pending SDK work on the model and hides the spinner immediately.
     */
    override fun hideEmptyState() {
        makeupModel?.cancelPending()
        hideLoadingNow()
    }

    /**
     * When the panel calls this, a picture is taken, but only in camera mode; in photo mode
     * takePicture ignores the call.
     */
    override fun showProgress() {
        makeupModel?.let {
            Timber.i("habilito tomar foto 1")
            takePicture(it)
        }
    }

    /**
     * Current effects are cleared before the panel is told about the loaded product.
     */
    override fun onProductLoaded(product: MakeUpDetail?) {
        makeupModel?.clearEffects(callback = {
            activity?.runOnUiThread {
                productCatalogListener?.onProductChanged(product)
            }
        })
    }

    /**
     * Used after a permission denial. When a rationale may be shown, the permissions are requested
     * again; otherwise the user is sent to this app's details screen in system settings.
     */
    override fun hideProgress() {
        activity?.let {
            if (PermissionHelper.shouldShowPermissionRationale(it)) {
                requestCameraPermissions()
            } else {
                // If a permission was denied with "never ask again" at some point, tell the user
                // to go to settings and manually enable it.
                it.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }

    /**
     * Receives camera events from the camera session; start, stop and restart are only logged.
     */
    private inner class MakeupCameraCallback : CameraListener {
        override fun onCameraStarted(camera: Camera?) {
            Timber.d("CameraCallback onCameraStarted")
        }

        override fun onCameraStopped(camera: Camera?) {
            Timber.d("CameraCallback onCameraStopped")
        }

        override fun onCameraRestarted(camera: Camera?) {
            Timber.d("CameraCallback onCameraRestarted")
        }

        /**
         * On the first preview frame, old effects are cleared before the panel's showProgress. The
         * flip and gallery controls become usable.
         */
        override fun onFirstFrame() {
            Timber.d("CameraCallback onPreviewReady")
            activity?.runOnUiThread {
                makeupModel?.clearEffects(callback = {
                    activity?.runOnUiThread {
                        Timber.i("habilito 3D")
                        productCatalogListener?.showProgress()
                    }
                })
                requireView().findViewById<ImageButton>(R.id.imgButtonFlipCamera).apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                }
                showGalleryControls()
            }
        }

        /**
         * The camera surface is shown and the flip button configured only after focus is
         * configured successfully; otherwise the camera surface is not made visible here and the
         * event is only logged.
         */
        override fun onFocusConfigured(camera: Camera?, focused: Boolean) {
            if (focused) {
                Timber.d("CameraCallback onPreviewFirstFrame")
                activity?.runOnUiThread {
                    setCameraVisible(true)
                    setupFlipCamera()
                }
            } else {
                Timber.d("CameraCallback not onPreviewFirstFrame")
            }
        }
    }

    /**
     * Because it lives in the companion, cachedPhoto is shared by all instances and outlives any
     * single fragment within the process.
     */
    companion object {
        private var cachedPhoto: Bitmap? = null
    }
}
