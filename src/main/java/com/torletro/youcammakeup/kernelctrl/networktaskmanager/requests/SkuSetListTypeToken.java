package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.ItemsResponse;
import com.google.gson.reflect.TypeToken;

/**
 * The TypeToken subclass keeps the type ItemsResponse available at runtime for Gson.
 */
final class SkuSetListTypeToken extends TypeToken<ItemsResponse> {
}
