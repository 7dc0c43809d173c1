/*
 * Keeps the latest DataEdit of each beauty mode in an EnumMap. appendEdit builds each edit,
 * picking the subclass from the mode and copying the caller's colors first. applyLook clears the
 * map and rebuilds it through the same appendEdit, so every edit enters by one path. Hair dye is
 * the exception to one setting per mode: its HairDyeEdit grows by one parallel entry per call. The
 * typed getters cast the stored edit, which holds because appendEdit always stores the matching
 * subclass.
 */
package com.torletro.youcammakeup.kernelctrl.dataeditcenter;

import android.text.TextUtils;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.clflurry.BaseEvent;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The makeup state of a photo: one edit per beauty mode, plus the intensity-only effects (skin
 * smoothing, face reshaping, eye enlarging), the cache mode of the next render and the applied
 * look. The copy constructor copies every edit, so a copy can be changed without touching the
 * state it came from.
 */
public class DataEditCenter {

    /**
     * Unset value of the reshape and enlarge strengths.
     */
    private static final int UNSET_STRENGTH = -1000;

    /**
     * The EnumMap keeps at most one edit per mode and iterates in enum order, which the copy
     * constructor follows.
     */
    private final Map<BeautyMode, DataEdit> edits = new EnumMap<>(BeautyMode.class);
    private int skinSmoothStrength;
    /**
     * Both strengths start at UNSET_STRENGTH while skin smoothing starts at 0, so an unset reshape
     * or enlarge differs from a zero strength.
     */
    private int faceReshapeStrength = UNSET_STRENGTH;
    private int eyeEnlargeStrength = UNSET_STRENGTH;
    private int intensity;
    private VN_MakeupCacheMode cacheMode = VN_MakeupCacheMode.CACHE_NONE;
    private String lookGuid = "";

    public DataEditCenter() {
    }

    public DataEditCenter(DataEditCenter other) {
        for (Map.Entry<BeautyMode, DataEdit> entry : other.edits.entrySet()) {
            // Each edit is copied through its own copy(), which gives a fresh color list. Hair dye
            // copies its lists too, but the SkuMetadata objects in them are shared.
            edits.put(entry.getKey(), entry.getValue().copy());
        }
        skinSmoothStrength = other.skinSmoothStrength;
        faceReshapeStrength = other.faceReshapeStrength;
        eyeEnlargeStrength = other.eyeEnlargeStrength;
        intensity = other.intensity;
        cacheMode = other.cacheMode;
        lookGuid = other.lookGuid;
    }

    /**
     * Replaces every edit by the effects of the look, each with its palette's colors.
     */
    public void applyLook(YMKPrimitiveData.Look look, Object options) {
        // Clearing first means modes the look doesn't use lose their edits. lookGuid, the
        // strengths and the cache mode are left unchanged.
        edits.clear();
        for (YMKPrimitiveData.EffectInfo effect : look.getEffects()) {
            final BeautyMode mode = effect.getBeautyMode();
            // The colors come from the effect's palette, through TemplateUtils.getPalette and then
            // PanelDataCenter.getColors.
            final List<YMKPrimitiveData.Color> colors =
                    com.torletro.youcammakeup.template.PanelDataCenter.getColors(TemplateUtils.getPalette(effect.getPaletteGuid()));
            // Effects carry no sku set, sku or sub item, so those are passed as "", and for hair
            // dye findSku gives SkuManager.NO_SKU. Intensity is the first color's, or 0 with no
            // colors, and blend and coverage are 0. With two effects of one mode the later one
            // stays, except for hair dye, which gains an entry for each.
            appendEdit(mode, "", "", effect.getPaletteGuid(), effect.getPatternGuid(), "", colors,
                    colors.isEmpty() ? 0 : colors.get(0).getIntensity(), 0, 0);
        }
    }

    public String getLookGuid() {
        return lookGuid;
    }

    public void setLookGuid(String lookGuid) {
        // null is stored as "", so getLookGuid never returns null.
        this.lookGuid = lookGuid == null ? "" : lookGuid;
    }

    public DataEdit getEdit(BeautyMode mode) {
        // Returns null when the mode has no edit.
        return edits.get(mode);
    }

    /**
     * Returns false when the mode had no edit.
     */
    public boolean removeEdit(BeautyMode mode) {
        return edits.remove(mode) != null;
    }

    /**
     * Writes one setting of the mode and returns the edits it touched. Hair dye keeps adding to
     * the mode's edit, one sku per call; any other mode replaces its edit.
     */
    public List<DataEdit> appendEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid,
                                     String patternGuid, String subItemGuid, List<YMKPrimitiveData.Color> colors,
                                     int intensity, int blendStrength, float coverageRatio) {
        // Colors are copied first, so the caller's list and Color objects can change later without
        // touching the stored edit; a null list becomes empty.
        final List<YMKPrimitiveData.Color> copied = copyColors(colors);
        final DataEdit edit;
        switch (mode) {
            case HAIR_DYE: {
                // An existing hair dye edit is reused, so repeated calls append to it; its guids
                // and base intensity stay those of the first call.
                HairDyeEdit hairDye = (HairDyeEdit) edits.get(mode);
                if (hairDye == null) {
                    hairDye = new HairDyeEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                }
                // With no colors the entry gets new Color(0), so the four parallel lists stay the
                // same length.
                hairDye.add(findSku(skuGuid), paletteGuid, copied.isEmpty() ? new YMKPrimitiveData.Color(0) : copied.get(0),
                        intensity);
                // Blend strength arrives in hundredths: 75 becomes 0.75F. Blend and coverage
                // belong to the whole hair dye edit, so the last call wins.
                hairDye.blendStrength = blendStrength / 100F;
                hairDye.coverageRatio = coverageRatio;
                edit = hairDye;
                break;
            }
            case EYE_SHADOW:
                edit = new EyeShadowEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                break;
            case LIP_STICK:
                edit = new LipStickEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                break;
            case EYE_CONTACT:
                edit = new EyeContactEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                break;
            case SKIN_TONER:
                edit = new SkinTonerEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                break;
            // Blush, eyebrow, eye liner, lashes and every other mode not listed above get a plain
            // ItemEdit.
            default:
                edit = new ItemEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copied, intensity);
                break;
        }
        // Replaces any earlier edit of the mode; for hair dye it puts back the same object.
        edits.put(mode, edit);
        // Always one element: the edit just stored.
        return Collections.singletonList(edit);
    }

    /**
     * An empty guid gives SkuManager.NO_SKU, and a guid not found by SkuCacheDao.getSkuByExt1
     * gives SkuManager.UNKNOWN_SKU.
     */
    private static SkuMetadata findSku(String skuGuid) {
        if (TextUtils.isEmpty(skuGuid)) {
            return SkuManager.NO_SKU;
        }
        final SkuMetadata sku = SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), skuGuid);
        return sku != null ? sku : SkuManager.UNKNOWN_SKU;
    }

    private static List<YMKPrimitiveData.Color> copyColors(List<YMKPrimitiveData.Color> colors) {
        final List<YMKPrimitiveData.Color> copied = new ArrayList<>();
        if (colors != null) {
            for (YMKPrimitiveData.Color color : colors) {
                // Each Color goes through new YMKPrimitiveData.Color(color), so the list holds new
                // objects rather than the caller's.
                copied.add(new YMKPrimitiveData.Color(color));
            }
        }
        return copied;
    }

    public HairDyeEdit getHairDyeEdit() {
        // These getters return null when the mode has no edit; the casts hold because appendEdit
        // stores exactly this subclass for the mode.
        return (HairDyeEdit) edits.get(BeautyMode.HAIR_DYE);
    }

    public LipStickEdit getLipStickEdit() {
        return (LipStickEdit) edits.get(BeautyMode.LIP_STICK);
    }

    public EyeShadowEdit getEyeShadowEdit() {
        return (EyeShadowEdit) edits.get(BeautyMode.EYE_SHADOW);
    }

    public EyeContactEdit getEyeContactEdit() {
        return (EyeContactEdit) edits.get(BeautyMode.EYE_CONTACT);
    }

    public SkinTonerEdit getSkinTonerEdit() {
        return (SkinTonerEdit) edits.get(BeautyMode.SKIN_TONER);
    }

    public ItemEdit getEyeBrowEdit() {
        return (ItemEdit) edits.get(BeautyMode.EYE_BROW);
    }

    public ItemEdit getEyeLinerEdit() {
        return (ItemEdit) edits.get(BeautyMode.EYE_LINES);
    }

    public ItemEdit getEyeLashesEdit() {
        return (ItemEdit) edits.get(BeautyMode.EYE_LASHES);
    }

    public ItemEdit getBlushEdit() {
        return (ItemEdit) edits.get(BeautyMode.BLUSH);
    }

    public int getSkinSmoothStrength() {
        return skinSmoothStrength;
    }

    public void setSkinSmoothStrength(int strength) {
        skinSmoothStrength = strength;
    }

    public int getFaceReshapeStrength() {
        return faceReshapeStrength;
    }

    public void setFaceReshapeStrength(int strength) {
        faceReshapeStrength = strength;
    }

    public int getEyeEnlargeStrength() {
        return eyeEnlargeStrength;
    }

    public void setEyeEnlargeStrength(int strength) {
        eyeEnlargeStrength = strength;
    }

    public VN_MakeupCacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(VN_MakeupCacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /**
     * The intensity a tracking state reports.
     */
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * Sends the event that describes this state.
     */
    public void report(BaseEvent event) {
        // Only event.send() is called; nothing from this object is added to the event.
        event.send();
    }

    /**
     * One applied setting of a beauty mode.
     */
    public abstract static class DataEdit {
        final BeautyMode mode;
        /**
         * Each edit owns its list: appendEdit and copy always pass one built for it, and
         * HairDyeEdit.add appends to it.
         */
        final List<YMKPrimitiveData.Color> colors;

        DataEdit(BeautyMode mode, List<YMKPrimitiveData.Color> colors) {
            this.mode = mode;
            this.colors = colors;
        }

        public BeautyMode getBeautyMode() {
            return mode;
        }

        public List<YMKPrimitiveData.Color> getColors() {
            return colors;
        }

        /**
         * Subclasses override this to return their own type, so the typed getters' casts still
         * hold on a DataEditCenter built by the copy constructor.
         */
        abstract DataEdit copy();
    }

    /**
     * A setting picked from a sku: the palette is the sku item, the pattern its sub item.
     */
    public static class ItemEdit extends DataEdit {
        final String skuSetGuid;
        final String skuGuid;
        final String paletteGuid;
        final String patternGuid;
        final String subItemGuid;
        int intensity;

        ItemEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                 String subItemGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            super(mode, colors);
            this.skuSetGuid = skuSetGuid;
            this.skuGuid = skuGuid;
            this.paletteGuid = paletteGuid;
            this.patternGuid = patternGuid;
            this.subItemGuid = subItemGuid;
            this.intensity = intensity;
        }

        public String getSkuSetGuid() {
            return skuSetGuid;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public String getItemGuid() {
            return paletteGuid;
        }

        public String getSubItemGuid() {
            return patternGuid;
        }

        public int getIntensity() {
            return intensity;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        @Override
        DataEdit copy() {
            // Colors are copied again, so the copy and this edit never share a list.
            return new ItemEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copyColors(colors), intensity);
        }
    }

    public static class LipStickEdit extends ItemEdit {
        LipStickEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                     String subItemGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            super(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, colors, intensity);
        }

        @Override
        DataEdit copy() {
            return new LipStickEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copyColors(colors), intensity);
        }
    }

    public static class EyeContactEdit extends ItemEdit {
        EyeContactEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                       String subItemGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            super(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, colors, intensity);
        }

        @Override
        DataEdit copy() {
            return new EyeContactEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copyColors(colors), intensity);
        }
    }

    public static class SkinTonerEdit extends ItemEdit {
        SkinTonerEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                      String subItemGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            super(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, colors, intensity);
        }

        @Override
        DataEdit copy() {
            return new SkinTonerEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, copyColors(colors), intensity);
        }
    }

    /**
     * Eye shadow draws with the sub palette (the setting's sub item) when it has one, else with
     * the palette itself.
     */
    public static class EyeShadowEdit extends ItemEdit {
        final String subPaletteGuid;

        EyeShadowEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                      String subPaletteGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            super(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subPaletteGuid, colors, intensity);
            this.subPaletteGuid = subPaletteGuid;
        }

        public List<YMKPrimitiveData.PaletteData> getPalettes() {
            // An empty sub palette falls back to paletteGuid: palette P with sub palette "" draws
            // with P.
            final String guid = TextUtils.isEmpty(subPaletteGuid) ? paletteGuid : subPaletteGuid;
            final YMKPrimitiveData.PaletteData palette = TemplateUtils.getPalette(guid);
            // An unknown guid still yields one entry, a PaletteData built from the guid and the
            // sku guid, so the list is never empty.
            return Collections.singletonList(palette != null ? palette : new YMKPrimitiveData.PaletteData(guid, skuGuid, ""));
        }

        @Override
        DataEdit copy() {
            return new EyeShadowEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subPaletteGuid, copyColors(colors), intensity);
        }
    }

    /**
     * Hair dye holds one entry per sku: the sku, its item guid, one color and one intensity, all
     * at the same index.
     */
    public static class HairDyeEdit extends ItemEdit {
        final List<SkuMetadata> skuList = new ArrayList<>();
        final List<String> itemGuids = new ArrayList<>();
        /**
         * Not final, since setIntensities swaps in a new list.
         */
        List<Integer> intensities = new ArrayList<>();
        /**
         * Stored as a fraction; appendEdit divides the caller's hundredths by 100.
         */
        float blendStrength;
        float coverageRatio;

        HairDyeEdit(BeautyMode mode, String skuSetGuid, String skuGuid, String paletteGuid, String patternGuid,
                    String subItemGuid, List<YMKPrimitiveData.Color> colors, int intensity) {
            // The colors argument is ignored and the list starts empty, filled only by add; this
            // is why copy can pass null.
            super(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, new ArrayList<YMKPrimitiveData.Color>(), intensity);
        }

        /**
         * Appends to all four lists at once, so index i of each list describes the same sku.
         */
        void add(SkuMetadata sku, String itemGuid, YMKPrimitiveData.Color color, int intensity) {
            skuList.add(sku);
            itemGuids.add(itemGuid);
            colors.add(color);
            intensities.add(intensity);
        }

        /**
         * The sku of the first entry, or null without entries.
         */
        public SkuMetadata getAppliedSku() {
            return skuList.isEmpty() ? null : skuList.get(0);
        }

        public List<SkuMetadata> getSkuList() {
            return skuList;
        }

        public List<String> getItemGuids() {
            return itemGuids;
        }

        public List<Integer> getIntensities() {
            return intensities;
        }

        public void setIntensities(List<Integer> intensities) {
            // Copies the given list, so later changes to the caller's list are not seen here.
            this.intensities = new ArrayList<>(intensities);
        }

        public float getBlendStrength() {
            return blendStrength;
        }

        public float getCoverageRatio() {
            return coverageRatio;
        }

        @Override
        DataEdit copy() {
            final HairDyeEdit copy = new HairDyeEdit(mode, skuSetGuid, skuGuid, paletteGuid, patternGuid, subItemGuid, null, intensity);
            // The SkuMetadata objects are shared with this edit. Colors are copied, and the
            // Integer and String entries are immutable anyway.
            copy.skuList.addAll(skuList);
            copy.itemGuids.addAll(itemGuids);
            copy.colors.addAll(copyColors(colors));
            copy.intensities.addAll(intensities);
            copy.blendStrength = blendStrength;
            copy.coverageRatio = coverageRatio;
            return copy;
        }
    }

    /**
     * What a tracking event tells about one applied effect.
     */
    public static class Panel {
        final BeautyMode mode;

        public Panel(BeautyMode mode) {
            this.mode = mode;
        }

        public BeautyMode getBeautyMode() {
            return mode;
        }
    }

    /**
     * A face contour part: highlight or contour, with its intensity.
     */
    public static class FaceContourPanel extends Panel {
        final com.pf.ymk.model.ItemSubType subType;
        final int intensity;

        public FaceContourPanel(com.pf.ymk.model.ItemSubType subType, int intensity) {
            // The mode is always FACE_CONTOUR; subType tells highlight from contour.
            super(BeautyMode.FACE_CONTOUR);
            this.subType = subType;
            this.intensity = intensity;
        }

        public com.pf.ymk.model.ItemSubType getItemSubType() {
            return subType;
        }

        public int getIntensity() {
            return intensity;
        }
    }
}
