/*
 * SkuItemInfo with no data: an empty color list and empty strings for the color number, name and
 * thumbnail, none of them null.
 */
package com.renvivel.mcsdk;

import java.util.Collections;
import java.util.List;

final class EmptySkuItemInfo extends SkuItemInfo {

    @Override
    public List<Integer> getColors() {
        // Collections.emptyList() is immutable, so a caller that adds to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public String getColorNumber() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getThumbnailURI() {
        return "";
    }
}
