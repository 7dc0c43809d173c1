/*
 * Function that turns a SkuMetadata item into the value built by the static
 * PhotoEditorCore.buildSkuInfo. It passes along the core instance, data editor and four id strings
 * fixed at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;

import io.reactivex.functions.Function;

final class SkuStringMapper implements Function {
    private final PhotoEditorCore core;

    private final DataEditor editor;
    private final String skuId;
    private final String colorId;
    private final String brandId;
    private final String categoryId;

    private SkuStringMapper(PhotoEditorCore core, DataEditor editor, String skuId, String colorId, String brandId, String categoryId) {
        this.core = core;
        this.editor = editor;
        this.skuId = skuId;
        this.colorId = colorId;
        this.brandId = brandId;
        this.categoryId = categoryId;
    }

    public static Function create(PhotoEditorCore core, DataEditor editor, String skuId, String colorId, String brandId, String categoryId) {
        return new SkuStringMapper(core, editor, skuId, colorId, brandId, categoryId);
    }

    @Override
    public Object apply(Object object) {
        // buildSkuInfo is static, yet the core is passed to it as the first argument. The four
        // strings follow in sku, color, brand, category order, and the item is cast to
        // SkuMetadata, so other types throw ClassCastException.
        return PhotoEditorCore.buildSkuInfo(core, editor, skuId, colorId, brandId, categoryId, (SkuMetadata) object);
    }
}
