/*
 * Lists the kinds of failure the SDK can report, from authorization and module loading through SKU
 * and look lookups, network, recording, detection, mapping, locale and database setup, to OTHER.
 */
package com.renvivel.mcsdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/** Possible errors that can be returned by the SDK. */
@Keep
@KeepPublicClassMembers
public enum ErrorCode {
    AUTHORIZATION_FAILED,
    MODULE_LOAD_FAILED,
    SKU_OUT_OF_DATE,
    SKU_NON_SUPPORTED,
    SKU_NOT_FOUND,
    LOOK_NOT_FOUND,
    LOOK_NOT_SUPPORTED,
    NO_NETWORK_CONNECTION,

    RECORD_FAILED,
    DETECT_FAILED,

    PRODUCT_MAPPING_FAILED,
    COUNTRY_CODE_NOT_SET,
    LOCALE_CODE_NOT_SET,
    ID_SYSTEM_DATA_NOT_FOUND,
    DATABASE_OPEN_FAILED,
    CONTENT_ISSUE,

    NO_SHADE_FINDER_PRODUCT,

    OTHER
}
