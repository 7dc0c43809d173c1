/*
 * Gson type token for a String-to-String map that also keeps the SkuMetadata.MetadataMapAdapter
 * passed to its constructor.
 */
package com.torletro.youcammakeup.database.ymk.sku;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MetadataMapTypeToken extends TypeToken<Map<String, String>> {
    final SkuMetadata.MetadataMapAdapter metadataType;

    MetadataMapTypeToken(SkuMetadata.MetadataMapAdapter metadata_map_type) {
        this.metadataType = metadata_map_type;
    }
}
