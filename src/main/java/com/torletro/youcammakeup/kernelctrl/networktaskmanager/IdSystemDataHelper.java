/*
 * Downloads and installs id system components. download asks the template ids endpoint about all
 * requested ids in one request, then installs each id in turn in the order the ids were collected,
 * checking the cancelable before each. install fetches a component's zip, replaces the component's
 * folder with its unzipped files, parses and inserts its makeup_template.xml and records an
 * IdSystemInfo naming the SKUs that use it. downloadEffect and downloadFeature run the same
 * install for one pattern or SKU-set component, with no SKU as user, on the io scheduler.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.dao.IdSystemInfoDao;
import com.torletro.youcammakeup.kernelctrl.networkmanager.DownloadFolderHelper;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.ZipDownloader;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.BaseResponse;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.GuidsJoiner;
import com.torletro.youcammakeup.template.DownloadComponent;
import com.torletro.youcammakeup.template.TemplateParser;
import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.downloader.UnzipHelper;
import com.pf.common.io.IO;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.RequestTask;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileHelper;
import com.pf.common.utility.Log;
import com.pf.common.utility.UrlBuilder;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads id system components: asks the template service for each component's download, unzips
 * it into the component's folder and records which SKU uses it.
 */
public final class IdSystemDataHelper {

    private static final String TAG = "IdSystemDataHelper";

    private IdSystemDataHelper() {
    }

    public static File getComponentFolder(String componentId) {
        // One folder per id under the shared component folder; MakeupDownloader counts a component
        // as already downloaded when this folder exists.
        return new File(DownloadFolderHelper.getComponentFolder(), componentId);
    }

    /**
     * The template service's answer: per component id its status and download.
     */
    static final class ComponentsResponse extends BaseResponse {
        /**
         * Filled only in the constructor; with no results array it stays empty and every find on
         * it then fails.
         */
        final List<JSONObject> results = new ArrayList<>();

        ComponentsResponse(String rawResponse) throws JSONException {
            super(rawResponse);
            final JSONArray array = json.optJSONArray("results");
            // optJSONArray gives null for a missing key, which the loop condition covers; an
            // element that is not an object makes getJSONObject throw and fails the whole parse.
            for (int i = 0; array != null && i < array.length(); i++) {
                results.add(array.getJSONObject(i));
            }
        }
    }

    /**
     * Fails with IdSystemDataNotFoundException when the service has no download for a component.
     *
     * @param skuGuid the SKU the components are downloaded for, recorded as their user
     */
    public static io.reactivex.Single<List<IdSystemInfo>> download(Collection<DownloadComponent> components, String skuGuid,
                                                                   NetworkTaskManager.TaskPriority priority,
                                                                   DownloadTaskCancelable cancelable) {
        // Ids keep the collection's iteration order, which sets both the ids parameter and the
        // order of the returned infos.
        final List<String> ids = new ArrayList<>();
        for (DownloadComponent component : components) {
            ids.add(component.getGuid());
        }
        return new RequestTask.Builder<>(() -> new UrlBuilder(NetworkManager.ServerUrls.getTemplateIdsUrl()).addParam("ids", GuidsJoiner.join(ids)),
                body -> {
                    try {
                        return new ComponentsResponse(body);
                    } catch (Throwable e) {
                        // The parse can throw the checked JSONException, so it is rethrown through
                        // ExceptionUtils.propagate to fail the request.
                        throw ExceptionUtils.propagate(e);
                    }
                })
                .setPriority(priority)
                .start(NetworkTaskManagers.getNetworkTaskManager(), io.reactivex.schedulers.Schedulers.io())
                .map(response -> {
                    final List<IdSystemInfo> infos = new ArrayList<>();
                    // Installs run one after another; the first exception, such as a missing
                    // download or a cancel, ends the Single with that error and later ids are not
                    // installed, while ids installed before it stay installed.
                    for (String id : ids) {
                        cancelable.throwIfCanceled();
                        // Every component of this call is recorded with the one SKU guid as its
                        // only user.
                        infos.add(install(find(response, id), Collections.singleton(skuGuid), priority, cancelable));
                    }
                    return infos;
                });
    }

    /**
     * The components IdSystemDataTask downloaded: the patterns, the SKU sets and per component id
     * its installed IdSystemInfo.
     */
    public static final class IdSystemDataResult {
        static final IdSystemDataResult EMPTY = new IdSystemDataResult(Collections.<TemplateEffect>emptyList(),
                Collections.<TemplateFeature>emptyList(), new ConcurrentHashMap());

        final Collection<TemplateEffect> effects;
        final List<TemplateFeature> features;
        public final ConcurrentHashMap downloadedMap;

        IdSystemDataResult(Collection<TemplateEffect> effects, List<TemplateFeature> features, ConcurrentHashMap downloadedMap) {
            this.effects = effects;
            this.features = features;
            this.downloadedMap = downloadedMap;
        }
    }

    /**
     * The pattern component installed as download does it, with no SKU as its user; one entry, its
     * id to its IdSystemInfo.
     */
    static io.reactivex.Observable<Map> downloadEffect(TemplateEffect effect, NetworkTaskManager.TaskPriority priority,
                                                       DownloadTaskCancelable cancelable) {
        // fromCallable defers the install until subscription, and subscribeOn runs it, blocking
        // download included, on the io scheduler instead of the subscriber's thread.
        return io.reactivex.Observable.fromCallable(() -> (Map) Collections.singletonMap(effect.attr_guid,
                install(effect.result, Collections.<String>emptyList(), priority, cancelable)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The SKU-set component installed as downloadEffect does a pattern.
     */
    static io.reactivex.Observable<Map> downloadFeature(TemplateFeature feature, NetworkTaskManager.TaskPriority priority,
                                                        DownloadTaskCancelable cancelable) {
        // Same as downloadEffect, keyed by the feature's attr_guid.
        return io.reactivex.Observable.fromCallable(() -> (Map) Collections.singletonMap(feature.attr_guid,
                install(feature.result, Collections.<String>emptyList(), priority, cancelable)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static JSONObject find(ComponentsResponse response, String id) {
        for (JSONObject result : response.results) {
            // The first matching entry wins: a missing status counts as OK, case is ignored, and
            // an entry with a missing or empty downloadURL is passed over; for entries x with
            // status ERROR and then x with a URL, the second is used.
            if (id.equals(result.optString("id")) && "OK".equalsIgnoreCase(result.optString("status", "OK"))
                    && !result.optString("downloadURL").isEmpty()) {
                return result;
            }
        }
        // No matching entry fails the whole download stream with IdSystemDataNotFoundException.
        throw new NetworkManager.IdSystemDataNotFoundException("No download for component id=" + id);
    }

    private static IdSystemInfo install(JSONObject result, Collection<String> users, NetworkTaskManager.TaskPriority priority,
                                        DownloadTaskCancelable cancelable) throws Exception {
        final String id = result.getString("id");
        // Component zips are named component_ plus the id, so a later download of the same id
        // writes the same file.
        final DownloadHandle handle = ZipDownloader.start(ZipDownloader.getZipFile("component_" + id), URI.create(result.getString("downloadURL")), priority);
        // The handle goes to the cancelable before the download is started.
        cancelable.addDownloadHandles(Collections.singletonList(handle));
        // Blocks until the zip is downloaded; a failed download throws out of install and nothing
        // below runs.
        final File zip = handle.startDownload(null).get().getFile();
        final File folder = getComponentFolder(id);
        // The folder is deleted before unzipping, so files left from an earlier download of this
        // component don't remain beside the new ones.
        FileHelper.deleteFolder(folder);
        UnzipHelper.unzipFile(zip, folder);
        // The zip is removed once unpacked; only the folder is kept.
        FileHelper.delete(zip);
        // The template is read from the unpacked folder, whose path gets a trailing separator
        // through IO.appendSeparator before the file name is looked up.
        final TemplateParser.ParseResult template = TemplateParser.parseTemplate(IO.appendSeparator(folder.getAbsolutePath()),
                "makeup_template.xml", YMKPrimitiveData.SourceType.DOWNLOAD);
        TemplateParser.insertTemplate(template);
        // The record is written only after the files are unpacked and the template inserted, so an
        // exception in any earlier step leaves no IdSystemInfo for this id.
        final IdSystemInfo info = IdSystemInfoDao.insert(YmkDatabase.getWritableDatabase3(), new IdSystemInfo(id, users));
        Log.d(TAG, "[install] id=" + id + ", patterns=" + template.patterns.size());
        return info;
    }
}
