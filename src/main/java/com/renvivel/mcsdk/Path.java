/*
 * Holds a normalized path flagged as an asset; assets() is the only public way to create one, so
 * every Path built here has isAssets set to true and a non-null path.
 */
package com.renvivel.mcsdk;

import com.pf.common.io.IO;
import com.pf.common.check.StringUtility;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class Path {
    final boolean isAssets;

    final String path;

    public static Path assets(final String path) {
        return new Path(true, StringUtility.checkNotNull(path, "path can't be null"));
    }

    private Path(final boolean isAssets, final String path) {
        this.isAssets = isAssets;
        this.path = IO.normalizePath(StringUtility.requireNonNull(path));
    }
}
