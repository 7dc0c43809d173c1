/*
 * Trims or deletes cached makeup content records listed in the IdUsageDao table, together with the
 * database rows and files that point into them. cleanUpToSizeMb, deleteById and deleteByType
 * choose the records, and deleteRows wraps each one in a RecordCleaner. deleteRows runs all of
 * their database work in one SqlHelpers.runInTransaction call through DeleteRowsTask and
 * doDeleteRows, and deletes their files only afterwards. Each cleaner strips the record's folder
 * path from pattern, texture, effect and resource rows, drops its id from reference and id-system
 * lists, removes rows specific to its type, and finally removes its own usage row. HandlerTracker
 * clears the SKU and look status caches at most once per batch.
 */
package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.DatabaseOpenHelper;
import com.torletro.youcammakeup.database.ymk.adjust.AdjustAppliedLookDao;
import com.torletro.youcammakeup.database.ymk.effect.PatternEffectDao;
import com.torletro.youcammakeup.database.ymk.dao.IdSystemInfoDao;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfoDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.torletro.youcammakeup.database.ymk.referenceinfo.ReferenceElementInfoDao;
import com.torletro.youcammakeup.database.ymk.resource.PatternResource;
import com.torletro.youcammakeup.database.ymk.resource.PatternResourceDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.database.ymk.texture.TextureInfoDao;
import com.torletro.youcammakeup.database.ymk.timestamp.ContentTimeStampDao;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.pf.common.debug.NotAnError;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.template.IdSystemInfo;
import com.pf.ymk.template.PathUtils;
import com.pf.ymk.template.Pattern2;
import com.pf.ymk.template.ReferenceElementInfo;
import com.pf.ymk.template.TemplateKeyed;
import com.pf.ymk.template.TextureInfo;

import io.reactivex.Completable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cleans up cached folders, database rows and SKU files tracked by {@link IdUsageDao}.
 */
final class CacheCleaner {

    private static final String TAG = "CacheCleaner";

    /**
     * Returns a Completable that does nothing until subscribed, then runs doCleanUp on the io
     * scheduler. The same NotAnError is passed to every trace call of the run, both here and on
     * the worker thread. Casting to long before the shift keeps large limits from overflowing int:
     * 100 MB becomes 100 << 20 = 104857600 bytes, and 4096 MB still gives 4294967296.
     */
    static Completable cleanUpToSizeMb(int sizeMb) {
        final NotAnError error = new NotAnError();
        Log.trace(TAG, "cleanUp", error);
        return Completable.fromRunnable(CleanUpTask.create(error, (long) sizeMb << 20))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Keeps the rows that fit into maxBytes and deletes the rest.
    static void doCleanUp(NotAnError error, long maxBytes) {
        Log.trace(TAG, "cleanUp::start search", error);
        // getAll's result is copied into an ArrayList so that kept rows can be removed through the
        // iterator; whatever is still in rows after the loop gets deleted.
        Iterable<IdUsageDao.Record> rows = new ArrayList<>(IdUsageDao.getAll(openWritableDatabase()));
        long cumulativeSize = 0;
        // Rows are kept in the order getAll returns them until the first one that would push the
        // total past maxBytes; that row and every later one are deleted, even smaller ones.
        // Example with maxBytes 10 MB and sizes 4, 5, 3, 1 MB: 4 and 5 are kept (9 MB), 3 would
        // make 12 MB so the loop stops, and the 3 MB and 1 MB rows are deleted. With maxBytes 0
        // only leading zero-size rows survive.
        for (Iterator<IdUsageDao.Record> iterator = rows.iterator(); iterator.hasNext(); ) {
            IdUsageDao.Record usage = iterator.next();
            if (cumulativeSize + usage.getSize() > maxBytes) {
                break;
            }
            cumulativeSize += usage.getSize();
            iterator.remove();
            Log.debug(TAG, "Keep row=" + usage);
        }

        Log.debug(TAG, "cleanUp::max cache size=" + maxBytes + " bytes"
                + ", kept size=" + cumulativeSize + " bytes.");

        Log.trace(TAG, "cleanUp::start delete rows", error);
        deleteRows(rows);
        Log.trace(TAG, "cleanUp::end", error);
    }

    /**
     * Builds one cleaner per record first, so an unsupported type throws before any row changes.
     * All database changes run inside one transaction, and files are removed only after it
     * returns; by then each SKU cleaner has already collected the metadata its deleteFiles needs.
     */
    private static void deleteRows(final Iterable<IdUsageDao.Record> usages) {
        final Collection<RecordCleaner> collection = new ArrayList<>();
        for (IdUsageDao.Record usage : usages) {
            collection.add(RecordCleaner.forRecord(usage));
        }

        SqlHelpers.runInTransaction(
                openWritableDatabase(),
                DeleteRowsTask.create(collection));
        for (RecordCleaner cleaner : collection) {
            Log.debug(TAG, "delete row folder=" + cleaner.usage);
            cleaner.deleteFiles();
        }
    }

    /**
     * Runs inside the transaction started by deleteRows. The palette guids referenced by effects
     * are read once, before any cleaner deletes anything, so every cleaner filters against the
     * same snapshot. The raw collection is cast to RecordCleaner elements; deleteRows only ever
     * puts cleaners in it.
     */
    static void doDeleteRows(Collection collection) {
        final List<String> guidsReferencedByEffects = PaletteInfoDao.getGuidsReferencedByEffects(openWritableDatabase());
        HandlerTracker tracker = new HandlerTracker();
        for (RecordCleaner cleaner : (Collection<RecordCleaner>) collection) {
            Log.debug(TAG, "delete row record=" + cleaner.usage);
            cleaner.cleanUp(openWritableDatabase(), guidsReferencedByEffects);
            // Called after cleanUp so that each handler status is cleared once per type for the
            // whole batch, not once per record.
            tracker.forRecord(cleaner.usage);
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike cleanUpToSizeMb and deleteByType. The id
     * must be non-empty; an id with no usage record only produces a log line.
     */
    static void deleteById(String id) {
        MakeupLib.checkInitialized();
        StringUtility.requireNotEmpty(id);
        Log.trace(TAG, "[deleteById] id" + id, new NotAnError());
        Optional<IdUsageDao.Record> usage = IdUsageDao.getById(openWritableDatabase(), id);
        if (usage.isPresent()) {
            Log.debug(TAG, "[deleteById] start::id=" + id);
            deleteRows(Collections.singletonList(usage.get()));
            Log.debug(TAG, "[deleteById] end::id=" + id);
        } else {
            Log.debug(TAG, "[deleteById] no record::id=" + id);
        }
    }

    /**
     * As with cleanUpToSizeMb, nothing runs until the Completable is subscribed, and the work then
     * happens on the io scheduler.
     */
    static Completable deleteByType(IdUsageDao.Type type) {
        return Completable.fromRunnable(DeleteByTypeTask.create(type))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Deletes every record of the given type regardless of size; an empty list still reaches
     * deleteRows, which runs the transaction with no cleaners.
     */
    static void doDeleteByType(IdUsageDao.Type type) {
        List<IdUsageDao.Record> usageList = IdUsageDao.getByType(openWritableDatabase(), type);
        Log.debug(TAG, "[deleteByType] type=" + type
                + ", size=" + usageList.size());
        deleteRows(usageList);
        Log.debug(TAG, "[deleteByType] end");
    }

    //==========================================================================
    // Internal implementation

    static SQLiteDatabase openWritableDatabase() {
        // Every database step in this class gets its database through this call, via
        // DatabaseOpenHelper's singleton holder.
        return DatabaseOpenHelper.Holder.INSTANCE.getWritableDatabase();
    }

    /**
     * Records the presence of Looks & Skus and clears each handler's status once.
     */
    private static final class HandlerTracker {

        /**
         * Seen flags record that a type appeared in the batch; handled flags make sure each
         * clearing call happens only once per tracker.
         */
        private boolean skuSeen;
        private boolean skuHandled;

        private boolean lookSeen;
        private boolean lookHandled;

        /**
         * Records of other types leave all flags untouched. Example: a batch of SKU, SKU, LOOK
         * calls SkuHandler.clearCachedStatus on the first record, nothing on the second, and
         * LookHandler.clearStatusPrefs on the third.
         */
        void forRecord(IdUsageDao.Record record) {
            switch (record.getType()) {
                case LOOK:
                    lookSeen = true;
                    break;
                case SKU:
                    skuSeen = true;
                    break;
            }

            if (skuSeen && !skuHandled) {
                SkuHandler.clearCachedStatus();
                skuHandled = true;
            }

            if (lookSeen && !lookHandled) {
                LookHandler.clearStatusPrefs();
                lookHandled = true;
            }
        }

    }

    /**
     * Handles how to clean up a record.
     */
    private static abstract class RecordCleaner {

        /**
         * The record being cleaned; its id and path drive every query below.
         */
        final IdUsageDao.Record usage;
        /**
         * Working lists are filled during cleanUp and never cleared, so one cleaner serves one
         * pass. skuMetadataList is filled by SkuRecordCleaner.deleteRecordRows and read later by
         * deleteFiles, outside the transaction.
         */
        final List<Pattern2> patternsToRemove = new ArrayList<>();
        final List<Pattern2> patternsToUpdate = new ArrayList<>();
        final List<TextureInfo> texturesToUpdate = new ArrayList<>();
        final List<SkuMetadata> skuMetadataList = new ArrayList<>();

        /**
         * Picks the subclass by record type; any type other than LOOK or SKU throws
         * UnsupportedOperationException.
         */
        static RecordCleaner forRecord(IdUsageDao.Record usage) {
            IdUsageDao.Type type = usage.getType();
            switch (type) {
                case LOOK:
                    return new LookRecordCleaner(usage);
                case SKU:
                    return new SkuRecordCleaner(usage);
                default:
                    throw new UnsupportedOperationException("Unsupported type=" + type);
            }
        }

        private RecordCleaner(IdUsageDao.Record usage) {
            this.usage = usage;
        }

        /**
         * The order matters. removeSkuReferences reads the SKU metadata row before the SKU
         * subclass's deleteRecordRows deletes it. The usage row itself is removed last, after
         * every row that refers to the record has been handled.
         */
        void cleanUp(SQLiteDatabase db, List<String> mGuidsReferencedByEffects) {
            updatePatterns(db);
            updateTextures(db);
            updateReferenceElements(db);
            updateIdSystems(db);
            removeSkuReferences(db, mGuidsReferencedByEffects);
            deleteRecordRows(db);

            IdUsageDao.deleteById(db, usage.getId());
        }

        abstract void deleteFiles();

        abstract void deleteRecordRows(SQLiteDatabase db);

        /**
         * Patterns whose thumb paths fall under the record's folder get those paths stripped. A
         * pattern left with no thumb path is deleted along with its effect, resource and palette
         * rows; any other is updated, together with its effect and resource paths. Example with
         * folder /c/a: thumbs [/c/a/t.png] lead to deletion, while thumbs [/c/a/t.png, /d/t.png]
         * keep /d/t.png and are updated.
         */
        private void updatePatterns(SQLiteDatabase db) {
            final String path = usage.getPath();
            for (Pattern2 pattern : PatternInfoDao.getListByThumbPathPrefix(db, path)) {
                Log.debug(TAG, "scanPatternsAndUpdate patternInfo=" + pattern.getName());

                pattern = removePathFromPattern(pattern, path);
                if (pattern.getThumbPaths().isEmpty()) {
                    patternsToRemove.add(pattern);
                } else {
                    patternsToUpdate.add(pattern);
                }
            }
            deletePatterns(db, patternsToRemove);
            updateRemainingPatterns(db, patternsToUpdate, path);
        }

        /**
         * Returns a rebuilt pattern whose thumb list is a filtered copy; the list obtained from
         * the given pattern is not modified.
         */
        private static Pattern2 removePathFromPattern(Pattern2 pattern, String folderPath) {
            Log.debug(TAG, "removePathFromPatternInfo::patternId=" + pattern.getId()
                    + ", folderPath=" + folderPath);
            List<String> thumbPaths = new ArrayList<>(pattern.getThumbPaths());
            for (Iterator<String> iterator = thumbPaths.iterator(); iterator.hasNext(); ) {
                String path = iterator.next();
                // A plain string prefix test: for folder /c/a it removes /c/a/t.png, but also
                // /c/ab/t.png.
                if (path.startsWith(folderPath)) {
                    iterator.remove();
                    Log.debug(TAG, "removePathFromPatternInfo::patternId=" + pattern.getId()
                            + ", deleted thumb path=" + path);
                }
            }
            return new Pattern2.Builder(pattern).setThumbPaths(thumbPaths)
                    .build();
        }

        /**
         * Applies the same prefix filtering as removePathFromPattern to a texture's thumb paths.
         */
        private static TextureInfo removePathFromTexture(TextureInfo texture, String folderPath) {
            Log.debug(TAG, "removePathFromTextureInfo::textureId=" + texture.getId()
                    + ", folderPath=" + folderPath);
            List<String> thumbPaths = new ArrayList<>(texture.getThumbPaths());
            for (Iterator<String> iterator = thumbPaths.iterator(); iterator.hasNext(); ) {
                String path = iterator.next();
                if (path.startsWith(folderPath)) {
                    iterator.remove();
                    Log.debug(TAG, "removePathFromTextureInfo::textureId=" + texture.getId()
                            + ", deleted thumb path=" + path);
                }
            }
            return new TextureInfo.Builder(texture).setThumbPaths(thumbPaths)
                    .build();
        }

        /**
         * Lists.transform gives a lazy view of the ids, recomputed on each traversal. The same ids
         * are removed from the pattern table and from the effect, resource and palette tables
         * keyed by pattern id. An empty pattern list passes an empty id list to each call.
         */
        private static void deletePatterns(SQLiteDatabase database, List<Pattern2> patterns) {
            List<String> patternIds = Lists.transform(patterns, PatternIdFunction.getInstance());
            PatternInfoDao.deleteByIds(database, patternIds, false);
            PatternEffectDao.deleteByPatternIds(database, patternIds);
            PatternResourceDao.deleteByPatternIds(database, patternIds);
            PatternPaletteInfoDao.deleteByPatternIds(database, patternIds);
        }

        /**
         * For each pattern that still holds some thumbs, writes the trimmed pattern first and then
         * strips the folder from its effect and resource rows.
         */
        private static void updateRemainingPatterns(SQLiteDatabase db,
                                                    Iterable<Pattern2> patterns,
                                                    String folderPath) {
            for (Pattern2 pattern : patterns) {
                PatternInfoDao.update(db, pattern);
                updateMaskInfoDb(db, pattern.getId(), folderPath);
                updateLinkInfoDb(db, pattern.getId(), folderPath);
            }
        }


        /**
         * Unlike patterns, textures are never deleted here: every matching texture, even one left
         * with no thumb path, is written back through deleteTextures.
         */
        private void updateTextures(SQLiteDatabase db) {
            final String path = usage.getPath();
            for (TextureInfo textureInfo : TextureInfoDao.getByThumbnailPrefix(db, path)) {
                Log.debug(TAG, "scanTextureAndUpdate TextureInfo=" + textureInfo.getName());

                textureInfo = removePathFromTexture(textureInfo, path);
                texturesToUpdate.add(textureInfo);
            }
            deleteTextures(db, texturesToUpdate);
        }

        private static void deleteTextures(SQLiteDatabase db, Iterable<TextureInfo> textureInfos) {
            for (TextureInfo textureInfo : textureInfos) {
                TextureInfoDao.insert(db, textureInfo);
            }
        }

        /**
         * Removes, in place, every path that starts with prefix. The iterable must support
         * Iterator.remove, which is why callers pass ArrayList copies.
         */
        private static void removePathsWithPrefix(Iterable<String> paths, String prefix) {
            for (Iterator<String> itr = paths.iterator(); itr.hasNext(); ) {
                String path = itr.next();
                if (path.startsWith(prefix)) {
                    itr.remove();
                }
            }
        }

        /**
         * Strips the folder from all four path lists and from the extra JSON of each effect row of
         * the pattern, then deletes the old rows before writing the updated ones back.
         */
        private static void updateMaskInfoDb(SQLiteDatabase db, String patternId, String folderPath) {
            Log.debug(TAG, "updateMaskInfoDb::patternId=" + patternId
                    + ", folderPath=" + folderPath);
            Collection<TemplateKeyed> updatedMaskInfos = new ArrayList<>();
            List<TemplateKeyed> maskInfos = PatternEffectDao.getByPatternId(db, patternId);
            for (TemplateKeyed maskInfo : maskInfos) {
                List<String> paths = new ArrayList<>(maskInfo.getPaths());
                removePathsWithPrefix(paths, folderPath);

                List<String> secondPaths = new ArrayList<>(maskInfo.getSecondPaths());
                removePathsWithPrefix(secondPaths, folderPath);

                List<String> thirdPaths = new ArrayList<>(maskInfo.getThirdPaths());
                removePathsWithPrefix(thirdPaths, folderPath);

                List<String> fourthPaths = new ArrayList<>(maskInfo.getFourthPaths());
                removePathsWithPrefix(fourthPaths, folderPath);

                maskInfo = new TemplateKeyed.Builder(maskInfo)
                        .setPaths(paths)
                        .setExtra(updateMaskInfoExtra(maskInfo, folderPath))
                        .setSecondPaths(secondPaths)
                        .setThirdPaths(thirdPaths)
                        .setFourthPaths(fourthPaths)
                        .build();
                updatedMaskInfos.add(maskInfo);
            }

            // ImmutableSet.copyOf drops duplicate ids while keeping first-seen order, so each id
            // is passed once.
            PatternEffectDao.deleteByPatternIds(db, ImmutableSet.copyOf(Lists.transform(maskInfos, MaskInfoIdFunction
                    .getInstance()))
                    .asList());
            for (TemplateKeyed maskInfo : updatedMaskInfos) {
                PatternEffectDao.update(db, maskInfo);
            }
        }

        /**
         * Edits the shapesrc3d, imagesrc and secondsrc arrays in the extra JSON, dropping entries
         * under the folder. extra is reassigned only after all three keys succeed, so any
         * Throwable, such as extra not being valid JSON, returns the original string unchanged.
         */
        private static String updateMaskInfoExtra(TemplateKeyed patternEffectInfo,
                                                  String folderPath) {
            String extra = patternEffectInfo.getExtra();
            try {
                JSONObject jsonExtra = new JSONObject(extra);
                final String SHAPESRC = "shapesrc3d";
                List<String> item = new ArrayList<>(PathUtils.jsonArrayToList(jsonExtra.optJSONArray(SHAPESRC)));
                removePathsWithPrefix(item, folderPath);
                jsonExtra.put(SHAPESRC, new JSONArray(item));

                final String IMAGESRC = "imagesrc";
                item = new ArrayList<>(PathUtils.jsonArrayToList(jsonExtra.optJSONArray(IMAGESRC)));
                removePathsWithPrefix(item, folderPath);
                jsonExtra.put(IMAGESRC, new JSONArray(item));

                final String SECONDSRC = "secondsrc";
                item = new ArrayList<>(PathUtils.jsonArrayToList(jsonExtra.optJSONArray(SECONDSRC)));
                removePathsWithPrefix(item, folderPath);
                jsonExtra.put(SECONDSRC, new JSONArray(item));

                extra = jsonExtra.toString();
            } catch (Throwable th) {
                Log.d(TAG, "getUpdatedMaskInfoExtra failed", th);
            }
            return extra;
        }

        /**
         * Uses the same delete-then-rewrite scheme as updateMaskInfoDb for the pattern's resource
         * rows, but with one path list, and rows are rewritten by insert.
         */
        private static void updateLinkInfoDb(SQLiteDatabase db, String patternId, String folderPath) {
            Collection<PatternResource> updatedLinkInfos = new ArrayList<>();
            List<PatternResource> linkInfos = PatternResourceDao.getByPatternId(db, patternId);
            for (PatternResource linkInfo : linkInfos) {
                List<String> paths = new ArrayList<>(linkInfo.getPaths());
                removePathsWithPrefix(paths, folderPath);

                linkInfo = new PatternResource.Builder(linkInfo)
                        .setPaths(paths)
                        .build();
                updatedLinkInfos.add(linkInfo);
            }

            PatternResourceDao.deleteByPatternIds(db, ImmutableSet.copyOf(Lists.transform(linkInfos, LinkInfoIdFunction
                    .getInstance())).asList());
            for (PatternResource linkInfo : updatedLinkInfos) {
                PatternResourceDao.insert(db, linkInfo);
            }
        }

        /**
         * Every reference element that lists this record's id is rewritten without it.
         */
        private void updateReferenceElements(SQLiteDatabase database) {
            for (ReferenceElementInfo reference : ReferenceElementInfoDao
                    .getByContainedReferencedId(database, usage.getId())) {
                Log.debug(TAG, "scanReferenceElementInfosAndUpdateDb referenceElementInfo=" + reference.getName());
                reference = removeReferencedIdFromReferenceInfo(reference, usage.getId());
                ReferenceElementInfoDao.update(database, reference);
            }
        }

        /**
         * Removes every occurrence of the id by exact equality, not by prefix; the rebuilt info
         * carries only the id and the filtered list. Example: [a, b, a] with id a gives [b].
         */
        private static ReferenceElementInfo removeReferencedIdFromReferenceInfo(ReferenceElementInfo referenceElementInfo, String referencedId) {
            Log.debug(TAG, "removeReferencedIdFromInfo::referenceElementInfoId=" + referenceElementInfo.getId()
                    + ", referencedId=" + referencedId);
            List<String> referencedIds = new ArrayList<>(referenceElementInfo.getReferencedIds());
            for (Iterator<String> iterator = referencedIds.iterator(); iterator.hasNext(); ) {
                if (iterator.next().equals(referencedId)) {
                    iterator.remove();
                }
            }
            return new ReferenceElementInfo(referenceElementInfo.getId(), referencedIds);
        }

        /**
         * Gives id-system rows the same treatment as updateReferenceElements.
         */
        private void updateIdSystems(SQLiteDatabase database) {
            for (IdSystemInfo idSystemInfo : IdSystemInfoDao.getByContainedReferencedId(database, usage.getId())) {
                Log.debug(TAG, "scanIdSystemInfosAndUpdateDb IdSystemInfo=" + idSystemInfo.getName());
                idSystemInfo = removeReferencedIdFromIdSystemInfo(idSystemInfo, usage.getId());
                IdSystemInfoDao.update(database, idSystemInfo);
            }
        }

        private static IdSystemInfo removeReferencedIdFromIdSystemInfo(IdSystemInfo idSystemInfo, String referencedId) {
            Log.debug(TAG, "removeReferencedIdFromInfo::idSystemInfoId=" + idSystemInfo.getId()
                    + ", referencedId=" + referencedId);
            List<String> referencedIds = new ArrayList<>(idSystemInfo.getReferencedIds());
            for (Iterator<String> iterator = referencedIds.iterator(); iterator.hasNext(); ) {
                if (iterator.next().equals(referencedId)) {
                    iterator.remove();
                }
            }
            return new IdSystemInfo(idSystemInfo.getId(), referencedIds);
        }

        /**
         * Applies only to SKU records that have metadata and whose beauty mode is not an accessory
         * mode. It deletes the pattern-palette rows of this SKU's palette guids, except those in
         * the effect-referenced snapshot: for guids [g1, g2] with g2 referenced, only g1's rows
         * go.
         */
        private void removeSkuReferences(SQLiteDatabase db,
                                         Collection<String> sukIdsReferencedByEffects) {
            if (usage.getType() != IdUsageDao.Type.SKU) {
                return;
            }

            final String metaDataID = usage.getId();
            SkuMetadata sku = SkuCacheDao.getSkuByExt1(db, metaDataID);
            if (sku == null) {
                Log.d(TAG, "Can't find sku metadata.");
                return;
            }

            BeautyMode beautyMode = SkuTemplateUtils.findBeautyModeByName(sku.getSkuType());
            if (SkuTemplateUtils.isAccessoryMode(beautyMode)) {
                Log.debug(TAG, "Skip pattern major sku. beautyMode=" + beautyMode);
                return;
            }

            // Removes the palette guids of this SKU that are not referenced by effects.
            PatternPaletteInfoDao.deleteByPaletteIds(db, com.google.common.collect.FluentIterable.from(PaletteInfoDao.
                    getGuidsBySkuIds(db, Collections.singletonList(usage.getId())))
                    .filter(Predicates.not(Predicates
                            .in(sukIdsReferencedByEffects)))
                    .toList());
        }

        /**
         * Timestamp and adjust rows of a look are keyed by the record id, used as the look uuid,
         * and deleteFiles removes the whole folder at the record path.
         */
        private static final class LookRecordCleaner extends RecordCleaner {
            private LookRecordCleaner(IdUsageDao.Record usage) {
                super(usage);
            }

            @Override
            void deleteRecordRows(SQLiteDatabase db) {
                ContentTimeStampDao.deleteByLookUuid(db, usage.getId());
                AdjustAppliedLookDao.deleteByLookUuid(db, usage.getId());
            }

            @Override
            void deleteFiles() {
                FileHelper.deleteFolder(new File(usage.getPath()));
            }
        }

        /**
         * SKU files are removed through SkuManager from the collected metadata rather than by
         * deleting the record folder.
         */
        private static final class SkuRecordCleaner extends RecordCleaner {
            private SkuRecordCleaner(IdUsageDao.Record usage) {
                super(usage);
            }

            @Override
            void deleteRecordRows(SQLiteDatabase db) {
                final String ext1 = usage.getId();
                SkuMetadata sku = SkuCacheDao.getSkuByExt1(db, ext1);

                if (sku != null) {
                    skuMetadataList.add(sku);
                }
                SkuCacheDao.deleteSkuByExt1(db, ext1);
            }

            @Override
            void deleteFiles() {
                for (SkuMetadata sku : skuMetadataList) {
                    SkuManager.deleteSku(sku);
                }
            }
        }
    }
}
