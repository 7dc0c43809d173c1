package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import com.torletro.youcammakeup.utility.StringUtils;
import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Public entry point for photo makeup. Every public method first calls
 * MakeupLib.checkMainThread(), then logs the call, then delegates to its own engine. It adds no
 * state of its own beyond that engine.
 */
@Keep
@KeepPublicClassMembers
public final class PhotoEditor {

    private static final String TAG = "PhotoEdit";

    /**
     * @throws IllegalStateException if not on main thread or {@link MakeupLib#init} hasn't been
     *         called yet.
     */
    public static PhotoEditor create() {
        // The thread check runs before the init check. An off-main-thread call therefore fails on
        // the thread rule even when init() has not been called.
        MakeupLib.checkMainThread();
        if (!MakeupLib.isInitialized()) {
            throw new IllegalStateException("MakeupLib.init() must be called first.");
        }
        return new PhotoEditor();
    }

    /**
     * Each editor owns one engine for its whole life. release() hands that engine's resources
     * back.
     */
    private final PhotoEditorInternal engine = new PhotoEditorInternal();

    private PhotoEditor() {}

    @Keep
    @KeepPublicClassMembers
    public interface Callback {
        /**
         * Shared no-op instance for callers that want no result. The other callback interfaces
         * with a NOP constant follow the same pattern.
         */
        Callback NOP = new EmptyCallback2();

        void onSuccess();

        void onFailure(ErrorCode errorCode);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DetectFaceCallback {
        DetectFaceCallback NOP = new EmptyDetectFaceCallback();

        void onSuccess(List<FaceData> faceData);

        void onFailure(ErrorCode errorCode);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ApplyCallback {
        ApplyCallback NOP = new EmptyApplyCallback();

        void onSuccess(Bitmap output);

        void progress(double percentage);

        void onFailure(ErrorCode errorCode);
    }

    @Keep
    @KeepPublicClassMembers
    public interface DownloadAndApplyCallback {
        DownloadAndApplyCallback NOP = new EmptyDownloadAndApplyCallback();

        void onSuccess(final Bitmap output);

        void downloadProgress(double percentage);

        void applyProgress(double percentage);

        void onFailure(ErrorCode errorCode);
    }

    @Keep
    @KeepPublicClassMembers
    public interface EffectIDCallback {
        EffectIDCallback NOP = new EmptyEffectIdCallback();

        void onSuccess(List<MakeupEffectID> effectIDs);

        void onFailure(ErrorCode errorCode);

    }

    @Keep
    @KeepPublicClassMembers
    public interface ProductIDCallback {
        void onSuccess(List<ProductID> productIDs);

        void onFailure(ErrorCode errorCode);

    }

    @Keep
    @KeepPublicClassMembers
    public interface IntensitiesCallback {
        void onSuccess(Map<MakeupEffect, int[]> intensities);

        void onFailure(ErrorCode errorCode);

    }

    /**
     * Detects the faces from the specified image.
     *
     * @throws IllegalStateException if not on main thread.
     */
    public void detectFace(final Bitmap image, final DetectFaceCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "detectFace");

        engine.detectFace(image, callback);
    }

    /**
     * Sets the face from face data.
     *
     * @return true if succeeding, otherwise false
     * @throws IllegalStateException if not on main thread.
     */
    public boolean setFace(final FaceData faceData) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "setFace");

        // The engine's result is returned unchanged. False means the face was not set.
        return engine.setFace2(faceData);
    }

    /**
     * Downloads effect resources by the specified group guid, and applies them to the loaded face
     * image.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @deprecated Please use {@link #downloadAndApplySku}
     */
    @Deprecated
    public Cancelable downloadAndApplySku(final String skuGroupGuid, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySku::skuGuid=" + skuGroupGuid);

        // This overload always uses CacheStrategy.CACHE_FIRST. Use the overload that takes a
        // CacheStrategy to choose another strategy.
        return engine.downloadAndApplySku(skuGroupGuid, CacheStrategy.CACHE_FIRST, callback);
    }

    /**
     * Downloads effect resources by the specified group guid and item guid, and applies them to the
     * loaded face image.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @deprecated Please use {@link #downloadAndApplySku}
     */
    @Deprecated
    public Cancelable downloadAndApplySku(
            final String effectGroupGUID, final String effectItemGUID, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySku::skuGuid=" + effectGroupGUID + ", skuItemGuid=" + effectItemGUID);

        // Missing sub-item and sub-sub-item guids reach the engine as empty strings, not null. The
        // applySkuGuid overloads differ: they turn empty guids into null.
        return engine.downloadAndApplySkuItem(effectGroupGUID, effectItemGUID, "", "", CacheStrategy.CACHE_FIRST, callback);
    }


    /**
     * Downloads effect resources by the specified group guid and item guid, and applies them to the
     * loaded face image.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @deprecated Please use {@link #downloadAndApplySku}
     */
    @Deprecated
    public Cancelable downloadAndApplySku(final String effectGroupGUID, final String effectItemGUID, final String subItemGuid, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySku::skuGuid=" + effectGroupGUID + ", skuItemGuid=" + effectItemGUID + ", subItemGuid=" + subItemGuid);

        // Only the sub-sub-item guid is filled with an empty string here.
        return engine.downloadAndApplySkuItem(effectGroupGUID, effectItemGUID, subItemGuid, "", CacheStrategy.CACHE_FIRST, callback);
    }

    /**
     * Downloads effect resources by the specified SKUSetting, and applies them to the loaded face
     * image.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see SKUSetting
     */
    public Cancelable downloadAndApplySku(final SKUSetting skuSetting, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySku::skuSetting=" + skuSetting);

        // A setting holding only the group guid takes the group-only engine path. Otherwise all
        // four guids are passed exactly as the setting holds them.
        if (skuSetting.isSkuGuidOnly()) {
            // The strategy is fixed to CACHE_FIRST, as in the deprecated overloads.
            return engine.downloadAndApplySku(skuSetting.getSkuGuid(), CacheStrategy.CACHE_FIRST, callback);
        } else {
            return engine.downloadAndApplySkuItem(
                    skuSetting.getSkuGuid(), skuSetting.getSkuItemGuid(), skuSetting.getSubItemGuid(), skuSetting.getSubSubItemGuid(), CacheStrategy.CACHE_FIRST, callback);
        }
    }

    /**
     * Downloads effect resources by the specified SKUSetting, and applies them to the loaded face
     * image.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see SKUSetting
     */
    public Cancelable downloadAndApplySku(final SKUSetting skuSetting, final CacheStrategy cacheStrategy,
    final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySku::skuSetting=" + skuSetting + ", cacheStrategy=" + cacheStrategy);
        
        if (skuSetting.isSkuGuidOnly()) {
            // The same branching as the CACHE_FIRST overload, but the caller's strategy is passed
            // on both paths.
            return engine.downloadAndApplySku(skuSetting.getSkuGuid(), cacheStrategy, callback);
        } else {
            return engine.downloadAndApplySkuItem(
                    skuSetting.getSkuGuid(), skuSetting.getSkuItemGuid(), skuSetting.getSubItemGuid(), skuSetting.getSubSubItemGuid(), cacheStrategy, callback);
        }
    }

    /**
     * Batch form of downloadAndApplySku. The list, effectConfig and cacheStrategy go to the engine
     * unchanged. It must be called on the main thread, like the rest of this class.
     */
    public Cancelable downloadAndApplySkus(final List<SKUSetting> skuSettings,
                                           final EffectConfig effectConfig,
                                           final CacheStrategy cacheStrategy,
                                           final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings)
                + ", effectConfig=" + effectConfig + ", cacheStrategy=" + cacheStrategy);
        return engine.downloadAndApplySkus(skuSettings, effectConfig, cacheStrategy, callback);
    }

    /**
     * Applies the effect to the loaded face image with specified sku setting.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see SKUSetting
     */
    public void applySkuGuid(final SKUSetting skuSetting, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkuGuid::skuSetting=" + skuSetting);

        // A single setting is wrapped as a one-element list with EffectConfig.DEFAULT. This
        // behaves like applySkus with that list.
        engine.applySkus(Collections.singletonList(skuSetting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Applies the effect to the loaded face image with specified {@code skuGroupGuid}.
     *
     * @throws IllegalStateException if not on main thread.
     * @deprecated Use {@link #applySkus(List, ApplyCallback)} instead.
     */
    @Deprecated
    public void applySkuGuid(final String skuGroupGuid, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkuGuid::skuGuid=" + skuGroupGuid);

        // Apply-only path, with no download. The setting is built from the group guid alone.
        final SKUSetting skuSetting = new SKUSetting(skuGroupGuid);
        engine.applySkus(Collections.singletonList(skuSetting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Applies the effect to the loaded face image with specified {@code skuGroupGuid} and
     * {@code skuItemGuid}.
     *
     * @throws IllegalStateException if not on main thread.
     * @deprecated Use {@link #applySkus(List, ApplyCallback)} instead.
     */
    @Deprecated
    public void applySkuGuid(final String skuGroupGuid, final String skuItemGuid,
    final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkuGuid::skuGuid=" + skuGroupGuid + ", skuItemGuid=" + skuItemGuid);

        // An empty item guid becomes null, so "" and null both mean "no item guid" for SKUSetting.
        final SKUSetting skuSetting = new SKUSetting(skuGroupGuid, StringUtils.emptyToNull(skuItemGuid));
        engine.applySkus(Collections.singletonList(skuSetting), EffectConfig.DEFAULT, callback);
    }
    /**
     * Applies the effect to the loaded face image with specified {@code skuGroupGuid} and {@code skuItemGuid}.
     *
     * @throws IllegalStateException if not on main thread.
     * @deprecated Use {@link #applySkus(List, ApplyCallback)} instead.
     */
    @Deprecated
    public void applySkuGuid(final String skuGroupGuid, final String skuItemGuid, final String subItemGuid,
                             final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkuGuid::skuGuid=" + skuGroupGuid + ", skuItemGuid=" + skuItemGuid + ", subItemGuid=" + subItemGuid);

        // Each optional guid is converted from empty to null separately. For example, ("G", "",
        // "S") yields an item guid of null and a sub-item guid of "S".
        final SKUSetting skuSetting = new SKUSetting(skuGroupGuid, StringUtils.emptyToNull(skuItemGuid), StringUtils.emptyToNull(subItemGuid));
        engine.applySkus(Collections.singletonList(skuSetting), EffectConfig.DEFAULT, callback);
    }

    /**
     * Applies the effect to the loaded face image with the list of sku setting.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see SKUSetting
     */
    public void applySkus(final List<SKUSetting> skuSettings, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings));

        // Uses EffectConfig.DEFAULT. Pass an EffectConfig through the three-argument overload to
        // change it.
        engine.applySkus(skuSettings, EffectConfig.DEFAULT, callback);
    }

    /**
     * Applies the effect to the loaded face image with the list of sku setting.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see SKUSetting
     */
    public void applySkus(final List<SKUSetting> skuSettings, final EffectConfig effectConfig, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings) + ", effectConfig=" + effectConfig);

        engine.applySkus(skuSettings, effectConfig, callback);
    }

    /**
     * Applies the effect to the loaded face image with the list of {@link MakeupEffectID}.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see MakeupEffectID
     */
    public void applyEffectIDs(final List<MakeupEffectID> effectIDs, final boolean isApplyEffectDefault, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applyEffectIDs::effectIDs=" + com.google.common.collect.Iterables.toString(effectIDs));

        // isApplyEffectDefault is passed to the engine unchanged. This class gives it no meaning
        // of its own.
        engine.applyEffectIds(effectIDs, isApplyEffectDefault, callback);
    }

    /**
     * Applies the effect to the loaded face image with the specified look guid.
     *
     * @param lookGuid The look model guid which represents a makeup look combination.
     * @param callback The ApplyCallback callback which is invoked on success or error.
     *
     * @throws IllegalStateException if not on main thread.
     */
    public void applyLookGuid(final String lookGuid, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "applyLookGuid::lookGuid=" + lookGuid);

        engine.applyLookGuid(lookGuid, callback);
    }

    /**
     * Downloads effect resources of this look with the specified look guid,
     * and applies the effect resources to the loaded face image of device.
     *
     * @param lookGuid
     *              The look guid which represents a makeup look.
     * @param callback
     *              The DownloadAndApplyCallback callback which is invoked on success or error.
     *
     * @return a cancelable task.
     *
     * @throws IllegalStateException if not on main thread.
     */
    public Cancelable downloadAndApplyLook(final String lookGuid, final DownloadAndApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplyLook::lookGuid=" + lookGuid);

        // No cache strategy is passed here. The overload below calls a separate engine method that
        // takes one.
        return engine.downloadAndApplyLook(lookGuid, callback);
    }

    /**
     * Downloads effect resources of this look with the specified look guid,
     * and applies the effect resources to the loaded face image of device.
     *
     * @param lookGuid
     *              The look guid which represents a makeup look of device.
     * @param cacheStrategy
     *              The cache strategy of the download task.
     * @param callback
     *              The DownloadAndApplyCallback callback which is invoked on success or error.
     *
     * @return a cancelable task.
     *
     * @throws IllegalStateException if not on main thread.
     */
    public Cancelable downloadAndApplyLook(final String lookGuid, final CacheStrategy cacheStrategy, final DownloadAndApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "downloadAndApplyLook::lookGuid=" + lookGuid + ", cacheStrategy=" + cacheStrategy);

        return engine.downloadAndApplyLookWithStrategy(lookGuid, cacheStrategy, callback);
    }

    /**
     * Clears all effects that is made by {@link #applySkuGuid} or {@link #applyEffectIDs}.
     *
     * @throws IllegalStateException if not on main thread.
     */
    public void clearAllEffects(final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "clearAllEffects");

        engine.clearAllEffects(callback);
    }

    /**
     * Clear the effect which is made by {@link #applySkuGuid} or {@link #applyEffectIDs}.
     *
     * @throws IllegalStateException
     * if not on main thread.
     */
    public void clearEffect(final MakeupEffect effect, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "clearEffect::effect=" + effect);

        engine.clearEffect(effect, callback);
    }

    /**
     * Set the skin smooth strength.
     *
     * @throws IllegalStateException
     * if not on main thread.
     *
     * @deprecated Use {@link #applySkus(List, ApplyCallback)} with FeatureType SKIN_SMOOTH instead.
     */
    @Deprecated
    public void setSkinSmoothStrength(final int strength, final ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "setSkinSmoothStrength::strength=" + strength);

        // The strength is passed unchecked. Any range limit is left to the engine.
        engine.setSkinSmoothStrength(strength, callback);
    }

    /**
     * Get the skin smooth strength.
     *
     * @return the skin smooth strength
     * @throws IllegalStateException
     *                               if not on main thread.
     *
     * @deprecated Use {@link #getEffectIDs} with FeatureType SKIN_SMOOTH instead.
     */
    @Deprecated
    public int getSkinSmoothStrength() {
        MakeupLib.checkMainThread();
        Log.info(TAG, "getSkinSmoothStrength");

        return engine.getSkinSmoothStrength();
    }

    /**
     * Get the list of MakeupEffectID which is currently applied.
     *
     * @param callback
     * The callback is triggered when the list is ready.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see MakeupEffectID
     */
    public void getEffectIDs(final EffectIDCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "getEffectIDs");

        engine.getEffectIds(callback);
    }

    /**
     * Get the list of ProductIDs which is currently applied.
     *
     * @param callback The ProductIDCallback callback is triggered when the list is ready.
     *
     * @throws IllegalStateException if not on main thread.
     *
     * @see ProductID
     */
    public void getProductIDs(final ProductIDCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "getProductIDs");

        engine.getProductIds(callback);
    }

    /**
     * Enables releasing the internal buffer when applying.
     *
     * @throws IllegalStateException
     * if not on main thread.
     */
    public void enableReleasingBufferWhenApplying(final boolean isEnable) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "enableReleasingBufferWhenApplying::enabled" + isEnable);

        // The isEnable value is passed unchanged to setUseCache.
        engine.setUseCache(isEnable);
    }

    /**
     * Set adjusting intensity
     */
    public void setIntensities(final Map<MakeupEffect, int[]> intensities, final ApplyCallback callback) {
        // The map, including its int arrays, goes to the engine as given. Like the other methods,
        // it must run on the main thread.
        MakeupLib.checkMainThread();
        Log.info(TAG, "setIntensities::intensities" + intensities);
        engine.setIntensities(intensities, callback);
    }

    /**
     * Get adjusting intensity
     */
    public void getIntensities(final IntensitiesCallback callback) {
        MakeupLib.checkMainThread();
        Log.info(TAG, "getIntensities");
        engine.getIntensities(callback);
    }

    /**
     * Frees the engine's resources. It must run on the main thread, like every other method here.
     */
    public void release() {
        MakeupLib.checkMainThread();
        Log.info(TAG, "release");

        engine.release();
    }
}
