package com.renvivel.mcsdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Public enum of three policies for choosing between cached data and a server query.
 */
@Keep
@KeepPublicClassMembers
public enum CacheStrategy {
    /** Query the server if there is no cache */
    CACHE_FIRST,

    /** Always query the server first */
    UPDATE_FIRST,

    /** Return cache first and update cache afterwards */
    CACHE_FIRST_THEN_UPDATE
}
