/*
 * A mutable box for one int, whose public member names ProGuard keeps.
 */
package com.pf.ymk.engine;

import proguard.annotation.KeepPublicClassMemberNames;

@KeepPublicClassMemberNames
public class IntHolder {

    public int value;
}
