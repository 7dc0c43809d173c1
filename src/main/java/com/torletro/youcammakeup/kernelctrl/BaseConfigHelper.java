/*
 * Builds the absolute path of the SDK folder under the external storage root once, at class load.
 * The path ends in "/" so file names can be appended to it.
 */
package com.torletro.youcammakeup.kernelctrl;

import android.os.Environment;

import java.io.File;

/**
 * The SDK's folder on external storage, where test content and a config override may be put.
 */
public final class BaseConfigHelper {

    public static final String rootFolder = new File(Environment.getExternalStorageDirectory(), "examplecorp/mcsdk").getAbsolutePath() + "/";

    private BaseConfigHelper() {
    }
}
