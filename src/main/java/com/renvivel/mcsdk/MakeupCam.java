package com.renvivel.mcsdk;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.torletro.youcammakeup.utility.StringUtils;
import com.pf.common.check.StringUtility;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * The MakeupCam is an interface for manipulating the makeups states.
 */
@Keep
@KeepPublicClassMembers
public final class MakeupCam {

    /**
     * Used for reporting picture taking result.
     */
    @Keep
    @KeepPublicClassMembers
    public interface PictureCallback {
        /**
         * called when succeed taking source picture and thumbnail
         */
        void onPictureTaken(final Bitmap src, final Bitmap thumbnail);

        /**
         * called when failed
         */
        void onFailure(final Throwable error);
    }

    /*
     * Used for reporting video recording result.
     */
    @Keep
    @KeepPublicClassMembers
    public interface VideoCallback {
        /**
         * called when a frame is encoded
         */
        void onFrameEncoded(long number);

        /**
         * Called when recording fails, with the error code of the failure.
         */
        void onFailure(final ErrorCode errorCode);
    }

    /**
     * Used for reporting intensities result.
     */
    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback {
        /**
         * Called when succeeded.
         *
         * @param intensities the map of all applied intensities
         */
        void onSuccess(final Map<MakeupEffect, int[]> intensities);

        /**
         * Called when the intensities cannot be read.
         */
        void onFailure(final ErrorCode errorCode);
    }

    /**
     * Used for reporting the result of getProductIDs(ProductIDCallback).
     */
    @Keep
    @KeepPublicClassMembers
    public interface ProductIDCallback {
        /**
         * Called when succeeded, with the list of product IDs.
         */
        void onSuccess(final List<ProductID> result);

        /**
         * Called when the product IDs cannot be read.
         */
        void onFailure(final ErrorCode errorCode);
    }

    /**
     * Used for reporting result for methods where no meaningful result returned.
     */
    @Keep
    @KeepPublicClassMembers
    public interface Callback {
        /**
         * A single EmptyCallback instance, shared by every caller that passes it.
         */
        Callback NOP = new EmptyCallback();

        /**
         * Called when succeeded.
         */
        void onSuccess();

        /**
         * called when failed
         */
        void onFailure(final ErrorCode errorCode);
    }

    /**
     * Used for reporting the result of downloading and applying a look. Unlike Callback, it also
     * reports download progress.
     */
    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        /**
         * A single EmptyDownloadCallback instance, shared by every caller that passes it.
         */
        DownloadAndApplyCallback NOP = new EmptyDownloadCallback();

        /**
         * Called when succeeded.
         */
        void onSuccess();

        /**
         * called when failed
         */
        void onFailure(final ErrorCode errorCode);

        /**
         * @param progress the download progress
         */
        void downloadProgress(double progress);
    }

    /**
     * @throws IllegalStateException thrown if MakeupLib is not initialized
     */
    public static MakeupCam create(final CameraView view) {
        // Beautify stays off unless it is requested through create(CameraView, boolean).
        return create(view, false) ;
    }

    /**
     * Must be called on the main thread after MakeupLib.init(). beautifyEnable is handed to
     * attachToView while the instance is built.
     */
    public static MakeupCam create(final CameraView view, boolean beautifyEnable) {
        // The thread check runs before the init check. A call off the main thread fails here even
        // when MakeupLib is not initialized.
        MakeupLib.checkMainThread();
        if (!MakeupLib.isInitialized()) {
            throw new IllegalStateException("MakeupLib.init() must be called first.");
        }
       return new MakeupCam(view,beautifyEnable);
    }

    /**
     * Built once per instance. The same controller is handed to internal, so both act on one
     * camera.
     */
    final com.pf.makeupcam.camera.CameraController cameraController;

    /**
     * Built only after the camera level and enabled flag are set on cameraController.
     */
    final MakeupCamInternal internal;

    private MakeupCam(final CameraView view, boolean beautifyEnable) {
        // The controller uses the process-wide KernelCore instance and MakeupLib.effectState. That
        // effect state is therefore shared by every MakeupCam created in the process.
        cameraController = new com.pf.makeupcam.camera.CameraController(view,
                com.torletro.youcammakeup.kernelctrl.core.KernelCore.getInstance(), MakeupLib.effectState);
        // Every new instance starts at level 70 with the camera enabled, before internal is built.
        cameraController.getCamera().setLevel(70);
        cameraController.getCamera().setEnabled(true);
        // internal is built from the controller that was just configured.
        internal = new MakeupCamInternal(cameraController);
        // The view is attached last, once the controller and internal both exist.
        internal.attachToView(view, beautifyEnable);
    }

    /**
     * Call it from the main-thread while activity is being created.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onCreated() {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onCreated");
        // The per-instance camera is created before the process-wide CameraManager.
        cameraController.getCamera().onCreate();
        // CameraManager is a single instance, so this runs again for every MakeupCam that reaches
        // onCreated.
        com.pf.makeupcam.camera.CameraManager.getInstance().onCreate();
    }

    /**
     * Call it from the main-thread while activity is being started.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onStarted() {
        // This only checks the thread and logs. No camera state changes on start.
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onStarted");
    }

    /**
     * Call it from the main-thread while activity is being resumed.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onResumed() {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onResumed");
        cameraController.getCamera().onResume();
    }

    /**
     * Call it from the main-thread while activity is being paused.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onPaused() {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onPaused");
        cameraController.getCamera().onPause();
    }

    /**
     * Call it from the main-thread while activity is being stopped.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onStopped() {
        // This only checks the thread and logs. No camera state changes on stop.
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onStopped");
    }

    /**
     * Call it from the main-thread while activity is being destroyed.
     *
     * @throws IllegalStateException called from a non-main-thread or MakeupLib is not initialized
     */
    public void onDestroyed() {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onDestroyed");
        // Pending work is cancelled first, while the camera still exists.
        internal.cancelAll();
        cameraController.getCamera().onDestroy();
    }

    /**
     * Call it from the bg-thread when a camera is opened.
     *
     * @param isFront           true represents the opened camera is front-facing
     * @param cameraOrientation the orientation of the camera image
     * @param previewWidth      width
     * @param previewHeight     height
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    public void onCameraOpened(
            final boolean isFront,
            final int cameraOrientation,
            final int previewWidth,
            final int previewHeight) {
        // Unlike the lifecycle methods, this must run on a worker thread.
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "onCameraOpened::" +
                "isFront=" + isFront + ", " +
                "cameraOrientation=" + cameraOrientation + ", " +
                "previewWidth=" + previewWidth + ", " +
                "previewHeight=" + previewHeight);
        // Preview size and camera info are stored on this thread before onCameraOpened is posted.
        // The posted call therefore sees both values.
        cameraController.getCamera().setPreviewSize(previewWidth, previewHeight);
        cameraController.getCamera().setCameraInfo(isFront, cameraOrientation);
        // onCameraOpened is deferred through the controller's post instead of being run directly
        // on this worker thread.
        cameraController.post(() -> cameraController.getCamera().onCameraOpened());
    }

    /**
     * Send a frame of the current camera image.
     *
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    public void sendCameraBuffer(final CameraFrame frame) {
        // Must be called for each frame on a worker thread. The frame goes to internal as given,
        // with no copy made here.
        MakeupLib.checkWorkerThread();
        internal.processFrame(frame);
    }

    /**
     * Set the skin smooth level.
     *
     * @param percentage the skin smooth strength
     * @return true if succeed
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    @Deprecated
    public boolean setSkinSmoothStrength(final int percentage) {
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "setSkinSmoothStrength::strength=" + percentage);
        // The percentage is passed on without a range check here.
        return internal.setSkinSmoothStrength(percentage);
    }

    /**
     * Get the skin smooth level.
     *
     * @return the skin smooth level
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    @Deprecated
    public int getSkinSmoothStrength() {
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "getSkinSmoothStrength");
        return internal.getSkinSmoothStrength();
    }


    /**
     * Delete a specified makeup.
     *
     * @param effect that need to be cleared
     */
    public void clearEffect(final MakeupEffect effect, final Callback callback) {
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "clearEffect::effect=" + effect);
        // The thread check and the log run before this null check, so a null effect is logged
        // before it is rejected. callback is not checked here.
        StringUtility.checkNotNull(effect, "effect can't be null");
        internal.clearEffect(effect, callback);
    }

    /**
     * Delete all makeups.
     *
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    public void clearAllEffects() {
        // Unlike clearEffect, this takes no callback, so completion is not reported.
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "clearAllEffects");
        internal.clearAllEffects();
    }

    /**
     * Update a makeup by the item's sku ID.
     *
     * @param skuGuid the item's sku ID
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #downloadAndApplySku(String, Callback)} instead
     */
    @Deprecated
    public void updateSkuGuid(final String skuGuid, final Callback callback) {
        // Delegates to downloadAndApplySku but drops the returned Cancelable, so the caller has no
        // handle to cancel the download.
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "updateSkuGuid::skuGuid=" + skuGuid);
        // The delegate repeats the main-thread check and logs a second line.
        downloadAndApplySku(skuGuid, callback);
    }

    /**
     * Download and set up a sub-item of a makeup.
     *
     * @param skuGuid     the item's sku ID
     * @param skuItemGuid the item's sku item ID
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #downloadAndApplySku(String, String, Callback)} instead
     */
    @Deprecated
    public void updateSkuGuid(final String skuGuid, final String skuItemGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "updateSkuGuid::skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid);
        downloadAndApplySku(skuGuid, skuItemGuid, callback);
    }

    /**
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, CacheStrategy, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public Cancelable downloadAndApplySku(final String skuGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySku::skuGuid=" + skuGuid);
        // The single-SKU forms always use EffectConfig.DEFAULT. Every call from this class passes
        // null as the last argument.
        return internal.downloadAndApplySkus(Collections.singletonList(new SKUSetting(skuGuid)), EffectConfig.DEFAULT, CacheStrategy.CACHE_FIRST, callback, null);
    }

    /**
     * Download and set up a sub-item of a makeup.
     *
     * @param skuGuid     the item's sku ID
     * @param skuItemGuid the item's sku item ID
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, CacheStrategy, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public Cancelable downloadAndApplySku(final String skuGuid, final String skuItemGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySku::skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid);
        // Only skuItemGuid goes through StringUtils.normalize. skuGuid is used as given.
        final SKUSetting setting = new SKUSetting(skuGuid, StringUtils.normalize(skuItemGuid));
        return internal.downloadAndApplySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, CacheStrategy.CACHE_FIRST, callback, null);
    }

    /**
     * Download and set up a sub-item of a makeup.
     *
     * @param skuGuid        the item's sku ID
     * @param skuItemGuid    the item's sku item ID
     * @param subSubItemGuid the item's sub-sku item ID
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySku(SKUSetting, CacheStrategy, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public Cancelable downloadAndApplySku(final String skuGuid, final String skuItemGuid, final String subSubItemGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySku::skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + subSubItemGuid);
        // Both sub-item IDs are normalized. skuGuid is not.
        final SKUSetting setting = new SKUSetting(skuGuid, StringUtils.normalize(skuItemGuid), StringUtils.normalize(subSubItemGuid));
        return internal.downloadAndApplySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, CacheStrategy.CACHE_FIRST, callback, null);
    }

    /**
     * Download and then set up a sub-item of a makeup.
     *
     * @param settings settings of a makeup
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public Cancelable downloadAndApplySku(final SKUSetting settings, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySku::skuSetting=" + settings);
        // Collections.singletonList gives an immutable one-element list, so internal cannot add to
        // it.
        return internal.downloadAndApplySkus(Collections.singletonList(settings), EffectConfig.DEFAULT, CacheStrategy.CACHE_FIRST, callback, null);
    }

    /**
     * Download and then set up a sub-item of a makeup with the given cache strategy.
     *
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public Cancelable downloadAndApplySku(final SKUSetting setting, final CacheStrategy strategy, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySku::skuSetting=" + setting + ", cacheStrategy=" + strategy);
        // Only the cache strategy differs from downloadAndApplySku(SKUSetting, Callback).
        return internal.downloadAndApplySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, strategy, callback, null);
    }

    /**
     * Set up sub-items of makeups with the given cache strategy.
     *
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public Cancelable downloadAndApplySkus(final List<SKUSetting> settings, EffectConfig effectConfig,
                                           final CacheStrategy strategy, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplySkus::skuSettings=" + com.google.common.collect.Iterables.toString(settings) + ", effectConfig=" + effectConfig + ", cacheStrategy=" + strategy);
        // effectConfig is passed through as given, unlike the single-SKU overloads, which force
        // EffectConfig.DEFAULT.
        return internal.downloadAndApplySkus(settings, effectConfig, strategy, callback, null);
    }

    /**
     * Download and set up sub-items of a look.
     *
     * @param lookGuid   look id
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #downloadAndApplyLook(String, DownloadAndApplyCallback)} instead
     */
    @Deprecated
    public void updateLookGuid(final String lookGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "updateLookGuid::lookGuid=" + lookGuid);
        // Goes to internal.applyLook, not downloadAndApplyLook, and returns no Cancelable.
        internal.applyLook(lookGuid, callback);
    }

    /**
     * Download and set up sub-items of a Look.
     *
     * @param lookGuid the look id.
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public Cancelable downloadAndApplyLook(final String lookGuid, final DownloadAndApplyCallback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplyLook::lookGuid=" + lookGuid);
        return internal.downloadAndApplyLook(lookGuid, callback);
    }

    /**
     * Download and set up sub-items of a Look with the given cache strategy.
     *
     * @param lookGuid the look id.
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public Cancelable downloadAndApplyLook(final String lookGuid, final CacheStrategy strategy, final DownloadAndApplyCallback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "downloadAndApplyLook::lookGuid=" + lookGuid + ", cacheStrategy=" + strategy);
        // Uses a separate internal entry point from the two-argument overload.
        return internal.downloadAndApplyLookWithStrategy(lookGuid, strategy, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param skuSetting the sku setting
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */

    public void applySkuGuid(final SKUSetting skuSetting, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkuGuid::skuSetting=" + skuSetting);
        // The apply methods take no CacheStrategy and return nothing to cancel.
        internal.applySkus(Collections.singletonList(skuSetting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param skuGuid the item's sku id
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #applySkuGuid(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public void applySkuGuid(final String skuGuid, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkuGuid::skuGuid=" + skuGuid);
        // Only skuGuid is set. No sub-item IDs are given.
        final SKUSetting setting = new SKUSetting(skuGuid);
        internal.applySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param skuGuid     the item's sku id
     * @param skuItemGuid the items's sku item id
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #applySkuGuid(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public void applySkuGuid(
            final String skuGuid,
            final String skuItemGuid,
            final Callback callback) {

        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkuGuid::skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid);
        final SKUSetting setting = new SKUSetting(skuGuid, StringUtils.normalize(skuItemGuid));
        internal.applySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param skuGuid        the item's sku id
     * @param skuItemGuid    the item's sku item id
     * @param subSubItemGuid the item's sub-sku id
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     * @deprecated use {@link #applySkuGuid(SKUSetting, Callback)} instead
     * @deprecated use {@link #downloadAndApplySkus(List, EffectConfig, CacheStrategy, Callback)} instead
     */
    @Deprecated
    public void applySkuGuid(
            final String skuGuid,
            final String skuItemGuid,
            final String subSubItemGuid,
            final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkuGuid::skuGuid=" + skuGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + subSubItemGuid);
        final SKUSetting setting = new SKUSetting(skuGuid, StringUtils.normalize(skuItemGuid), StringUtils.normalize(subSubItemGuid));
        internal.applySkus(Collections.singletonList(setting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param settings the sku setting
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public void applySkus(
            final List<SKUSetting> settings,
            final Callback callback) {

        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkus::skuSettings=" + com.google.common.collect.Iterables.toString(settings));
        // Same as applySkus(List, EffectConfig, Callback) with EffectConfig.DEFAULT.
        internal.applySkus(settings, EffectConfig.DEFAULT, callback);
    }

    /**
     * Set up sub-items of a makeup.
     *
     * @param skuSettings  the sku settings
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public void applySkus(
            final List<SKUSetting> skuSettings,
            final EffectConfig effectConfig,
            final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings) + ", effectConfig=" + effectConfig);
        internal.applySkus(skuSettings, effectConfig, callback);
    }

    /**
     * Applies the given effect IDs. Must be called on the main thread.
     */
    public void applyEffectIDs(final List<MakeupEffectID> ids, boolean clearAllEffectsFirst, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applyEffectIDs::effectIDs=" + com.google.common.collect.Iterables.toString(ids) + ", clearFirst=" + clearAllEffectsFirst);

        // clearAllEffectsFirst is passed through unchanged.
        internal.applyEffectIDs(ids, clearAllEffectsFirst, callback);
    }

    /**
     * Apply look by look guid.
     *
     * @param lookGuid the look guid
     * @throws IllegalStateException called from a non-ui-thread or MakeupLib is not initialized
     */
    public void applyLookGuid(
            final String lookGuid,
            final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "applyLookGuid::lookGuid=" + lookGuid);
        // A different internal entry point from updateLookGuid, which calls internal.applyLook.
        internal.applyLookGuid(lookGuid, callback);
    }

    /**
     * Take a picture of the current camera image.
     *
     * @param callback        getting camera image
     * @throws IllegalStateException called from a non-bg-thread or MakeupLib is not initialized
     */
    public void takePicture(
            final boolean useRenderer,
            final boolean saveEffectImage,
            final boolean saveSrcImage,
            final boolean writeExif,
            final PictureCallback callback) {
        // Must run on a worker thread. The result or the failure arrives through callback.
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "takePicture");
        internal.takePicture(useRenderer, saveEffectImage, saveSrcImage,writeExif, callback);
    }

    /**
     * Take a picture by a byte-array of the same camera image.
     *
     * @throws IllegalStateException    called from a non-bg-thread or MakeupLib is not initialized
     */
    public void takePictureByBuffer(
            final boolean saveEffectedImage,
            final boolean useRenderer,
            final boolean writeExif ,
            final boolean saveSrcImage,
            final byte[] data,
            final int width,
            final int height,
            final PictureCallback callback) {
        // The flag order here is saveEffectedImage, useRenderer, writeExif, saveSrcImage, which
        // differs from takePicture. It is forwarded in this same order, so keep both signatures
        // aligned when editing.
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "takePictureByBuffer");
        // data, width and height are passed on without size checks here.
        internal.takePictureByBuffer(saveEffectedImage, useRenderer, writeExif, saveSrcImage, data, width, height, callback);
    }


    /**
     * Start recording the current camera image.
     *
     * @param path           the output video path
     * @param width          the amount of frame in width
     * @param height         the amount of frame in height
     * @param bitRate        the bit-rate of the video
     * @param frameRate      the frame rate of the video
     * @throws IllegalStateException    called from a non-bg-thread or MakeupLib is not initialized
     */
    public void startRecording(
            final String path,
            final int width,
            final int height,
            final int bitRate,
            final int frameRate,
            final VideoCallback callback) {

        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "startRecording");
        // Path, size, bit-rate and frame rate are passed on without checks here.
        internal.startVideoRecording(path, width, height, bitRate, frameRate, callback);
    }

    /**
     * Stop recording.
     */
    public void stopRecording() {
        // Must be called on a worker thread, the same as startRecording.
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "stopRecording");
        internal.stopVideoRecording();
    }

    /**
     * Must be called on a worker thread, unlike applyEffectIDs, which requires the main thread.
     */
    public List<MakeupEffectID> getEffectIDs() {
        MakeupLib.checkWorkerThread();
        com.pf.common.utility.Log.debug("MakeupCam", "getEffectIDs");
        return internal.getEffectIDs();
    }

    /**
     * Represents whether the split-screen is enabled.
     *
     * @param enalbed true if the split window is enabled
     */
    public void enableComparison(final boolean enalbed) {
        // No thread check here, unlike most methods in this class.
        com.pf.common.utility.Log.debug("MakeupCam", "enableComparison::enabled=" + enalbed);
        internal.setBeautyEnabled(enalbed);
    }

    /**
     * Sets the position of the comparison line.
     *
     * @param percentage the percentage of the comparison-line from left to right
     */
    public void setComparisonPosition(final float percentage) {
        // No thread check. The percentage is passed on without a range check.
        com.pf.common.utility.Log.debug("MakeupCam", "setComparisonPosition::position=" + percentage);
        internal.setSmoothFactor(percentage);
    }

    /**
     * Change the lipstick transition setting.
     *
     * @param durationInMS the duration in millisecond to transit lipstick
     * @param color        the start color of the transition
     */
    public void setLipstickTransition(final int durationInMS, final int color) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "setLipstickTransition::durationInMS=" + durationInMS + ", color=" + Integer.toHexString(color));
        // Both values are passed on without checks here. The color is only formatted as hex for
        // the log.
        internal.setDurations(durationInMS, color);
    }

    /**
     * Set intensities to YMK Makeup
     *
     * @param intensities A key-value collection. Keys are {@link MakeupEffect}, while values denote intensities
     */
    public void setIntensities(final Map<MakeupEffect, int[]> intensities, final Callback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "setIntensities::intensities=" + intensities);
        // The map and its int arrays are handed on as given, with no copy made here.
        internal.setIntensities(intensities, callback);
    }

    /**
     * Get intensities from YMK Makeup
     */
    public void getIntensities(final IntensitiesCallback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "getIntensities");
        internal.getIntensities(callback);
    }

    /**
     * Must be called on the main thread. The result arrives through callback.
     */
    public void getProductIDs(final ProductIDCallback callback) {
        MakeupLib.checkMainThread();
        com.pf.common.utility.Log.debug("MakeupCam", "getProductIDs");
        internal.getProductIDs(callback);
    }

    /**
     * No thread check. The value is returned as a plain Object, so callers must cast it.
     */
    public Object getVideoCapture() {
        return internal.getFilter();
    }

    /**
     * The result of getCurrentFrameInfo(int). The fields are public and mutable.
     */
    @Keep
    @KeepPublicClassMembers
    public static class FrameInfo {
        /**
         * A value for the option argument of getCurrentFrameInfo(int).
         */
        public static final int OPTION_FACE_RECT = 1;
        public int faceCount;
        /**
         * Nothing in this class ties the length of faceRect to faceCount.
         */
        public RectF[] faceRect;
    }

    /**
     * No thread check. option is passed on without validation.
     */
    public FrameInfo getCurrentFrameInfo(int option) {
        return internal.getFrameInfo(option);
    }
}
