// Stand-in for the live camera's lip liner settings.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.YMKPrimitiveData;

import java.util.List;
import java.util.function.Function;

public final class LipLiner {

    private LipLiner() {
    }

    /**
     * The value taken from the items; 0 when there are none.
     */
    public static <T> int extract(List<T> items, Function<List<T>, Integer> reader) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        final Integer value = reader.apply(items);
        return value != null ? value : 0;
    }

    public static class Setting {
        private final String patternGuid;
        private final String skuItemGuid;
        private final String subItemGuid;
        private final int colorIndex;
        private final int position;
        private final List<YMKPrimitiveData.Color> colors;

        public Setting(String patternGuid, String skuItemGuid, String subItemGuid, int colorIndex, int position,
                       List<YMKPrimitiveData.Color> colors) {
            this.patternGuid = patternGuid;
            this.skuItemGuid = skuItemGuid;
            this.subItemGuid = subItemGuid;
            this.colorIndex = colorIndex;
            this.position = position;
            this.colors = colors;
        }

        public String getSkuItemGuid() {
            return skuItemGuid;
        }
    }
}
