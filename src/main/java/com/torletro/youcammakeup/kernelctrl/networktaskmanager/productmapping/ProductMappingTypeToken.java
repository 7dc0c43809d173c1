package com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping;

import com.google.gson.reflect.TypeToken;

// Gson type token for ProductMappingResponse.
final class ProductMappingTypeToken extends TypeToken<ProductMappingResponse> {
}
