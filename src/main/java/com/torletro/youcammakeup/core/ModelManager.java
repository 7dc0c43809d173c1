/*
 * Keeps one lazily created VenusEngine, asks it which model files it expects, and turns those
 * names into real file paths before handing them back to it. The defaults are built on first use
 * of DefaultModelHolder, which itself creates the engine. AssetModelPaths.fromAssets copies each
 * model out of the app's zipped assets into private storage, while LocalModelPaths.fromDirectory
 * only checks that the files already sit in a given folder. Either result can be passed to
 * setModelPaths, which pushes every non-empty optional path into the engine. release tears the
 * engine down, and the next getEngine call builds a fresh one.
 */
package com.torletro.youcammakeup.core;

import android.content.Context;
import android.text.TextUtils;

import com.torletro.youcammakeup.jniproxy.ShadeFinderMode;
import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.Log;
import com.pf.common.zip.ZipExtractor;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.ZipException;

public final class ModelManager {

    /**
     * Returns the shared engine, creating it on the first call; see EngineHolder for the locking.
     */
    public static VenusEngine getEngine() {
        return EngineHolder.getInstance();
    }

    // make DefaultModelHolder.defaults be initialized only when needed
    public static final class DefaultModelHolder {
        /**
         * Built by the class initializer on first access, so the engine queries run once; if
         * buildDefaultModelPaths throws, that first access gets an ExceptionInInitializerError and
         * later ones a NoClassDefFoundError rather than a retry.
         */
        public static final ModelPaths defaults = buildDefaultModelPaths();
    }

    /**
     * Queries the engine for the name of each bundled model and packs them into a ModelPaths;
     * these bare names become the file names that fromAssets and fromDirectory look for under a
     * model root.
     */
    private static ModelPaths buildDefaultModelPaths() {
        // davinci, venus and venus extra versions
        final String[] internalModelVersions = new String[3];
        // Results come back through the passed array slots; a false return aborts the whole build,
        // so partial defaults are never returned.
        if (!getEngine().getInternalModelVersion(internalModelVersions)) {
            throw new RuntimeException("GetInternalModelVersion failed.");
        }
        // TextUtils.isEmpty treats null and "" alike, so either becomes ""; most names below get
        // the same guard.
        final String davinciVersion = !TextUtils.isEmpty(internalModelVersions[0]) ? internalModelVersions[0] : "";
        final String venusVersion = !TextUtils.isEmpty(internalModelVersions[1]) ? internalModelVersions[1] : "";
        final String venusExtraVersion = !TextUtils.isEmpty(internalModelVersions[2]) ? internalModelVersions[2] : "";

        // hairdyeVersion
        final String[] hairColorModelVersion = new String[1];
        if (!getEngine().getHairColorModelVersion(hairColorModelVersion)) {
            throw new RuntimeException("GetHairColorModelVersion failed.");
        }
        final String hairDyeVersion = !TextUtils.isEmpty(hairColorModelVersion[0]) ? hairColorModelVersion[0] : "";

        // face3DPoseVersion
        final String[] face3DModelVersion = new String[1];
        if (!getEngine().getFace3DPoseModelVersion(face3DModelVersion)) {
            throw new RuntimeException("GetFace3DPoseModelVersion failed.");
        }
        final String face3DPoseVersion = face3DModelVersion[0];

        // eyebrowVersion
        final String[] eyebrowModelVersion = new String[1];
        if (!getEngine().get3DEyebrowModelVersion(eyebrowModelVersion)) {
            throw new RuntimeException("Get3DEyebrowModelVersion failed.");
        }
        final String eyebrowVersion = !TextUtils.isEmpty(eyebrowModelVersion[0]) ? eyebrowModelVersion[0] : "";

        // faceartVersion
        final String[] faceartModelVersion = new String[1];
        if (!getEngine().get3DFaceartModelVersion(faceartModelVersion)) {
            throw new RuntimeException("Get3DFaceartModelVersion failed.");
        }
        final String faceartVersion = !TextUtils.isEmpty(faceartModelVersion[0]) ? faceartModelVersion[0] : "";

        // shadeFinderVersion
        final String[] shadeFinderVersion = new String[1];
        // The shade finder name is fetched for the SHADE_FINDER_WITHOUT_CALIBRATION_V3 mode, the
        // same mode setModelPaths uses when setting that path.
        if (!getEngine().getShadeFinderModelVersion(shadeFinderVersion, ShadeFinderMode.SHADE_FINDER_WITHOUT_CALIBRATION_V3)) {
            throw new RuntimeException("GetShadeFinderModelVersion failed.");
        }
        final String shadeFinderPath = !TextUtils.isEmpty(shadeFinderVersion[0]) ? shadeFinderVersion[0] : "";

        // The occluder entry is a fixed name rather than one reported by the engine.
        return new ModelPaths(davinciVersion, venusVersion, venusExtraVersion, hairDyeVersion, face3DPoseVersion, "mean_face_occluder.obb", eyebrowVersion, faceartVersion, shadeFinderPath);
    }

    /**
     * Pushes each model path into the engine. Only an exception, from the unconditional
     * setInternalModelPaths call or any later step, makes it return false; a setter that merely
     * returns false is logged and the method still returns true.
     */
    public static boolean setModelPaths(ModelPaths paths) {
        final VenusEngine engine = getEngine();
        try {
            engine.setInternalModelPaths(paths.davinciPath, paths.venusPath, paths.venusExtraPath);

            // Optional models are skipped when their path is null or empty; the hair dye path
            // feeds both the live hair dye setter and the hair colour setter.
            if (!TextUtils.isEmpty(paths.hairDyePath)) {
                if (!getEngine().setHairDyeLiveModelPaths(paths.hairDyePath)) {
                    Log.f("VenusModel", "SetHairDyeLiveModelPaths failed: " + paths.hairDyePath);
                }
                if (!getEngine().setHairColorModelPath(paths.hairDyePath)) {
                    Log.f("VenusModel", "SetHairColorModelPath failed: " + paths.hairDyePath);
                }
            }

            if (!TextUtils.isEmpty(paths.face3DPosePath)) {
                if (!getEngine().setFace3DPoseModelPath(paths.face3DPosePath)) {
                    Log.f("VenusModel", "SetFace3DPoseModelPath failed: " + paths.face3DPosePath);
                }
            }

            if (!TextUtils.isEmpty(paths.eyebrowPath)) {
                if (!getEngine().set3DEyebrowModelPath(paths.eyebrowPath)) {
                    Log.f("VenusModel", "Set3DEyebrowModelPath failed: " + paths.eyebrowPath);
                }
            }

            // The combined eyebrow call needs both the pose and the eyebrow path, so it runs only
            // when neither is empty, after each has been set on its own.
            if (!TextUtils.isEmpty(paths.face3DPosePath) && !TextUtils.isEmpty(paths.eyebrowPath)) {
                if (!getEngine().set3DEyebrowModelPaths(paths.face3DPosePath, paths.eyebrowPath)) {
                    Log.f("VenusModel", "Set3DEyebrowModelPaths failed: face3DPose=" + paths.face3DPosePath + ", eyebrow=" + paths.eyebrowPath);
                }
            }

            if (!TextUtils.isEmpty(paths.faceartPath)) {
                if (!getEngine().set3DFaceartModelPath(paths.faceartPath)) {
                    Log.f("VenusModel", "Set3DFaceartModelPath failed: " + paths.faceartPath);
                }
            }

            if(!TextUtils.isEmpty(paths.shadeFinderPath)) {
                if (!getEngine().setShadeFinderModelPath(paths.shadeFinderPath, ShadeFinderMode.SHADE_FINDER_WITHOUT_CALIBRATION_V3)) {
                    Log.f("VenusModel", "SetShadeFinderModelPath failed: " + paths.shadeFinderPath);
                }
            }

            return true;
        } catch (Throwable e) {
            // Catches Throwable, so even an Error thrown by the engine ends up only as this log
            // line and a false return.
            Log.d("VenusModel", "SetInternalModelPaths failed.", e);
            return false;
        }
    }

    /**
     * Frees the engine's models and the engine itself; a later getEngine call creates a new
     * instance.
     */
    public static void release() {
        EngineHolder.release();
    }

    /**
     * Holds the engine singleton with double-checked locking on a volatile field, using one
     * private lock object for both creation and release.
     */
    private static class EngineHolder {
        private static volatile VenusEngine instance;
        private static final Object lock = new Object();

        static VenusEngine getInstance() {
            // Reading the volatile field once into a local avoids a second volatile read on the
            // fast path and keeps the returned value stable even if release clears the field
            // meanwhile.
            VenusEngine temp = instance;
            if (temp == null) {
                synchronized (lock) {
                    // Re-checked under the lock so two threads that both passed the first check
                    // create only one engine.
                    temp = instance;
                    if (temp == null) {
                        temp = new VenusEngine();
                        instance = temp;
                    }
                }
            }
            return temp;
        }

        static void release() {
            // Same check, lock, re-check pattern as getInstance; releasing when no engine exists
            // does nothing.
            if (instance != null) {
                synchronized (lock) {
                    if (instance != null) {
                        // Also holding the engine's own monitor makes release wait for any other
                        // code synchronized on this engine before its models and the object are
                        // freed.
                        synchronized (instance) {
                            // A failed model release is only logged; the engine is still deleted
                            // and the field cleared, so the next getInstance call starts over.
                            if (!instance.releaseInternalModel()) {
                                Log.e("VenusModel", "ReleaseInternalModel failed.");
                            }
                            instance.delete();
                            instance = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Immutable set of model paths, each passed through StringUtility.normalize on construction;
     * the same class carries bare file names from buildDefaultModelPaths and full paths from
     * fromAssets and fromDirectory.
     */
    public static final class ModelPaths {
        public final String davinciPath;
        public final String venusPath;
        final String venusExtraPath;
        public final String hairDyePath;
        public final String face3DPosePath;
        public final String occluderPath;
        public final String eyebrowPath;
        public final String faceartPath;
        public final String shadeFinderPath;

        public ModelPaths(String davinciPath, String venusPath, String venusExtraPath, String hairDyePath, String face3DPosePath, String occluderPath, String eyebrowPath, String faceartPath, String shadeFinderPath) {
            this.davinciPath = StringUtility.normalize(davinciPath);
            this.venusPath = StringUtility.normalize(venusPath);
            this.venusExtraPath = StringUtility.normalize(venusExtraPath);
            this.hairDyePath = StringUtility.normalize(hairDyePath);
            this.face3DPosePath = StringUtility.normalize(face3DPosePath);
            this.occluderPath = StringUtility.normalize(occluderPath);
            this.eyebrowPath = StringUtility.normalize(eyebrowPath);
            this.faceartPath = StringUtility.normalize(faceartPath);
            this.shadeFinderPath = StringUtility.normalize(shadeFinderPath);
        }
    }

    /**
     * Describes one model kept in private storage: prefix and suffix mark every file of that
     * model's family, and fileName is the copy wanted now, so ModelFileFilter can pick out the
     * others.
     */
    public static final class AssetModelPaths {
        final String prefix;
        final String suffix;
        final String fileName;

        private AssetModelPaths(String prefix, String suffix, String fileName) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.fileName = fileName;
        }

        /**
         * Returns the model's path under getModelDir, extracting it from the asset srcDir +
         * fileName only when that file is missing. srcDir is joined without a separator, so it
         * must end with one. Before extraction other files of the same family are deleted, so a
         * changed fileName replaces the old copy; an IOException from either step becomes a
         * RuntimeException naming the file.
         */
        private static String resolveModelPath(Context context, String srcDir, AssetModelPaths model) {
            context = context.getApplicationContext();
            final String srcPath = srcDir + model.fileName;
            final String destPath = getModelDir(context) + model.fileName;
            final File destFile = new File(destPath);
            // The do/while(false) block runs once; break skips deletion and extraction when the
            // target file already exists.
            do {
                if (destFile.exists()) {
                    break;
                }
                try {
                    deleteOldVersions(context, model);
                    extractZip(context, srcPath, destFile);
                } catch (IOException e) {
                    throw new RuntimeException("Cannot copy model. fileName=" + model.fileName, e);
                }
            } while (false);

            return destPath;
        }

        private static void deleteOldVersions(Context context, AssetModelPaths model) throws IOException {
            deleteMatching(new File(getModelDir(context)), ModelFileFilter.create(model));
        }

        private static void deleteMatching(File dir, FilenameFilter filter) throws IOException {
            // listFiles returns null when dir is missing, not a directory or unreadable, which is
            // treated as nothing to delete.
            File[] messages = dir.listFiles(filter);
            if (messages != null) {
                deleteFiles(messages);
            }
        }

        private static void deleteFiles(File... files) throws IOException {
            for (File file : files) {
                // A file that fails to delete but no longer exists counts as removed; only one
                // still present raises an IOException, which stops the remaining deletions.
                if (!file.delete() && file.exists()) {
                    throw new IOException("Delete file failed. file=" + file.getAbsolutePath());
                }
            }
        }

        private static String getModelDir(Context context) {
            // The trailing slash lets callers append a file name directly.
            return context.getFilesDir().getAbsolutePath() + "/mcsdk/makeup_model/";
        }

        private static void extractZip(Context context, String assetPath, File file) throws IOException {
            // The parent folder is created first; an existing directory passes the isDirectory
            // check without calling mkdirs.
            File destDir = file.getParentFile();
            if (!destDir.isDirectory() && !destDir.mkdirs()) {
                throw new IOException("Could not create directory at " + destDir.getAbsolutePath());
            }
            // Up to five attempts swallow ZipException and retry, then a sixth and final attempt
            // lets its exception propagate; any other IOException leaves the loop at once.
            int extractRetryCount = 5;
            for (int i = 0; i < extractRetryCount; i++) {
                try {
                    ZipExtractor.extract(context, assetPath, file);
                    return;
                } catch (ZipException e) {
                    // retry
                }
            }
            ZipExtractor.extract(context, assetPath, file);
        }

        /**
         * Resolves the five engine-named models from the asset folder modelRoot into private
         * storage and returns their full paths; venusExtra, hair dye, occluder and shade finder
         * are passed as empty strings.
         */
        public static ModelPaths fromAssets(String modelRoot) {
            final Context context = AppContext.getContext();
            // First access here builds the defaults, which creates the engine and throws if any
            // name query fails.
            ModelPaths defaults = DefaultModelHolder.defaults;
            // For example the davinci model keeps files matching YMK_Davinci_*.cade; any such file
            // other than the engine's current name is deleted before the current one is extracted.
            final String davinciPath = resolveModelPath(context,
                    modelRoot, new AssetModelPaths("YMK_Davinci_", ".cade", defaults.davinciPath));
            final String venusPath = resolveModelPath(context,
                    modelRoot, new AssetModelPaths("YMK_Venus_", ".regressor", defaults.venusPath));
            final String face3DPosePath = resolveModelPath(context,
                    modelRoot, new AssetModelPaths("pose_", ".mtnet", defaults.face3DPosePath));
            final String eyebrowPath = resolveModelPath(context,
                    modelRoot, new AssetModelPaths("eyebrow_", ".model", defaults.eyebrowPath));
            final String faceartPath = resolveModelPath(context,
                    modelRoot, new AssetModelPaths("faceart_", ".model", defaults.faceartPath));
            return new ModelPaths(davinciPath, venusPath, "", "", face3DPosePath, "", eyebrowPath, faceartPath, "");
        }
    }

    /**
     * Variant for models already on disk: nothing is copied or deleted, the folder is only
     * checked.
     */
    public static final class LocalModelPaths {
        private final String fileName;

        private LocalModelPaths(String fileName) {
            this.fileName = fileName;
        }

        /**
         * As in the asset variant, srcDir is concatenated directly and must end with a separator;
         * a missing file throws RuntimeException instead of falling back.
         */
        private static String resolvePath(String srcDir, LocalModelPaths model) {
            final String srcPath = srcDir + model.fileName;
            if (!new File(srcPath).exists()) {
                throw new RuntimeException("Cannot find model. fileName=" + model.fileName);
            }
            return srcPath;
        }

        /**
         * Fails on the first of the five models that is absent, so a partly filled folder yields
         * no ModelPaths at all.
         */
        public static ModelPaths fromDirectory(String modelRoot) {
            ModelPaths defaults = DefaultModelHolder.defaults;
            final String davinciPath = resolvePath(modelRoot, new LocalModelPaths(defaults.davinciPath));
            final String venusPath = resolvePath(modelRoot, new LocalModelPaths(defaults.venusPath));
            final String face3DPosePath = resolvePath(modelRoot, new LocalModelPaths(defaults.face3DPosePath));
            final String eyebrowPath = resolvePath(modelRoot, new LocalModelPaths(defaults.eyebrowPath));
            final String faceartPath = resolvePath(modelRoot, new LocalModelPaths(defaults.faceartPath));
            return new ModelPaths(davinciPath, venusPath, "", "", face3DPosePath, "", eyebrowPath, faceartPath, "");
        }
    }
}
