/*
 * Selects files whose names share a model's prefix and suffix but are not its current file name,
 * letting the caller delete superseded copies of that model.
 */
package com.torletro.youcammakeup.core;

import java.io.File;
import java.io.FilenameFilter;

final class ModelFileFilter implements FilenameFilter {
    private final ModelManager.AssetModelPaths model;

    private ModelFileFilter(ModelManager.AssetModelPaths model) {
        this.model = model;
    }

    public static FilenameFilter create(ModelManager.AssetModelPaths model) {
        return new ModelFileFilter(model);
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(model.prefix) && filename.endsWith(model.suffix) && !filename.equals(model.fileName);
    }
}
