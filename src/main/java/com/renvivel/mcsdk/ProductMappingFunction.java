/*
 * Maps a product-mapping network response to a string by pairing it with the product ID captured
 * at creation and delegating to ProductMappingUtility.mapProductWithResponse.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ProductMappingTask;
import io.reactivex.functions.Function;

final class ProductMappingFunction implements Function<ProductMappingTask.ProductMappingResponse, String> {
    /**
     * Fixed for each instance, so one function serves one product ID; a different ID needs a new
     * instance from create.
     */
    private final String productId;

    private ProductMappingFunction(String str) {
        this.productId = str;
    }

    public static Function<ProductMappingTask.ProductMappingResponse, String> create(String str) {
        return new ProductMappingFunction(str);
    }

    @Override
    public String apply(ProductMappingTask.ProductMappingResponse productMappingResponse) {
        return ProductMappingUtility.mapProductWithResponse(this.productId, productMappingResponse);
    }
}
