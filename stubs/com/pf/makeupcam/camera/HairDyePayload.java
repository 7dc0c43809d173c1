// Stand-in for the live camera's hair dye payload: one part per color, plus blend strength and coverage.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HairDyePayload {
    private final List<Part> parts;
    private final float blendStrength;
    private final float coverageRatio;

    HairDyePayload(List<Part> parts, float blendStrength, float coverageRatio) {
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
        this.blendStrength = blendStrength;
        this.coverageRatio = coverageRatio;
    }

    /**
     * One part per color, paired by position with the item guids.
     */
    public static List<Part> createParts(List<String> itemGuids, List<YMKPrimitiveData.Color> colors) {
        final List<Part> parts = new ArrayList<>(colors.size());
        for (int i = 0; i < colors.size(); i++) {
            final Part part = new Part(new YMKPrimitiveData.Color(colors.get(i)));
            part.setSkuItemGuid(i < itemGuids.size() ? itemGuids.get(i) : "");
            parts.add(part);
        }
        return parts;
    }

    public List<Part> getParts() {
        return parts;
    }

    public float getBlendStrength() {
        return blendStrength;
    }

    public float getCoverageRatio() {
        return coverageRatio;
    }

    public static class Part {
        private final YMKPrimitiveData.Color color;
        private String skuGuid = "";
        private String skuItemGuid = "";

        public Part(YMKPrimitiveData.Color color) {
            this.color = color;
        }

        public YMKPrimitiveData.Color getColor() {
            return color;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public void setSkuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
        }

        public String getSkuItemGuid() {
            return skuItemGuid;
        }

        public void setSkuItemGuid(String skuItemGuid) {
            this.skuItemGuid = skuItemGuid;
        }
    }

    public static class Builder {
        private List<Part> parts = Collections.emptyList();
        private float blendStrength;
        private float coverageRatio;

        public Builder setParts(List<Part> parts) {
            this.parts = parts;
            return this;
        }

        public Builder setBlendStrength(float blendStrength) {
            this.blendStrength = blendStrength;
            return this;
        }

        public Builder setCoverageRatio(float coverageRatio) {
            this.coverageRatio = coverageRatio;
            return this;
        }

        /**
         * A copy of the payload whose parts take the given intensities, by position.
         */
        public Builder from(HairDyePayload payload, int[] intensities) {
            final List<Part> copies = new ArrayList<>(payload.parts.size());
            for (int i = 0; i < payload.parts.size(); i++) {
                final Part source = payload.parts.get(i);
                final Part part = new Part(new YMKPrimitiveData.Color(source.color));
                part.skuGuid = source.skuGuid;
                part.skuItemGuid = source.skuItemGuid;
                if (intensities != null && i < intensities.length) {
                    part.color.setIntensity(intensities[i]);
                }
                copies.add(part);
            }
            parts = copies;
            blendStrength = payload.blendStrength;
            coverageRatio = payload.coverageRatio;
            return this;
        }

        public HairDyePayload build() {
            return new HairDyePayload(parts, blendStrength, coverageRatio);
        }
    }
}
