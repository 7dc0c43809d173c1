/*
 * Connects the SDK's camera API to the live-makeup engine. It builds the GPU filter chain and
 * feeds camera frames to the engine. It turns SKU settings, effect IDs and looks into
 * ApplyEffectCtrl configurations and passes them to MakeupCameraCtrl.apply. Downloads run on one
 * single-thread scheduler and building and applying on another, and results reach callbacks on the
 * Android main thread. Each new request bumps atomic download and apply sequence numbers; later
 * stages re-check them and throw SkipCallbackException, so a superseded request ends without
 * calling back. Read-back operations build their answer in a task queued on the camera
 * controller's event queue, and every subscription is kept in one CompositeDisposable.
 */
package com.renvivel.mcsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.torletro.clgpuimage.FilterGroup;
import com.torletro.clgpuimage.ImageFilter;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.clflurry.LookGuidEvent;
import com.torletro.youcammakeup.clflurry.MCSDKTryoutEvent;
import com.torletro.youcammakeup.clflurry.YMKApplyBaseEvent;
import com.torletro.youcammakeup.feature.skuset.SkuSetHelper;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.tracking.panel.builder.PanelFactory;
import com.torletro.youcammakeup.utility.StringUtils;
import com.torletro.youcammakeup.video.VideoRecorder;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.renvivel.mcsdk.internal.FaceContourSettingHelper;
import com.renvivel.mcsdk.internal.InternalErrorRetriever;
import com.renvivel.mcsdk.internal.SkipCallbackException;
import com.pf.common.AppContext;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.concurrent.ThreadFactories;
import com.pf.common.guava.FutureUtils;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.rx.RxFutures;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.AdjustablePayload;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.EyeShadowPayload;
import com.pf.makeupcam.camera.FaceContourFeature;
import com.pf.makeupcam.camera.FaceContourPayload;
import com.pf.makeupcam.camera.HairDyePayload;
import com.pf.makeupcam.camera.LipLinerPayload;
import com.pf.makeupcam.camera.LiveMakeupCtrl;
import com.pf.makeupcam.camera.MakeupCameraCtrl;
import com.pf.makeupcam.camera.MakeupStatus;
import com.pf.makeupcam.frame.FrameConverter;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKFeatures;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.TemplateConsts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class MakeupCamInternal {

    /**
     * Beauty modes that applyEffectIDsInternal routes to buildLookEffect rather than
     * buildClassicEffect. The set holds only LIP_LINER.
     */
    static final Set<BeautyMode> lipLinerModes = ImmutableSet.of(BeautyMode.LIP_LINER);
    /**
     * Runs on one thread, so download stages run one at a time in submission order. That lets the
     * download lambdas call blockingGet without starving other work: only this thread waits.
     */
    final io.reactivex.Scheduler downloadScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor(ThreadFactories.named("MakeupCamInternal#downloadTaskExecutor")));
    /**
     * Runs on one thread, so building and applying configurations for different requests never
     * overlap and keep their submission order.
     */
    final io.reactivex.Scheduler applyScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor(ThreadFactories.named("MakeupCamInternal#applyTaskExecutor")));
    /**
     * Shared by every apply path. It holds the GUID of the look applied last, and each effect
     * event reports that GUID.
     */
    final TryoutTracker tryoutTracker = new TryoutTracker();
    final MakeupCameraCtrl cameraCtrl;

    /**
     * Runs executeLookTransform tasks one at a time. The pool has one core thread and one maximum
     * thread, an unbounded queue, and a one-minute keep-alive. allowCoreThreadTimeOut lets even
     * the core thread exit when idle, so the pool holds no thread between looks.
     */
    private static final ExecutorService executor;

    static {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /**
     * Bumped by every download request. checkDownloadTaskSn compares a request's captured value
     * with this, so only the newest download keeps going.
     */
    private final AtomicInteger downloadTaskSn = new AtomicInteger();
    /**
     * Bumped by every apply request, including ones that download nothing. A pending
     * download-and-apply is therefore skipped at its apply stage when a later applySkus,
     * applyEffectIDs or look apply starts.
     */
    private final AtomicInteger applyTaskSn = new AtomicInteger();
    /**
     * Its filter sits in the GPU chain, and its input surface is handed to the engine with every
     * frame, so recording captures the rendered output.
     */
    private final VideoRecorder videoRecorder = new VideoRecorder();
    /**
     * Holds the subscriptions of every request. After cancelAll disposes it, RxJava disposes
     * anything added later at once, so requests made on this instance afterwards never deliver
     * callbacks.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Starts as the no-op cancelable, so the first download request can call cancel() on it
     * without a null check.
     */
    private Cancelable currentCancelable = DownloadTaskCancelable.NO_OP;
    /**
     * Stays null unless attachToView was called with the look filter enabled; getFilter returns it
     * as is.
     */
    private StreamingMakeupSource lookFilter;

    /**
     * Animation duration and delay for newly built effects. Request paths copy them at the start,
     * so setDurations affects only requests started afterwards.
     */
    private int durationMs;
    private int delayMs;

    MakeupCamInternal(MakeupCameraCtrl cameraCtrl) {
        this.cameraCtrl = cameraCtrl;
    }

    /**
     * Substitutes the no-op callback for null, so the pipelines below can call onSuccess and
     * onFailure without checks.
     */
    private static MakeupCam.Callback nonNullCallback(MakeupCam.Callback callback) {
        return callback == null ? MakeupCam.Callback.NOP : callback;
    }

    private static MakeupCam.DownloadAndApplyCallback nonNullDownloadCallback(MakeupCam.DownloadAndApplyCallback callback) {
        return callback == null ? MakeupCam.DownloadAndApplyCallback.NOP : callback;
    }

    /**
     * Adapts a plain Callback to the download-and-apply interface. applyLook uses it to reach
     * downloadAndApplyLook.
     */
    private static MakeupCam.DownloadAndApplyCallback wrapCallback(MakeupCam.Callback callback) {
        return new CallbackAdapter(callback);
    }

    /**
     * Filter order in the chain is beauty filter, then recorder filter, then the optional
     * streaming look filter. OutputSizeListener wraps the group and is given this instance.
     */
    void attachToView(CameraView cameraView, boolean isLookFilterEnabled) {
        FilterGroup filterGroup = new OutputSizeListener(this);
        filterGroup.addFilter(cameraCtrl.getLiveMakeupCtrl().getBeautyFilter());
        filterGroup.addFilter(videoRecorder.getFilter());
        if (isLookFilterEnabled) {
            lookFilter = new StreamingMakeupSource(this);
            filterGroup.addFilter(lookFilter.getStreamingFilter());
        }
        cameraView.setFilter(filterGroup);
    }

    public void processFrame(CameraFrame frame) {
        // updateState must run before isRecording and isPreparing are read, so the timestamp below
        // reflects the recorder's current state.
        MakeupLib.checkInitialized();
        videoRecorder.updateState();

        // Presentation time in microseconds from System.nanoTime() / 1000, stamped only while
        // recording or preparing; otherwise -1.
        long presentationTimeUs = videoRecorder.isRecording() || videoRecorder.isPreparing() ? System.nanoTime() / 1000 : -1;

        LiveMakeupCtrl.Frame liveFrame = new LiveMakeupCtrl.Frame();
        liveFrame.data = frame.data;
        liveFrame.width = frame.width;
        liveFrame.height = frame.height;
        liveFrame.videoInput = videoRecorder.getInputSurface();
        liveFrame.timestampUs = presentationTimeUs;
        liveFrame.mirrored = frame.mirrored;
        // Lets the frame copy its own orientation fields onto the engine frame after the plain
        // fields have been set.
        frame.applyOrientation(liveFrame);

        // Hands the frame to the engine synchronously on the caller's thread.
        cameraCtrl.getLiveMakeupCtrl().processFrame(liveFrame);
    }

    void cancelAll() {
        // Disposes every subscription made by this instance. Disposal is permanent; see the field
        // comment.
        disposables.dispose();
    }

    /** Download the SKUs and then apply them to the virtual makeup. */
    Cancelable downloadAndApplySkus(List<SKUSetting> skuSettings,
                                     EffectConfig effectConfig,
                                     CacheStrategy cacheStrategy,
                                     MakeupCam.Callback callback,
                                     io.reactivex.functions.Consumer<Double> onDownloadProgressUpdate) {
        // Precondition checks run on the caller's thread, so a null argument throws straight to
        // the caller instead of reaching the callback.
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(skuSettings, "skuSettings can't be null");
        StringUtility.checkNotNull(effectConfig, "effectConfig can't be null");
        StringUtility.checkNotNull(cacheStrategy, "cacheStrategy can't be null");

        final MakeupCam.Callback callbackNonNull = nonNullCallback(callback);

        // An empty list succeeds at once through AppContext.post. It returns the no-op cancelable
        // and leaves both sequence numbers and the current download untouched.
        if (skuSettings.isEmpty()) {
            AppContext.post(callbackNonNull::onSuccess);
            return DownloadTaskCancelable.NO_OP;
        }

        // The wrapped progress consumer is handed to every per-SKU download below.
        final io.reactivex.functions.Consumer onProgress = ApplyEffectUtility.withErrorHandling(onDownloadProgressUpdate);

        Log.info("MakeupCamInternal", "downloadAndApplySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings));

        // Both counters are bumped before any work starts. Any download or apply still in flight
        // now holds a stale number and stops at its next check.
        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();

        // Cancels the previous download-and-apply and makes this one current.
        // SkuHandler.cancelWhenReleased also ties the new cancelable to SkuHandler's release.
        currentCancelable.cancel();
        DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentCancelable = cancelable;
        SkuHandler.cancelWhenReleased(cancelable);

        // With product mapping on, each setting that is not a SKU set is first replaced by its
        // mapped SKU and item GUIDs on the io scheduler. Sub-item and sub-sub-item GUIDs are kept,
        // and SKU sets pass through unchanged. A mapping failure is reported through onFailure
        // with the retrieved error code.
        if (ProductMappingUtility.isEnabled()) {
            final List<io.reactivex.disposables.Disposable> disposables = Collections.singletonList(
            io.reactivex.Observable.fromIterable(skuSettings)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapSingle(setting -> SkuSetHelper.isSkuSet(setting.getSkuSetGuid())
                        ? io.reactivex.Single.just(setting)
                        : ProductMappingUtility.queryMappedId(setting.getSkuGuid(), setting.getSkuItemGuid())
                                .map(entry -> new SKUSetting(entry.getSkuGuid(), entry.getSkuItemGuid(), setting.getSubItemGuid(), setting.getSubSubItemGuid())))
                .toList()
                .subscribe(
                    mappedSettings -> {
                        Log.info("MakeupCamInternal", "downloadAndApplySkus::skuSettings are mapped. skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings));
                        downloadAndApplySkusInternal(downloadTaskSn, applyTaskSn, mappedSettings, effectConfig, cacheStrategy, callbackNonNull, cancelable, onProgress);
                    },
                    e -> {
                        Log.d("MakeupCamInternal", "downloadAndApplySkus::mapping SKUs failed. skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings), e);
                        AppContext.post(() -> callbackNonNull.onFailure(InternalErrorRetriever.retrieveErrorCode(e)));
                    }
                )
            );

            // The mapping subscription is owned by the cancelable rather than by the instance-wide
            // disposables, so cancelling this request stops the mapping stage.
            cancelable.addDisposables(disposables);
        } else {
            downloadAndApplySkusInternal(downloadTaskSn, applyTaskSn, skuSettings, effectConfig, cacheStrategy, callbackNonNull, cancelable, onProgress);
        }

        return cancelable;
    }

    /**
     * Downloads every SKU the settings need, then applies the settings as one configuration.
     * groupBy on isSkuSet yields at most two groups. All SKU-set GUIDs go to one downloadSkuSets
     * call, and plain SKUs are fetched one by one with progress. Both groups are downloaded on
     * downloadScheduler. Only after both finish does the apply step run on applyScheduler,
     * followed by the callback on the main thread. A SkipCallbackException from a stale stage is
     * logged at verbose level and reported to no callback.
     */
    private void downloadAndApplySkusInternal(int downloadTaskSn,
                                              int applyTaskSn,
                                              List<SKUSetting> skuSettings,
                                              EffectConfig effectConfig,
                                              CacheStrategy cacheStrategy,
                                              MakeupCam.Callback callback,
                                              DownloadTaskCancelable cancelable,
                                              io.reactivex.functions.Consumer<Double> onProgress) {
        Log.info("MakeupCamInternal", "[downloadAndApplySkusInternal] Start download. skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings));

        final io.reactivex.Observable<SKUSetting> input = io.reactivex.Observable.fromIterable(skuSettings);
        // The download results themselves are discarded. applySkusInternal receives the original
        // settings and reads the metadata the downloads stored locally.
        final io.reactivex.disposables.Disposable d = input
            .groupBy(
                setting -> SkuSetHelper.isSkuSet(setting.getSkuSetGuid())
            )
            .flatMapSingle(
                group -> {
                    // The check runs as each group is set up, so a superseded request stops before
                    // queuing work on the download thread.
                    checkDownloadTaskSn(downloadTaskSn);
                    if (group.getKey()) {
                        // Gathers every SKU-set GUID of the request into one list, so all sets are
                        // fetched by a single download call.
                        return group.map(SKUSetting::getSkuSetGuid)
                                .toList()
                                .observeOn(downloadScheduler)
                                .map(guids -> {
                                    // Re-checked on the download thread, because other downloads
                                    // may have started while this stage waited in the queue.
                                    checkDownloadTaskSn(downloadTaskSn);
                                    return ApplyEffectUtility.downloadSkuSets(guids, cacheStrategy, cancelable,
                                            NetworkTaskManager.TaskPriority.NORMAL, false).blockingGet();
                                });
                    }
                    // Plain SKUs are handled one at a time. Each is read from the local store or
                    // downloaded according to cacheStrategy, and the download progress is reported
                    // through onProgress.
                    return group.observeOn(downloadScheduler)
                            .map(setting -> {
                                // Checked for every SKU, so a long list stops part way once a
                                // newer request has bumped the download counter.
                                checkDownloadTaskSn(downloadTaskSn);
                                return ApplyEffectUtility.useSkuOrDownload(setting.getSkuGuid(), cacheStrategy, cancelable,
                                        NetworkTaskManager.TaskPriority.NORMAL, onProgress).blockingGet();
                            })
                            .toList();
                }
            )
            .toList()
            .observeOn(this.applyScheduler)
            .flatMap(
                downloaded -> applySkusInternal(applyTaskSn, skuSettings, effectConfig)
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                config -> {
                    Log.info("MakeupCamInternal", "[downloadAndApplySkusInternal] Sku applied.");
                    callback.onSuccess();
                },
                e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[downloadAndApplySkusInternal] task canceled. skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings), e);
                    } else {
                        Log.d("MakeupCamInternal", "[downloadAndApplySkusInternal] onFailure. skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings), e);
                        callback.onFailure(InternalErrorRetriever.retrieveErrorCode(e));
                    }
                }
            )
        ;

        // Also kept in the instance-wide disposables, so cancelAll stops the download chain as
        // well.
        disposables.add(d);
    }

    /**
     * Turns the hair-dye group of a SKU request into effects. If any pair belongs to a SKU set,
     * only the first such pair is built and the rest are ignored. Otherwise zero pairs give
     * nothing and one pair gives a single effect. Two or more pairs are each turned into an effect
     * ID and merged into one multi-part hair-dye effect by buildHairDyeEffect.
     */
    private io.reactivex.ObservableSource<ApplyResult> mapSkusToEffects(List<Pair<SKUSetting, SkuMetadata>> localSkuData, EffectConfig effectConfig) {
        Optional<Pair<SKUSetting, SkuMetadata>> onlyOne = com.google.common.collect.Iterables.tryFind(
                localSkuData,
                pair -> SkuSetHelper.isSkuSet(StringUtility.requireNonNull(pair).first.getSkuSetGuid())
        );

        if (onlyOne.isPresent()) {
            final Pair<SKUSetting, SkuMetadata> pair = onlyOne.get();
            final SKUSetting effectLoaded = pair.first;

            return io.reactivex.Single.just(pair.second)
                    .compose(skuToEffectTransformer(effectLoaded))
                    .toObservable();
        }

        final int pairCount = localSkuData.size();

        if (pairCount <= 0) {
            return io.reactivex.Observable.empty();

        } else if (pairCount == 1) {
            final Pair<SKUSetting, SkuMetadata> pair = localSkuData.get(0);
            final SKUSetting effectLoaded = pair.first;

            return io.reactivex.Single.just(pair.second)
                    .compose(skuToEffectTransformer(effectLoaded))
                    .toObservable();

        } else {
            // The effect config of each ID matters here, because buildHairDyeEffect samples the
            // first one for blend strength and coverage.
            final List<MakeupEffectID> settingsToMerge = com.google.common.collect.FluentIterable.from(localSkuData)
                    .transform(pair -> effectIdFromSku(StringUtility.requireNonNull(pair).first, pair.second, effectConfig))
                    .toList();

            final ApplyResult multiSkuEffect = buildHairDyeEffect(settingsToMerge);

            return io.reactivex.Observable.just(multiSkuEffect);
        }
    }

    /**
     * Builds a MakeupEffectID from a SKU setting and its metadata. The setting's GUIDs are
     * resolved through generateApplySkuInfo, and the effect type comes from the beauty mode plus
     * the metadata's item subtype.
     */
    private static MakeupEffectID effectIdFromSku(SKUSetting setting, SkuMetadata metadata, EffectConfig effectConfig) {
        final ApplyEffectUtility.ApplySkuInfo info = ApplyEffectUtility.generateApplySkuInfo(
                setting.getSkuSetGuid(),
                setting.getSkuGuid(),
                setting.getSkuItemGuid(),
                setting.getSubItemGuid(),
                setting.getSubSubItemGuid(),
                metadata
        );

        final BeautyMode mode = info.getBeautyMode();
        final MakeupEffect type = MakeupEffect.find(mode, ItemSubType.from(mode, metadata.getItemSubType()));

        final String skuSetGuid = info.getSkuSetGuid();
        final String patternGuid = info.getSkuGuid();
        final String paletteGuid = info.getPaletteGuid();
        final String subPaletteGuid = info.getPatternGuid();
        final List<YMKPrimitiveData.Color> colors = info.getColors();
        // Guava's Lists.transform gives a lazy view, so each intensity is read from its color when
        // the list is accessed.
        final List<Integer> intensities = Lists.transform(
                colors,
                color -> StringUtility.requireNonNull(color).getIntensity()
        );

        return MakeupEffectID.builder(type)
                .setSkuSetGuid(skuSetGuid)
                .setSkuGuid(patternGuid)
                .setSkuItemGuid(paletteGuid)
                .setSubItemGuid(subPaletteGuid)
                .setIntensities(intensities)
                .setColors(colors)
                .setEffectConfig(effectConfig)
                .build();
    }

    /**
     * The effect-ID counterpart of mapSkusToEffects for hair dye. The first SKU-set ID alone is
     * built if present; otherwise zero IDs give nothing, one gives a single effect, and several
     * are merged by buildHairDyeEffect.
     */
    private io.reactivex.Observable<MakeupCamInternal.ApplyResult> effectsFromIds(List<MakeupEffectID> ids) {
        Optional<MakeupEffectID> onlyOne = com.google.common.collect.Iterables.tryFind(
                ids,
                id -> SkuSetHelper.isSkuSet(StringUtility.requireNonNull(id).getSkuSetGuid())
        );

        if (onlyOne.isPresent()) {
            final MakeupEffectID id = onlyOne.get();

            return io.reactivex.Observable.just(buildEffectForId(id));
        }

        final int pairCount = ids.size();

        if (pairCount <= 0) {
            return io.reactivex.Observable.empty();

        } else if (pairCount == 1) {
            final MakeupEffectID id = ids.get(0);

            return io.reactivex.Observable.just(buildEffectForId(id));

        } else {
            final ApplyResult multiSkuEffect = buildHairDyeEffect(ids);

            return io.reactivex.Observable.just(multiSkuEffect);
        }
    }

    /**
     * Merges several hair-dye IDs into one HAIR_DYE configuration with one dye part per ID, taking
     * each ID's first color. The list must not be empty, and every ID needs at least one color.
     * The top-level GUIDs are set to empty strings because each part carries its own SKU and item
     * GUID. One AppliedEffect per ID is recorded for usage and tracking.
     */
    private ApplyResult buildHairDyeEffect(List<MakeupEffectID> ids) {
        // grab the first effectConfig for sampling hairDye parts
        final EffectConfig effectConfig = ids.get(0).effectConfig;
        // Only the first ID's hair-dye config is used. The other IDs' blend strength and coverage
        // are ignored.
        final HairDyeEffectConfig hairDyeConfig = effectConfig.getHairDye();

        final List<String> skuItemGuids = Lists.transform(ids, id -> StringUtility.requireNonNull(id).getSkuItemGuid());
        final List<YMKPrimitiveData.Color> colors = Lists.transform(ids, id -> StringUtility.requireNonNull(id).colors.get(0));

        // Parts are indexed in step with ids in the loop below, so createParts must return one
        // part per GUID and color in the same order.
        final List<HairDyePayload.Part> dyeParts = HairDyePayload.createParts(skuItemGuids, colors);

        for (int i = 0; i < ids.size(); ++i) {
            final HairDyePayload.Part part = dyeParts.get(i);
            final MakeupEffectID id = ids.get(i);

            part.setSkuGuid(id.getSkuGuid());
            part.setSkuItemGuid(id.getSkuItemGuid());
        }

        // Blend strength is stored as 0 to 100 in the config but as a fraction in the payload; 60
        // becomes 0.6f. effectConfigFor and hairDyeEffectIds reverse this with × 100.
        final HairDyePayload payloadHairDye = new HairDyePayload.Builder()
                .setParts(dyeParts)
                .setBlendStrength(hairDyeConfig.getBlendStrength() / 100.f)
                .setCoverageRatio(hairDyeConfig.getCoverageRatio())
                .build();

        final ApplyEffectCtrl.Configuration config = cameraCtrl.getApplyEffectCtrl()
                .configure(BeautyMode.HAIR_DYE)
                .setSkuSetGuid("")
                .setSkuGuid("")
                .setSkuItemGuid("")
                .setPatternGuid("")
                .setPaletteGuid("")
                .setColors(colors)
                .setPayload(payloadHairDye)
                .build();

        // An invalid configuration throws here. The exception ends the Rx chain and reaches
        // onFailure instead of being applied.
        if (!config.isValid()) {
            throw new IllegalStateException("configuration is not valid");
        }

        final MakeupCamInternal.ApplyResult result = new MakeupCamInternal.ApplyResult(BeautyMode.HAIR_DYE, config);

        for (MakeupEffectID id : ids) {
            final MakeupCamInternal.ApplyResult.AppliedEffect effect =
                    new MakeupCamInternal.ApplyResult.AppliedEffect(
                            MakeupEffect.find(BeautyMode.HAIR_DYE, ItemSubType.NONE),
                            id.getSkuGuid()
                    );

            result.addEffect(effect);
        }

        return result;
    }

    /**
     * The last stage before a configuration reaches the engine. The apply counter is checked
     * immediately before cameraCtrl.apply, so a result built for a superseded request is never
     * applied. The future is mapped back to the ApplyResult so later stages still see its effects.
     */
    private io.reactivex.SingleTransformer<MakeupCamInternal.ApplyResult, MakeupCamInternal.ApplyResult> applyStep(final int applyTaskSn) {
        return upstream -> upstream.flatMap(result -> {
            checkApplyTaskSn(applyTaskSn);
            return RxFutures.fromFuture(cameraCtrl.apply(result.config), CallingThread.ANY).map(config -> result);
        });
    }

    /**
     * Passes the configuration through and records two side effects. Each applied effect's SKU
     * GUID gets a last-used timestamp. The effects are grouped by beauty mode and one tryout event
     * is logged per mode, using the first effect of that mode. The inner Observable runs
     * synchronously from a list, so both happen before the configuration is returned.
     */
    final io.reactivex.SingleTransformer<MakeupCamInternal.ApplyResult, ApplyEffectCtrl.Configuration> effectToConfigTransformer() {
        return upstream -> upstream.map(result -> {
            io.reactivex.Observable.fromIterable(result.effects)
                    .doOnNext(effect -> IdUsageDao.updateLastUsed(YmkDatabase.getWritableDatabase3(), effect.skuGuid, System.currentTimeMillis()))
                    .groupBy(effect -> effect.effect.beautyMode)
                    .flatMapSingle(group -> group.toList().doOnSuccess(effects -> tryoutTracker.logEffectApplied(effects.get(0))))
                    .subscribe();
            return result.config;
        });
    }

    /**
     * Merges the per-mode results of one request into a single composite configuration. Only the
     * first result of each supported mode contributes its configuration, because remove returns
     * true just once per mode. Effects are kept from every result. With appendEffects set, a clear
     * configuration is added for each other supported mode, which resets the whole look. The
     * merged configuration is applied on applyScheduler, and the bookkeeping then runs on io.
     */
    private io.reactivex.SingleTransformer<List<MakeupCamInternal.ApplyResult>, ApplyEffectCtrl.Configuration> effectIdsTransformer(final int applyTaskSn, boolean appendEffects) {
        return upstream -> upstream
                .map(results -> {
                    final List<ApplyEffectCtrl.Configuration> configs = new ArrayList<>();
                    final Collection<ApplyResult.AppliedEffect> appliedEffects = new ArrayList<>();
                    // Results whose mode is not in SUPPORTED_MODES are never removed from this
                    // set, so they add effects but no configuration.
                    final Set<BeautyMode> remainingModes = EnumSet.copyOf(ApplyEffectCtrl.SUPPORTED_MODES);
                    for (ApplyResult result : results) {
                        appliedEffects.addAll(result.effects);
                        if (remainingModes.remove(result.beautyMode)) {
                            configs.add(result.config);
                        }
                    }
                    // clear every supported mode that none of the results applied
                    if (appendEffects) {
                        // Example: results only for EYE_SHADOW and HAIR_DYE with appendEffects
                        // true give their two configurations plus one clear for every other
                        // supported mode. With an empty result list every supported mode is
                        // cleared.
                        configs.addAll(com.google.common.collect.Collections2.transform(remainingModes,
                                mode -> cameraCtrl.getApplyEffectCtrl().clear(StringUtility.requireNonNull(mode))));
                    }
                    // UNDEFINED marks the merged result as spanning several modes. The composite
                    // holds the real per-mode configurations.
                    final ApplyResult merged = new ApplyResult(BeautyMode.UNDEFINED, new ApplyEffectCtrl.CompositeConfiguration(configs));
                    merged.addEffects(appliedEffects);
                    return merged;
                })
                .observeOn(applyScheduler)
                .compose(applyStep(applyTaskSn))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(effectToConfigTransformer());
    }

    /**
     * Builds an effect from one SKU's metadata. Duration and delay are copied when the transformer
     * is created, not when it runs. Eye shadow goes to buildEffectWithIntensities with null
     * intensities, so its colors keep the intensities from the SKU data. Every other mode goes to
     * buildEffect with the SKU's intensity as opacity.
     */
    private io.reactivex.SingleTransformer<SkuMetadata, MakeupCamInternal.ApplyResult> skuToEffectTransformer(final SKUSetting setting) {
        final int durationInMS = durationMs;
        final int delayInMS = delayMs;
        return upstream -> upstream.map(metadata -> {
            final ApplyEffectUtility.ApplySkuInfo info = ApplyEffectUtility.generateApplySkuInfo(
                    setting.getSkuSetGuid(),
                    setting.getSkuGuid(),
                    setting.getSkuItemGuid(),
                    setting.getSubItemGuid(),
                    setting.getSubSubItemGuid(),
                    metadata
            );

            final BeautyMode mode = info.getBeautyMode();
            final String skuSetGuid = info.getSkuSetGuid();
            final String skuGuid = info.getSkuGuid();
            final String paletteGuid = info.getPaletteGuid();
            final String colorGuid = info.getPatternGuid();
            final String patternGuid = info.getPatternGuid();
            final String subPaletteGuid = info.getSubItemGuid();
            final List<YMKPrimitiveData.Color> colors = info.getColors();
            final MakeupEffect type = MakeupEffect.find(mode, ItemSubType.from(mode, metadata.getItemSubType()));
            final int opacity = info.getIntensity();

            if (mode == BeautyMode.EYE_SHADOW) {
                return buildEffectWithIntensities(type, skuSetGuid, skuGuid, patternGuid, paletteGuid, subPaletteGuid, colorGuid, colors, null);
            }
            return buildEffect(durationInMS, delayInMS, type, skuSetGuid, skuGuid, paletteGuid, colorGuid, patternGuid, subPaletteGuid, colors, opacity);
        });
    }

    /**
     * Appends IDs for the three modes that have a strength but no SKU; buildSimpleEffect later
     * turns them back into configurations. Skin smoothing is added only for a positive strength.
     * Face reshape and eye enlarger are skipped when their intensity is 0 or -1000.
     */
    private void appendSkinAndReshapeEffects(ImmutableList.Builder<MakeupEffectID> result) {
        final int skinSmooth = cameraCtrl.getLiveMakeupCtrl().getSkinSmoothStrength();
        if (skinSmooth > 0) {
            result.add(new MakeupEffectID(BeautyMode.SKIN_SMOOTHER, Collections.singletonList(skinSmooth)));
        }
        final int faceReshape = MakeupStatus.getInstance().getIntensity(BeautyMode.FACE_RESHAPER);
        if (faceReshape != 0 && faceReshape != -1000) {
            result.add(new MakeupEffectID(BeautyMode.FACE_RESHAPER, Collections.singletonList(faceReshape)));
        }
        final int eyeEnlarger = MakeupStatus.getInstance().getIntensity(BeautyMode.EYE_ENLARGER);
        if (eyeEnlarger != 0 && eyeEnlarger != -1000) {
            result.add(new MakeupEffectID(BeautyMode.EYE_ENLARGER, Collections.singletonList(eyeEnlarger)));
        }
    }

    /**
     * Only the duration is range-checked (it must be at least 0); the delay is stored as given.
     */
    void setDurations(int durationInMS, int delayInMS) {
        MakeupLib.checkInitialized();
        com.google.common.base.Preconditions.checkArgument(durationInMS >= 0, "durationInMS can't less than 0");

        this.durationMs = durationInMS;
        this.delayMs = delayInMS;
    }

    /**
     * Applies a list of effect IDs, optionally mapping product IDs first, and calls back on the
     * main thread. Only the apply counter is bumped, so a pending download-and-apply is skipped at
     * its apply stage while its download still finishes. An empty list is not short-circuited:
     * with appendEffects true it clears every supported mode, and with false it applies an empty
     * composite.
     */
    void applyEffectIDs(List<MakeupEffectID> effectIDs, boolean appendEffects, MakeupCam.Callback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(effectIDs, "effectIDs can't be null");

        final MakeupCam.Callback callbackNonNull = nonNullCallback(callback);
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        // Captured once, so every ID in this request is built with the same timing even if
        // setDurations is called midway.
        final int delayInMS = this.delayMs;
        final int durationInMS = this.durationMs;
        // In the unmapped branch, subscribeOn moves the build off the caller's thread onto io. The
        // mapped branch gets the same effect from its own subscribeOn before the mapping queries.
        final io.reactivex.disposables.Disposable d = (ProductMappingUtility.isEnabled()
            ? io.reactivex.Observable.fromIterable(effectIDs)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMapSingle(id -> {
                // The strength-only modes have no SKU to map, so they pass through unchanged.
                if (ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(id.getType().beautyMode)) {
                    return io.reactivex.Single.just(id);
                }
                return ProductMappingUtility.queryMappedId(id.getSkuGuid(), id.getSkuItemGuid())
                        .map(entry -> MakeupEffectID.toBuilder(id).setSkuGuid(entry.getSkuGuid()).setSkuItemGuid(entry.getSkuItemGuid()).build());
            })
            .toList()
            .flatMap(
            mappedIds -> applyEffectIDsInternal(applyTaskSn, appendEffects, mappedIds, durationInMS, delayInMS)
            )
            : applyEffectIDsInternal(applyTaskSn, appendEffects, effectIDs, durationInMS, delayInMS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                config -> {
                    Log.info("MakeupCamInternal", "[applyEffectIDs] success");
                    callbackNonNull.onSuccess();
                }
                , e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[applyEffectIDs] task canceled.", e);
                    } else {
                        Log.d("MakeupCamInternal", "[applyEffectIDs] failed", e);
                        callbackNonNull.onFailure(InternalErrorRetriever.retrieveErrorCode(e));
                    }
                }
            )
        ;

        // Kept so cancelAll can dispose the request; no Cancelable is returned for effect-ID
        // applies.
        disposables.add(d);
    }

    /**
     * Groups the IDs by beauty mode and builds the effects of each group. All FACE_CONTOUR IDs are
     * merged into one payload. Only the first EYE_SHADOW ID is used. LIP_LINER goes through
     * buildLookEffect, and HAIR_DYE through effectsFromIds. Every other mode, including the
     * strength-only ones, is built one by one by buildClassicEffect. The results are then merged
     * and applied by effectIdsTransformer.
     */
    private io.reactivex.Single<ApplyEffectCtrl.Configuration> applyEffectIDsInternal(final int applyTaskSn, boolean appendEffects, Iterable<MakeupEffectID> effectIDs, final int durationInMS, final int delayInMS) {
        final io.reactivex.Observable<MakeupEffectID> input = io.reactivex.Observable.fromIterable(effectIDs);

        final io.reactivex.Single<ApplyEffectCtrl.Configuration> result = input
            .groupBy(id -> id.getType().beautyMode)
            .flatMap(
                group -> {
                    if (group.getKey() == BeautyMode.FACE_CONTOUR) {
                        return group.toList().map(ids -> buildMultiIdEffect(group.getKey(), ids, appendEffects)).toObservable();
                    }
                    if (group.getKey() == BeautyMode.EYE_SHADOW) {
                        // toList then take(1) keeps only the first eye-shadow ID of the request,
                        // so a second eye-shadow ID has no effect.
                        return group.toList().flattenAsObservable(io.reactivex.internal.functions.Functions.identity()).take(1L).map(this::buildEffectFromId);
                    }
                    if (lipLinerModes.contains(group.getKey())) {
                        return group.map(id -> buildLookEffect(durationInMS, delayInMS, id));
                    }
                    if (group.getKey() == BeautyMode.HAIR_DYE) {
                        return group.toList().flatMapObservable(ids -> effectsFromIds(ids));
                    }
                    return group.map(id -> buildClassicEffect(durationInMS, delayInMS, id));
                }
            )
            .toList()
            .compose(
                effectIdsTransformer(applyTaskSn, appendEffects)
            )
            ;

        return result;
    }

    /**
     * The SKU-setting counterpart of applyEffectIDsInternal. Each setting's metadata is loaded on
     * io, and the settings are grouped by the beauty mode named by the metadata's SKU type. Face
     * contour, eye shadow and hair dye get the same grouped handling as effect IDs. appendEffects
     * is always false here, so modes missing from the list keep their current state.
     */
    private io.reactivex.Single<ApplyEffectCtrl.Configuration> applySkusInternal(final int applyTaskSn, List<SKUSetting> skuList, EffectConfig effectConfig) {
        final io.reactivex.Single<ApplyEffectCtrl.Configuration> result = io.reactivex.Observable.fromIterable(skuList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapSingle(setting -> ApplyEffectUtility.getSkuMetadataForSetting(setting).map(metadata -> new Pair<>(setting, metadata)))
                .groupBy(pair -> SkuTemplateUtils.findBeautyModeByName(pair.second.getSkuType()))
                .flatMap(group -> {
                    if (group.getKey() == BeautyMode.FACE_CONTOUR) {
                        // Settings are first turned into effect IDs, so face contour shares
                        // buildMultiIdEffect with the effect-ID path.
                        return group.map(pair -> effectIdFromSetting(pair.first, pair.second))
                                .toList()
                                .map(ids -> buildMultiIdEffect(group.getKey(), ids, false))
                                .toObservable();
                    }
                    if (group.getKey() == BeautyMode.EYE_SHADOW) {
                        return group.toList()
                                .flattenAsObservable(io.reactivex.internal.functions.Functions.identity())
                                .take(1L)
                                .map(pair -> effectIdFromSetting(pair.first, pair.second))
                                .map(this::buildEffectFromId);
                    }
                    if (group.getKey() == BeautyMode.HAIR_DYE) {
                        return group.toList().flatMapObservable(pairs -> mapSkusToEffects(pairs, effectConfig));
                    }
                    // Every other mode is built per setting straight from its metadata, with no
                    // intermediate effect ID.
                    return group.flatMapSingle(pair -> io.reactivex.Single.just(pair.second).compose(skuToEffectTransformer(pair.first)));
                })
                .toList()
                .compose(effectIdsTransformer(applyTaskSn, false));

        return result;
    }

    /**
     * Applies SKUs that must already be available locally, without downloading. Like
     * applyEffectIDs it bumps only the apply counter and leaves the current download alone. An
     * empty list succeeds at once through AppContext.post and bumps no counter.
     */
    void applySkus(List<SKUSetting> skuList, EffectConfig effectConfig, MakeupCam.Callback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(skuList, "skuSettings can't be null");
        StringUtility.checkNotNull(effectConfig, "effectConfig can't be null");

        final MakeupCam.Callback callbackNonNull = nonNullCallback(callback);

        if (skuList.isEmpty()) {
            AppContext.post(callbackNonNull::onSuccess);
            return;
        }

        final int applyTaskSn = this.applyTaskSn.incrementAndGet();

        // With product mapping on, plain SKUs are mapped on io before being applied, and SKU sets
        // pass through as in downloadAndApplySkus. Otherwise the settings go straight to
        // applySkusInternal, which does its own subscribeOn io.
        final io.reactivex.disposables.Disposable d = (ProductMappingUtility.isEnabled() ?

                io.reactivex.Observable.fromIterable(skuList)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMapSingle(setting -> SkuSetHelper.isSkuSet(setting.getSkuSetGuid())
                                ? io.reactivex.Single.just(setting)
                                : ProductMappingUtility.queryMappedId(setting.getSkuGuid(), setting.getSkuItemGuid())
                                        .map(entry -> new SKUSetting(entry.getSkuGuid(), entry.getSkuItemGuid(), setting.getSubItemGuid(), setting.getSubSubItemGuid())))
                        .toList()
                        .flatMap(mappedSettings -> applySkusInternal(applyTaskSn, mappedSettings, effectConfig))


                : applySkusInternal(applyTaskSn, skuList, effectConfig))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(
                        config -> {
                            Log.info("MakeupCamInternal", "[applySkus] succeed.");
                            callbackNonNull.onSuccess();
                        },
                        e -> {
                            if (e instanceof SkipCallbackException) {
                                Log.verbose("MakeupCamInternal", "[applySkus] task canceled.", e);
                            } else {
                                Log.d("MakeupCamInternal", "[applySkus] failed.", e);
                                callbackNonNull.onFailure(InternalErrorRetriever.retrieveErrorCode(e));
                            }
                        }
                );

        disposables.add(d);
    }

    @Deprecated
    void applyLook(String lookGuid, MakeupCam.Callback callback) {
        // A null callback stays null here and becomes the no-op callback inside
        // downloadAndApplyLook.
        downloadAndApplyLook(lookGuid, callback != null ? wrapCallback(callback) : null);
    }

    /**
     * Download the Lookset and then apply them to the virtual makeup.
     */
    Cancelable downloadAndApplyLook(String lookGuid, MakeupCam.DownloadAndApplyCallback callback) {
        MakeupLib.checkInitialized();
        // checkNotNull returns its argument, so the checked value can be used directly. A null
        // GUID throws to the caller.
        final String lookGuidNonNull = StringUtility.checkNotNull(lookGuid, "lookGuid can't be null");
        final MakeupCam.DownloadAndApplyCallback callbackNonNull = nonNullDownloadCallback(callback);

        Log.info("MakeupCamInternal", "downloadAndApplyLook::lookGuid=" + lookGuidNonNull);

        // Looks downloaded through this entry use CACHE_FIRST; downloadAndApplyLookWithStrategy
        // lets the caller pick the strategy.
        return downloadAndApplyLookInternal(lookGuidNonNull, CacheStrategy.CACHE_FIRST, callbackNonNull);
    }

    /**
     * Same request pattern as the SKU download: both counters are bumped, the previous cancelable
     * is cancelled and replaced, and LookHandler's release cancels the new one. The look is
     * fetched with a blocking call on downloadScheduler and applied on applyScheduler through
     * lookToEffectTransformer. The callback is then invoked on the main thread. The callback is
     * also handed to the download call itself, along with the cancelable.
     */
    private Cancelable downloadAndApplyLookInternal(String lookGuid, CacheStrategy cacheStrategy, MakeupCam.DownloadAndApplyCallback callback) {
        Log.info("MakeupCamInternal", "[downloadAndApplyLookInternal] Start checking. lookGuid=" + lookGuid);

        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();

        currentCancelable.cancel();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentCancelable = cancelable;
        LookHandler.cancelOnReleased(cancelable);

        final io.reactivex.disposables.Disposable d = io.reactivex.Single.fromCallable(
            () -> {
                // Checked on the download thread, so a look request superseded while queued never
                // starts its download.
                checkDownloadTaskSn(downloadTaskSn);
                return ApplyEffectUtility.downloadAndApplyLook(lookGuid, cacheStrategy, callback, cancelable).blockingGet();
            }
        )
        .subscribeOn(downloadScheduler)
        .observeOn(applyScheduler)
        .compose(
            lookToEffectTransformer(applyTaskSn, lookGuid)
        )
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            config -> {
                Log.info("MakeupCamInternal", "[downloadAndApplyLookInternal] Look applied. lookGuid=" + lookGuid);
                callback.onSuccess();
            }
            , e -> {
                if (e instanceof SkipCallbackException) {
                    Log.verbose("MakeupCamInternal", "[downloadAndApplyLookInternal] task canceled. lookGuid=" + lookGuid, e);
                } else {
                    Log.d("MakeupCamInternal", "[downloadAndApplyLookInternal] onFailure. lookGuid=" + lookGuid, e);
                    callback.onFailure(InternalErrorRetriever.retrieveErrorCode(e));
                }
            }
        )
        ;

        // The Rx chain is owned by the instance-wide disposables, while the returned cancelable is
        // the one passed to the download call.
        disposables.add(d);

        return cancelable;
    }

    /**
     * Applies a look. Duration and delay are captured when the transformer is built. The apply
     * counter is checked first. The look is turned into a configuration by executeLookTransform on
     * the single-thread executor and then passed to cameraCtrl.apply through transformAsync.
     * Afterwards, on io, the look's last-used time is updated and a look event is logged. That
     * event sets the GUID that later effect events report.
     */
    private io.reactivex.SingleTransformer<YMKPrimitiveData.Look, ApplyEffectCtrl.Configuration> lookToEffectTransformer(final int applyTaskSn, final String lookGuid) {
        final int durationInMS = durationMs;
        final int delayInMS = delayMs;
        return upstream -> upstream
                .flatMap(look -> {
                    checkApplyTaskSn(applyTaskSn);
                    Log.info("MakeupCamInternal", "[applyLookTransform] Start apply. lookGuid=" + lookGuid);
                    final com.google.common.util.concurrent.ListenableFuture<ApplyEffectCtrl.Configuration> future =
                            executeLookTransform(cameraCtrl.getApplyEffectCtrl(), look, durationInMS, delayInMS);
                    return RxFutures.fromFuture(
                            com.google.common.util.concurrent.Futures.transformAsync(future, cameraCtrl::apply, CallingThread.ANY),
                            CallingThread.ANY);
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(config -> {
                    IdUsageDao.updateLastUsed(YmkDatabase.getWritableDatabase3(), lookGuid, System.currentTimeMillis());
                    tryoutTracker.logLookApplied(lookGuid);
                    return config;
                });
    }

    /**
     * Throws when a newer download has started since this one took its number. Example: request A
     * takes 5, request B bumps the counter to 6; A's next check sees 6 != 5 and throws
     * SkipCallbackException. Every subscriber here logs that exception at verbose level and calls
     * no callback.
     */
    private void checkDownloadTaskSn(int expectedDownloadTaskSN) {
        int currentDownloadTaskSN = downloadTaskSn.get();
        if (currentDownloadTaskSN != expectedDownloadTaskSN) {
            throw new SkipCallbackException("currentDownloadTaskSN(" + currentDownloadTaskSN + ") != expectedDownloadTaskSN(" + expectedDownloadTaskSN + ")");
        }
    }

    /**
     * The apply-side twin of checkDownloadTaskSn, compared against applyTaskSn.
     */
    private void checkApplyTaskSn(int expectedApplyTaskSN) {
        int currentApplyTaskSN = applyTaskSn.get();
        if (currentApplyTaskSN != expectedApplyTaskSN) {
            throw new SkipCallbackException("currentApplyTaskSN(" + currentApplyTaskSN + ") != expectedApplyTaskSN(" + expectedApplyTaskSN + ")");
        }
    }

    /**
     * Download the Lookset and then apply them to the virtual makeup.
     */
    Cancelable downloadAndApplyLookWithStrategy(String lookGuid, CacheStrategy cacheStrategy, MakeupCam.DownloadAndApplyCallback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(lookGuid, "lookGuid can't be null");
        StringUtility.checkNotNull(cacheStrategy, "cacheStrategy can't be null");
        final MakeupCam.DownloadAndApplyCallback callbackNonNull = nonNullDownloadCallback(callback);
        Log.info("MakeupCamInternal", "downloadAndApplyLook::lookGuid=" + lookGuid);
        return downloadAndApplyLookInternal(lookGuid, cacheStrategy, callbackNonNull);
    }

    /**
     * Applies a look that must already be stored locally; nothing is downloaded. A missing look
     * becomes LookNotFoundException and reaches onFailure with its retrieved error code.
     */
    void applyLookGuid(String lookGuid, MakeupCam.Callback callback) {
        MakeupLib.checkInitialized();
        final String lookGuidNonNull = StringUtility.checkNotNull(lookGuid, "lookGuid can't be null");
        final MakeupCam.Callback callbackNonNull = nonNullCallback(callback);
        Log.info("MakeupCamInternal", "applyLookGuid::lookGuid=" + lookGuidNonNull);
        applyLookByGuid(lookGuidNonNull, callbackNonNull);
    }

    private void applyLookByGuid(String lookGuid, MakeupCam.Callback callback) {
        Log.info("MakeupCamInternal", "[applyLookByGuid] Start apply. lookGuid=" + lookGuid);

        // Only the apply counter is bumped. A running look download keeps downloading, but its
        // apply stage will be skipped.
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();

        final io.reactivex.disposables.Disposable d = io.reactivex.Single.fromCallable(() -> {
                final Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(lookGuid);
                if (!look.isPresent()) {
                    throw new ApplyEffectUtility.LookNotFoundException("Can't find look=" + lookGuid);
                }
                return look.get();
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(applyScheduler)
            .compose(lookToEffectTransformer(applyTaskSn, lookGuid))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                config -> {
                    Log.info("MakeupCamInternal", "[applyLookByGuid] Look applied. lookGuid=" + lookGuid);
                    callback.onSuccess();
                }
                , e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[applyLookByGuid] task canceled. lookGuid=" + lookGuid, e);
                    } else {
                        Log.d("MakeupCamInternal", "[applyLookByGuid] onFailure. lookGuid=" + lookGuid, e);
                        callback.onFailure(InternalErrorRetriever.retrieveErrorCode(e));
                    }
                }
            )
        ;

        disposables.add(d);
    }

    /**
     * Creates the look configuration on the static single-thread executor and returns the running
     * task. The look is prepared first, then its face-contour and eye-shadow item GUIDs are
     * collected. configureLook receives two functions. The first builds each payload with the
     * requested duration and delay. The second resolves each effect's SKU info: accessory modes
     * use the pattern GUID as the SKU GUID and other modes the palette GUID. The item GUID is
     * looked up from the collected map by the effect's GUID.
     */
    private static com.google.common.util.concurrent.ListenableFuture<ApplyEffectCtrl.Configuration> executeLookTransform(final ApplyEffectCtrl ctrl, final YMKPrimitiveData.Look lookset, int durationMs, int delayMs) {
        final com.google.common.util.concurrent.ListenableFutureTask<ApplyEffectCtrl.Configuration> result = com.google.common.util.concurrent.ListenableFutureTask.create(
            () -> {
                PanelDataCenter.prepareLook(lookset);
                final Map<String, String> params = buildLookParams(lookset);
                return ctrl.configureLook(
                        lookset,
                        payloadParams -> PanelDataCenter.createPayload(new ApplyEffectCtrl.PayloadParams.Builder(payloadParams)
                                .setDuration(durationMs)
                                .setDelay(delayMs)
                                .build()),
                        info -> {
                            final BeautyMode mode = info.getBeautyMode();
                            final String skuGuid;
                            if (SkuTemplateUtils.isAccessoryMode(mode)) {
                                skuGuid = info.getPatternGuid();
                            } else {
                                skuGuid = info.getPaletteGuid();
                            }
                            // The result is used without a null check, so a look whose SKU
                            // metadata is not loaded fails here and the task's future fails.
                            final SkuMetadata metadata = SkuManager.getInstance().findSkuMetadata(mode, skuGuid);
                            final String vendor = metadata.getVendor();
                            final String skuItemGuid = StringUtils.normalize(params.get(info.getGuid()));
                            final ItemSubType subType = ItemSubType.from(mode, metadata.getItemSubType());
                            // An empty vendor, or one equal to the literal compared here, yields
                            // an empty brand; any other vendor is reported as the brand.
                            final String brand = TextUtils.isEmpty(vendor) || "Perfect".equals(vendor) ? "" : vendor;
                            return new ApplyEffectCtrl.LookSku.Info(brand, skuGuid, skuItemGuid, subType);
                        }
                ).build();
            }
        );

        // Started immediately; callers chain on the returned future rather than running the task
        // themselves.
        executor.execute(result);
        return result;
    }

    /**
     * Collects SKU item GUIDs keyed by effect for the look's face-contour and eye-shadow effects
     * only; other modes add nothing to the map. Face-contour entries are filled first, then
     * eye-shadow entries.
     */
    private static Map<String, String> buildLookParams(YMKPrimitiveData.Look lookset) {
        final Map<String, String> params = new HashMap<>();
        final List<YMKPrimitiveData.EffectInfo> faceInfo = new ArrayList<>();
        final List<YMKPrimitiveData.EffectInfo> eyesInfo = new ArrayList<>();

        for (YMKPrimitiveData.EffectInfo info : lookset.getEffects()) {
            if (info.getBeautyMode() == BeautyMode.FACE_CONTOUR) {
                faceInfo.add(info);
            } else if (info.getBeautyMode() == BeautyMode.EYE_SHADOW) {
                eyesInfo.add(info);
            }
        }

        ApplyEffectUtility.fillSkuMap(params, faceInfo);
        ApplyEffectUtility.fillSkuMap(params, eyesInfo);

        return params;
    }

    @Deprecated
    boolean setSkinSmoothStrength(int strength) {
        MakeupLib.checkInitialized();
        // The accepted range is 0 to 100 inclusive. For example, 101 or -1 is logged and rejected,
        // and the current strength stays unchanged.
        if (strength < 0 || strength > 100) {
            Log.e("MakeupCamInternal", "Invalid skin smooth strength=" + strength);
            return false;
        }
        applySkinSmooth(strength);
        return true;
    }

    /**
     * Smoothing is enabled even when the strength is 0. The strength is set before enabling so the
     * engine never runs with the old value after enabling.
     */
    private void applySkinSmooth(int strength) {
        cameraCtrl.getLiveMakeupCtrl().setSkinSmoothStrength(strength);
        cameraCtrl.getLiveMakeupCtrl().setSkinSmoothEnabled(true);
    }

    @Deprecated
    int getSkinSmoothStrength() {
        MakeupLib.checkInitialized();
        return cameraCtrl.getLiveMakeupCtrl().getSkinSmoothStrength();
    }

    void clearEffect(MakeupEffect makeupEffect, MakeupCam.Callback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(makeupEffect, "makeupEffect can't be null");
        MakeupCam.Callback callbackNonNull = nonNullCallback(callback);

        Log.info("MakeupCamInternal", "clearEffect::beautyMode=" + makeupEffect);

        // The result is delivered through ClearEffectCallback; unlike the Rx paths, no sequence
        // number is involved.
        FutureUtils.addCallback(buildClearEffectRequest(makeupEffect), new ClearEffectCallback(this, callbackNonNull));
    }

    /**
     * Clearing one face-contour subtype leaves the other in place. When face contour is applied,
     * the part matching the cleared subtype is dropped. If the other part remains, a payload with
     * only that part and the current config is applied instead of a full clear. Example: highlight
     * and contour applied, clearing the highlight subtype re-applies contour alone. When no part
     * remains, or for any other mode, the whole mode is cleared.
     */
    private com.google.common.util.concurrent.ListenableFuture<ApplyEffectCtrl.Configuration> buildClearEffectRequest(MakeupEffect makeupEffect) {
        if (makeupEffect.beautyMode == BeautyMode.FACE_CONTOUR && MakeupStatus.getInstance().isApplied(makeupEffect.beautyMode)) {
            FaceContourPayload.Part highlight = FaceContourSettingHelper.getHighlightPart();
            FaceContourPayload.Part contour = FaceContourSettingHelper.getContourPart();
            if (highlight != null && highlight.getItemSubType() == makeupEffect.itemSubType) {
                highlight = null;
            }
            if (contour != null && contour.getItemSubType() == makeupEffect.itemSubType) {
                contour = null;
            }

            if (highlight != null || contour != null) {
                FaceContourPayload payload = new FaceContourPayload.Builder()
                        .setHighlight(highlight)
                        .setContour(contour)
                        .setConfig(FaceContourSettingHelper.getConfig())
                        .build();

                ApplyEffectCtrl.Configuration effectConfig = cameraCtrl.getApplyEffectCtrl()
                        .configure(BeautyMode.FACE_CONTOUR)
                        .setPayload(payload)
                        .build();

                return cameraCtrl.apply(effectConfig);
            }
        }

        ApplyEffectCtrl.Configuration effectConfig = cameraCtrl.getApplyEffectCtrl().clear(makeupEffect.beautyMode);
        return cameraCtrl.apply(effectConfig);
    }

    /**
     * Resets the tracked look GUID, builds a clear configuration for every supported mode, and
     * applies them as one composite. FutureUtils.getResult makes the call wait until the engine
     * has applied it.
     */
    void clearAllEffects() {
        MakeupLib.checkInitialized();
        Log.info("MakeupCamInternal", "clearAllEffects");
        tryoutTracker.reset();
        List<ApplyEffectCtrl.Configuration> clearConfigs = new ArrayList<>();
        for (BeautyMode beautyMode : ApplyEffectCtrl.SUPPORTED_MODES) {
            clearConfigs.add(cameraCtrl.getApplyEffectCtrl().clear(beautyMode));
        }
        ApplyEffectCtrl.CompositeConfiguration clearAllConfig = new ApplyEffectCtrl.CompositeConfiguration(clearConfigs);
        FutureUtils.getResult(cameraCtrl.apply(clearAllConfig));
    }

    void takePicture(boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture, boolean needOriginal, MakeupCam.PictureCallback pictureCallback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(pictureCallback, "pictureCallback can't be null");
        Log.info("MakeupCamInternal", "takePicture");
        FutureUtils.addCallback(takePictureInternal(isFrontCamera, flipForFrontCamera, continueCapture, needOriginal), new TakePictureCallback(this, pictureCallback));
    }

    /**
     * A filter output of width or height 0 or less means the GPU chain has not been sized yet.
     * Capturing then is refused with GpuFilterNotReadyException.
     */
    private void ensureGpuReady() {
        ImageFilter gpuImage = cameraCtrl.getCameraView().getGPUImage().getFilter();
        if (gpuImage.getOutputWidth() <= 0 || gpuImage.getOutputHeight() <= 0) {
            throw new GpuFilterNotReadyException();
        }
    }

    /**
     * A failed readiness check becomes a failed future, so the picture callback receives the error
     * instead of the caller getting an exception. The engine's first flag is the inverse of
     * isFrontCamera. The null frame asks the engine to capture from the live stream. An
     * OutOfMemoryError while starting the capture is also routed into the future.
     */
    private com.google.common.util.concurrent.ListenableFuture<LiveMakeupCtrl.PictureResult> takePictureInternal(boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture, boolean needOriginal) {
        try {
            ensureGpuReady();
        } catch (Throwable e) {
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
        }

        Log.info("MakeupCamInternal", "[takePicture] isFrontCamera=" + isFrontCamera + ", flipForFrontCamera=" + flipForFrontCamera + ", continueCapture=" + continueCapture + ", needOriginal=" + needOriginal);
        final com.google.common.util.concurrent.SettableFuture<LiveMakeupCtrl.PictureResult> future = com.google.common.util.concurrent.SettableFuture.create();

        try {
            cameraCtrl.getLiveMakeupCtrl()
                    .takePicture(!isFrontCamera, flipForFrontCamera, false, continueCapture, needOriginal, null, new TakePictureListener(this, future));

        } catch (OutOfMemoryError e) {
            Log.d("MakeupCamInternal", "takePicture", e);
            future.setException(e);
        }

        return future;
    }

    /**
     * The buffer must be NV21 data of the given width and height. It is only null-checked here and
     * then converted by FrameConverter.
     */
    void takePictureByBuffer(boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture, boolean needOriginal, byte[] nv21Buffer, int width, int height, MakeupCam.PictureCallback pictureCallback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(nv21Buffer, "nv21Buffer can't be null");
        StringUtility.checkNotNull(pictureCallback, "pictureCallback can't be null");
        Log.info("MakeupCamInternal", "takePictureByBuffer");
        FutureUtils.addCallback(takePictureByBufferInternal(isFrontCamera, flipForFrontCamera, continueCapture, needOriginal, nv21Buffer, width, height), new TakePictureByBufferCallback(this, pictureCallback));
    }

    /**
     * Same flow as takePictureInternal, except that the picture is taken from the supplied frame
     * instead of the live stream.
     */
    private com.google.common.util.concurrent.ListenableFuture<LiveMakeupCtrl.PictureResult> takePictureByBufferInternal(boolean isFrontCamera, boolean flipForFrontCamera, boolean continueCapture, boolean needOriginal, byte[] nv21Buffer, int width, int height) {
        try {
            ensureGpuReady();
        } catch (Throwable e) {
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(e);
        }

        Log.info("MakeupCamInternal", "[takePictureByBuffer] isFrontCamera=" + isFrontCamera + ", flipForFrontCamera=" + flipForFrontCamera + ", continueCapture=" + continueCapture + ", needOriginal=" + needOriginal);
        final LiveMakeupCtrl.Frame frame = FrameConverter.Nv21.toFrame(nv21Buffer, width, height);
        Log.info("MakeupCamInternal", "[takePictureByBuffer] frame=" + frame);
        final com.google.common.util.concurrent.SettableFuture<LiveMakeupCtrl.PictureResult> future = com.google.common.util.concurrent.SettableFuture.create();

        try {
            cameraCtrl.getLiveMakeupCtrl()
                    .takePicture(!isFrontCamera, flipForFrontCamera, false, continueCapture, needOriginal, frame, new TakePictureByBufferListener(this, future));

        } catch (OutOfMemoryError e) {
            Log.d("MakeupCamInternal", "takePictureByBuffer", e);
            future.setException(e);
        }

        return future;
    }

    /**
     * Returns the applied effects as IDs and blocks the caller until they are built. The builder
     * task runs on the camera event queue once SkuManager is ready. It covers effects whose mode
     * is supported and applied and is not strength-only. Face-contour IDs come after the others,
     * sorted by FaceContourSettingHelper.getOrder. Skin, reshape and enlarger IDs come last. With
     * product mapping on, the list is remapped on the AsyncTask pool, and a SkipCallbackException
     * yields an empty list.
     */
    List<MakeupEffectID> getEffectIDs() {
        final boolean remap = ProductMappingUtility.isEnabled();
        final com.google.common.util.concurrent.ListenableFutureTask<List<MakeupEffectID>> skuData = com.google.common.util.concurrent.ListenableFutureTask.create(
                () -> {
                    final ImmutableList.Builder<MakeupEffectID> builder = ImmutableList.builder();
                    final MakeupStatus status = MakeupStatus.getInstance();
                    final List<MakeupEffectID> faceContourIds = new LinkedList<>();
                    for (MakeupEffect effect : MakeupEffect.values()) {
                        if (ApplyEffectCtrl.SUPPORTED_MODES.contains(effect.beautyMode)
                                && status.isEffectApplied(effect.beautyMode, effect.itemSubType)
                                && !ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(effect.beautyMode)) {
                            if (effect.beautyMode == BeautyMode.FACE_CONTOUR) {
                                faceContourIds.addAll(effectIdsFor(status, effect));
                            } else {
                                builder.addAll(effectIdsFor(status, effect));
                            }
                        }
                    }
                    if (!faceContourIds.isEmpty()) {
                        // Sorting by subtype order gives face-contour IDs a fixed sequence,
                        // whatever order the MakeupEffect values were visited in.
                        Collections.sort(faceContourIds, (id1, id2) ->
                                FaceContourSettingHelper.getOrder(id1.getType().itemSubType)
                                        - FaceContourSettingHelper.getOrder(id2.getType().itemSubType));
                        builder.addAll(faceContourIds);
                    }
                    appendSkinAndReshapeEffects(builder);
                    return builder.build();
                }
        );

        // skusToLoad is derived from skuData, so it completes only after the queued task has run;
        // mapping is chained onto that task's result.
        final com.google.common.util.concurrent.ListenableFuture<List<MakeupEffectID>> skusToLoad = remap
                ? com.google.common.util.concurrent.Futures.transform(skuData, ProductMappingUtility::mapEffectIds, AsyncTask.THREAD_POOL_EXECUTOR)
                : skuData;

        final com.google.common.util.concurrent.SettableFuture<List<MakeupEffectID>> future = com.google.common.util.concurrent.SettableFuture.create();
        final io.reactivex.disposables.Disposable d = SkuManager.getInstance().waitForReady()

                .subscribe(
                        () -> {
                            // The task is queued only after SkuManager is ready, because
                            // effectIdsFor looks up SKU metadata.
                            cameraCtrl.queueEvent(skuData);
                            future.setFuture(skusToLoad);
                        }

                        , e -> {
                            if (e instanceof SkipCallbackException) {
                                Log.verbose("MakeupCamInternal", "[getEffectIDs] task canceled.", e);
                                future.set(Collections.emptyList());
                            } else {
                                Log.d("MakeupCamInternal", "[getEffectIDs] failed", e);
                                future.setException(e);
                            }
                        }
                );

        disposables.add(d);

        return FutureUtils.getResult(future);
    }

    /**
     * Rebuilds the effect IDs of one applied MakeupEffect from MakeupStatus. A SKU-set effect
     * yields one ID with the set GUID, colors, intensities and effect config. Otherwise the GUIDs
     * are read per mode: face contour from the settings helper by subtype, eye shadow and lip
     * liner from their payloads' first item, hair dye through hairDyeEffectIds, and any other mode
     * from the status getters. The result is one ID, except for hair dye, and empty for a
     * mismatched lash subtype.
     */
    private static List<MakeupEffectID> effectIdsFor(MakeupStatus ctrl, MakeupEffect type) {
        BeautyMode beautyMode = type.beautyMode;
        String skuSetGuid = MakeupEffectID.orInvalid(ctrl.getSkuSetGuid(beautyMode));

        Pair<List<YMKPrimitiveData.Color>, List<Integer>> pair = valuesAndIntensitiesFor(ctrl, type);
        List<YMKPrimitiveData.Color> colors = pair.first;
        List<Integer> intensities = pair.second;

        if (SkuSetHelper.isSkuSet(skuSetGuid)) {
            return Collections.singletonList(
                    MakeupEffectID.builder(type)
                            .setSkuSetGuid(skuSetGuid)
                            .setColors(colors)
                            .setIntensities(intensities)
                            .setEffectConfig(effectConfigFor(ctrl, type))
                            .build()
            );
        }

        String patchGuid;
        String paletteGuid;
        String subPaletteGuid;
        String skuItemGuid;

        if (beautyMode == BeautyMode.FACE_CONTOUR) {
            patchGuid = FaceContourSettingHelper.getSkuGuid(type.itemSubType);
            paletteGuid = FaceContourSettingHelper.getSkuItemGuid(type.itemSubType);
            skuItemGuid = FaceContourSettingHelper.getSubItemGuid(type.itemSubType);
            subPaletteGuid = FaceContourSettingHelper.getSubSubItemGuid(type.itemSubType);
        } else if (beautyMode == BeautyMode.EYE_SHADOW) {
            EyeShadowPayload payload = (EyeShadowPayload) ctrl.getPayload(beautyMode);
            patchGuid = ctrl.getSkuGuid(beautyMode);
            paletteGuid = ctrl.getSkuItemGuid(beautyMode);
            // Only the first color item's SKU item GUID is reported; with no payload the empty
            // string is used.
            skuItemGuid = payload != null ? payload.getColorItems().get(0).getSkuItemGuid() : "";
            subPaletteGuid = ctrl.getPaletteGuid(beautyMode);
        } else if (beautyMode == BeautyMode.LIP_LINER) {
            LipLinerPayload payload = (LipLinerPayload) ctrl.getPayload(beautyMode);
            patchGuid = ctrl.getSkuGuid(beautyMode);
            paletteGuid = ctrl.getSkuItemGuid(beautyMode);
            skuItemGuid = payload != null ? payload.getItems().get(0).getSkuItemGuid() : "";
            subPaletteGuid = ctrl.getPaletteGuid(beautyMode);
        } else if (beautyMode == BeautyMode.HAIR_DYE) {
            return hairDyeEffectIds(ctrl, type);
        } else {
            patchGuid = ctrl.getSkuGuid(beautyMode);
            paletteGuid = ctrl.getSkuItemGuid(beautyMode);
            // Accessory modes report their pattern GUID here and other modes their palette GUID.
            // The sub-palette slot is set to "N/A" for these modes.
            skuItemGuid = SkuTemplateUtils.isAccessoryMode(beautyMode) ? ctrl.getPatternGuid(beautyMode) : ctrl.getPaletteGuid(beautyMode);
            subPaletteGuid = "N/A";
        }

        patchGuid = MakeupEffectID.orInvalid(patchGuid);
        paletteGuid = MakeupEffectID.orInvalid(paletteGuid);
        skuItemGuid = MakeupEffectID.orInvalid(skuItemGuid);
        subPaletteGuid = MakeupEffectID.orInvalid(subPaletteGuid);

        // Without a SKU, fall back to the pattern or palette GUID so the ID is never empty.
        if ("N/A".equals(patchGuid) && "N/A".equals(paletteGuid)) {
            // The fallback picks the opposite getter from the one above: pattern GUID for
            // non-accessory modes, palette GUID for accessory modes. An empty result becomes
            // "N/A".
            String tmp = (!SkuTemplateUtils.isAccessoryMode(beautyMode))
                    ? ctrl.getPatternGuid(beautyMode)
                    : ctrl.getPaletteGuid(beautyMode);

            paletteGuid = TextUtils.isEmpty(tmp) ? "N/A" : tmp;
        }

        // With eye-shadow format V1, the sub-item and sub-sub-item slots are swapped compared with
        // the general ID below. buildEffectFromId and effectIdFromSetting read them back in the
        // matching order.
        if (MakeupLib.isEyeShadowFormatV1() && type.beautyMode == BeautyMode.EYE_SHADOW) {
            return Collections.singletonList(
                    MakeupEffectID.builder(type)
                            .setSkuSetGuid(skuSetGuid)
                            .setSkuGuid(patchGuid)
                            .setSkuItemGuid(paletteGuid)
                            .setSubItemGuid(subPaletteGuid)
                            .setSubSubItemGuid(skuItemGuid)
                            .setColors(colors)
                            .setIntensities(intensities)
                            .build()
            );
        }

        // MakeupEffect has several lash types but MakeupStatus holds one lash SKU. The SKU's own
        // subtype decides which type it belongs to. Every other lash type gets an empty list, so
        // the applied lashes are reported once.
        if (beautyMode == BeautyMode.EYE_LASHES) {
            final SkuMetadata actualSku = SkuManager.getInstance().findSkuMetadata(beautyMode, paletteGuid);
            final ItemSubType subType = ItemSubType.from(beautyMode, actualSku.getItemSubType());

            if (MakeupEffect.find(beautyMode, subType) != type) {
                return Collections.emptyList();
            }
        }

        return Collections.singletonList(
                MakeupEffectID.builder(type)
                        .setSkuSetGuid(skuSetGuid)
                        .setSkuGuid(patchGuid)
                        .setSkuItemGuid(paletteGuid)
                        .setSubItemGuid(skuItemGuid)
                        .setSubSubItemGuid(subPaletteGuid)
                        .setColors(colors)
                        .setIntensities(intensities)
                        .build()
        );
    }

    /**
     * Only hair dye has a non-default config. The payload's fractional blend strength is scaled by
     * 100 and truncated; 0.605 gives 60. Coverage ratio is copied as is. A missing hair-dye
     * payload is logged and the default config is returned.
     */
    private static EffectConfig effectConfigFor(MakeupStatus ctrl, MakeupEffect type) {
        Log.info("MakeupCamInternal", "getEffectConfig::makeupEffect=" + type);
        if (type.beautyMode == BeautyMode.HAIR_DYE) {
            HairDyePayload payload = (HairDyePayload) ctrl.getPayload(type.beautyMode);
            if (payload == null) {
                Log.e("MakeupCamInternal", "getEffectConfig::payload is null.");
                return EffectConfig.DEFAULT;
            }

            return EffectConfig.builder().setHairDye(
                    HairDyeEffectConfig.builder()
                            .setBlendStrength((int) (payload.getBlendStrength() * 100))
                            .setCoverageRatio(payload.getCoverageRatio())
                            .build()
            )
                    .build();
        } else {
            return EffectConfig.DEFAULT;
        }
    }

    /**
     * Returns an applied effect's colors with a parallel list of their intensities; both lists are
     * empty when the effect is not applied or has no colors. Face contour reads colors per subtype
     * from the settings helper, every other mode from MakeupStatus. Example: two colors with
     * intensities 30 and 80 give ([c0, c1], [30, 80]).
     */
    private static Pair<List<YMKPrimitiveData.Color>, List<Integer>> valuesAndIntensitiesFor(MakeupStatus ctrl, MakeupEffect type) {
        final boolean isAdjustable = ctrl.isEffectApplied(type.beautyMode, type.itemSubType);
        final List<YMKPrimitiveData.Color> values;
        if (isAdjustable) {
            if (type.beautyMode == BeautyMode.FACE_CONTOUR) {
                values = FaceContourSettingHelper.getColors(type.itemSubType);
            } else {
                values = ctrl.getColors(type.beautyMode);
            }

            if (CollectionHelper.isEmpty(values)) {
                return Pair.create(Collections.<YMKPrimitiveData.Color>emptyList(), Collections.<Integer>emptyList());
            }

            List<Integer> intensities = new ArrayList<>();
            for (int i = 0; i < values.size(); ++i) {
                intensities.add(values.get(i).getIntensity());
            }

            return Pair.create(values, intensities);

        } else {
            return Pair.create(
                    Collections.<YMKPrimitiveData.Color>emptyList(),
                    Collections.<Integer>emptyList()
            );
        }
    }

    /**
     * Splits the applied hair dye back into one ID per dye part, pairing color i with part i.
     * Every ID carries the same effect config derived from the payload. The payload must exist and
     * both lists must be non-empty and equal in length. Example: two colors and two parts give two
     * IDs, while two colors and three parts are logged and give an empty list.
     */
    private static List<MakeupEffectID> hairDyeEffectIds(MakeupStatus ctrl, MakeupEffect type) {
        HairDyePayload payload = (HairDyePayload) ctrl.getPayload(type.beautyMode);
        if (payload == null) {
            Log.e("MakeupCamInternal", "createHairDyeMakeupEffectID::payload is null.");
            return Collections.emptyList();
        }
        List<YMKPrimitiveData.Color> colors = ctrl.getColors(type.beautyMode);
        List<HairDyePayload.Part> dyeInfo = payload.getParts();
        if (CollectionHelper.isEmpty(colors) || CollectionHelper.isEmpty(dyeInfo)) {
            Log.e("MakeupCamInternal", "createHairDyeMakeupEffectID::color list is empty.");
            return Collections.emptyList();
        }

        if (CollectionHelper.size(colors) != CollectionHelper.size(dyeInfo)) {
            Log.e("MakeupCamInternal", "createHairDyeMakeupEffectID::color list size is different.");
            return Collections.emptyList();
        }

        final EffectConfig effectConfig = EffectConfig.builder().setHairDye(
                HairDyeEffectConfig.builder()
                        .setBlendStrength((int) (payload.getBlendStrength() * 100))
                        .setCoverageRatio(payload.getCoverageRatio())
                        .build()
        ).build();

        ImmutableList.Builder<MakeupEffectID> result = ImmutableList.builderWithExpectedSize(colors.size());
        for (int i = 0; i < colors.size(); ++i) {
            YMKPrimitiveData.Color color = colors.get(i);
            HairDyePayload.Part partInfo = dyeInfo.get(i);
            MakeupEffectID effectID = MakeupEffectID.builder(type)
                    .setSkuGuid(partInfo.getSkuGuid())
                    .setSkuItemGuid(partInfo.getSkuItemGuid())
                    .setColors(Collections.singletonList(color))
                    .setIntensities(Collections.singletonList(color.getIntensity()))
                    .setEffectConfig(effectConfig)
                    .build();

            result.add(effectID);
        }
        return result.build();
    }

    /**
     * Reports the applied products as ProductIDs through the callback. IDs are gathered on the
     * camera event queue like getEffectIDs, minus the face-contour sorting and the strength-only
     * modes. IDs whose SKU-set GUID and SKU GUID are both "N/A" are dropped. An ID with a real
     * SKU-set GUID expands through getProductIds, which may give several entries; any other ID
     * gives one. There is no observeOn, so the callback runs on whichever thread finishes the
     * chain.
     */
    void getProductIDs(MakeupCam.ProductIDCallback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(callback, "callback can't be null");

        final boolean remap = ProductMappingUtility.isEnabled();
        final com.google.common.util.concurrent.ListenableFutureTask<List<MakeupEffectID>> getProductIdList = com.google.common.util.concurrent.ListenableFutureTask.create(
                () -> {
                    final ImmutableList.Builder<MakeupEffectID> builder = ImmutableList.builder();
                    final MakeupStatus status = MakeupStatus.getInstance();
                    for (MakeupEffect effect : MakeupEffect.values()) {
                        if (ApplyEffectCtrl.SUPPORTED_MODES.contains(effect.beautyMode)
                                && status.isEffectApplied(effect.beautyMode, effect.itemSubType)
                                && !ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(effect.beautyMode)) {
                            for (MakeupEffectID id : effectIdsFor(status, effect)) {
                                if ("N/A".equals(id.getSkuSetGuid()) && "N/A".equals(id.getSkuGuid())) {
                                    continue;
                                }
                                builder.add(id);
                            }
                        }
                    }
                    return builder.build();
                }
        );

        final com.google.common.util.concurrent.ListenableFuture<List<ProductID>> productIdList = com.google.common.util.concurrent.Futures.transform(
            remap ? com.google.common.util.concurrent.Futures.transform(getProductIdList, ProductMappingUtility::mapEffectIds,
                    AsyncTask.THREAD_POOL_EXECUTOR) : getProductIdList,
                ids -> {
                    final ImmutableList.Builder<ProductID> builder = ImmutableList.builder();
                    for (MakeupEffectID id : StringUtility.requireNonNull(ids)) {
                        if (!"N/A".equals(id.getSkuSetGuid())) {
                            builder.addAll(ApplyEffectUtility.getProductIds(id));
                            continue;
                        }
                        builder.add(new ProductID(id));
                    }
                    return builder.build();
                },
                AsyncTask.THREAD_POOL_EXECUTOR
        );

        final io.reactivex.disposables.Disposable d = SkuManager.getInstance().waitForReady()
            .andThen(
                io.reactivex.Single.defer(
                    () -> {
                        // Single.defer postpones queueing until SkuManager is ready, so the queued
                        // task can look up SKU metadata.
                        cameraCtrl.queueEvent(getProductIdList);
                        return RxFutures.fromFuture(productIdList, CallingThread.ANY);
                    }
                )
            )
            .subscribe(

                list -> {
                    Log.info("MakeupCamInternal", "[getProductIDs] success");
                    callback.onSuccess(list);
                }
                , e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[getProductIDs] task canceled.", e);
                    } else {
                        Log.d("MakeupCamInternal", "[getProductIDs] failed", e);
                        // Any failure other than a skipped task reports ErrorCode.OTHER; the
                        // underlying error is only logged.
                        callback.onFailure(ErrorCode.OTHER);
                    }
                }
            );

        disposables.add(d);
    }

    /**
     * Changes intensities of already applied effects. The configuration builders are made on the
     * camera event queue, so MakeupStatus is read there. They are then built and applied as one
     * composite on io, and the callback runs on the main thread. The task is queued before the Rx
     * chain is subscribed, and Single.defer only wraps the future once subscribed. No sequence
     * number is bumped or checked.
     */
    void setIntensities(Map<MakeupEffect, int[]> strengths, MakeupCam.Callback callback) {
        MakeupLib.checkInitialized();

        StringUtility.checkNotNull(strengths, "intensities can't be null");

        final MakeupCam.Callback callbackNonNull = nonNullCallback(callback);
        Log.info("MakeupCamInternal", "setIntensities::intensities=" + strengths);

        final com.google.common.util.concurrent.ListenableFutureTask<List<ApplyEffectCtrl.ConfigurationBuilder>> intensities =
            com.google.common.util.concurrent.ListenableFutureTask.create(
                () -> buildIntensityCtrls(strengths)
            )
        ;
        cameraCtrl.queueEvent(intensities);

        final io.reactivex.disposables.Disposable d = io.reactivex.Single.defer(
                () -> RxFutures.fromFuture(intensities, CallingThread.ANY)
            )
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map(builders -> new ApplyEffectCtrl.CompositeConfiguration(
                    com.google.common.collect.Collections2.transform(builders, builder -> StringUtility.requireNonNull(builder).build())))
            .flatMap(
                config -> RxFutures.fromFuture(cameraCtrl.apply(config), CallingThread.ANY)
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                config -> {
                    Log.info("MakeupCamInternal", "[setIntensities] complete");
                    callbackNonNull.onSuccess();
                }
                , e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[setIntensities] task canceled.", e);
                    } else {
                        Log.d("MakeupCamInternal", "[setIntensities] failed", e);
                        callbackNonNull.onFailure(ErrorCode.OTHER);
                    }
                }
            )
        ;

        disposables.add(d);
    }

    /**
     * Builds one configuration builder per adjustable entry. Entries whose mode is not applied are
     * skipped, except strength-only modes. Strength-only modes take values[0] as the payload, and
     * empty or null arrays are skipped. Highlight and contour values are merged into one
     * face-contour payload, added once at the end. Every other mode gets copies of its colors with
     * new intensities, plus its current payload and GUIDs.
     */
    private List<ApplyEffectCtrl.ConfigurationBuilder> buildIntensityCtrls(Map<MakeupEffect, int[]> strengths) {
        List<ApplyEffectCtrl.ConfigurationBuilder> effectConfigs = new ArrayList<>();

        final MakeupStatus ctrl = MakeupStatus.getInstance();

        boolean lashesAdded = false;
        FaceContourFeature.PayloadBuilder faceContourKeeper = null;

        for (Map.Entry<MakeupEffect, int[]> entry : strengths.entrySet()) {
            MakeupEffect makeupEffect = entry.getKey();
            BeautyMode mode = makeupEffect.beautyMode;

            if (!ctrl.isApplied(mode) && !ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(mode)) {
                continue;
            }

            // Just apply the first lashes
            if (mode == BeautyMode.EYE_LASHES && lashesAdded) {
                continue;
            }

            int[] values = entry.getValue();
            if (ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(mode)) {
                if (values != null && values.length > 0) {
                    effectConfigs.add(cameraCtrl.getApplyEffectCtrl().configure(mode).setPayload(Integer.valueOf(values[0])));
                }
            } else if (mode == BeautyMode.FACE_CONTOUR) {
                switch (makeupEffect.itemSubType) {
                    case HIGHLIGHT:
                    case CONTOUR:
                        faceContourKeeper = FaceContourSettingHelper.getPayloadBuilder(makeupEffect.itemSubType, values, faceContourKeeper);
                        break;
                }
            } else {
                final List<YMKPrimitiveData.Color> original = ctrl.getColors(mode);
                final Collection<YMKPrimitiveData.Color> colors = new ArrayList<>();

                if (original == null || values == null) {
                    continue;
                }

                // Only the overlap gets new intensities. Example: three colors and values [40, 70]
                // set colors 0 and 1 to 40 and 70, while color 2 keeps its own intensity. Values
                // beyond the color count are ignored.
                final int size = Math.min(original.size(), values.length);
                for (int i = 0; i < size; ++i) {
                    // Colors are copied before the intensity is set, so the list held by
                    // MakeupStatus is not modified.
                    YMKPrimitiveData.Color color = new YMKPrimitiveData.Color(original.get(i));
                    color.setIntensity(values[i]);
                    colors.add(color);
                }
                for (int i = size; i < original.size(); ++i) {
                    colors.add(original.get(i));
                }

                Object payload = ctrl.getPayload(mode);
                // An adjustable payload has its offset reset to (0, 0) in place. A hair-dye
                // payload is rebuilt from the new values instead.
                if (payload instanceof AdjustablePayload) {
                    ((AdjustablePayload) payload).setOffset(0, 0);
                } else if (payload instanceof HairDyePayload) {
                    final HairDyePayload hairDyePayload = (HairDyePayload) payload;
                    payload = new HairDyePayload.Builder()
                            .from(hairDyePayload, values)
                            .build();
                }

                effectConfigs.add(
                        cameraCtrl.getApplyEffectCtrl().configure(mode)
                                .setPaletteGuid(ctrl.getPaletteGuid(mode))
                                .setPatternGuid(ctrl.getPatternGuid(mode))
                                .setColors(colors)
                                .setPayload(payload)
                                .setSkuSetGuid(ctrl.getSkuSetGuid(mode))
                                .setSkuGuid(ctrl.getSkuGuid(mode))
                                .setSkuItemGuid(ctrl.getSkuItemGuid(mode))
                                .setOpacity(ctrl.getOpacity())
                );

                if (mode == BeautyMode.EYE_LASHES) {
                    lashesAdded = true;
                }
            }
        }

        // Set only when a HIGHLIGHT or CONTOUR entry was processed; entries for other face-contour
        // subtypes add nothing.
        if (faceContourKeeper != null) {
            FaceContourPayload payload =
                    faceContourKeeper.build();

            effectConfigs.add(
                    cameraCtrl.getApplyEffectCtrl().configure(BeautyMode.FACE_CONTOUR).setPayload(payload)
            );
        }

        return effectConfigs;
    }

    void getIntensities(MakeupCam.IntensitiesCallback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(callback, "intensitiesCallback can't be null");

        Log.info("MakeupCamInternal", "getIntensities");

        // intensitiesObservable() runs while the chain is being assembled, so its task is queued
        // before SkuManager readiness is awaited. Only its result is delivered after the wait.
        final io.reactivex.disposables.Disposable d = SkuManager.getInstance().waitForReady()
            .andThen(intensitiesObservable())
            .observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )
            .subscribe(

                map -> {
                    Log.info("MakeupCamInternal", "[getIntensities] complete");
                    callback.onSuccess(map);
                }
                , e -> {
                    if (e instanceof SkipCallbackException) {
                        Log.verbose("MakeupCamInternal", "[getIntensities] task canceled.", e);
                    } else {
                        Log.d("MakeupCamInternal", "[getIntensities] failed", e);
                        callback.onFailure(ErrorCode.OTHER);
                    }
                }
            )
        ;

        disposables.add(d);
    }

    /**
     * Null unless attachToView enabled the look filter.
     */
    Object getFilter() {
        return lookFilter;
    }

    private io.reactivex.Single<Map<MakeupEffect, int[]>> intensitiesObservable() {
        // The task runs on the camera event queue; the returned Single completes when that task
        // finishes.
        final com.google.common.util.concurrent.ListenableFutureTask<Map<MakeupEffect, int[]>> intensities = intensitiesFuture();

        cameraCtrl.queueEvent(intensities);

        return RxFutures.fromFuture(intensities, CallingThread.ANY);
    }

    /**
     * Builds a map from each applied effect to its per-color intensities. Lash entries are keyed
     * by the actual lash type, resolved through effectIdsFor, and only the first matching lash is
     * kept. Highlight and contour colors come from their face-contour parts, and the combined
     * highlight-contour subtype is skipped. Effects with no colors are left out. Finally
     * buildDefaultIntensities adds entries for skin smoothing, face reshape and eye enlarger.
     */
    private com.google.common.util.concurrent.ListenableFutureTask<Map<MakeupEffect, int[]>> intensitiesFuture() {
        return com.google.common.util.concurrent.ListenableFutureTask.create(
            () -> {
                final Map<MakeupEffect, int[]> result = new EnumMap<>(MakeupEffect.class);
                final MakeupStatus status = MakeupStatus.getInstance();
                boolean lashesAdded = false;
                for (MakeupEffect effect : MakeupEffect.values()) {
                    if (status.isApplied(effect.beautyMode) && (effect.beautyMode != BeautyMode.EYE_LASHES || !lashesAdded)) {
                        MakeupEffectID id = null;
                        if (effect.beautyMode == BeautyMode.EYE_LASHES) {
                            List<MakeupEffectID> ids = effectIdsFor(status, effect);
                            // An empty list means this lash type is not the applied one, so the
                            // loop moves on without marking lashes as added.
                            if (ids.isEmpty()) {
                                continue;
                            }
                            id = ids.get(0);
                        }
                        List<YMKPrimitiveData.Color> colors;
                        switch (effect.itemSubType) {
                            case HIGHLIGHT:
                                colors = FaceContourSettingHelper.getPartColors(FaceContourSettingHelper.getHighlightPart());
                                break;
                            case CONTOUR:
                                colors = FaceContourSettingHelper.getPartColors(FaceContourSettingHelper.getContourPart());
                                break;
                            case HIGHLIGHT_CONTOUR:
                                continue;
                            default:
                                colors = status.getColors(effect.beautyMode);
                                break;
                        }
                        if (!CollectionHelper.isEmpty(colors)) {
                            int[] values = new int[colors.size()];
                            for (int i = 0; i < values.length; ++i) {
                                values[i] = colors.get(i).getIntensity();
                            }
                            result.put(id != null ? id.getType() : effect, values);
                            if (effect.beautyMode == BeautyMode.EYE_LASHES) {
                                StringUtility.requireNonNull(id);
                                result.put(id.getType(), values);
                                lashesAdded = true;
                            } else {
                                result.put(effect, values);
                            }
                        }
                    }
                }
                buildDefaultIntensities(result);
                return result;
            }
        );
    }

    /**
     * Always adds the three strength-only entries, even when not applied, so callers always find
     * them. A non-positive skin strength becomes 0; -5 gives [0]. Reshape and enlarger become 0
     * when not applied or when their intensity is 0 or -1000.
     */
    private void buildDefaultIntensities(Map<MakeupEffect, int[]> result) {
        int skinSmooth = cameraCtrl.getLiveMakeupCtrl().getSkinSmoothStrength();
        if (skinSmooth <= 0) {
            skinSmooth = 0;
        }

        result.put(MakeupEffect.SKIN_SMOOTH, new int[]{skinSmooth});

        boolean hasFaceReshape = MakeupStatus.getInstance().isApplied(BeautyMode.FACE_RESHAPER);
        int faceReshape = MakeupStatus.getInstance().getIntensity(BeautyMode.FACE_RESHAPER);
        if (!hasFaceReshape || faceReshape == 0 || faceReshape == -1000) {
            faceReshape = 0;
        }

        result.put(
            MakeupEffect.find(BeautyMode.FACE_RESHAPER, ItemSubType.NONE),
            new int[]{faceReshape}
        );

        final boolean hasEyeEnlarger = MakeupStatus.getInstance().isApplied(BeautyMode.EYE_ENLARGER);
        int eyeEnlarger = MakeupStatus.getInstance().getIntensity(BeautyMode.EYE_ENLARGER);

        if (!hasEyeEnlarger || eyeEnlarger == 0 || eyeEnlarger == -1000) {
            eyeEnlarger = 0;
        }

        result.put(
                MakeupEffect.find(BeautyMode.EYE_ENLARGER, ItemSubType.NONE),
                new int[]{eyeEnlarger}
        );
    }

    /**
     * Bit 0 of type requests face rectangles: type 1 or 3 fills them, while type 2 gives only the
     * face count. Count and rectangles are read under the engine's lock, so they come from the
     * same frame.
     */
    MakeupCam.FrameInfo getFrameInfo(int type) {
        MakeupCam.FrameInfo frameInfo = new MakeupCam.FrameInfo();
        LiveMakeupCtrl ctrl = cameraCtrl.getLiveMakeupCtrl();

        synchronized (ctrl.lock) {
            frameInfo.faceCount = ctrl.faceCount;
            if ((type & 1) == 1) {
                fillFaceRects(frameInfo);
            }
        }

        return frameInfo;
    }

    /**
     * Converts the engine's pixel face rectangles into 0-to-1 fractions in display orientation.
     * Callers must hold the engine lock, as getFrameInfo does, and faceRects must have at least
     * faceCount entries. Example: a 640 × 480 frame at rotation 0 maps left 64 to 0.1. At 90 or
     * 270 degrees the axes are swapped, so left is divided by the height instead.
     */
    private void fillFaceRects(MakeupCam.FrameInfo frameInfo) {
        final LiveMakeupCtrl ctrl = cameraCtrl.getLiveMakeupCtrl();
        final int faceCount = ctrl.faceCount;
        frameInfo.faceRect = new RectF[faceCount];

        for (int i = 0; i < faceCount; ++i) {
            if (ctrl.frameRotation % 180 == 0) {
                frameInfo.faceRect[i] = new RectF(
                        (float) ctrl.faceRects[i].left / ctrl.frameWidth,
                        (float) ctrl.faceRects[i].top / ctrl.frameHeight,
                        (float) ctrl.faceRects[i].right / ctrl.frameWidth,
                        (float) ctrl.faceRects[i].bottom / ctrl.frameHeight
                );
            } else {
                frameInfo.faceRect[i] = new RectF(
                        (float) ctrl.faceRects[i].left / ctrl.frameHeight,
                        (float) ctrl.faceRects[i].top / ctrl.frameWidth,
                        (float) ctrl.faceRects[i].right / ctrl.frameHeight,
                        (float) ctrl.faceRects[i].bottom / ctrl.frameWidth
                );
            }


            // The rectangle is then turned by the difference between frame and display rotation. A
            // 180 difference mirrors both axes, so left 0.1 and right 0.3 become left 0.7 and
            // right 0.9. Other differences than ±90, ±180 and ±270 leave it as is.
            int rotationDiff = ctrl.frameRotation - ctrl.displayRotation;
            switch (rotationDiff) {
                case 180:
                case -180:
                    frameInfo.faceRect[i] = new RectF(
                            1.0f - frameInfo.faceRect[i].right,
                            1.0f - frameInfo.faceRect[i].bottom,
                            1.0f - frameInfo.faceRect[i].left,
                            1.0f - frameInfo.faceRect[i].top
                    );
                    break;
                // Worked example for a -90 or 270 difference: (0.1, 0.2, 0.3, 0.4) becomes left
                // 0.6, top 0.1, right 0.8, bottom 0.3.
                case -90:
                case 270:
                    frameInfo.faceRect[i] = new RectF(
                            1 - frameInfo.faceRect[i].bottom,
                            frameInfo.faceRect[i].left,
                            1 - frameInfo.faceRect[i].top,
                            frameInfo.faceRect[i].right
                    );
                    break;
                // Worked example for a 90 or -270 difference: (0.1, 0.2, 0.3, 0.4) becomes left
                // 0.2, top 0.7, right 0.4, bottom 0.9.
                case 90:
                case -270:
                    frameInfo.faceRect[i] = new RectF(
                            frameInfo.faceRect[i].top,
                            1 - frameInfo.faceRect[i].right,
                            frameInfo.faceRect[i].bottom,
                            1 - frameInfo.faceRect[i].left
                    );
                    break;
            }
        }
    }

    /**
     * Starts recording with the width and height ordered to match how frames will be oriented. The
     * four branches reduce to one rule. When camera rotation plus display rotation is a multiple
     * of 180, the recorder gets height before width; otherwise width before height, whatever the
     * landscape flag says. Example: camera 270 and display 90 give 360 % 180 = 0, so (height,
     * width). The listener is attached after start.
     */
    void startVideoRecording(String outputFilePath, int width, int height, int duration, int orientation, MakeupCam.VideoCallback callback) {
        MakeupLib.checkInitialized();
        StringUtility.checkNotNull(callback, "videoCallback can't be null.");
        boolean orientationIsLandscape = AppContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int displayRotation = getDisplayRotation();
        // Combine the display rotation with the camera rotation.
        int finalOrientation = (cameraCtrl.getLiveMakeupCtrl().getCameraRotation() + displayRotation) % 180;
        if ((orientationIsLandscape && finalOrientation == 0) || (!orientationIsLandscape && finalOrientation != 0)) {
            if (orientationIsLandscape) {
                videoRecorder.start(outputFilePath, height, width, duration, orientation);
            } else {
                videoRecorder.start(outputFilePath, width, height, duration, orientation);
            }
        } else {
            if (orientationIsLandscape) {
                videoRecorder.start(outputFilePath, width, height, duration, orientation);
            } else {
                videoRecorder.start(outputFilePath, height, width, duration, orientation);
            }
        }

        videoRecorder.setListener(new VideoCallbackAdapter(this, callback));
    }

    /**
     * Maps the default display's Surface rotation constant to degrees; any unrecognised value
     * counts as 0.
     */
    private static int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) StringUtility.checkNotNull(AppContext.get().getSystemService(Context.WINDOW_SERVICE), "Can't get WINDOW_SERVICE.");
        Display display = windowManager.getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    void stopVideoRecording() {
        MakeupLib.checkInitialized();
        videoRecorder.stop();
    }

    /**
     * Acts on the same beauty filter that attachToView put first in the GPU chain.
     */
    void setBeautyEnabled(boolean beautyEnabled) {
        cameraCtrl.getLiveMakeupCtrl().getBeautyFilter().setEnabled(beautyEnabled);
    }

    void setSmoothFactor(float smoothFactor) {
        cameraCtrl.getLiveMakeupCtrl().getBeautyFilter().setSmoothFactor(smoothFactor);
    }

    /**
     * One built effect: the mode it targets, the engine configuration, and the effects applied
     * through it. The effects list is a CopyOnWriteArrayList, so it can be filled on the apply
     * thread and iterated on io without locking.
     */
    static class ApplyResult {
        final BeautyMode beautyMode;
        final List<AppliedEffect> effects = new CopyOnWriteArrayList<>();
        final ApplyEffectCtrl.Configuration config;

        ApplyResult(BeautyMode beautyMode, ApplyEffectCtrl.Configuration config) {
            this.beautyMode = beautyMode;
            this.config = config;
        }

        void addEffect(AppliedEffect appliedEffect) {
            effects.add(appliedEffect);
        }

        void addEffects(Collection<AppliedEffect> appliedEffects) {
            effects.addAll(appliedEffects);
        }

        /**
         * Records what to log and which SKU to mark as used for one applied effect.
         * faceContourParts is filled only by buildMultiIdEffect and is empty for every other mode;
         * TryoutTracker reads it for face-contour events.
         */
        static final class AppliedEffect {
            final MakeupEffect effect;
            final String skuGuid;
            final List<FaceContourPayload.Part> faceContourParts;

            AppliedEffect(MakeupEffect effect, String skuGuid) {
                this(effect, skuGuid, Collections.<FaceContourPayload.Part>emptyList());
            }

            AppliedEffect(MakeupEffect effect, String skuGuid, List<FaceContourPayload.Part> faceContourParts) {
                this.effect = effect;
                this.skuGuid = skuGuid;
                this.faceContourParts = faceContourParts;
            }
        }
    }

    /**
     * Merges all face-contour IDs of a request into one payload. Each ID's payload is created,
     * normalised and merged into the accumulator. After each merge, the accumulated highlight and
     * contour parts are recorded for that ID. Example: IDs for highlight then contour give
     * [highlight] for the first and [highlight, contour] for the second. The final payload also
     * updates PanelDataCenter's face-contour state before the configuration is validated.
     */
    private ApplyResult buildMultiIdEffect(BeautyMode mode, List<MakeupEffectID> ids, boolean appendColor) {
        FaceContourPayload.Builder faceContourKeeper = new FaceContourPayload.Builder();
        Collection<ApplyResult.AppliedEffect> appliedContourEffects = new ArrayList<>();
        for (MakeupEffectID id : ids) {
            final String skuSetGuid = id.getSkuSetGuid();
            final String skuGuid = id.getSkuGuid();
            final String skuItemGuid = id.getSkuItemGuid();
            final String patternGuid = id.getSubSubItemGuid();
            final String subPaletteGuid = id.getSubItemGuid();

            ApplyEffectCtrl.PayloadParams.Builder payloadParams = new ApplyEffectCtrl.PayloadParams.Builder()
                    .setBeautyMode(mode)
                    .setSkuSetGuid(skuSetGuid)
                    .setItemGuid(skuItemGuid)
                    .setColorGuid(patternGuid)
                    .setSubItemGuid("");

            // appendColor is passed through from appendEffects on the effect-ID path and is always
            // false on the SKU path.
            ApplyEffectUtility.fillFaceContourParameters(payloadParams,
                    skuSetGuid,
                    skuGuid,
                    patternGuid,
                    skuItemGuid,
                    subPaletteGuid,
                    ApplyEffectUtility.getSubPaletteColors(patternGuid, skuItemGuid, subPaletteGuid, id.intensities, 0),
                    id.getType().itemSubType,
                    appendColor,
                    id.getIntensities()
            );

            final ApplyEffectCtrl.PayloadParams params = payloadParams.build();
            final Object payload = PanelDataCenter.createPayload(params);
            if (payload instanceof FaceContourPayload) {
                ((FaceContourPayload) payload).normalize();
                faceContourKeeper.merge((FaceContourPayload) payload);
            }

            List<FaceContourPayload.Part> appliedParts = new ArrayList<>();
            FaceContourPayload payloadFaceContour = faceContourKeeper.build();
            FaceContourPayload.Part part = payloadFaceContour.getHighlight();  // highlight
            if (part != null) {
                appliedParts.add(part);
            }
            part = payloadFaceContour.getContour();  // contour
            if (part != null) {
                appliedParts.add(part);
            }

            appliedContourEffects.add(new ApplyResult.AppliedEffect(id.getType(), skuGuid, appliedParts));
        }

        final FaceContourPayload payload = faceContourKeeper.build();
        ApplyEffectCtrl.ConfigurationBuilder effect = cameraCtrl.getApplyEffectCtrl().configure(mode).setPayload(payload);

        PanelDataCenter.updateFaceContour(BeautyMode.FACE_CONTOUR, payload);

        final ApplyEffectCtrl.Configuration config = effect.build();
        if (!config.isValid()) {
            throw new IllegalStateException("configuration is not valid");
        }
        final ApplyResult result = new ApplyResult(mode, config);
        result.addEffects(appliedContourEffects);
        return result;
    }

    /**
     * Handles only the three strength-only modes, using the first intensity as the payload, so the
     * ID must carry at least one intensity. Any other mode throws UnsupportedOperationException.
     */
    final ApplyResult buildSimpleEffect(MakeupEffectID id) {
        BeautyMode mode = id.getType().beautyMode;

        switch (mode) {
            case SKIN_SMOOTHER:
            case FACE_RESHAPER:
            case EYE_ENLARGER:
                ApplyEffectCtrl.Configuration config = cameraCtrl.getApplyEffectCtrl()
                        .configure(mode)
                        .setPayload(id.getIntensities().get(0))
                        .build();
                return new ApplyResult(mode, config);
            default:
                throw new UnsupportedOperationException("Unsupported feature=" + mode);
        }
    }

    /**
     * Uses the instance's current duration and delay, not a per-request copy, and opacity 0.
     */
    private ApplyResult buildEffectForId(MakeupEffectID id) {
        return buildEffect(
            durationMs,
            delayMs,
            id.getType(),
            id.getSkuSetGuid(),
            id.getSkuGuid(),
            id.getSkuItemGuid(),
            id.getSubItemGuid(),
            id.getSkuItemGuid(),
            id.getSubItemGuid(),
            id.colors,
            0
        );
    }

    /**
     * Builds an eye-shadow effect from an ID. Format V1 swaps which ID slot holds the sub-palette
     * and which holds the color GUID, matching the order effectIdsFor and effectIdFromSetting
     * write. Colors come from the sub-palette with the ID's intensities applied before
     * buildEffectWithIntensities lays them out.
     */
    final ApplyResult buildEffectFromId(MakeupEffectID id) {
        final String patternGuid = id.getSkuItemGuid();
        final String subPaletteGuid = (MakeupLib.isEyeShadowFormatV1() ? id.subSubItemGuid : id.getSubItemGuid());
        final String colorGuid = (MakeupLib.isEyeShadowFormatV1() ? id.getSubItemGuid() : id.subSubItemGuid);
        final List<YMKPrimitiveData.Color> colors = ApplyEffectUtility.getSubPaletteColors(colorGuid, patternGuid, subPaletteGuid, id.intensities, 0);

        return buildEffectWithIntensities(
                id.getType(),
                id.getSkuSetGuid(),
                id.getSkuGuid(),
                id.getSkuItemGuid(),
                patternGuid,
                subPaletteGuid,
                colorGuid,
                colors,
                id.getIntensities()
        );
    }

    /**
     * Builds one configuration for a single-SKU effect. Eyebrow, face contour, lip liner and hair
     * dye get mode-specific payload parameters before PanelDataCenter creates the payload. Face
     * contour with a FaceContourPayload keeps only the set GUID and payload and updates the
     * face-contour state. Every other case stores colors, GUIDs and opacity and updates the panel
     * state. Callers pass their own GUIDs positionally, so the parameter names do not always match
     * the caller's fields.
     */
    final ApplyResult buildEffect(int durationInMS,
                                  int delayInMS,
                                  MakeupEffect effectType,
                                  final String skuSetGuid,
                                  final String skuGuid,
                                  final String patchGuid,
                                  final String subPaletteGuid,
                                  final String paletteGuid,
                                  final String colorGuid,
                                  final List<YMKPrimitiveData.Color> colors,
                                  int opacityRate) {
        final BeautyMode beautyMode = effectType.beautyMode;

        ApplyEffectCtrl.PayloadParams.Builder payload = new ApplyEffectCtrl.PayloadParams.Builder()
                .setBeautyMode(beautyMode)
                .setSkuSetGuid(skuSetGuid)
                .setSkuGuid(skuGuid)
                .setSkuItemGuid(paletteGuid)
                .setItemGuid(patchGuid)
                .setColorGuid(subPaletteGuid)
                .setSubItemGuid("")
                .setDuration(durationInMS)
                .setDelay(delayInMS);

        if (beautyMode == BeautyMode.EYE_BROW) {
            ApplyEffectUtility.fillMaskParameters(payload, subPaletteGuid, patchGuid);

        } else if (beautyMode == BeautyMode.FACE_CONTOUR) {
            ApplyEffectUtility.fillFaceContourParameters(payload,
                    skuSetGuid,
                    skuGuid,
                    subPaletteGuid,
                    patchGuid,
                    colorGuid,
                    colors,
                    effectType.itemSubType,
                    false,
                    Collections.<Integer>emptyList());

        } else if (beautyMode == BeautyMode.LIP_LINER) {
            ApplyEffectUtility.fillLipLinerParameters(payload, subPaletteGuid, patchGuid, colorGuid, colors);

        } else if (beautyMode == BeautyMode.HAIR_DYE) {
            ApplyEffectUtility.fillHairDyeParameters(payload, skuSetGuid, patchGuid, colors);
        }

        final Object realPayload = PanelDataCenter.createPayload(payload.build());

        final ApplyEffectCtrl.ConfigurationBuilder effectConfig;
        if (beautyMode == BeautyMode.FACE_CONTOUR && realPayload instanceof FaceContourPayload) {
            effectConfig = cameraCtrl.getApplyEffectCtrl()
                    .configure(beautyMode)
                    .setSkuSetGuid(skuSetGuid)
                    .setPayload(realPayload);

            PanelDataCenter.updateFaceContour(BeautyMode.FACE_CONTOUR, (FaceContourPayload) realPayload);

        } else {
            effectConfig = cameraCtrl.getApplyEffectCtrl()
                    .configure(beautyMode)
                    .setPaletteGuid(subPaletteGuid)
                    .setPatternGuid(patchGuid)
                    .setColors(colors)
                    .setPayload(realPayload)
                    .setOpacity(opacityRate)
                    .setSkuSetGuid(skuSetGuid)
                    .setSkuGuid(skuGuid)
                    .setSkuItemGuid(paletteGuid);

            PanelDataCenter.updatePanel(beautyMode, effectConfig.toPanelState(0));
        }

        final ApplyEffectCtrl.Configuration config = effectConfig.build();
        // An invalid configuration throws IllegalStateException and the request ends in onFailure.
        if (!config.isValid()) {
            throw new IllegalStateException("configuration is not valid");
        }

        final ApplyResult result = new ApplyResult(beautyMode, config);
        result.addEffect(new ApplyResult.AppliedEffect(effectType, skuGuid));

        return result;
    }

    /**
     * Builds an eye-shadow effect by picking palette colors by the indexes encoded in the palette
     * and sub-palette GUIDs. A single index of -1 takes every color in order. Otherwise each index
     * picks a color, and an index outside the list falls back to its position, or to 0 if the
     * position is also outside. Example: three colors and indexes [5, 6, 7, 8] give colors 0, 1, 2
     * and 0. Empty indexes or colors throw IllegalArgumentException.
     */
    final ApplyResult buildEffectWithIntensities(final MakeupEffect effectType,
                                                 final String skuSetGuid,
                                                 final String skuGuid,
                                                 final String patchGuid,
                                                 final String paletteGuid,
                                                 final String subPaletteGuid,
                                                 final String colorGuid,
                                                 final List<YMKPrimitiveData.Color> _colors,
                                                 final List<Integer> intensities) {
        final BeautyMode beautyMode = effectType.beautyMode;
        final List<Integer> indexes = ApplyEffectUtility.extractPaletteColorIndexes(paletteGuid, subPaletteGuid);
        if (indexes.isEmpty() || _colors.isEmpty()) {
            throw new IllegalArgumentException("Invalid sub-palette GUID. paletteGuid=" + paletteGuid + ", subPaletteGuid=" + subPaletteGuid);
        }

        List<YMKPrimitiveData.Color> newColors = new ArrayList<>();
        List<EyeShadowPayload.ColorItem> realColors = new ArrayList<>();
        if (indexes.size() == 1 && indexes.get(0) == -1) {
            for (int i = 0; i < _colors.size(); ++i) {
                // Colors are copied, so applying intensities below does not change the caller's
                // list.
                newColors.add(new YMKPrimitiveData.Color(_colors.get(i)));
                realColors.add(new EyeShadowPayload.ColorItem(colorGuid, paletteGuid, subPaletteGuid, i, i, _colors));
            }
        } else {
            for (int index = 0; index < indexes.size(); ++index) {
                int idx = indexes.get(index);
                if (idx < 0 || idx >= _colors.size()) {
                    if (index < _colors.size()) {
                        idx = index;
                    } else {
                        idx = 0;
                    }
                }
                newColors.add(new YMKPrimitiveData.Color(_colors.get(idx)));
                realColors.add(new EyeShadowPayload.ColorItem(colorGuid, paletteGuid, subPaletteGuid, idx, index, _colors));
            }
        }

        // Null intensities keep each color's own intensity, which is how skuToEffectTransformer
        // calls this.
        if (intensities != null) {
            TemplateConsts.Intensities.apply(newColors, intensities, 0);
        }

        final Object realPayload = PanelDataCenter.createPayload(new ApplyEffectCtrl.PayloadParams.Builder()
                .setBeautyMode(beautyMode)
                .setSkuSetGuid(skuSetGuid)
                .setSkuGuid(skuGuid)
                .setSkuItemGuid(patchGuid)
                .setItemGuid(paletteGuid)
                .setColorGuid(colorGuid)
                .setBeautyMode(beautyMode)
                .setEyeShadowColors(realColors)
                .build()
        );

        final ApplyEffectCtrl.ConfigurationBuilder effectConfig = cameraCtrl.getApplyEffectCtrl()
                .configure(beautyMode)
                .setPaletteGuid(colorGuid)
                .setPatternGuid(paletteGuid)
                .setColors(newColors)
                .setPayload(realPayload)
                .setSkuGuid(skuGuid)
                .setSkuItemGuid(patchGuid);

        PanelDataCenter.updatePanel(beautyMode, effectConfig.toPanelState(0));

        final ApplyEffectCtrl.Configuration config = effectConfig.build();
        if (!config.isValid()) {
            throw new IllegalStateException("configuration is not valid");
        }

        final ApplyResult result = new ApplyResult(beautyMode, config);
        result.addEffect(new ApplyResult.AppliedEffect(effectType, skuGuid));
        return result;
    }

    /**
     * Builds the lip-liner effect of an ID. Accessory modes are rejected. Colors come from the
     * palette named by the SKU item GUID, with the ID's intensities applied at the layer
     * MakeupStatus gives for the mode. Opacity is fixed at 0.
     */
    private ApplyResult buildLookEffect(final int durationInMS, final int delayInMS, final MakeupEffectID effectID) {
        final BeautyMode beautyMode = effectID.getType().beautyMode;
        if (SkuTemplateUtils.isAccessoryMode(beautyMode)) {
            throw new IllegalArgumentException("Pattern major feature unsupported. Maybe use the wrong condition? beautyMode=" + beautyMode);
        }

        final String skuSetGuid = effectID.getSkuSetGuid();
        final String skuGuid = effectID.getSkuGuid();
        final String patchGuid = effectID.getSkuItemGuid();
        final String paletteGuid = effectID.getSubSubItemGuid();

        List<YMKPrimitiveData.Color> colors = PanelDataCenter.getColors(TemplateUtils.getPalette(patchGuid));
        int overrideLayer = MakeupStatus.getIntensityLayer(beautyMode);
        TemplateConsts.Intensities.apply(colors, effectID.getIntensities(), overrideLayer);

        return buildEffect(durationInMS, delayInMS, effectID.getType(), skuSetGuid, skuGuid, patchGuid, paletteGuid, effectID.getSkuItemGuid(), effectID.getSubItemGuid(), colors, 0);
    }

    /**
     * Builds an effect for any mode without special handling; strength-only modes are sent to
     * buildSimpleEffect. Accessory modes take the patch from the sub-item GUID and the palette
     * from the SKU item GUID, and other modes the reverse. Colors come from the SKU set when there
     * is one, otherwise from the palette. Template opacity outside 0 to 100 becomes 0; 120 gives 0
     * and 100 stays 100.
     */
    private ApplyResult buildClassicEffect(int durationInMS, int delayInMS, MakeupEffectID effectID) {
        final BeautyMode beautyMode = effectID.getType().beautyMode;
        if (ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(beautyMode)) {
            return buildSimpleEffect(effectID);
        }

        final String skuSetGuid = effectID.getSkuSetGuid();
        final boolean isPatternStyle = SkuTemplateUtils.isAccessoryMode(beautyMode);

        final String patchGuid = isPatternStyle ? effectID.getSubItemGuid() : effectID.getSkuItemGuid();
        final String paletteGuid = isPatternStyle ? effectID.getSkuItemGuid() : effectID.getSubItemGuid();

        final YMKPrimitiveData.Palette paletteData = TemplateUtils.getPalette(patchGuid);
        final List<YMKPrimitiveData.Color> colors = SkuSetHelper.isSkuSet(skuSetGuid) ? ApplyEffectUtility.getSkuSetColors(beautyMode, skuSetGuid) : PanelDataCenter.getColors(paletteData);
        final int overrideLayer = MakeupStatus.getIntensityLayer(beautyMode);
        TemplateConsts.Intensities.apply(colors, effectID.getIntensities(), overrideLayer);
        int opacityRate = TemplateUtils.getOpacity(paletteGuid, patchGuid);
        if (opacityRate < 0 || opacityRate > 100) {
            opacityRate = 0;
        }
        return buildEffect(durationInMS, delayInMS, effectID.getType(), skuSetGuid, effectID.getSkuGuid(), patchGuid, paletteGuid, effectID.getSkuItemGuid(), effectID.getSubItemGuid(), colors, opacityRate);
    }

    /**
     * Turns a SKU setting into an effect ID whose colors are narrowed to the sub-palette and whose
     * intensities are read from those colors. For eye shadow in format V1 the sub-item and
     * sub-sub-item slots hold the color and sub-palette GUIDs in swapped order, matching
     * buildEffectFromId.
     */
    private static MakeupEffectID effectIdFromSetting(SKUSetting setting, SkuMetadata metadata) {
        final ApplyEffectUtility.ApplySkuInfo info = ApplyEffectUtility.generateApplySkuInfo(
                setting.getSkuSetGuid(),
                setting.getSkuGuid(),
                setting.getSkuItemGuid(),
                setting.getSubItemGuid(),
                setting.getSubSubItemGuid(),
                metadata
        );

        final BeautyMode mode = info.getBeautyMode();
        final MakeupEffect type = MakeupEffect.find(mode, ItemSubType.from(mode, metadata.getItemSubType()));

        final String skuSetGuid = info.getSkuSetGuid();
        final String patchGuid = info.getSkuGuid();
        final String paletteGuid = info.getPaletteGuid();
        final String subPaletteGuid = info.getSubItemGuid();
        final String colorGuid = info.getPatternGuid();
        final List<YMKPrimitiveData.Color> colors = resolveSubPalette(paletteGuid, subPaletteGuid, info.getColors());

        final List<Integer> remapColors = com.google.common.collect.FluentIterable.from(colors)
                .transform(
                        color -> StringUtility.requireNonNull(color).getIntensity()
                )
                .toList();

        if (MakeupLib.isEyeShadowFormatV1() && mode == BeautyMode.EYE_SHADOW) {
            return MakeupEffectID.builder(type)
                    .setSkuSetGuid(skuSetGuid)
                    .setSkuGuid(patchGuid)
                    .setSkuItemGuid(paletteGuid)
                    .setSubItemGuid(colorGuid)
                    .setSubSubItemGuid(subPaletteGuid)
                    .setIntensities(remapColors)
                    .setColors(colors)
                    .build();
        }

        return MakeupEffectID.builder(type)
                .setSkuSetGuid(skuSetGuid)
                .setSkuGuid(patchGuid)
                .setSkuItemGuid(paletteGuid)
                .setSubItemGuid(subPaletteGuid)
                .setSubSubItemGuid(colorGuid)
                .setIntensities(remapColors)
                .setColors(colors)
                .build();
    }

    /**
     * Picks the sub-palette colors by index. A single -1 returns a copy of all colors; otherwise
     * each index selects one color. Example: indexes [2, 0] over [a, b, c] give [c, a]. An index
     * outside the list makes List.get throw IndexOutOfBoundsException. Empty indexes or colors
     * throw IllegalArgumentException.
     */
    private static List<YMKPrimitiveData.Color> resolveSubPalette(String patchGuid, String paletteGuid, List<YMKPrimitiveData.Color> originalColors) {
        final List<Integer> indexes = ApplyEffectUtility.extractPaletteColorIndexes(patchGuid, paletteGuid);
        if (indexes.isEmpty() || originalColors.isEmpty()) {
            throw new IllegalArgumentException("Invalid sub-palette GUID. paletteGuid=" + patchGuid + ", subPaletteGuid=" + paletteGuid);
        }

        if (indexes.size() == 1 && indexes.get(0) == -1) {
            return ImmutableList.copyOf(originalColors);
        } else {
            return com.google.common.collect.FluentIterable.from(indexes)
                    .transform(originalColors::get)
                    .toList();
        }
    }

    /**
     * Sends tryout events for applied looks and effects. The last applied look GUID is attached to
     * every later effect event until another look replaces it or reset clears it.
     */
    static final class TryoutTracker {
        private String lookGuid = "";

        private TryoutTracker() {
        }

        /**
         * Remembers the GUID before sending, so effect events logged after this look carry it.
         */
        private void logLookApplied(String lookGuid) {
            this.lookGuid = lookGuid;

            final MCSDKTryoutEvent _tryoutEvent = new MCSDKTryoutEvent(YMKFeatures.EventFeature.Looks, MCSDKTryoutEvent.Page.LIVE_CAM);
            _tryoutEvent.setLookGuid(lookGuid);
            _tryoutEvent.build().send();
        }

        /**
         * Sends one tryout event for an applied effect, with panels chosen by mode. A face-contour
         * effect gets one panel per recorded part. When there are two, only the one with the
         * higher intensity is kept; equal intensities keep both.
         */
        private void logEffectApplied(final ApplyResult.AppliedEffect effect) {
            final MCSDKTryoutEvent _tryoutEvent = new MCSDKTryoutEvent(effect.effect.eventFeature, MCSDKTryoutEvent.Page.LIVE_CAM);
            _tryoutEvent.setLookGuid(lookGuid);

            final List<DataEditCenter.Panel> _panels = new ArrayList<>();
            if(effect.effect.beautyMode == BeautyMode.FACE_CONTOUR) {
                for (FaceContourPayload.Part part : effect.faceContourParts) {
                    _panels.add(PanelFactory.forFaceContour(part));
                }
                // keep only the part with the higher intensity
                if (_panels.size() > 1) {
                    final DataEditCenter.FaceContourPanel fc1 = (DataEditCenter.FaceContourPanel) _panels.get(0);
                    final DataEditCenter.FaceContourPanel fc2 = (DataEditCenter.FaceContourPanel) _panels.get(1);
                    if (fc1.getIntensity() > fc2.getIntensity()) {
                        _panels.clear();
                        _panels.add(fc1);
                    } else if (fc1.getIntensity() < fc2.getIntensity()) {
                        _panels.clear();
                        _panels.add(fc2);
                    }
                }
            } else if(effect.effect.beautyMode == BeautyMode.EYE_SHADOW) {
                _panels.add(PanelFactory.forEyeShadow());
            } else if(effect.effect.beautyMode == BeautyMode.LIP_LINER) {
                _panels.add(PanelFactory.forLipLiner());
            } else if(effect.effect.beautyMode == BeautyMode.HAIR_DYE) {
                _panels.add(PanelFactory.forHairDye());
            } else {
                _panels.add(PanelFactory.forMode(effect.effect.beautyMode));
            }

            YMKApplyBaseEvent.addPanels(effect.effect.eventFeature, _panels, _tryoutEvent);

            _tryoutEvent.build().send();
        }

        /**
         * Reports an intensity change tagged with the current look GUID, which is empty after
         * reset or before any look.
         */
        void logIntensity(int intensity) {
            final DataEditCenter _dataEditCenter = PanelFactory.createDataEditCenter();
            _dataEditCenter.setIntensity(intensity);

            _dataEditCenter.report(new LookGuidEvent(lookGuid));
        }

        public void reset() {
            // Called by clearAllEffects, so effect events after a full clear carry an empty look
            // GUID.
            lookGuid = "";
        }
    }

    /**
     * Raised by ensureGpuReady. Because it is an IllegalStateException, handlers for that type
     * also catch it.
     */
    private static final class GpuFilterNotReadyException extends IllegalStateException {
        GpuFilterNotReadyException() {
            super("GPU filter not ready yet.");
        }
    }
}
