/*
 * Gson target for the product-mapping reply: a list of product groups, each with a SKU GUID, a
 * product id and its shade items. Private constructors and field defaults leave empty strings and
 * empty lists where the body omits a field.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.pf.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public class ProductMappingResponse extends ApiResponse {

    /**
     * Starts as the immutable empty list, which stays in place when the body has no result field,
     * so it must not be modified.
     */
    private final List<ProductGroup> result = Collections.emptyList();

    private ProductMappingResponse() {
    }

    public List<ProductGroup> getResult() {
        return result;
    }

    @Gsonlizable
    public static final class ProductGroup {
        public final String skuGUID;
        public final String productId;
        public final List<ShadeItem> items;

        private ProductGroup() {
            skuGUID = "";
            productId = "";
            items = Collections.emptyList();
        }
    }

    @Gsonlizable
    public static final class ShadeItem {
        public final String skuItemGUID;
        public final String shadetId;

        private ShadeItem() {
            skuItemGUID = "";
            shadetId = "";
        }
    }
}
