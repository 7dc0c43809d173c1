package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.google.gson.reflect.TypeToken;

// Gson type token for SkuListResponse.
final class SkuListTypeToken extends TypeToken<SkuListResponse> {
}
