// Stand-in for the live camera's eye shadow payload: the palette colors it draws.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EyeShadowPayload {
    private final List<ColorItem> colorItems;

    public EyeShadowPayload(List<ColorItem> colorItems) {
        this.colorItems = Collections.unmodifiableList(new ArrayList<>(colorItems));
    }

    public List<ColorItem> getColorItems() {
        return colorItems;
    }

    public static class ColorItem {
        private final String skuItemGuid;
        private final String paletteGuid;
        private final String subPaletteGuid;
        private final int colorIndex;
        private final int position;
        private final List<YMKPrimitiveData.Color> colors;

        public ColorItem(String skuItemGuid, String paletteGuid, String subPaletteGuid, int colorIndex, int position,
                         List<YMKPrimitiveData.Color> colors) {
            this.skuItemGuid = skuItemGuid;
            this.paletteGuid = paletteGuid;
            this.subPaletteGuid = subPaletteGuid;
            this.colorIndex = colorIndex;
            this.position = position;
            this.colors = colors;
        }

        public String getSkuItemGuid() {
            return skuItemGuid;
        }
    }
}
