// Stand-in for the live camera's face contour payload: a highlight part and a contour part.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.List;

public class FaceContourPayload {
    private final Part highlight;
    private final Part contour;
    private final Config config;

    FaceContourPayload(Part highlight, Part contour, Config config) {
        this.highlight = highlight;
        this.contour = contour;
        this.config = config;
    }

    public Part getHighlight() {
        return highlight;
    }

    public Part getContour() {
        return contour;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The parts are kept as built, so there is nothing to bring into range.
     */
    public void normalize() {
    }

    public static class Part {
        private final FaceContour.Setting setting;

        public Part(FaceContour.Setting setting) {
            this.setting = setting;
        }

        public FaceContour.Setting getSetting() {
            return setting;
        }

        public ItemSubType getItemSubType() {
            return setting.itemSubType;
        }

        public List<YMKPrimitiveData.Color> getColors() {
            return setting.colors;
        }

        public String getSkuGuid() {
            return setting.skuGuid;
        }

        /**
         * The ids are kept where applying put them: the SKU item in the palette guid, the sub item in the
         * sub-palette guid, the sub-sub item in the pattern guid.
         */
        public String getSkuItemGuid() {
            return setting.paletteGuid;
        }

        public String getSubItemGuid() {
            return setting.subPaletteGuid;
        }

        public String getSubSubItemGuid() {
            return setting.patternGuid;
        }
    }

    /**
     * What both parts share: the intensity the contour feature starts from.
     */
    public static class Config {
        private final int intensity;

        public Config(int intensity) {
            this.intensity = intensity;
        }

        public int getIntensity() {
            return intensity;
        }
    }

    public static class Builder {
        private Part highlight;
        private Part contour;
        private Config config;

        public Builder setHighlight(Part highlight) {
            this.highlight = highlight;
            return this;
        }

        public Builder setContour(Part contour) {
            this.contour = contour;
            return this;
        }

        public Builder setConfig(Config config) {
            this.config = config;
            return this;
        }

        /**
         * Parts (and a config) the other payload has replace this builder's.
         */
        public Builder merge(FaceContourPayload other) {
            if (other.highlight != null) {
                highlight = other.highlight;
            }
            if (other.contour != null) {
                contour = other.contour;
            }
            if (other.config != null) {
                config = other.config;
            }
            return this;
        }

        public FaceContourPayload build() {
            return new FaceContourPayload(highlight, contour, config);
        }
    }
}
