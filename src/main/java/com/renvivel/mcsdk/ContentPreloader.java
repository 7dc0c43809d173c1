/*
 * Copies bundled makeup content from the app assets, or from a preloadTest folder on disk when one
 * exists, into local storage and the database. The content covers ID system components, SKUs,
 * looks and product mapping tables. preloadAll runs four stages strictly one after another, and
 * the later stages depend on the component and reference-element ids that earlier stages collect
 * in preloadedIds. A failure on one item is recorded through callback.recordPreloadError and
 * swallowed so the remaining items still load. A failure of the whole stage is logged and turned
 * into completion for the first three stages, but not for the mapping-table stage.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.dao.IdSystemInfoDao;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.look.LookDao;
import com.torletro.youcammakeup.database.ymk.referenceinfo.ReferenceElementInfoDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuCacheDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.look.download.LookDownloader;
import com.torletro.youcammakeup.kernelctrl.BaseConfigHelper;
import com.torletro.youcammakeup.kernelctrl.networkmanager.DownloadFolderHelper;
import com.torletro.youcammakeup.kernelctrl.networkmanager.looks.GetLooksResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping.ProductMappingResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusResponse;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloader;
import com.torletro.youcammakeup.kernelctrl.sku.IdUsageTable;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloadHandlers;
import com.torletro.youcammakeup.template.DownloadComponent;
import com.torletro.youcammakeup.template.TemplateParser;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.pf.common.AppContext;
import com.pf.common.zip.ZipExtractor;
import com.pf.common.downloader.UnzipHelper;
import com.pf.common.gson.GsonHelper;
import com.pf.common.gson.Gsonlizable;
import com.pf.common.io.IO;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;
import com.pf.common.utility.ExceptionUtils;
import com.pf.ymk.model.SkuBeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;

import io.reactivex.CompletableSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

final class ContentPreloader {
    private static final String TAG = "ContentPreloader";
    /**
     * Source roots fixed by the constructor; the SKU, look and mapping roots end with a slash
     * while builtInDir does not, which is why copyComponent passes it through IO.appendSeparator
     * before adding a child.
     */
    final String builtInDir;
    final String skuDir;
    final String lookDir;
    final String mappingDir;
    /* true when content is read from the preloadTest folder instead of the assets */
    final boolean useFileSystem;
    /* ids of ID system components and reference elements that are available locally */
    final Set<String> preloadedIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /*package*/ final MakeupLib.InitialCallbackWrapper callback;

    /**
     * A preloadTest directory under BaseConfigHelper.rootFolder wins over the given path;
     * otherwise only an asset path is accepted and anything else throws
     * UnsupportedOperationException before any field is set.
     */
    ContentPreloader(Path path, MakeupLib.InitialCallbackWrapper callback) {
        final String preloadDir = BaseConfigHelper.rootFolder + "preloadTest/";
        if (new File(preloadDir).isDirectory()) {
            Log.i(TAG, "preload test folder exist! use this folder to preload content");
            useFileSystem = true;
            builtInDir = preloadDir + "Built-in";
            skuDir = preloadDir + "SKU/";
            lookDir = preloadDir + "LOOK/";
            mappingDir = preloadDir + "MAPPING/";
        } else {
            if (!path.isAssets) {
                throw new UnsupportedOperationException("External path isn't supported.");
            }
            Log.i(TAG, "use assets folder to preload content");
            useFileSystem = false;
            // The sub-folder names are appended to path.path with no separator, so path.path must
            // already end with one for these roots to sit inside it.
            builtInDir = path.path + "Built-in";
            skuDir = path.path + "SKU/";
            lookDir = path.path + "LOOK/";
            mappingDir = path.path + "MAPPING/";
        }
        this.callback = callback;
    }

    io.reactivex.Completable preloadAll() {
        // System.nanoTime is the resource of Completable.using and logTotalTime is its disposer,
        // so the elapsed time is logged whether the chain completes, fails or is disposed; e.g. a
        // start of 1,000,000,000 ns and an end of 3,500,000,000 ns logs 2500 ms.
        return io.reactivex.Completable.using(System::nanoTime, this::preloadAllContent, ContentPreloader::logTotalTime);
    }

    private CompletableSource preloadAllContent(Long startTime) {
        // andThen subscribes each stage only after the previous one completes; the order matters
        // because the SKU stage and the look stage check component ids that the ID system stage
        // has put into preloadedIds.
        return preloadIdSystemContent().andThen(preloadSku()).andThen(preloadLook()).andThen(preloadMappingTables());
    }

    private static void logTotalTime(Long startTime) {
        Log.i(TAG, "preload total time=" + (System.nanoTime() - startTime) / 1000000L + " ms");
    }

    /*package*/ io.reactivex.Completable preloadIdSystemContent() {
        // Each entry of the built-in folder is a component id; components already in the
        // IdSystemInfo table are skipped but still marked available. toList waits for every
        // component, and the per-component error handling in preloadComponent keeps one bad
        // component from stopping the rest.
        return io.reactivex.Observable.fromCallable(this::listAssetFolderOrThrow)
                .flatMapIterable(Arrays::asList)
                .map(ContentPreloader::fileName)
                .filter(ContentPreloader::isNotEmpty)
                .filter(this::isComponentNotInDatabase)
                .flatMapSingle(this::preloadComponent)
                .toList()
                .ignoreElement()
                .onErrorResumeNext(ContentPreloader::onIdSystemContentError)
                .doOnComplete(ContentPreloader::logIdSystemContentDone);
    }

    private String[] listAssetFolderOrThrow() throws IOException {
        // File.list returns null when the folder is not a directory, and requireNonNull turns that
        // into a NullPointerException, which onIdSystemContentError turns into completion.
        return Objects.requireNonNull(listAssetFolder(), "asset folder is invalid, path=" + builtInDir);
    }

    private static String fileName(String path) {
        // Keeps only the last name segment, so an entry "sub/abc" becomes the id "abc".
        return new File(path).getName();
    }

    private static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    private boolean isComponentNotInDatabase(String id) {
        if (IdSystemInfoDao.getById(YmkDatabase.getReadableDatabase3(), id) == null) {
            return true;
        }
        // An id that is already installed still counts as available for SKU and look dependency
        // checks.
        preloadedIds.add(id);
        Log.i(TAG, "[preloadIdSystemContent] pass already in database component, id=" + id);
        return false;
    }

    private io.reactivex.SingleSource<String> preloadComponent(String id) {
        // The error is converted into a successful emission of the id, so flatMapSingle keeps
        // processing the other components.
        return io.reactivex.Single.fromCallable(() -> copyComponent(id)).onErrorResumeNext((Throwable e) -> onComponentError(id, e));
    }

    private String copyComponent(String id) throws IOException {
        Log.i(TAG, "[preloadIdSystemContent] copy component id=" + id);
        // Expects the archive at builtInDir/<id>/content.zip and unzips it into a folder named
        // after the id under the download component folder; makeup_template.xml is then parsed
        // from that unzipped folder.
        String zipPath = IO.appendSeparator(builtInDir) + IO.appendSeparator(id) + "content.zip";
        File componentFolder = new File(DownloadFolderHelper.getComponentFolder(), id);
        unzipComponent(zipPath, componentFolder);
        Log.i(TAG, "[preloadIdSystemContent] parse and insert component id=" + id);
        TemplateParser.ParseResult parseResult = TemplateParser.parseTemplate(
                IO.appendSeparator(componentFolder.getAbsolutePath()), "makeup_template.xml",
                YMKPrimitiveData.SourceType.DOWNLOAD);
        // The template rows and the IdSystemInfo row are written in one transaction, and the id is
        // added to preloadedIds only after that call returns, so a failed insert leaves the id
        // unavailable.
        SqlHelpers.runInTransaction(YmkDatabase.getWritableDatabase3(), () -> insertComponent(parseResult, id));
        preloadedIds.add(id);
        return id;
    }

    private static void insertComponent(TemplateParser.ParseResult parseResult, String id) {
        TemplateParser.insertTemplate(parseResult);
        // Built-in components are recorded with an empty set of SKU guids, unlike insertSku, which
        // links each ID_SYSTEM component to the SKU that brought it.
        IdSystemInfoDao.insert(YmkDatabase.getWritableDatabase3(), new IdSystemInfo(id, Collections.<String>emptySet()));
    }

    private io.reactivex.SingleSource<String> onComponentError(String id, Throwable e) {
        Log.d(TAG, "preload ID system content failed, id=" + id, e);
        // The failed id is still emitted, so the list built by toList includes failed components
        // as well as installed ones.
        callback.recordPreloadError(id, ErrorCode.CONTENT_ISSUE);
        return io.reactivex.Single.fromCallable(() -> id);
    }

    private static CompletableSource onIdSystemContentError(Throwable e) {
        Log.d(TAG, "preload ID system content error", e);
        // Ends only this stage; because the error becomes completion, the SKU stage still runs
        // afterwards.
        return io.reactivex.Completable.complete();
    }

    private static void logIdSystemContentDone() {
        Log.i(TAG, "[preloadIdSystemContent] done");
    }

    /*package*/ io.reactivex.Completable preloadSku() {
        // Entries of SKU_info.json that pass the version check are reduced to a guid set, so
        // duplicate guids collapse. Then metadata.json is read and filtered to that set, SKUs
        // already in the SKU cache are skipped, and each remaining SKU is installed. Per-SKU
        // errors are recorded, and errors in reading or parsing either file complete the stage.
        return io.reactivex.Observable.fromCallable(this::readSkuInfo)
                .flatMapIterable(io.reactivex.internal.functions.Functions.identity())
                .filter(this::isSkuVersionSupported)
                .collect(HashSet::new, ContentPreloader::addSkuGuid)
                .flatMapObservable(this::readSkuMetadata)
                .filter(ContentPreloader::isSkuNotInDatabase)
                .flatMapSingle(this::preloadSkuMetadata)
                .toList()
                .doOnSuccess(ContentPreloader::logSkuSuccess)
                .ignoreElement()
                .onErrorResumeNext(ContentPreloader::onSkuError)
                .doOnComplete(ContentPreloader::logSkuComplete);
    }

    private List<SkuInfo.SkuEntry> readSkuInfo() {
        String versionFilePath = skuDir + "SKU_info.json";
        Log.i(TAG, "[preloadSku] read versionFilePath=" + versionFilePath);
        // readText returns "" on any read failure; Gson turns an empty string into null, so the
        // next line throws NullPointerException and onSkuError ends the stage quietly.
        String json = readText(versionFilePath);
        SkuInfo skuInfo = GsonHelper.GSON.fromJson(json, SkuInfo.class);
        Log.i(TAG, "[preloadSku] check versions, size=" + skuInfo.skus.size());
        return skuInfo.skus;
    }

    private boolean isSkuVersionSupported(SkuInfo.SkuEntry entry) {
        // Accepted only when makeupVer lies in [1.0, TemplateUtils.MAKEUP_VERSION] and skuFormatVer
        // lies in [1.0, 4.0]. For example, skuFormatVer 4.1 is rejected. A missing field stays 0.0
        // after Gson parsing and is therefore rejected too.
        if (Float.compare(entry.makeupVer, 1.0F) >= 0 && Float.compare(TemplateUtils.MAKEUP_VERSION, entry.makeupVer) >= 0
                && Float.compare(entry.skuFormatVer, 1.0F) >= 0 && Float.compare(4.0F, entry.skuFormatVer) >= 0) {
            return true;
        }
        Log.e(TAG, "[preloadSku] guid=" + entry.guid + " makeupVer/skuFormatVer is " + entry.makeupVer + "/"
                + entry.skuFormatVer + ", it's out of version, current is " + TemplateUtils.MAKEUP_VERSION + "/" + 4.0F);
        // A rejected guid never enters the guid set, so its metadata.json entry is also reported
        // as CONTENT_ISSUE by isSkuInInfo, giving two error records for that SKU.
        callback.recordPreloadError(entry.guid, ErrorCode.SKU_NON_SUPPORTED);
        return false;
    }

    private static void addSkuGuid(Set<String> guids, SkuInfo.SkuEntry entry) {
        guids.add(entry.guid);
    }

    private io.reactivex.ObservableSource<SkuMetadata> readSkuMetadata(Set<String> guids) throws JSONException {
        String metadataFilePath = skuDir + "metadata.json";
        Log.i(TAG, "[preloadSku] read metadataFilePath=" + metadataFilePath);
        String json = readText(metadataFilePath);
        GetSkusResponse response = new GetSkusResponse(json);
        Collection<SkuMetadata> skus = response.getSkus();
        // skuIds is a lazy transformed view, so each contains call walks the whole metadata
        // collection again.
        Collection<String> skuIds = com.google.common.collect.Collections2.transform(skus, SkuMetadata::getGuid);
        for (String guid : guids) {
            // A guid listed in SKU_info.json with no metadata entry is only reported; nothing is
            // emitted for it.
            if (!skuIds.contains(guid)) {
                Log.e(TAG, "[preloadSku] sku id=" + guid
                        + " only define in file SKU_info.json, also has to define in metadata.json!");
                callback.recordPreloadError(guid, ErrorCode.CONTENT_ISSUE);
            }
        }
        return io.reactivex.Observable.fromIterable(skus)
                .filter(skuMetadata -> isSkuInInfo(guids, skuMetadata))
                .toList()
                .flatMapObservable(list -> logSkuMetadataSize(response, list));
    }

    private boolean isSkuInInfo(Set<String> guids, SkuMetadata skuMetadata) {
        if (guids.contains(skuMetadata.getSkuGuid())) {
            return true;
        }
        Log.e(TAG, "[preloadSku] sku id=" + skuMetadata.getSkuGuid()
                + " only define in file metadata.json, also has to define in SKU_info.json correctly!");
        callback.recordPreloadError(skuMetadata.getSkuGuid(), ErrorCode.CONTENT_ISSUE);
        return false;
    }

    private static io.reactivex.ObservableSource<SkuMetadata> logSkuMetadataSize(GetSkusResponse response, List<SkuMetadata> skus) {
        Log.i(TAG, "[preloadSku] preload metadata size=" + response.getSkus().size()
                + ", after version filter size=" + skus.size());
        // deleteOutdatedSkus is given only the filtered list, before any SKU is checked against the
        // database.
        ApplyEffectUtility.deleteOutdatedSkus(skus);
        return io.reactivex.Observable.fromIterable(skus);
    }

    private static boolean isSkuNotInDatabase(SkuMetadata skuMetadata) {
        // SKUs already cached under their guid are skipped and never reinstalled; unlike
        // components, their ids are not added to preloadedIds.
        if (SkuCacheDao.getSkuByExt1(YmkDatabase.getReadableDatabase3(), skuMetadata.getSkuGuid()) == null) {
            return true;
        }
        Log.i(TAG, "[preloadSku] pass already in database SKU, id=" + skuMetadata.getSkuGuid());
        return false;
    }

    private io.reactivex.SingleSource<SkuMetadata> preloadSkuMetadata(SkuMetadata skuMetadata) {
        boolean copied;
        // The default method needs the copied zips; when copying throws, or the content or preview
        // zip is missing afterwards, the SKU is installed by the protocol method instead.
        try {
            copied = copySkuFiles(skuMetadata);
        } catch (Throwable e) {
            Log.i(TAG, "[preloadSku] copy necessary files failed, try to use by protocol method. id="
                    + skuMetadata.getSkuGuid());
            copied = false;
        }
        // Both install paths share the same error handler, which records CONTENT_ISSUE and emits
        // the metadata so the stage continues.
        return (copied ? preloadSkuByDefaultMethod(skuMetadata) : preloadSkuByProtocolMethod(skuMetadata))
                .onErrorResumeNext((Throwable e) -> onSkuMetadataError(skuMetadata, e));
    }

    private io.reactivex.SingleSource<SkuMetadata> onSkuMetadataError(SkuMetadata skuMetadata, Throwable e) {
        Log.d(TAG, "[preloadSku] failed, id=" + skuMetadata.getSkuGuid(), e);
        callback.recordPreloadError(skuMetadata.getSkuGuid(), ErrorCode.CONTENT_ISSUE);
        return io.reactivex.Single.just(skuMetadata);
    }

    private static void logSkuSuccess(List<SkuMetadata> skus) {
        Log.i(TAG, "[preloadSku] success, preloaded size=" + skus.size());
    }

    private static CompletableSource onSkuError(Throwable e) {
        Log.d(TAG, "[preloadSku] error, please check json files format and void empty(null) item", e);
        return io.reactivex.Completable.complete();
    }

    private static void logSkuComplete() {
        Log.i(TAG, "[preloadSku] complete");
    }

    /*package*/ io.reactivex.Single<SkuMetadata> preloadSkuByProtocolMethod(final SkuMetadata skuMetadata) {
        return io.reactivex.Single.fromCallable(() -> installSkuByProtocol(skuMetadata));
    }

    private SkuMetadata installSkuByProtocol(SkuMetadata skuMetadata) {
        Log.i(TAG, "[preloadSkuByProtocolMethod] sku id=" + skuMetadata.getSkuGuid());
        // Builds the protocol task from this single SKU and inserts it only when every download
        // component it needs is in preloadedIds; otherwise the SKU is reported and skipped, and
        // the method still returns normally.
        SkuDataForProtocol task = SkuDataForProtocol.fromMetadata(Collections.singleton(skuMetadata));
        if (isDownloadComponentsIntact(task.downloadComponents)) {
            task.insertToDb();
        } else {
            Log.e(TAG, "[preloadSkuByProtocolMethod] preload sku failed, lack of download component, id="
                    + skuMetadata.getSkuGuid());
            callback.recordPreloadError(skuMetadata.getSkuGuid(), ErrorCode.CONTENT_ISSUE);
        }
        return skuMetadata;
    }

    /*package*/ io.reactivex.Single<SkuMetadata> preloadSkuByDefaultMethod(final SkuMetadata skuMetadata) {
        return io.reactivex.Single.fromCallable(() -> installSkuByDefault(skuMetadata));
    }

    private SkuMetadata installSkuByDefault(SkuMetadata skuMetadata) {
        Log.i(TAG, "[preloadSkuByDefaultMethod] sku id=" + skuMetadata.getSkuGuid());
        SkuDownloadHandlers.SkuDownloadBundle parser = new SkuDownloadHandlers.SkuDownloadBundle(skuMetadata);
        // process(false) parses the zips placed by copySkuFiles; its component list is then
        // checked against preloadedIds before anything is written.
        parser.process(false);
        if (isDownloadComponentsIntact(parser.getTemplateResult().getComponents().values())) {
            // Every database write for the SKU goes through insertSku inside one transaction.
            SqlHelpers.runInTransaction(YmkDatabase.getWritableDatabase3(), () -> insertSku(parser, skuMetadata));
        } else {
            Log.e(TAG, "[preloadSkuByDefaultMethod] preload sku failed, lack of download component, id="
                    + skuMetadata.getSkuGuid());
            callback.recordPreloadError(skuMetadata.getSkuGuid(), ErrorCode.CONTENT_ISSUE);
        }
        return skuMetadata;
    }

    private static void insertSku(SkuDownloadHandlers.SkuDownloadBundle parser, SkuMetadata skuMetadata) {
        // Each ID_SYSTEM component is first linked to this SKU guid; then the content, the ID
        // usage table and finally the SKU cache row are written. The cache row is what
        // isSkuNotInDatabase checks on a later run.
        for (DownloadComponent component : parser.getTemplateResult().getComponents().values()) {
            if (component.getType() == DownloadComponent.Type.ID_SYSTEM) {
                IdSystemInfoDao.insert(YmkDatabase.getWritableDatabase3(),
                        new IdSystemInfo(component.getId(), Collections.singleton(skuMetadata.getSkuGuid())));
            }
        }
        Log.i(TAG, "[preloadSkuByDefaultMethod] insert to database, id=" + skuMetadata.getSkuGuid());
        parser.insertContent();
        Log.i(TAG, "[preloadSkuByDefaultMethod] update ID usage table, id=" + skuMetadata.getSkuGuid());
        IdUsageTable.update(skuMetadata);
        Log.i(TAG, "[preloadSkuByDefaultMethod] finish parse sku and insert db, id=" + skuMetadata.getSkuGuid());
        SkuCacheDao.getOrInsertSku(YmkDatabase.getWritableDatabase3(), skuMetadata.getSkuGuid(), skuMetadata);
        Log.i(TAG, "[preloadSkuByDefaultMethod] sku success, id=" + skuMetadata.getSkuGuid());
    }

    /*package*/ boolean copySkuFiles(SkuMetadata skuMetadata) throws IOException {
        // Local file names come from the last URL segments, while destinations are the local paths
        // of the download URLs. The source is skuDir/<guid>/<name>, e.g. a content URL ending in
        // "c.zip" for guid "g" copies skuDir + "g/c.zip".
        String skuContentFileName = lastPathSegment(skuMetadata.getContentZipUrl());
        String thumbnailFileName = lastPathSegment(skuMetadata.getDfpZipUrl());
        String previewFileName = lastPathSegment(skuMetadata.getImageZipUrl());
        String contentZipPath = DownloadFolderHelper.getLocalPath(
                SkuDownloader.getDownloadUrl(skuMetadata, SkuDownloader.DownloadType.CONTENT_ZIP));
        String previewZipPath = DownloadFolderHelper.getLocalPath(
                SkuDownloader.getDownloadUrl(skuMetadata, SkuDownloader.DownloadType.IMAGE_ZIP));
        String thumbnailZipPath = DownloadFolderHelper.getLocalPath(
                SkuDownloader.getDownloadUrl(skuMetadata, SkuDownloader.DownloadType.DFP_ZIP));

        String skuFolder = skuDir + skuMetadata.getSkuGuid() + "/";

        copyComponentFile(skuFolder, skuContentFileName, contentZipPath);
        copyComponentFile(skuFolder, previewFileName, previewZipPath);
        copyComponentFile(skuFolder, thumbnailFileName, thumbnailZipPath);

        // Asset copy errors are only logged, so existence is the real success check. The thumbnail
        // zip is not required, and a file already present at the destination also counts.
        return new File(contentZipPath).exists() && new File(previewZipPath).exists();
    }

    /*package*/ io.reactivex.Completable preloadLook() {
        // defer delays reading LOOK_info.json until subscription. Supported guids are collected,
        // metadata.json is read into an id-keyed map, and the map is split into reference elements
        // and looks to install. Failures of single looks are recorded, and file or parse errors
        // complete the stage.
        return io.reactivex.Observable.defer(this::readLookInfo)
                .filter(this::isLookVersionSupported)
                .collect(HashSet::new, ContentPreloader::addLookGuid)
                .flatMap(this::readLookMetadata)
                .flatMapObservable(this::collectLooksToPreload)
                .flatMapSingle(this::preloadLookMetadata)
                .toList()
                .doOnSuccess(ContentPreloader::logLookSuccess)
                .ignoreElement()
                .onErrorResumeNext(ContentPreloader::onLookError)
                .doOnComplete(ContentPreloader::reportLookComplete);
    }

    private io.reactivex.ObservableSource<LookInfo.LookEntry> readLookInfo() {
        String versionFilePath = lookDir + "LOOK_info.json";
        Log.i(TAG, "[preloadLook] read versionFilePath=" + versionFilePath);
        // An unreadable file yields "", Gson returns null for it, and the next line's
        // NullPointerException is caught by onLookError.
        String json = readText(versionFilePath);
        LookInfo lookInfo = GsonHelper.GSON.fromJson(json, LookInfo.class);
        Log.i(TAG, "[preloadLook] check versions, size=" + lookInfo.looks.size());
        return io.reactivex.Observable.fromIterable(lookInfo.looks);
    }

    private boolean isLookVersionSupported(LookInfo.LookEntry entry) {
        // Looks are accepted only when makeupVer lies in [1.0, TemplateUtils.MAKEUP_VERSION]. A
        // missing makeupVer stays 0.0 and is rejected.
        if (Float.compare(entry.makeupVer, 1.0F) >= 0 && Float.compare(TemplateUtils.MAKEUP_VERSION, entry.makeupVer) >= 0) {
            return true;
        }
        Log.e(TAG, "[preloadLook] id=" + entry.guid + " makeupVer is " + entry.makeupVer
                + ", it's out of version, current is " + TemplateUtils.MAKEUP_VERSION);
        // As with SKUs, a rejected guid is missing from the set, so isLookInInfo reports its
        // metadata entry again as CONTENT_ISSUE.
        callback.recordPreloadError(entry.guid, ErrorCode.LOOK_NOT_SUPPORTED);
        return false;
    }

    private static void addLookGuid(Set<String> guids, LookInfo.LookEntry entry) {
        guids.add(entry.guid);
    }

    /**
     * The map holds both looks and reference elements from metadata.json, keyed by id; if an id
     * appears twice, HashMap.put keeps the later entry.
     */
    private io.reactivex.SingleSource<Map<String, DatabaseResult>> readLookMetadata(Set<String> guids) throws JSONException {
        String metadataFilePath = lookDir + "metadata.json";
        Log.i(TAG, "[preloadLook] read metadataFilePath=" + metadataFilePath);
        String json = readText(metadataFilePath);
        GetLooksResponse response = new GetLooksResponse(json);
        Collection<String> lookIds = com.google.common.collect.Collections2.transform(response.getLooks(), DatabaseResult::getId);
        for (String guid : guids) {
            if (!lookIds.contains(guid)) {
                Log.e(TAG, "[preloadLook] id=" + guid
                        + " only define in file LOOK_info.json, also has to define in metadata.json!");
                callback.recordPreloadError(guid, ErrorCode.CONTENT_ISSUE);
            }
        }
        return io.reactivex.Observable.fromIterable(response.getLooks())
                .filter(look -> isLookInInfo(guids, look))
                .collect(HashMap::new, ContentPreloader::putLook)
                .map(looks -> logLookMetadataSize(response, looks));
    }

    private boolean isLookInInfo(Set<String> guids, DatabaseResult look) {
        if (guids.contains(look.getId())) {
            return true;
        }
        Log.e(TAG, "[preloadLook] id=" + look.getId()
                + " only define in file metadata.json, also has to define in LOOK_info.json correctly!");
        callback.recordPreloadError(look.getId(), ErrorCode.CONTENT_ISSUE);
        return false;
    }

    private static void putLook(Map<String, DatabaseResult> looks, DatabaseResult look) {
        looks.put(look.getId(), look);
    }

    private static Map<String, DatabaseResult> logLookMetadataSize(GetLooksResponse response,
                                                                   Map<String, DatabaseResult> looks) {
        Log.i(TAG, "[preloadLook] preload metadata size=" + response.getLooks().size()
                + ", after version filter size=" + looks.size());
        return looks;
    }

    private io.reactivex.ObservableSource<DatabaseResult> collectLooksToPreload(Map<String, DatabaseResult> looks) {
        List<DatabaseResult> referenceElementList = new ArrayList<>();
        List<DatabaseResult> lookList = new ArrayList<>();
        for (DatabaseResult look : looks.values()) {
            // Every entry whose type is not "Look" (case-insensitive) is treated as a reference
            // element and marked available before it is installed, so looks in the same run can
            // depend on it; already-installed elements are skipped.
            if (!"Look".equalsIgnoreCase(look.getType())) {
                preloadedIds.add(look.getId());
                if (ReferenceElementInfoDao.getById(YmkDatabase.getReadableDatabase3(), look.getId()) == null) {
                    referenceElementList.add(look);
                    continue;
                }
                Log.i(TAG, "[preloadLook] pass already in database reference_element, id=" + look.getId());
                continue;
            }
            // A look's reference elements must all appear in this run's metadata map; elements
            // that are installed in the database but absent from metadata.json still count as
            // missing.
            if (!isReferenceElementIntegrity(look.getReferenceElements(), looks)) {
                Log.e(TAG, "preload failed, lack of reference_element, id=" + look.getId());
                callback.recordPreloadError(look.getId(), ErrorCode.CONTENT_ISSUE);
                continue;
            }
            // Only newer metadata is installed: version 3 over installed version 2 is preloaded
            // and registered, while version 2 over 2 is skipped.
            if (look.getVersion() > LookHandler.getInstalledVersion(look)) {
                PreloadLookRegistry.register(look.getId());
                lookList.add(look);
                continue;
            }
            Log.i(TAG, "[preloadLook] pass already in database look, id=" + look.getId());
        }
        Log.i(TAG, "[preloadLook] preload referenceElementList.size()=" + referenceElementList.size()
                + ", lookList.size()=" + lookList.size());
        // reference elements go first so that looks can use them
        Collection<DatabaseResult> preloadList = new ArrayList<>(referenceElementList);
        preloadList.addAll(lookList);
        return io.reactivex.Observable.fromIterable(preloadList);
    }

    private io.reactivex.SingleSource<DatabaseResult> preloadLookMetadata(DatabaseResult look) {
        // defer makes the file copy happen at subscription time; installLook runs only after a
        // successful download and insert, and any error is recorded while the look is still
        // emitted.
        return io.reactivex.Single.defer(() -> downloadLook(look))
                .map(file -> installLook(look, file))
                .onErrorResumeNext((Throwable e) -> onLookMetadataError(look, e));
    }

    private io.reactivex.SingleSource<File> downloadLook(DatabaseResult look) throws IOException {
        Log.i(TAG, "[preloadLook] id=" + look.getId());
        String fileName = lastPathSegment(look.getDownloadUrl());
        String filePath = DownloadFolderHelper.getLookFolder(look) + "/" + fileName;
        // Copies lookDir/<id>/<last URL segment> into the look folder, where LookDownloader then
        // processes it with preloadedIds as the set of available component ids.
        copyComponentFile(lookDir + look.getId() + "/", fileName, filePath);
        File file = new File(filePath);
        return LookDownloader.builder(look, file).setAvailableIds(preloadedIds).build().downloadSilently()
                .map(result -> insertLook(look, file, result))
                .doOnError(e -> onLookDownloadError(look, e));
    }

    private static File insertLook(DatabaseResult look, File file, DatabaseResult result) {
        // The look is stored under its key only after LookDownloader succeeds; the downloader's
        // result value is not used.
        LookDao.insert(YmkDatabase.getWritableDatabase3(), look.getKey(), look);
        return file;
    }

    private void onLookDownloadError(DatabaseResult look, Throwable e) {
        if (!"Look".equalsIgnoreCase(look.getId())) {
            // Runs before onLookMetadataError; unless the id equals "Look" ignoring case, the id
            // is dropped so later looks and components stop counting it as available.
            preloadedIds.remove(look.getId());
        }
    }

    private static DatabaseResult installLook(DatabaseResult look, File file) {
        // The copied zip is deleted once the look is installed, and the look's modified date is
        // saved.
        FileHelper.delete(file);
        LookHandler.saveLookModifiedDate(look);
        return look;
    }

    private io.reactivex.SingleSource<DatabaseResult> onLookMetadataError(DatabaseResult look, Throwable e) {
        Log.d(TAG, "[preloadLook] failed, id=" + look.getId(), e);
        callback.recordPreloadError(look.getId(), ErrorCode.CONTENT_ISSUE);
        return io.reactivex.Single.just(look);
    }

    private static void logLookSuccess(List<DatabaseResult> looks) {
        Log.i(TAG, "[preloadLook] success, preloaded size=" + looks.size());
    }

    private static CompletableSource onLookError(Throwable e) {
        Log.d(TAG, "[preloadLook] error, please check json files format and void empty(null) item", e);
        return io.reactivex.Completable.complete();
    }

    /*package*/ static void reportLookComplete() {
        Log.i(TAG, "[preloadLook] complete");
    }

    /**
     * Gson model of LOOK_info.json: a top-level "looks" array of objects with "guid" and
     * "makeupVer", mapped by field name; a missing makeupVer stays 0.0.
     */
    @SuppressWarnings("unused")
    @Gsonlizable
    /*package*/ static final class LookInfo {
        /* Store the data from json */
        @SuppressWarnings("unused")
        @Gsonlizable
        static final class LookEntry {
            String guid;
            float makeupVer;
        }
        List<LookEntry> looks;
    }

    /**
     * Gson model of SKU_info.json: a top-level "skus" array whose objects carry "guid",
     * "makeupVer" and "skuFormatVer", mapped by field name.
     */
    @SuppressWarnings("unused")
    @Gsonlizable
    /*package*/ static final class SkuInfo {
        /* Store the data from json */
        @SuppressWarnings("unused")
        @Gsonlizable
        static final class SkuEntry {
            String guid;
            float makeupVer;
            float skuFormatVer;
        }
        List<SkuEntry> skus;
    }

    private static boolean isReferenceElementIntegrity(
            final Iterable<DatabaseResult.ReferenceElement> needChecked,
            final Map<String, DatabaseResult> available) {
        // Checks every element instead of stopping at the first gap, so each missing id is logged;
        // an empty list passes.
        boolean isIntegrity = true;
        for (DatabaseResult.ReferenceElement referenceElement : needChecked) {
            if (!available.containsKey(referenceElement.id)) {
                Log.e(TAG, "[isReferenceElementIdIntegrity] lack of element id=" + referenceElement.id);
                isIntegrity = false;
            }
        }
        return isIntegrity;
    }

    /*package*/ boolean isDownloadComponentsIntact(
            final Iterable<DownloadComponent> components) {
        Log.i(TAG, "[isDownloadComponentsIntact] check component available");
        // Every component id must already be in preloadedIds; each missing one is logged, and an
        // empty list counts as intact.
        boolean isIntegrity = true;
        for (DownloadComponent component : components) {
            if (!preloadedIds.contains(component.getId())) {
                Log.e(TAG, "[isDownloadComponentsIntact] lack of component id=" + component.getId());
                isIntegrity = false;
            }
        }
        return isIntegrity;
    }

    /*package*/ static String lastPathSegment(String url) {
        // Returns the text after the last slash, e.g. "x/y/a.zip" gives "a.zip"; a string with no
        // slash is returned whole because lastIndexOf gives -1, and null or empty gives "".
        return TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf("/") + 1);
    }

    /*package*/ String[] listAssetFolder() throws IOException {
        // Reads either the disk folder or the asset folder depending on useFileSystem; File.list
        // returns null for a missing folder.
        return useFileSystem ? new File(builtInDir).list() : AppContext.get().getAssets().list(builtInDir);
    }

    /*package*/ String readText(final String file) {
        try {
            // Any failure, including a missing file, is logged and becomes "", so callers see an
            // empty document instead of an exception.
            return FileHelper.readText(useFileSystem ? new FileInputStream(file)
                    : ZipExtractor.openStream(AppContext.get(), file));
        } catch (Throwable e) {
            Log.d(TAG, "[readText] failed.", e);
            return "";
        }
    }

    /*package*/ void copyComponentFile(final String folder, final String file,
                                       final String newFilePath) throws IOException {
        // An empty name, e.g. from a missing URL in the metadata, means there is nothing to copy.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        File newFile = new File(newFilePath);
        // Creates the destination folders so that the output stream or file copy can create the
        // file.
        newFile.getParentFile().mkdirs();
        if (useFileSystem) {
            // The disk branch lets IOException propagate, while the asset branch below only logs
            // failures.
            FileHelper.copy(new File(folder, file), newFile);
        } else {
            copyAssetFile(IO.appendSeparator(folder) + file, newFilePath);
        }
    }

    private static void copyAssetFile(final String filePath, final String newFilePath) {
        // Both streams are closed by try-with-resources; errors are logged but not rethrown, so
        // callers must check the destination file themselves.
        try (InputStream is = openAsset(filePath);
             FileOutputStream os = new FileOutputStream(newFilePath)) {
            com.google.common.io.ByteStreams.copy(is, os);
        } catch (Throwable e) {
            Log.d(TAG, "Copy asset files failed, file=" + filePath +
                    (!TextUtils.isEmpty(e.getMessage()) ? "\n" + e.getClass().getName() + " : " + e.getMessage() : ""));
        }
    }

    private void unzipComponent(String path, File decompresTod) throws IOException {
        // The disk branch unzips the file in place, while the asset branch unzips straight from
        // the opened stream.
        if (useFileSystem) {
            UnzipHelper.unzipFile(new File(path), decompresTod);
        } else {
            UnzipHelper.unzipStream(openAsset(path), decompresTod);
        }
    }

    /*package*/ static InputStream openAsset(final String filePath) throws IOException {
        return ZipExtractor.openStream(AppContext.get(), filePath);
    }

    /*package*/ io.reactivex.Completable preloadMappingTables() {
        // Walks every FeatureType except UNDEFINED in enum order. concatMap loads one table at a
        // time, each giving a (type, result) pair or nothing, and the collected list goes to
        // ProductMappingUtility.mappingUpdater. There is no error fallback at this level, so an
        // exception from the updater fails preloadAll.
        return io.reactivex.Observable.fromArray(SkuBeautyMode.FeatureType.values())
                .filter(ContentPreloader::isDefinedFeatureType)
                .map(SkuBeautyMode.FeatureType::toString)
                .concatMap(this::preloadMappingTable)
                .toList()
                .doOnSuccess(ProductMappingUtility.mappingUpdater)
                .ignoreElement();
    }

    private static boolean isDefinedFeatureType(SkuBeautyMode.FeatureType featureType) {
        return featureType != SkuBeautyMode.FeatureType.UNDEFINED;
    }

    private io.reactivex.ObservableSource preloadMappingTable(String featureType) {
        Callable<Reader> readerSupplier;
        if (!useFileSystem) {
            // The file name comes from the feature type's toString, i.e. mappingDir + <type> +
            // ".json".
            String mappingFilePath = mappingDir + featureType + ".json";
            // only checks that the asset can be opened
            InputStream stream = null;
            try {
                stream = openAsset(mappingFilePath);
            } catch (Throwable e) {
                Log.i(TAG, "Mapping file isn't existed or isn't a file. path=" + mappingFilePath);
                return io.reactivex.Observable.empty();
            } finally {
                com.google.common.io.Closeables.closeQuietly(stream);
            }
            // The reader is opened only when the Single below runs, and readMappingTable closes
            // it.
            readerSupplier = () -> openAssetReader(mappingFilePath);
        } else {
            File file = new File(mappingDir, featureType + ".json");
            // A missing mapping file or a folder in its place is not an error; that feature type
            // simply contributes nothing.
            if (!file.exists()) {
                Log.i(TAG, "Feature type \"" + featureType + "\" isn't existed.");
                return io.reactivex.Observable.empty();
            }
            if (!file.isFile()) {
                Log.i(TAG, "Mapping file isn't a file. path=" + file);
                return io.reactivex.Observable.empty();
            }
            readerSupplier = () -> openFileReader(file);
        }
        // A read or parse failure is logged by onMappingTableError and drops only this feature
        // type.
        return io.reactivex.Single.fromCallable(() -> readMappingTable(readerSupplier, featureType))
                .toObservable()
                .onErrorResumeNext((Throwable e) -> onMappingTableError(featureType, e));
    }

    private static Reader openFileReader(File file) {
        FileReader reader = null;
        // On failure the partly opened reader is closed and the error is rethrown; on success the
        // caller owns the returned reader.
        try {
            reader = new FileReader(file);
            return new BufferedReader(reader);
        } catch (Throwable e) {
            com.google.common.io.Closeables.closeQuietly(reader);
            throw ExceptionUtils.propagate(e);
        }
    }

    private static Reader openAssetReader(String filePath) {
        InputStream stream = null;
        try {
            // Same ownership rule as openFileReader: the stream is closed here only when wrapping
            // it fails.
            stream = openAsset(filePath);
            return new BufferedReader(new InputStreamReader(stream));
        } catch (Throwable e) {
            com.google.common.io.Closeables.closeQuietly(stream);
            throw ExceptionUtils.propagate(e);
        }
    }

    private static Pair readMappingTable(Callable<Reader> readerSupplier, String featureType) throws Exception {
        ProductMappingResponse response;
        // The reader is closed before the log line; an empty file makes Gson return null, so
        // getResult throws and onMappingTableError handles it.
        try (Reader reader = readerSupplier.call()) {
            response = ApiResponse.GSON.fromJson(reader, ProductMappingResponse.class);
        }
        Log.i(TAG, "Feature type \"" + featureType + "\" mapping file preloaded.");
        return Pair.create(featureType, response.getResult());
    }

    /**
     * Returning an empty source lets the next feature type load.
     */
    private static io.reactivex.ObservableSource onMappingTableError(String featureType, Throwable e) {
        Log.e(TAG, "Preload mapping table failed. type=" + featureType);
        return io.reactivex.Observable.empty();
    }
}
