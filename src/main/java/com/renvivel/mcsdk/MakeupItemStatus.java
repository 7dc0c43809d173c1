/*
 * Enumerates four states for a makeup item; it holds no data or behavior.
 */
package com.renvivel.mcsdk;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum  MakeupItemStatus {
    UPDATED,
    OUTDATED,
    NOT_FOUND,
    NOT_SUPPORTED;

}
