// Stand-in for the live camera's face contour feature: plain records of its highlight and contour settings.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.List;

public class FaceContourFeature {
    private final Setting highlightSetting;
    private final Setting contourSetting;
    private final int intensity;

    FaceContourFeature(Setting highlightSetting, Setting contourSetting, int intensity) {
        this.highlightSetting = highlightSetting;
        this.contourSetting = contourSetting;
        this.intensity = intensity;
    }

    public Setting getHighlightSetting() {
        return highlightSetting;
    }

    public Setting getContourSetting() {
        return contourSetting;
    }

    public int getIntensity() {
        return intensity;
    }

    public static class Setting {
        private final ItemSubType subType;
        private final List<YMKPrimitiveData.Color> colors;
        private final int selectedIndex;
        private final int intensity;
        private final String color;
        private final String texturePath;
        private final String overlayPath;
        private final String imagePath;

        public Setting(Setting other) {
            subType = other.subType;
            colors = new ArrayList<>();
            for (YMKPrimitiveData.Color c : other.colors) {
                colors.add(new YMKPrimitiveData.Color(c));
            }
            selectedIndex = other.selectedIndex;
            intensity = other.intensity;
            color = other.color;
            texturePath = other.texturePath;
            overlayPath = other.overlayPath;
            imagePath = other.imagePath;
        }

        public ItemSubType getSubType() {
            return subType;
        }

        public List<YMKPrimitiveData.Color> getColors() {
            return colors;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public int getIntensity() {
            return intensity;
        }

        public String getColor() {
            return color;
        }

        public String getTexturePath() {
            return texturePath;
        }

        public String getOverlayPath() {
            return overlayPath;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    public static class PayloadBuilder {
        private Setting highlightSetting;
        private Setting contourSetting;
        private int intensity;

        public PayloadBuilder setHighlightSetting(Setting setting) {
            highlightSetting = setting;
            return this;
        }

        public PayloadBuilder setContourSetting(Setting setting) {
            contourSetting = setting;
            return this;
        }

        public PayloadBuilder setIntensity(int intensity) {
            this.intensity = intensity;
            return this;
        }

        /**
         * The payload of the settings; the highlight is drawn first (index 0), the contour second.
         */
        public FaceContourPayload build() {
            return new FaceContourPayload(part(highlightSetting, 0), part(contourSetting, 1), new FaceContourPayload.Config(intensity));
        }

        private static FaceContourPayload.Part part(Setting setting, int index) {
            return setting == null ? null : new FaceContourPayload.Part(new FaceContour.Setting("", "", "", "", "",
                    setting.getColors(), setting.getSubType(), index, setting.getSelectedIndex()));
        }
    }
}
