// Stand-in for the live camera's face contour settings: plain records of what is drawn where.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FaceContour {

    private FaceContour() {
    }

    public static class Setting {
        public final String skuSetGuid;
        public final String skuGuid;
        public final String patternGuid;
        public final String paletteGuid;
        public final String subPaletteGuid;
        public final List<YMKPrimitiveData.Color> colors;
        public final ItemSubType itemSubType;
        public final int index;
        public final int colorIndex;

        public Setting(String skuSetGuid, String skuGuid, String patternGuid, String paletteGuid, String subPaletteGuid,
                       List<YMKPrimitiveData.Color> colors, ItemSubType itemSubType, int index, int colorIndex) {
            this.skuSetGuid = skuSetGuid;
            this.skuGuid = skuGuid;
            this.patternGuid = patternGuid;
            this.paletteGuid = paletteGuid;
            this.subPaletteGuid = subPaletteGuid;
            this.colors = Collections.unmodifiableList(new ArrayList<>(colors));
            this.itemSubType = itemSubType;
            this.index = index;
            this.colorIndex = colorIndex;
        }
    }
}
