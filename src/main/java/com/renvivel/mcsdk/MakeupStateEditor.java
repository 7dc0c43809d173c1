/*
 * The three from methods gather SKU guids and intensities from different inputs, and all go
 * through create. create picks a SKU set or single SKU setting, reads its metadata and builds an
 * ApplySkuInfo. appendSettings then writes infos into a DataEditCenter under one beauty mode,
 * replacing that mode's earlier edit. removeSetting and findSetting delete or look up a mode's
 * edit. create and appendSettings both call MakeupLib.checkWorkerThread before doing anything
 * else.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.feature.skuset.SkuSetHelper;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import com.google.common.base.Optional;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;

import java.util.Collections;
import java.util.List;

/**
 * Turns SKU settings and effect ids into ApplySkuInfo, and writes them into or removes them from
 * a photo makeup state. The state keeps one edit per beauty mode.
 */
final class MakeupStateEditor {
    private static final String TAG = "MakeupStateEditor";

    private MakeupStateEditor() {
    }

    /**
     * Must run on a worker thread, because the SKU metadata is read from the local database.
     */
    static ApplyEffectUtility.ApplySkuInfo fromSkuSetting(SKUSetting setting) {
        // An SKUSetting carries no intensities here, so an empty list is passed.
        return create(setting.getSkuSetGuid(), setting.getSkuGuid(), setting.getSkuItemGuid(),
                setting.getSubItemGuid(), setting.getSubSubItemGuid(), Collections.<Integer>emptyList());
    }

    static ApplyEffectUtility.ApplySkuInfo fromEffectId(MakeupEffectID id) {
        // Only this entry passes intensities from its input; a null list from the effect id is
        // turned into an empty one in create.
        return create(id.getSkuSetGuid(), id.getSkuGuid(), id.getSkuItemGuid(),
                id.getSubItemGuid(), id.getSubSubItemGuid(), id.getIntensities());
    }

    static ApplyEffectUtility.ApplySkuInfo fromSkuGuids(String skuSetGuid, String skuGuid, String skuItemGuid,
                                                        String subItemGuid, String subSubItemGuid) {
        return create(skuSetGuid, skuGuid, skuItemGuid, subItemGuid, subSubItemGuid, Collections.<Integer>emptyList());
    }

    /**
     * A valid set guid selects the SKU set's metadata, otherwise the SKU's. Metadata that is not
     * downloaded fails here.
     */
    private static ApplyEffectUtility.ApplySkuInfo create(String skuSetGuid, String skuGuid, String skuItemGuid,
                                                          String subItemGuid, String subSubItemGuid, List<Integer> intensities) {
        MakeupLib.checkWorkerThread();
        // For a SKU set, only the set guid goes into the setting; otherwise the four SKU guids
        // build it, and the set guid plays no part in the lookup.
        final SKUSetting setting = SkuSetHelper.isSkuSet(skuSetGuid)
                ? new SKUSetting.Builder().setSkuSetGuid(skuSetGuid).build()
                : new SKUSetting(skuGuid, skuItemGuid, subItemGuid, subSubItemGuid);
        // blockingGet holds the calling thread until the lookup ends and rethrows its error to the
        // caller.
        final SkuMetadata metadata = ApplyEffectUtility.getSkuMetadataForSetting(setting).blockingGet();
        // All guids go into the result as given, whichever of them selected the metadata.
        return ApplyEffectUtility.generateApplySkuInfoWithIntensities(skuSetGuid, skuGuid, skuItemGuid,
                subItemGuid, subSubItemGuid, metadata, intensities == null ? Collections.<Integer>emptyList() : intensities);
    }

    static void appendSetting(DataEditCenter state, ApplyEffectUtility.ApplySkuInfo info, EffectConfig config) {
        appendSettings(state, Collections.singletonList(info), config);
    }

    /**
     * All infos must share one beauty mode. The mode's previous edit is dropped first, so the
     * infos replace it; several infos only make sense for hair dye, which also takes the blend
     * strength and coverage ratio of config. An info that can't be written is marked failed and
     * the others are still written.
     */
    static void appendSettings(DataEditCenter state, List<ApplyEffectUtility.ApplySkuInfo> infos, EffectConfig config) {
        MakeupLib.checkWorkerThread();
        // The first info's mode is used for every info, so infos must be non-empty; an empty list
        // throws here before the state is touched.
        final BeautyMode mode = infos.get(0).getBeautyMode();
        final HairDyeEffectConfig hairDye = config.getHairDye();
        // Because the old edit is removed first, the mode is left with no edit at all if every
        // info fails.
        state.removeEdit(mode);
        for (ApplyEffectUtility.ApplySkuInfo info : infos) {
            try {
                // The hair dye blend strength and coverage ratio are passed for every mode; the
                // edits that come back are stored on the info.
                info.setDataEdits(state.appendEdit(mode, info.getSkuSetGuid(), info.getSkuGuid(), info.getPaletteGuid(),
                        info.getPatternGuid(), info.getSubItemGuid(), info.getColors(), info.getIntensity(),
                        hairDye.getBlendStrength(), hairDye.getCoverageRatio()));
            } catch (Throwable t) {
                Log.w(TAG, "[appendSettings] failed. mode=" + mode + ", skuGuid=" + info.getSkuGuid(), t);
                info.markFailed();
            }
        }
    }

    /**
     * Returns false when the mode has no edit to remove.
     */
    static boolean removeSetting(DataEditCenter state, BeautyMode mode) {
        return state.removeEdit(mode);
    }

    static Optional<DataEditCenter.DataEdit> findSetting(DataEditCenter state, BeautyMode mode) {
        // Absent when the state has no edit for the mode.
        return Optional.<DataEditCenter.DataEdit>fromNullable(state.getEdit(mode));
    }
}
