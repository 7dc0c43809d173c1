/*
 * Edits the makeup on one still photo. A bitmap is face-detected, one detected face is chosen, and
 * then looks, SKU settings, effect IDs or intensity values are merged into a DataEditCenter makeup
 * state and rendered through Stylist on a single-thread apply scheduler. Each apply entry point
 * checks for the main thread, takes the current useCache value and a copy of the committed state,
 * bumps applyTaskSn (and downloadTaskSn on download paths), and builds an RxJava chain that moves
 * between io, download, apply and main schedulers. The rendered bitmap and new state are committed
 * on the main thread; chains made stale by a newer serial end with SkipCallbackException and call
 * no callback. Calls must follow the order detectFace, setFace2, then any apply method, and
 * release disposes every tracked subscription and frees core resources.
 */
package com.renvivel.mcsdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.clflurry.MCSDKTryoutEvent;
import com.torletro.youcammakeup.clflurry.YMKApplyBaseEvent;
import com.torletro.youcammakeup.feature.skuset.SkuSetHelper;
import com.torletro.youcammakeup.database.mcsdk.ProductMappingDatabase;
import com.torletro.youcammakeup.database.ymk.idusage.IdUsageDao;
import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.jniproxy.UIFaceAlignmentData;
import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;
import com.torletro.youcammakeup.kernelctrl.BeautifierTaskInfo;
import com.torletro.youcammakeup.kernelctrl.ImageRenderer;
import com.torletro.youcammakeup.kernelctrl.Stylist;
import com.torletro.youcammakeup.kernelctrl.UIImageOrientation;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.BeautifierEditCenter;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import com.torletro.youcammakeup.kernelctrl.image.BitmapBuffer;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.renvivel.mcsdk.internal.InternalErrorRetriever;
import com.renvivel.mcsdk.internal.SkipCallbackException;
import com.pf.common.AppContext;
import com.pf.common.checks.Checks;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.concurrent.ThreadFactories;
import com.pf.common.guava.FutureUtils;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.rx.RxFutures;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.ListUtils;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.ymk.engine.FaceData2;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKFeatures;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Internal implementation of {@link PhotoEditor}.
 */
final class PhotoEditorInternal {
    private static final String TAG = "PhotoEditorInternal";

    /**
     * Set by release and never cleared. ensureNotReleased, which checkApplying also runs, turns
     * any later call into an IllegalStateException.
     */
    private boolean released;
    /** Current face detecting state. */
    boolean detectingFace;
    /** Input image data. */
    volatile BitmapBuffer originalBuffer;
    /** The face to apply effects on. Null until {@link #setFace2(FaceData)}. */
    volatile FaceData2 face;
    /** Current hair segmentation state. */
    private boolean hairDetecting;
    /** Renders the face reshape first when its strength changed. */
    private volatile boolean reshapeFirst;
    /**
     * Passed to ImageRenderer.render by renderWithCache, which only the reshape-first branch of
     * renderEffects uses.
     */
    private volatile boolean fastMode;
    /** Use render cache when applying effects. */
    private boolean useCache;
    /** Background downloading thread. */
    final Scheduler downloadScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor(
                    ThreadFactories.named("PhotoEditorInternal#downloadTaskExecutor")));
    /** Serial number for download tasks. */
    private final AtomicInteger downloadTaskSn = new AtomicInteger();
    /** Rendering thread. */
    final Scheduler applyScheduler =
            Schedulers.from(Executors.newSingleThreadExecutor(
                    ThreadFactories.named("PhotoEditorInternal#applyTaskExecutor")));
    /** Serial number for apply (rendering) tasks. */
    private final AtomicInteger applyTaskSn = new AtomicInteger();
    /** Cancelable of current downloading task. */
    private Cancelable currentTask = DownloadTaskCancelable.NO_OP;
    /** The detected face list. */
    final List<FaceData2> faces = new ArrayList<>();

    /** Stores the task subscriptions which are disposed on {@link #release()}. */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards only the makeupState reference. Worker threads read it (renderEffects compares
     * reshape strengths on a computation thread) while the main thread swaps it after each
     * successful render.
     */
    private final Object lock = new Object();
    /**
     * The current makeup state must be synchronized since it is read outside the main thread.
     *
     * @see #getMakeupState()
     * @see #getFaceReshapeStrength()
     */
    private DataEditCenter makeupState = new DataEditCenter();

    /** All applied effects. */
    final EffectHistory history = new EffectHistory();

    /**
     * Only the reference is swapped under the lock; the object is not copied. Callers that build a
     * new state first copy the committed one with new DataEditCenter(getMakeupState()), so a
     * failed or canceled run leaves the committed state as it was.
     */
    final void setMakeupState(DataEditCenter makeupState) {
        synchronized (lock) {
            this.makeupState = makeupState;
        }
    }

    /**
     * Returns the live committed object, not a copy. The apply paths wrap it in a new
     * DataEditCenter before editing so they never mutate what other threads may be reading.
     */
    private DataEditCenter getMakeupState() {
        synchronized (lock) {
            return makeupState;
        }
    }

    /**
     * Reads the strength under the same lock as setMakeupState. renderEffects calls this off the
     * main thread and compares the result with the pending state's strength.
     */
    private int getFaceReshapeStrength() {
        synchronized (lock) {
            return makeupState.getFaceReshapeStrength();
        }
    }

    /**
     * Returns a NOP {@link PhotoEditor.ApplyCallback} instance if the callback is null.
     */
    private static PhotoEditor.ApplyCallback orNopApplyCallback(PhotoEditor.ApplyCallback callback) {
        // Substituting NOP lets the pipelines call onSuccess and onFailure without null checks.
        return callback == null ? PhotoEditor.ApplyCallback.NOP : callback;
    }

    /**
     * Returns a NOP {@link PhotoEditor.DownloadAndApplyCallback} instance if the callback is null. See {@link
     * #orNopApplyCallback(PhotoEditor.ApplyCallback)}
     */
    private static PhotoEditor.DownloadAndApplyCallback orNopDownloadCallback(
            PhotoEditor.DownloadAndApplyCallback callback) {
        return callback == null ? PhotoEditor.DownloadAndApplyCallback.NOP : callback;
    }

    /**
     * Converts the {@link PhotoEditor.DownloadAndApplyCallback} instance to a {@link
     * PhotoEditor.ApplyCallback} implementation.
     */
    private static PhotoEditor.ApplyCallback toApplyCallback(final PhotoEditor.DownloadAndApplyCallback downloadCallback) {
        // lookTransformer takes an ApplyCallback. This adapter lets the download-and-apply look
        // path feed styling progress to a DownloadAndApplyCallback through that same parameter.
        return new DownloadAndApplyCallbackAdapter(downloadCallback);
    }

    /**
     * Bind callback for styling progress change.
     */
    private static void bindStyleCallback(
            Stylist.StyleTask task,
            PhotoEditor.ApplyCallback callback,
            DisposableContainer disposables) {
        // Progress from the style task's future is forwarded to the callback on whatever thread
        // completes it (CallingThread.ANY). The subscriber also receives the disposables
        // container, which release disposes.
        FutureUtils.addCallback(
                task.progress,
                new ApplyProgressSubscriber(callback, disposables),
                CallingThread.ANY);
    }

    /**
     * Converts the {@link PhotoEditor.DownloadAndApplyCallback} instance to a {@link
     * MakeupCam.DownloadAndApplyCallback} implementation.
     */
    static MakeupCam.DownloadAndApplyCallback toMakeupCamCallback(final PhotoEditor.DownloadAndApplyCallback downloadCallback) {
        // Used by downloadAndApplyLookInternal so that ApplyEffectUtility.downloadAndApplyLook can
        // report download progress to the caller's callback.
        return new DownloadApplyCallbackAdapter(downloadCallback);
    }

    /**
     * Detection is meant to run once per instance. The state check runs when the chain is
     * subscribed on the main thread, buffer creation and face detection run on io threads, and
     * originalBuffer and the face list are stored back on the main thread only on success.
     */
    void detectFace(final Bitmap bitmap, PhotoEditor.DetectFaceCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();

        final PhotoEditor.DetectFaceCallback actualCallback = callback != null ? callback : PhotoEditor.DetectFaceCallback.NOP;
        // Carries the buffer created on the io thread to the main-thread success handler, which
        // keeps it as originalBuffer.
        final AtomicReference<BitmapBuffer> bitmapBufferRef = new AtomicReference<>();
        final Disposable disposable = Single.fromCallable(() -> {
                    // Once a detection has succeeded, any further call fails here, and the error
                    // handler reports DETECT_FAILED through the callback instead of throwing at
                    // the call site.
                    if (originalBuffer != null) {
                        throw new IllegalStateException("Face already detected.");
                    }
                    if (detectingFace) {
                        throw new IllegalStateException("Face is detecting.");
                    }
                    // Core resources are released through shutdownLib before a new detection is
                    // marked as running.
                    shutdownLib();
                    detectingFace = true;
                    return bitmap;
                })
                .observeOn(Schedulers.io())
                .map(input -> {
                    final BitmapBuffer buffer = new BitmapBuffer(input);
                    bitmapBufferRef.set(buffer);
                    return buffer;
                })
                .flatMap(PhotoEditorInternal::detectFacesOf)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        detectedFaces -> {
                            Log.info(TAG, "detectFace success");
                            // originalBuffer is assigned only here, after detection succeeds.
                            // checkApplying tests it before every render, so apply calls fail
                            // until this point has been reached.
                            originalBuffer = bitmapBufferRef.get();
                            // Detected faces accumulate in this list. setFace2 accepts only
                            // FaceData wrapping one of these instances.
                            faces.addAll(detectedFaces);
                            detectingFace = false;
                            // Lists.transform returns a lazy Guava view, so each element access
                            // builds a new FaceData wrapper around the same FaceData2.
                            actualCallback.onSuccess(Lists.transform(detectedFaces,
                                    detected -> new FaceData(Checks.checkNotNull(detected))));
                        },
                        throwable -> {
                            Log.error(TAG, "detectFace failed", throwable);
                            detectingFace = false;
                            actualCallback.onFailure(ErrorCode.DETECT_FAILED);
                        });

        // Tracked so that release disposes the chain if detection is still running.
        disposables.add(disposable);
    }

    /**
     * Adapts the renderer's listener-based detection to a Single. The image is always analyzed as
     * ImageRotate0, that is, with no rotation applied.
     */
    private static Single<List<FaceData2>> detectFacesOf(BitmapBuffer originalBuffer) {
        return Single.create(emitter -> ImageRenderer.getInstance().detectFaces(
                originalBuffer, UIImageOrientation.ImageRotate0, new ListEmitterListener(emitter)));
    }

    /**
     * @see PhotoEditor#setFace2(FaceData)
     */
    @SuppressWarnings("UnusedReturnValue")
    boolean setFace2(FaceData input) {
        // Only one face can be chosen per instance. Once face is non-null, later calls log and
        // return false. The input must wrap an instance stored by detectFace; List.contains
        // decides the match through equals.
        MakeupLib.checkMainThread();
        ensureNotReleased();
        if (face != null) {
            Log.error(TAG, "Face already set.");
            return false;
        }
        if (faces.contains(input.face)) {
            face = input.face;
            // The chosen face goes to the beautifier edit center, and its landmarks and attributes
            // go to Stylist. Later renders rely on both, and renderEffects also reads
            // face.getLandmarks().
            BeautifierEditCenter.getInstance().setFace(input.face, false, null);
            Stylist.getInstance().setFaceAlignment(input.face.getLandmarks());
            Stylist.getInstance().setFaceAttributes(input.face.getParams());
            Log.info(TAG, "Face set.");
            return true;
        }
        Log.error(TAG, "Unknown face data.");
        return false;
    }

    /**
     * Renders a buffer with the face landmarks through ImageRenderer, using fastMode. Only the
     * reshape-first branch of renderEffects calls it.
     */
    private Single<BitmapBuffer> renderWithCache(BitmapBuffer originalBitmap, UIFaceAlignmentData data) {
        return ImageRenderer.getInstance().render(originalBitmap, data, this.fastMode);
    }

    @SuppressLint("CheckResult")
    void applyLookGuid(final String lookGuid, PhotoEditor.ApplyCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();

        // Incrementing marks every earlier apply chain as stale. For example, if call A gets
        // serial 5 and call B then gets 6, A's checkApplyTaskSn sees 6 != 5 and ends with
        // SkipCallbackException, so only B calls back.
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        final PhotoEditor.ApplyCallback actualCallback = (callback != null) ? callback : PhotoEditor.ApplyCallback.NOP;

        // Filled on the apply thread with the state built from the look, then read on the main
        // thread to commit it.
        final AtomicReference<DataEditCenter> outputState = new AtomicReference<>();
        // Captured on the main thread, so a later setUseCache does not affect this render.
        final boolean useCache = this.useCache;
        Disposable subscription = ensureReady()
                .observeOn(Schedulers.io())
                .map(ignored -> {
                    // The database lookup runs on an io thread, after ensureReady has checked the
                    // buffer and face.
                    final Optional<YMKPrimitiveData.Look> look = ApplyEffectUtility.findLook(lookGuid);
                    if (!look.isPresent()) {
                        throw new ApplyEffectUtility.LookNotFoundException("Look guid=" + lookGuid + " is not in database.");
                    }
                    return look.get();
                })
                .observeOn(applyScheduler)
                .compose(lookTransformer(applyTaskSn, outputState, useCache, actualCallback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(outputState.get()))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[applyLookGuid] complete. lookGuid=" + lookGuid);
                            // The look's state replaces the committed state as a whole, so effects
                            // applied before the look are gone after this.
                            setMakeupState(outputState.get());
                            actualCallback.onSuccess(bitmap);
                        },
                        throwable -> {
                            // A stale or canceled task only logs a warning and calls neither
                            // onSuccess nor onFailure.
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[applyLookGuid] task canceled. lookGuid=" + lookGuid, throwable);
                            } else {
                                Log.error(TAG, "[applyLookGuid] failed. lookGuid=" + lookGuid, throwable);
                                actualCallback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Turns a look into a bitmap. On the apply thread it checks the serial, builds a fresh state
     * from the look, publishes it through outputState and starts Stylist.applyLook with progress
     * bound to the callback. Then, on io, it rejects an unsuccessful result, stamps the look's
     * last-used time, records it in history and emits the bitmap.
     */
    private SingleTransformer<YMKPrimitiveData.Look, Bitmap> lookTransformer(
            final int sn,
            final AtomicReference<DataEditCenter> outputState,
            final boolean useCache,
            final PhotoEditor.ApplyCallback actualCallback) {
        return upstream -> upstream
                .flatMap(look -> {
                    // Checked before any rendering, so a newer apply call skips this one without
                    // starting Stylist.
                    checkApplyTaskSn(sn);
                    // Every render starts from originalBuffer, the buffer stored by detectFace,
                    // with render caching disabled through CACHE_NONE.
                    final BeautifierTaskInfo info = BeautifierTaskInfo.builder()
                            .setImageBuffer(originalBuffer)
                            .enableStyling()
                            .setCacheMode(VN_MakeupCacheMode.CACHE_NONE)
                            .setUseCache(useCache)
                            .build();
                    // A new, empty state is used, so a look is never merged with effects applied
                    // earlier.
                    final DataEditCenter state = new DataEditCenter();
                    state.applyLook(look, null);
                    outputState.set(state);
                    state.setLookGuid(look.getGuid());
                    Log.info(TAG, "applyLookTransform::start apply style");
                    final Stylist.StyleRequest request = new Stylist.StyleRequest.Builder(state, info).build();
                    final Stylist.StyleTask task = Stylist.getInstance().applyLook(request, MakeupLib.effectState);
                    bindStyleCallback(task, actualCallback, disposables);
                    return RxFutures.fromFuture(task.result, CallingThread.ANY);
                })
                .observeOn(Schedulers.io())
                .map(info -> {
                    // A finished but unsuccessful style task becomes an error, which the callers
                    // report through onFailure.
                    if (!info.isSucceeded()) {
                        throw new RuntimeException("Applied look failed.");
                    }
                    final String appliedLookGuid = outputState.get().getLookGuid();
                    // The look's last-used time is written before the look GUID is recorded in
                    // history, where it tags later effect events.
                    IdUsageDao.updateLastUsed(YmkDatabase.getWritableDatabase3(), appliedLookGuid, System.currentTimeMillis());
                    history.recordLook(appliedLookGuid);
                    return info.getResult();
                });
    }

    /**
     * Calling this a second time only logs. The steps run on the main thread in this order: mark
     * released, free the buffer, drop faces, dispose chains, then release core resources.
     */
    void release() {
        MakeupLib.checkMainThread();
        if (released) {
            Log.info(TAG, "Already released");
            return;
        }

        Log.info(TAG, "Release instance.");
        released = true;
        if (originalBuffer != null)
            originalBuffer.release();
        // Clearing faces means setFace2 rejects any FaceData returned earlier.
        faces.clear();

        // Cancels every tracked chain. A disposed CompositeDisposable also disposes anything added
        // to it afterwards straight away.
        disposables.dispose();
        shutdownLib();
    }

    /**
     * Static so that detectFace can release core resources before detection and release can
     * release them on shutdown.
     */
    static void shutdownLib() {
        MakeupLib.releaseCoreResources();
    }

    /**
     * Resolves the mapped product on an io thread and calls exactly one of the two consumers on
     * the main thread. The subscription goes into disposables, not into the caller's cancelable.
     */
    private void mapSkuAsync(String sku, String skuItem,
                             Consumer<ProductMappingDatabase.ProductMappingItem> successCallback, Consumer<Throwable> errorCallback) {
        Disposable subscription = Single.fromCallable(ProductMappingUtility.createMappedIdCallable(sku, skuItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, errorCallback);

        disposables.add(subscription);
    }

    /**
     * Applies SKU settings on top of a copy of the committed state. The copy becomes the committed
     * state only if the render succeeds.
     */
    void applySkus(final List<SKUSetting> skuSettings, EffectConfig config, PhotoEditor.ApplyCallback actualCallback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Checks.checkNotNull(skuSettings, "skuSettings can't be null");
        Checks.checkNotNull(config, "effectConfig can't be null");

        final PhotoEditor.ApplyCallback callback = orNopApplyCallback(actualCallback);
        // With product mapping on, each setting that is not a SKU set is replaced by one with the
        // mapped SKU and item GUIDs, keeping its sub-item GUIDs; SKU-set settings pass through
        // unchanged. The observable is cold, so no query runs until skuTransformer subscribes.
        // flatMapSingle does not keep the input order.
        Observable<SKUSetting> maybeMapped =
                (ProductMappingUtility.isEnabled())
                        ? Observable.fromIterable(skuSettings).subscribeOn(Schedulers.io()).flatMapSingle(setting ->
                                SkuSetHelper.isSkuSet(setting.getSkuSetGuid())
                                        ? Single.just(setting)
                                        : ProductMappingUtility.queryMappedId(setting.getSkuGuid(), setting.getSkuItemGuid())
                                                .map(mapped -> new SKUSetting(mapped.getSkuGuid(), mapped.getSkuItemGuid(),
                                                        setting.getSubItemGuid(), setting.getSubSubItemGuid())))
                        : Observable.fromIterable(skuSettings);

        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        // A copy, so edits appended during the chain do not touch the committed state until
        // makeupStateTransformer commits it.
        final DataEditCenter inputState = new DataEditCenter(getMakeupState());
        final boolean useCache = this.useCache;
        final Disposable subscription = ensureReady()
                .observeOn(Schedulers.io())
                .compose(this.<Object>skuTransformer(applyTaskSn, maybeMapped, config, inputState, useCache, callback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(inputState))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[applySkus] success");
                            callback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[applySkus] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[applySkus] failed", throwable);
                                callback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Fetches each setting's SKU metadata, groups settings by the beauty mode named by the SKU
     * type, and passes each group to appendEffects on inputState. Once every group is in, it
     * renders on the apply thread, then records usage and clears history. The upstream value is
     * only a trigger.
     */
    private <T> SingleTransformer<T, Bitmap> skuTransformer(
            final int sn,
            final ObservableSource<SKUSetting> skuSettings,
            final EffectConfig effectConfig,
            final DataEditCenter inputState,
            final boolean useCache,
            final PhotoEditor.ApplyCallback actualCallback) {
        // Example: two lipstick settings and one blush setting form two groups. The lipstick pair
        // goes to a single appendEffects call, which appends only the first of the pair unless one
        // of them is a SKU set, and the blush goes to its own call.
        return upstream -> upstream
                .flatMapObservable(ignored -> skuSettings)
                .flatMapSingle(setting -> ApplyEffectUtility.getSkuMetadataForSetting(setting).map(metadata -> new Pair<>(setting, metadata)))
                .groupBy(pair -> SkuTemplateUtils.findBeautyModeByName(((SkuMetadata) pair.second).getSkuType()))
                // Effects of the same beauty mode are appended together.
                .flatMap(group -> group.toList().toObservable().map(settingsOfMode -> appendEffects(inputState,
                        com.google.common.collect.FluentIterable.from(settingsOfMode)
                                .transform(pair -> MakeupStateEditor.fromSkuSetting((SKUSetting) Checks.checkNotNull(pair).first))
                                .toList(),
                        effectConfig)))
                .toList()
                .observeOn(applyScheduler)
                .compose(effectTransformer(sn, inputState, VN_MakeupCacheMode.CACHE_NONE, useCache, actualCallback))
                .map(identityTransformer());
    }

    /**
     * Splits the IDs into intensity-only modes (SPECIAL_BEAUTY_MODES) and regular ones. Regular
     * IDs are optionally mapped, grouped by beauty mode and appended group by group. The
     * effectConfig of the first input ID is used for every group, even when that first ID is a
     * special one.
     */
    void applyEffectIds(final List<MakeupEffectID> effectIDs, boolean createFreshState, final PhotoEditor.ApplyCallback actualCallback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Checks.checkNotNull(effectIDs, "effectIDs can't be null");

        final PhotoEditor.ApplyCallback callback = orNopApplyCallback(actualCallback);
        final List<MakeupEffectID> regularIDs = new ArrayList<>();
        final List<MakeupEffectID> specialIDs = new ArrayList<>();
        for (MakeupEffectID effectID : effectIDs) {
            // Membership in SPECIAL_BEAUTY_MODES decides whether an ID only sets a strength or
            // goes through the SKU append path.
            if (ApplyEffectUtility.SPECIAL_BEAUTY_MODES.contains(effectID.getType().beautyMode))
                specialIDs.add(effectID);
            else
                regularIDs.add(effectID);
        }
        // Only regular IDs are mapped. The mapped ID keeps every field of the original except the
        // SKU and item GUIDs.
        final Observable<MakeupEffectID> maybeMapped =
                (ProductMappingUtility.isEnabled())
                        ? Observable.fromIterable(regularIDs).subscribeOn(Schedulers.io()).flatMapSingle(effectID ->
                                ProductMappingUtility.queryMappedId(effectID.getSkuGuid(), effectID.getSkuItemGuid())
                                        .map(mapped -> MakeupEffectID.toBuilder(effectID)
                                                .setSkuGuid(mapped.getSkuGuid())
                                                .setSkuItemGuid(mapped.getSkuItemGuid())
                                                .build()))
                        : Observable.fromIterable(regularIDs);

        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        // With createFreshState, the committed state is ignored, so after rendering only the given
        // effects remain.
        final DataEditCenter inputState =
                createFreshState ? new DataEditCenter() : new DataEditCenter(getMakeupState());

        final boolean useCache = this.useCache;
        // concatWith runs the special IDs after all regular groups. They set strengths and the
        // cache mode on inputState and add nothing to history, and an unsupported mode fails the
        // chain.
        final Observable<DataEditCenter> specialEffects = Observable.fromIterable(specialIDs)
                .map(effectID -> appendIntensityEffect(inputState, effectID));
        // For an empty input list there are no groups and no special effects, so the copied state
        // is simply re-rendered and effectIDs.get(0) is never called.
        final Disposable subscription = ensureReady()
                .observeOn(Schedulers.io())
                .flatMapObservable(ignored -> maybeMapped)
                .groupBy(effectID -> effectID.type.beautyMode)
                .flatMap(group -> group.toList().toObservable().map(idsOfMode -> appendEffects(inputState,
                        Lists.transform(idsOfMode, effectID -> MakeupStateEditor.fromEffectId(Checks.checkNotNull(effectID))),
                        effectIDs.get(0).effectConfig)))
                .concatWith(specialEffects)
                .toList()
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, inputState, VN_MakeupCacheMode.CACHE_NONE, useCache, callback))
                .map(identityTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(inputState))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[applyEffectIDs] success");
                            callback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[applyEffectIDs] task canceled", throwable);
                            } else {
                                Log.error(TAG, "[applyEffectIDs] failed", throwable);
                                callback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Shortcut for a single info with EffectConfig.DEFAULT, used when one downloaded SKU is
     * applied.
     */
    private DataEditCenter appendEffect(DataEditCenter state, ApplyEffectUtility.ApplySkuInfo info) {
        return appendEffects(state, Collections.singletonList(info), EffectConfig.DEFAULT);
    }

    /**
     * Mutates and returns the same state object, and records what was appended in history so that
     * identityTransformer can log its usage later. infos must be non-empty; the group lists built
     * by groupBy always are.
     */
    private DataEditCenter appendEffects(DataEditCenter state, List<ApplyEffectUtility.ApplySkuInfo> infos,
                                         EffectConfig config) {
        // Must run on a worker thread, never the main thread.
        MakeupLib.checkWorkerThread();
        // A setting with a sku set, or else the first one unless it is hair dye, is appended alone.
        ApplyEffectUtility.ApplySkuInfo single = null;
        // The first SKU-set info in the list wins, and any later SKU sets in the same batch are
        // not appended.
        for (ApplyEffectUtility.ApplySkuInfo info : infos) {
            if (SkuSetHelper.isSkuSet(info.getSkuSetGuid())) {
                single = info;
                break;
            }
        }
        // With no SKU set, the first info is appended alone unless it is hair dye. Example:
        // [lipstick A, lipstick B] gives single = A, so only A is appended. [hair dye X, hair dye
        // Y] leaves single null, and both go through appendSettings together.
        if (single == null) {
            switch (infos.get(0).getBeautyMode()) {
                case HAIR_DYE:
                    break;
                default:
                    single = infos.get(0);
                    break;
            }
        }
        if (single != null) {
            MakeupStateEditor.appendSetting(state, single, config);
            // The failure flag is checked after appending. A failed append throws, which ends the
            // whole chain with ErrorCode.OTHER or a translated error.
            if (single.isFailed()) {
                throw new RuntimeException("Append setting to makeup state failed. (single)");
            }
            // Only infos that were appended without failure reach history.
            history.addEffect(single);
        } else {
            MakeupStateEditor.appendSettings(state, infos, config);
            // Every info of the batch is checked. History receives the whole batch only when none
            // of them failed.
            for (ApplyEffectUtility.ApplySkuInfo info : infos) {
                if (info.isFailed()) {
                    throw new RuntimeException("Append setting to makeup state failed. (multiple) size=" + infos.size());
                }
            }
            history.addEffects(infos);
        }
        return state;
    }

    /**
     * Uses only the first intensity value. The cache mode is set before the switch, so an
     * unsupported mode still changes the state's cache mode before IllegalArgumentException is
     * thrown.
     */
    private static DataEditCenter appendIntensityEffect(DataEditCenter state, MakeupEffectID effectID) {
        MakeupLib.checkWorkerThread();
        final BeautyMode beautyMode = effectID.getType().beautyMode;
        state.setCacheMode(beautyMode.getMakeupCacheMode());
        switch (beautyMode) {
            case SKIN_SMOOTHER:
                state.setSkinSmoothStrength(effectID.getIntensities().get(0));
                break;
            case FACE_RESHAPER:
                state.setFaceReshapeStrength(effectID.getIntensities().get(0));
                break;
            case EYE_ENLARGER:
                state.setEyeEnlargeStrength(effectID.getIntensities().get(0));
                break;
            default:
                Log.error(TAG, "[appendIntensityEffectToMakeupState] failed. Mode not supported, mode=" + beautyMode);
                throw new IllegalArgumentException("Unsupported mode=" + beautyMode);
        }
        return state;
    }

    @Deprecated
    public void setSkinSmoothStrength(int strength, PhotoEditor.ApplyCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        final PhotoEditor.ApplyCallback actualCallback = Checks.checkNotNull(callback);
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        state.setSkinSmoothStrength(strength);
        final boolean useCache = this.useCache;
        final Disposable subscription = ensureReady()
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, state, VN_MakeupCacheMode.SKIN_SMOOTH, useCache, actualCallback))
                .map(identityTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[setSkinSmoothStrength] success");
                            actualCallback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[setSkinSmoothStrength] task canceled", throwable);
                            } else {
                                Log.error(TAG, "[setSkinSmoothStrength] failed", throwable);
                                actualCallback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    @Deprecated
    public int getSkinSmoothStrength() {
        // Reads the committed state, so a strength set by a call whose render is still running is
        // not yet visible here.
        MakeupLib.checkMainThread();
        ensureNotReleased();
        return getMakeupState().getSkinSmoothStrength();
    }

    /**
     * Deferred: the readiness checks run when the chain is subscribed, which is on the main thread
     * in every caller. A failed check therefore reaches the chain's error handler instead of
     * throwing at the call site. The emitted value only triggers the next step.
     */
    private Single<Object> ensureReady() {
        MakeupLib.checkMainThread();
        return Single.fromCallable(() -> {
            checkApplying();
            return this;
        });
    }

    /**
     * The shared render step for effect paths. After the stale check it builds task info from
     * originalBuffer with the given cache mode and runs renderEffects. On a computation thread it
     * then turns an unsuccessful result into an error or unwraps the bitmap.
     */
    final <T> SingleTransformer<T, Bitmap> effectTransformer(
            final int sn,
            final DataEditCenter state,
            final VN_MakeupCacheMode cacheMode,
            final boolean useCache,
            final PhotoEditor.ApplyCallback callback) {
        return upstream -> upstream.flatMap(ignored -> {
            // Same stale check as in lookTransformer, run on the apply thread just before
            // rendering begins.
            checkApplyTaskSn(sn);
            final BeautifierTaskInfo info = BeautifierTaskInfo.builder()
                    .setImageBuffer(originalBuffer)
                    .enableStyling()
                    .setCacheMode(cacheMode)
                    .setUseCache(useCache)
                    .build();
            Log.info(TAG, "applyEffectTransform::start apply style");
            return renderEffects(state, callback, info)
                    .observeOn(Schedulers.computation())
                    .map(result -> {
                        if (!result.isSucceeded()) {
                            throw new RuntimeException("Applied effect failed.");
                        }
                        return result.getResult();
                    });
        });
    }

    /**
     * Renders in one or two phases. The first phase only runs when effectState.reshapeEnabled and
     * reshapeFirst are set and the committed reshape strength differs from the pending one.
     */
    private Single<BeautifierTaskInfo> renderEffects(final DataEditCenter state,
                                                     final PhotoEditor.ApplyCallback callback,
                                                     final BeautifierTaskInfo info) {
        // Example: committed strength 20, pending 35, both flags set. A state holding only
        // strength 35 is styled, its output is rendered again through renderWithCache with the
        // face landmarks and then discarded by ignoreElement, and after that the full state
        // renders.
        final Completable noReshape = Completable.complete();
        // When the face reshape strength changed, the reshape is rendered on its own before the other effects.
        return (MakeupLib.effectState.reshapeEnabled && reshapeFirst && getFaceReshapeStrength() != state.getFaceReshapeStrength()
                ? Single.defer(() -> {
                    // A fresh state with only the reshape strength set, so this pass applies no
                    // other effect.
                    final DataEditCenter reshapeState = new DataEditCenter();
                    reshapeState.setFaceReshapeStrength(state.getFaceReshapeStrength());
                    final Stylist.StyleRequest request = new Stylist.StyleRequest.Builder(reshapeState, info).build();
                    return RxFutures.fromFuture(
                            Stylist.getInstance().applyEffects(request, MakeupLib.effectState).result, CallingThread.ANY);
                })
                .flatMap(reshaped -> renderWithCache(new BitmapBuffer(reshaped.getResult()), face.getLandmarks()))
                .ignoreElement()
                : noReshape)
                .subscribeOn(Schedulers.computation())
                .andThen(Single.defer(() -> {
                    // Single.defer builds the main request lazily, so it starts only after the
                    // reshape phase, or the empty Completable, has completed.
                    final Stylist.StyleRequest request = new Stylist.StyleRequest.Builder(state, info).build();
                    final Stylist.StyleTask task = Stylist.getInstance().applyEffects(request, MakeupLib.effectState);
                    // Only the main render reports progress to the callback; the reshape pass does
                    // not.
                    bindStyleCallback(task, callback, disposables);
                    return RxFutures.fromFuture(task.result, CallingThread.ANY);
                }));
    }

    /**
     * Records the usage of the applied effects and clears them from the history.
     */
    final <T> Function<T, T> identityTransformer() {
        // Passes its input through unchanged. For each non-failed info in history it writes a
        // last-used time, then sends one tryout event per beauty mode using that mode's first
        // info, and finally empties history. The inner Observable has no scheduler, so all of this
        // runs synchronously on the thread that delivers the result.
        return result -> {
            final List<ApplyEffectUtility.ApplySkuInfo> appliedEffects = history.getAppliedEffects();
            // A synchronized list must be traversed while holding its own lock, so that concurrent
            // appends from other chains cannot break the iteration.
            synchronized (appliedEffects) {
                Observable.fromIterable(appliedEffects)
                        .filter(info -> !info.isFailed())
                        .doOnNext(info -> IdUsageDao.updateLastUsed(YmkDatabase.getWritableDatabase3(), info.getSkuGuid(), System.currentTimeMillis()))
                        .groupBy(ApplyEffectUtility.ApplySkuInfo::getBeautyMode)
                        .flatMapSingle(group -> group.toList().doOnSuccess(infosOfMode -> history.recordEffect(infosOfMode.get(0))))
                        .subscribe();
            }
            // Runs even when every info failed, so entries never carry over into the next render's
            // usage records.
            history.clearEffects();
            return result;
        };
    }

    /**
     * Captures the state when the chain is assembled and commits it as a map step on the main
     * thread, just before the subscriber's onSuccess. An error skips this step, so the committed
     * state stays as it was.
     */
    private <T> SingleTransformer<T, T> makeupStateTransformer(final DataEditCenter state) {
        MakeupLib.checkMainThread();
        return upstream -> upstream.map(result -> {
            MakeupLib.checkMainThread();
            setMakeupState(state);
            return result;
        });
    }

    void clearAllEffects(PhotoEditor.ApplyCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Log.info(TAG, "clearAllEffects");
        // clearAllEffects renders a new, empty state, so every effect disappears once it succeeds.
        // A null callback fails checkNotNull.
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        final PhotoEditor.ApplyCallback actualCallback = Checks.checkNotNull(callback);
        final boolean useCache = this.useCache;
        final DataEditCenter state = new DataEditCenter();
        final Disposable subscription = ensureReady()
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, state, VN_MakeupCacheMode.CACHE_NONE, useCache, actualCallback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            // The look GUID is cleared only after a successful render, so later
                            // tryout events carry no look.
                            history.clearLook();
                            Log.info(TAG, "[clearAllEffects] success");
                            actualCallback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[clearAllEffects] task canceled", throwable);
                            } else {
                                Log.error(TAG, "[clearAllEffects] failed", throwable);
                                actualCallback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    void clearEffect(MakeupEffect effect, PhotoEditor.ApplyCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Log.info(TAG, "clearEffect");
        // Works on a copy of the committed state so that a failed removal or render leaves the
        // committed state untouched.
        clearEffectInternal(new DataEditCenter(getMakeupState()), effect, callback);
    }

    private void clearEffectInternal(final DataEditCenter state, final MakeupEffect effect,
                                     PhotoEditor.ApplyCallback callback) {
        // Removal runs on an io thread. If MakeupStateEditor reports nothing to remove for the
        // mode, the chain fails with ErrorCode.OTHER instead of re-rendering. The render uses the
        // cache mode of the removed effect's beauty mode.
        final PhotoEditor.ApplyCallback actualCallback = orNopApplyCallback(callback);
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        final boolean useCache = this.useCache;
        final Disposable subscription = ensureReady()
                .observeOn(Schedulers.io())
                .map(ignored -> {
                    if (!MakeupStateEditor.removeSetting(state, effect.beautyMode)) {
                        throw new RuntimeException("Remove setting from makeup state failed.");
                    }
                    return state;
                })
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, state, effect.beautyMode.getMakeupCacheMode(), useCache, actualCallback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[clearEffect] success. effect=" + effect);
                            actualCallback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[clearEffect] task canceled. effect=" + effect, throwable);
                            } else {
                                Log.error(TAG, "[clearEffect] failed. effect=" + effect, throwable);
                                actualCallback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Check if all applying settings are ready.
     */
    final void checkApplying() {
        // The checks run in order: buffer, face, then hair detection. The first missing step is
        // the one reported.
        MakeupLib.checkMainThread();
        ensureNotReleased();
        boolean hasFace = face != null;
        Log.info(TAG, "[checkApplying] originalBuffer=" + originalBuffer + ",hasFace=" + hasFace + ",isHairDetecting=" + hairDetecting);
        if (originalBuffer == null)
            throw new IllegalStateException("Must call PhotoEditor#detectFace first.");
        if (!hasFace)
            throw new IllegalStateException("Must call PhotoEditor#setFace() first.");
        if (hairDetecting)
            throw new IllegalStateException("Hair detecting task not finished yet.");
    }

    private void ensureNotReleased() {
        // Shared guard behind most entry points; it is also reached through ensureReady for
        // methods that do not call it directly.
        if (released)
            throw new IllegalStateException("Instance is already released.");
    }

    /**
     * Will update {@link #currentTask}.
     */
    Cancelable downloadAndApplyLook(final String lookGuid,
                                    PhotoEditor.DownloadAndApplyCallback callback) {
        // Uses CACHE_FIRST. downloadAndApplyLookWithStrategy takes the same internal path with a
        // strategy the caller chooses.
        MakeupLib.checkMainThread();
        ensureNotReleased();
        final String actualLookGuid = Checks.checkNotNull(lookGuid, "lookGuid can't be null");
        final PhotoEditor.DownloadAndApplyCallback actualCallback = orNopDownloadCallback(callback);
        Log.info(TAG, "downloadAndApplyLook::lookGuid=" + actualLookGuid);
        return downloadAndApplyLookInternal(actualLookGuid, CacheStrategy.CACHE_FIRST, actualCallback);
    }

    /**
     * Will update {@link #currentTask}.
     */
    private Cancelable downloadAndApplyLookInternal(final String lookGuid,
                                                    final CacheStrategy cacheStrategy,
                                                    final PhotoEditor.DownloadAndApplyCallback callback) {
        Log.info(TAG, "[downloadAndApplyLookInternal] Start checking. lookGuid=" + lookGuid);
        // Both serials are bumped, so every earlier download chain and apply chain becomes stale.
        // The previous cancelable is canceled before the new one becomes currentTask.
        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        currentTask.cancel();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentTask = cancelable;
        LookHandler.cancelOnReleased(cancelable);

        final AtomicReference<DataEditCenter> outputState = new AtomicReference<>();
        final boolean useCache = this.useCache;
        // The download blocks on the single download thread, so downloads run one at a time. A
        // stale download serial stops the chain before anything is fetched.
        Disposable subscription = ensureReady()
                .observeOn(downloadScheduler)
                .map(ignored -> {
                    checkDownloadTaskSn(downloadTaskSn);
                    return ApplyEffectUtility.downloadAndApplyLook(
                            lookGuid, cacheStrategy, toMakeupCamCallback(callback), cancelable).blockingGet();
                })
                .observeOn(applyScheduler)
                .compose(this.lookTransformer(applyTaskSn, outputState, useCache, toApplyCallback(callback)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(getMakeupState()))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[downloadAndApplyLookInternal] Look applied. lookGuid=" + lookGuid);
                            // The look's state becomes the committed state here in onSuccess, from
                            // outputState filled on the apply thread.
                            setMakeupState(outputState.get());
                            callback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[downloadAndApplyLookInternal] task canceled. lookGuid=" + lookGuid, throwable);
                            } else {
                                Log.error(TAG, "[downloadAndApplyLookInternal] onFailure. lookGuid=" + lookGuid, throwable);
                                // Errors are translated by InternalErrorRetriever. The
                                // non-download apply paths always report ErrorCode.OTHER instead.
                                callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                            }
                        });

        disposables.add(subscription);
        // The returned cancelable is the same object stored in currentTask, so the next download
        // call cancels it as well.
        return cancelable;
    }

    /**
     * Will update {@link #currentTask}.
     */
    Cancelable downloadAndApplyLookWithStrategy(
            final String guid,
            final CacheStrategy cacheStrategy,
            PhotoEditor.DownloadAndApplyCallback callback) {
        MakeupLib.checkMainThread();
        // Does not call ensureNotReleased itself; a released instance fails later inside
        // ensureReady and is reported through the callback.
        final String lookGuid = Checks.checkNotNull(guid, "lookGuid can't be null");
        Checks.checkNotNull(cacheStrategy, "cacheStrategy can't be null");
        final PhotoEditor.DownloadAndApplyCallback actualCallback = orNopDownloadCallback(callback);
        Log.info(TAG, "downloadAndApplyLook::lookGuid=" + lookGuid);
        return downloadAndApplyLookInternal(lookGuid, cacheStrategy, actualCallback);
    }

    public Cancelable downloadAndApplySku(String skuGuid, CacheStrategy cacheStrategy, PhotoEditor.ApplyCallback actualCallback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Checks.checkNotNull(skuGuid);
        final CacheStrategy strategy = Checks.checkNotNull(cacheStrategy, "cacheStrategy can't be null");
        final PhotoEditor.ApplyCallback callback = orNopApplyCallback(actualCallback);
        Log.info(TAG, "downloadAndApplySku::skuGuid=" + skuGuid);

        // Both serials are taken before any mapping lookup. A newer call made during the lookup
        // still makes this run stale once it reaches the checks.
        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        currentTask.cancel();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentTask = cancelable;
        SkuHandler.cancelWhenReleased((Cancelable) cancelable);

        if (ProductMappingUtility.isEnabled()) {
            // A SKU alone: the item, sub-item and sub-sub-item GUIDs are all empty strings. A
            // mapping failure goes straight to onFailure without any render.
            mapSkuAsync(skuGuid, "",
                    mapped -> downloadAndApplySkuInternal(downloadTaskSn, applyTaskSn, mapped.getSkuGuid(), "", "", "",
                            strategy, callback, cancelable),
                    throwable -> callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable)));
        } else
            downloadAndApplySkuInternal(downloadTaskSn, applyTaskSn, skuGuid, "", "", "", strategy, callback, cancelable);
        return cancelable;
    }

    public Cancelable downloadAndApplySkuItem(
            String skuGuid,
            String skuItemGuid,
            String subItemGuid,
            String subSubItemGuid,
            CacheStrategy cacheStrategy,
            PhotoEditor.ApplyCallback actualCallback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        final String guid = Checks.checkNotNull(skuGuid, "skuGuid can't be null");
        // Optional GUIDs become empty strings, so null and "" behave the same downstream.
        final String skuItemGuidCast = com.google.common.base.Strings.nullToEmpty(skuItemGuid);
        final String subItemGuidCast = com.google.common.base.Strings.nullToEmpty(subItemGuid);
        final String subSubItemGuidCast = com.google.common.base.Strings.nullToEmpty(subSubItemGuid);
        final CacheStrategy strategy = Checks.checkNotNull(cacheStrategy, "cacheStrategy can't be null");
        final PhotoEditor.ApplyCallback callback = orNopApplyCallback(actualCallback);

        Log.info(TAG, "downloadAndApplySku::skuGuid=" + guid + ", skuItemGuid=" + skuItemGuidCast);

        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        currentTask.cancel();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentTask = cancelable;
        SkuHandler.cancelWhenReleased((Cancelable) cancelable);
        if (ProductMappingUtility.isEnabled()) {
            mapSkuAsync(guid, skuItemGuidCast,
                    mapped -> downloadAndApplySkuInternal(downloadTaskSn, applyTaskSn, mapped.getSkuGuid(),
                            mapped.getSkuItemGuid(), subItemGuidCast, subSubItemGuidCast, strategy, callback, cancelable),
                    throwable -> callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable)));
        } else
            downloadAndApplySkuInternal(downloadTaskSn, applyTaskSn, guid, skuItemGuidCast, subItemGuidCast, subSubItemGuidCast,
                    strategy, callback, cancelable);
        return cancelable;
    }

    /**
     * Downloads or reuses the SKU on the download thread, appends it to a copy of the committed
     * state on a computation thread, renders on the apply thread, records usage, and commits on
     * the main thread.
     */
    private void downloadAndApplySkuInternal(final int downloadTaskSn, final int applyTaskSn, final String skuGuid, final String skuItemGuid,
                                             final String subItemGuid, final String subSubItemGuid, final CacheStrategy cacheStrategy,
                                             final PhotoEditor.ApplyCallback callback, final DownloadTaskCancelable cancelable) {
        Log.info(TAG, "[downloadAndApplySkuInternal] Start download. skuGuid=" + skuGuid);
        // With mapping on, this copy is taken after the lookup returns, so it includes any commit
        // made during the lookup.
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        final boolean useCache = this.useCache;
        Disposable subscription = ensureReady()
                .observeOn(downloadScheduler)
                .map(ignored -> {
                    checkDownloadTaskSn(downloadTaskSn);
                    return ApplyEffectUtility.useSkuOrDownload(
                            skuGuid, cacheStrategy, cancelable, NetworkTaskManager.TaskPriority.NORMAL, null).blockingGet();
                })
                .observeOn(Schedulers.computation())
                .map(metadata -> appendEffect(state,
                        MakeupStateEditor.fromSkuGuids("", skuGuid, skuItemGuid, subItemGuid, subSubItemGuid)))
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, state, state.getCacheMode(), useCache, callback))
                .map(identityTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[downloadAndApplySkuInternal] Sku applied.");
                            callback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[downloadAndApplySkuInternal] task canceled. skuGuid=" + skuGuid, throwable);
                            } else {
                                Log.error(TAG, "[downloadAndApplySkuInternal] onFailure. skuGuid=" + skuGuid, throwable);
                                callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                            }
                        });
        disposables.add(subscription);
    }

    /**
     * With mapping on, the mapping runs as its own chain whose subscription is handed to the
     * cancelable rather than to disposables, so canceling the task also stops the lookup. The
     * internal download-and-apply step then starts from the main thread.
     */
    public Cancelable downloadAndApplySkus(
            final List<SKUSetting> skuSettings,
            final EffectConfig effectConfig,
            CacheStrategy cacheStrategy,
            PhotoEditor.ApplyCallback actualCallback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        Checks.checkNotNull(skuSettings, "skuSettings can't be null");
        Checks.checkNotNull(effectConfig, "effectConfig can't be null");
        final CacheStrategy strategy = Checks.checkNotNull(cacheStrategy, "cacheStrategy can't be null");
        final PhotoEditor.ApplyCallback callback = orNopApplyCallback(actualCallback);

        Log.info(TAG, "downloadAndApplySkus::skuSettings=" + com.google.common.collect.Iterables.toString(skuSettings)
                + ", effectConfig=" + effectConfig
                + ", cacheStrategy=" + strategy);

        final int downloadTaskSn = this.downloadTaskSn.incrementAndGet();
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        // The state copy is taken before mapping starts, unlike the single-SKU path, which copies
        // after mapping.
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        final boolean useCache = this.useCache;
        currentTask.cancel();
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable();
        currentTask = cancelable;
        SkuHandler.cancelWhenReleased((Cancelable) cancelable);

        if (ProductMappingUtility.isEnabled()) {
            final Disposable subscription = Observable.fromIterable(skuSettings).subscribeOn(Schedulers.io())
                    .flatMapSingle(setting -> SkuSetHelper.isSkuSet(setting.getSkuSetGuid())
                            ? Single.just(setting)
                            : ProductMappingUtility.queryMappedId(setting.getSkuGuid(), setting.getSkuItemGuid())
                                    .map(mapped -> new SKUSetting(mapped.getSkuGuid(), mapped.getSkuItemGuid(),
                                            setting.getSubItemGuid(), setting.getSubSubItemGuid())))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mappedSettings -> {
                                Log.info(TAG, "downloadAndApplySkus::skuSettings are mapped. skuSettings="
                                        + com.google.common.collect.Iterables.toString(skuSettings));
                                downloadAndApplySkusInternal(downloadTaskSn, applyTaskSn, mappedSettings, effectConfig, state,
                                        useCache, strategy, callback, cancelable);
                            },
                            throwable -> {
                                Log.error(TAG, "downloadAndApplySkus::mapping SKUs failed. skuSettings="
                                        + com.google.common.collect.Iterables.toString(skuSettings), throwable);
                                // A mapping failure is reported through the callback without any
                                // render.
                                AppContext.runOnMainThread(() -> callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable)));
                            });
            cancelable.addDisposables(Collections.singletonList(subscription));
        } else
            downloadAndApplySkusInternal(downloadTaskSn, applyTaskSn, skuSettings, effectConfig, state, useCache, strategy, callback, cancelable);

        return cancelable;
    }

    private void downloadAndApplySkusInternal(
            final int downloadTaskSn, final int applyTaskSn, final List<SKUSetting> mappedSettings,
            final EffectConfig effectConfig,
            final DataEditCenter state, final boolean useCache, final CacheStrategy cacheStrategy, final PhotoEditor.ApplyCallback callback,
            final DownloadTaskCancelable cancelable) {

        Log.info(TAG, "[downloadAndApplySkusInternal] Start download. skuSettings=" + com.google.common.collect.Iterables.toString(mappedSettings));
        // Settings are split by whether they name a SKU set. All SKU-set GUIDs are downloaded in
        // one downloadSkuSets call, and the other settings each go through useSkuOrDownload, all
        // blocking on the download thread. The download results are only awaited; skuTransformer
        // then re-reads every mapped setting and builds the state from its metadata.
        final Disposable subscription = ensureReady()
                .observeOn(Schedulers.io())
                .flattenAsObservable(ignored -> mappedSettings)
                .groupBy(setting -> SkuSetHelper.isSkuSet(setting.getSkuSetGuid()))
                // Settings with a sku set are downloaded together, the others one by one.
                .flatMapSingle(group -> {
                    // Checked once per group before any download, and again inside each blocking
                    // download step.
                    checkDownloadTaskSn(downloadTaskSn);
                    if ((Boolean) group.getKey()) {
                        return group.map(SKUSetting::getSkuSetGuid).toList().observeOn(downloadScheduler).map(skuSetGuids -> {
                            checkDownloadTaskSn(downloadTaskSn);
                            return (List) ApplyEffectUtility.downloadSkuSets(skuSetGuids, cacheStrategy,
                                    cancelable, NetworkTaskManager.TaskPriority.NORMAL, false).blockingGet();
                        });
                    }
                    return group.observeOn(downloadScheduler).map(setting -> {
                        checkDownloadTaskSn(downloadTaskSn);
                        return ApplyEffectUtility.useSkuOrDownload(setting.getSkuGuid(), cacheStrategy,
                                cancelable, NetworkTaskManager.TaskPriority.NORMAL, null).blockingGet();
                    }).toList();
                })
                .toList()
                .compose(skuTransformer(
                        applyTaskSn, Observable.fromIterable(mappedSettings), effectConfig, state, useCache, callback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[downloadAndApplySkusInternal] success");
                            callback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[downloadAndApplySkusInternal] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[downloadAndApplySkusInternal] failed", throwable);
                                callback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Compares against the latest serial. Any newer download call makes this one throw
     * SkipCallbackException, which every error handler treats as a silent cancel. Example:
     * expected 3, current 4 gives "currentDownloadTaskSN(4) != expectedDownloadTaskSN(3)".
     */
    private void checkDownloadTaskSn(final int expected) {
        final int currentDownloadTaskSN = downloadTaskSn.get();
        if (currentDownloadTaskSN != expected) {
            String message = "currentDownloadTaskSN(" + currentDownloadTaskSN + ") != " +
                    "expectedDownloadTaskSN(" + expected + ")";
            throw new SkipCallbackException(message);
        }
    }

    /**
     * Apply serials are shared by every apply and download entry point. For example, a clearEffect
     * issued while a look is downloading makes that look's render stale.
     */
    private void checkApplyTaskSn(final int expected) {
        final int currentApplyTaskSN = applyTaskSn.get();
        if (currentApplyTaskSN != expected) {
            String message = "currentApplyTaskSN(" + currentApplyTaskSN + ") != " +
                    "expectedApplyTaskSN(" + expected + ")";
            throw new SkipCallbackException(message);
        }
    }

    /**
     * Waits for SkuManager to be ready, then on io walks SUPPORTED_MODES in order against a copy
     * of the committed state. Non-zero strengths are appended last, IDs are mapped when mapping is
     * on, and the list is delivered on the main thread.
     */
    void getEffectIds(PhotoEditor.EffectIDCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        final PhotoEditor.EffectIDCallback actualCallback = (callback != null) ? callback : PhotoEditor.EffectIDCallback.NOP;
        final boolean isMapping = ProductMappingUtility.isEnabled();

        // Copied on the main thread, so commits made while the walk runs do not change the result.
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        Disposable disposable = SkuManager.getInstance()
                .waitForReady()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toSingle(() -> state)
                .map(current -> {
                    final ImmutableList.Builder<MakeupEffectID> effectIds = ImmutableList.builder();
                    for (BeautyMode mode : ApplyEffectCtrl.SUPPORTED_MODES) {
                        effectIds.addAll(effectsForMode(state, mode));
                    }
                    appendIntensityEffects(effectIds, state);
                    return effectIds.build();
                })
                .map(effectIds -> isMapping ? ProductMappingUtility.mapEffectIds(effectIds) : effectIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(effectIds -> {
                            Log.info(TAG, "[getEffectIDs] success.");
                            actualCallback.onSuccess(effectIds);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[getEffectIDs] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[getEffectIDs] failed.", throwable);
                                actualCallback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                            }
                        });
        disposables.add(disposable);
    }

    /**
     * Rebuilds at most one effect ID per mode from the state's setting. The exception is hair dye
     * without a SKU set, which yields one ID per dyed color through hairDyeEffects. A mode with no
     * setting yields an empty list.
     */
    private static List<MakeupEffectID> effectsForMode(final DataEditCenter state, final BeautyMode mode) {
        final Optional setting = MakeupStateEditor.findSetting(state, mode);
        if (!setting.isPresent())
            return Collections.emptyList();

        final String skuSetGuid = ((DataEditCenter.ItemEdit) setting.get()).getSkuSetGuid();
        final boolean hasSkuSet = SkuSetHelper.isSkuSet(skuSetGuid);
        if (!hasSkuSet && mode == BeautyMode.HAIR_DYE)
            return hairDyeEffects(state);

        String skuItemGuid = ((DataEditCenter.ItemEdit) setting.get()).getItemGuid();
        String subItemGuid = ((DataEditCenter.ItemEdit) setting.get()).getSubItemGuid();
        final String subSubItemGuid;
        // For eye shadow, the sub-sub-item GUID is the first palette's GUID, so at least one
        // palette must exist.
        if (mode == BeautyMode.EYE_SHADOW) {
            subSubItemGuid = ((DataEditCenter.EyeShadowEdit) setting.get()).getPalettes().get(0).getGuid();
        } else if (SkuTemplateUtils.isAccessoryMode(mode)) {
            final String swapped = subItemGuid;
            subItemGuid = "";
            subSubItemGuid = skuItemGuid;
            skuItemGuid = swapped;
        } else {
            // For the remaining modes, the item GUID stays as it is and the stored sub-item moves
            // to subSubItemGuid, leaving subItemGuid empty.
            subSubItemGuid = subItemGuid;
            subItemGuid = "";
        }

        // Metadata is looked up with the item GUID as rearranged above, which for accessories is
        // the stored sub-item.
        final SkuMetadata sku = SkuManager.getInstance().findSkuMetadata(mode, skuItemGuid);
        String skuGuid = sku.getSkuGuid();
        final ItemSubType subType;
        // An empty SKU GUID or "Perfect" gives subtype NONE and the placeholder "N/A", which
        // getProductIds uses to skip IDs.
        if (!TextUtils.isEmpty(skuGuid) && !"Perfect".equals(skuGuid))
            subType = ItemSubType.of(mode, sku.getItemSubType());
        else {
            subType = ItemSubType.NONE;
            skuGuid = "N/A";
        }

        final MakeupEffect effect = MakeupEffect.find(mode, subType);
        final EffectConfig config = effectConfigFor(effect, state);
        final List<Integer> intensities = intensitiesForMode(state, mode);
        final MakeupEffectID.Builder builder;
        // A SKU-set ID carries only the set GUID and the intensities, plus the config and colors
        // set below.
        if (hasSkuSet)
            builder = MakeupEffectID.builder(effect).setSkuSetGuid(skuSetGuid).setIntensities(intensities);
        else {
            // Except for V1 eye shadow, the builder receives the two sub-item GUIDs in swapped
            // positions. Example for lipstick: stored item "A" and sub-item "B" give item "A",
            // sub-item "B" and sub-sub-item "". For accessories the result is item "B", sub-item
            // "A" and sub-sub-item "".
            if (MakeupLib.isEyeShadowFormatV1() && effect.beautyMode == BeautyMode.EYE_SHADOW)
                builder = MakeupEffectID.builder(effect).setSkuGuid(skuGuid).setSkuItemGuid(skuItemGuid).setSubItemGuid(subItemGuid)
                        .setSubSubItemGuid(subSubItemGuid).setIntensities(intensities);
            else
                builder = MakeupEffectID.builder(effect).setSkuGuid(skuGuid).setSkuItemGuid(skuItemGuid).setSubItemGuid(subSubItemGuid)
                        .setSubSubItemGuid(subItemGuid).setIntensities(intensities);
        }

        builder.setEffectConfig(config).setColors(colorsForMode(state, mode));
        return Collections.singletonList(builder.build());
    }

    private static List<YMKPrimitiveData.Color> colorsForMode(final DataEditCenter state, final BeautyMode mode) {
        // Any throwable while reading the edit's colors gives an empty list and a warning instead
        // of failing the whole walk.
        try {
            return state.getEdit(mode).getColors();
        }
        catch (Throwable e) {
            Log.warn(TAG, "[getColors] failed", e);
            return Collections.emptyList();
        }
    }

    /**
     * Only hair dye gets a custom config. Its blend strength is multiplied by 100 and truncated,
     * so 0.456 becomes 45; the coverage ratio is copied as it is. Every other effect gets
     * EffectConfig.DEFAULT.
     */
    private static EffectConfig effectConfigFor(final MakeupEffect effect, final DataEditCenter state) {
        Log.info(TAG, "getEffectConfig::makeupEffect=" + effect);
        final EffectConfig effectConfig;
        if (effect.beautyMode == BeautyMode.HAIR_DYE) {
            final DataEditCenter.HairDyeEdit setting = state.getHairDyeEdit();
            final HairDyeEffectConfig hairDyeEffectConfig = HairDyeEffectConfig.builder()
                    .setBlendStrength((int) (setting.getBlendStrength() * (float)100))
                    .setCoverageRatio(setting.getCoverageRatio())
                    .build();
            effectConfig = EffectConfig.builder().setHairDye(hairDyeEffectConfig).build();
        }
        else
            effectConfig = EffectConfig.DEFAULT;
        return effectConfig;
    }

    /**
     * Returns no IDs when there is no hair-dye edit or the applied SKU is null, NO_SKU or
     * UNKNOWN_SKU. Otherwise it builds one ID per entry of the SKU list, pairing index i of the
     * SKU, item-GUID, color and intensity lists, so those lists must be at least as long as the
     * SKU list.
     */
    private static List<MakeupEffectID> hairDyeEffects(final DataEditCenter state) {
        final DataEditCenter.HairDyeEdit setting = state.getHairDyeEdit();
        if (setting == null)
            return Collections.emptyList();
        final SkuMetadata applied = setting.getAppliedSku();
        if (applied == null || applied == SkuManager.NO_SKU || applied == SkuManager.UNKNOWN_SKU)
            return Collections.emptyList();
        final List<SkuMetadata> skuList = setting.getSkuList();
        final MakeupEffect effect = MakeupEffect.find(BeautyMode.HAIR_DYE, ItemSubType.NONE);
        final ImmutableList.Builder<MakeupEffectID> results = ImmutableList.builderWithExpectedSize(skuList.size());
        for (int i = 0; i < skuList.size(); ++i) {
            final YMKPrimitiveData.Color color = setting.getColors().get(i);
            results.add(MakeupEffectID.builder(effect)
                    .setSkuGuid(skuList.get(i).getSkuGuid())
                    .setSkuItemGuid(setting.getItemGuids().get(i))
                    .setColors(Collections.singletonList(color))
                    .setIntensities(Collections.singletonList(setting.getIntensities().get(i)))
                    .setEffectConfig(effectConfigFor(effect, state))
                    .build());
        }
        return results.build();
    }

    /**
     * Missing edits and modes without intensities give an empty list. Any mode not listed throws
     * UnsupportedOperationException, so a mode added to SUPPORTED_MODES also needs a case here.
     */
    private static List<Integer> intensitiesForMode(
            final DataEditCenter state, final BeautyMode mode) {
        List<Integer> intensities = Collections.emptyList();
        switch (mode) {
            case HAIR_DYE: {
                final DataEditCenter.HairDyeEdit setting = state.getHairDyeEdit();
                if (setting != null)
                    intensities = setting.getIntensities();
                break;
            }
            case LIP_STICK: {
                final DataEditCenter.LipStickEdit setting = state.getLipStickEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            // Eye shadow reports one intensity per color, in color order.
            case EYE_SHADOW: {
                final DataEditCenter.EyeShadowEdit setting = state.getEyeShadowEdit();
                if (setting != null) {
                    final List<YMKPrimitiveData.Color> colors = setting.getColors();
                    if (!CollectionHelper.isEmpty(colors)) {
                        intensities = new ArrayList<>();
                        for (int i = 0; i < colors.size(); ++i)
                            intensities.add(colors.get(i).getIntensity());
                    }
                }
                break;
            }
            case EYE_CONTACT: {
                final DataEditCenter.EyeContactEdit setting = state.getEyeContactEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case EYE_BROW: {
                final DataEditCenter.ItemEdit setting = state.getEyeBrowEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case EYE_LINES: {
                final DataEditCenter.ItemEdit setting = state.getEyeLinerEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case EYE_LASHES: {
                final DataEditCenter.ItemEdit setting = state.getEyeLashesEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case BLUSH: {
                final DataEditCenter.ItemEdit setting = state.getBlushEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case SKIN_TONER: {
                final DataEditCenter.SkinTonerEdit setting = state.getSkinTonerEdit();
                if (setting != null)
                    intensities = Collections.singletonList(setting.getIntensity());
                break;
            }
            case EYE_WEAR:
            case HAIR_BAND:
            case FACE_ART:
            case FACE_ART_LAYER_2:
            case LIP_LINER:
            case FACE_CONTOUR:
                break;
            default:
                throw new UnsupportedOperationException("[getIntensities] Unsupported beauty mode=" + mode);
        }
        return intensities;
    }

    /**
     * Skin smoothing is reported only when positive. Reshape and eye enlarge are skipped only at 0
     * or -1000, so a reshape of -20 is still reported as an ID.
     */
    private static void appendIntensityEffects(ImmutableList.Builder<MakeupEffectID> effects, DataEditCenter state) {
        int v = state.getSkinSmoothStrength();
        if (v > 0)
            effects.add(new MakeupEffectID(BeautyMode.SKIN_SMOOTHER, Collections.singletonList(v)));
        v = state.getFaceReshapeStrength();
        if (!(v == 0 || v == -1000))
            effects.add(new MakeupEffectID(BeautyMode.FACE_RESHAPER, Collections.singletonList(v)));
        v = state.getEyeEnlargeStrength();
        if (!(v == 0 || v == -1000))
            effects.add(new MakeupEffectID(BeautyMode.EYE_ENLARGER, Collections.singletonList(v)));
    }

    /**
     * Same walk as getEffectIds but without the intensity-only effects. IDs whose SKU-set and SKU
     * GUIDs are both "N/A" are skipped, SKU-set IDs expand into all their product IDs, and every
     * other ID gives one ProductID. A null callback fails checkNotNull.
     */
    void getProductIds(final PhotoEditor.ProductIDCallback callback) {
        MakeupLib.checkMainThread();
        ensureNotReleased();
        final PhotoEditor.ProductIDCallback actualCallback = Checks.checkNotNull(callback, "productIDCallback can't be null");
        final boolean isMapping = ProductMappingUtility.isEnabled();
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        final Disposable disposable = SkuManager.getInstance()
                .waitForReady()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toSingle(() -> state)
                .map(current -> {
                    final ImmutableList.Builder<MakeupEffectID> effectIds = ImmutableList.builder();
                    for (BeautyMode mode : ApplyEffectCtrl.SUPPORTED_MODES) {
                        for (MakeupEffectID effectID : effectsForMode(state, mode)) {
                            if ("N/A".equals(effectID.getSkuSetGuid()) && "N/A".equals(effectID.getSkuGuid())) {
                                continue;
                            }
                            effectIds.add(effectID);
                        }
                    }
                    return effectIds.build();
                })
                .map(effectIds -> isMapping ? ProductMappingUtility.mapEffectIds(effectIds) : effectIds)
                .flattenAsObservable(Functions.identity())
                .flatMap(effectID -> {
                    if (SkuSetHelper.isSkuSet(effectID.getSkuSetGuid())) {
                        return Observable.fromIterable(ApplyEffectUtility.getProductIds(effectID));
                    }
                    return Observable.just(new ProductID(effectID));
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productIds -> {
                            Log.info(TAG, "[getProductIDs] success.");
                            actualCallback.onSuccess(productIds);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[getProductIDs] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[getProductIDs] failed.", throwable);
                                actualCallback.onFailure(InternalErrorRetriever.retrieveErrorCode(throwable));
                            }
                        });
        disposables.add(disposable);
    }

    void setUseCache(boolean useCache) {
        MakeupLib.checkMainThread();
        // Read only when an apply call starts. Renders already running keep the value they
        // captured.
        this.useCache = useCache;
    }

    void setIntensities(Map<MakeupEffect, int[]> intensities,
                        PhotoEditor.ApplyCallback callback) {
        MakeupLib.checkMainThread();
        Checks.checkNotNull(intensities, "intensities can't be null");
        final PhotoEditor.ApplyCallback actualCallback =
                (callback != null) ? callback : PhotoEditor.ApplyCallback.NOP;

        Log.info(TAG, "setIntensities::intensities=" + intensities);
        // applyIntensities runs synchronously on the main thread before the chain is built, so an
        // unsupported mode or an empty value array throws at the call site instead of reaching the
        // callback.
        final int applyTaskSn = this.applyTaskSn.incrementAndGet();
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        applyIntensities(state, intensities);

        final boolean useCache = this.useCache;
        final Disposable subscription = ensureReady()
                .observeOn(applyScheduler)
                .compose(effectTransformer(applyTaskSn, state, VN_MakeupCacheMode.CACHE_NONE, useCache, actualCallback))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(makeupStateTransformer(state))
                .subscribe(bitmap -> {
                            Log.info(TAG, "[setIntensities] complete");
                            actualCallback.onSuccess(bitmap);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[setIntensities] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[setIntensities] failed", throwable);
                                actualCallback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    /**
     * Single-value modes read only element 0, so an empty array throws
     * ArrayIndexOutOfBoundsException. Eye shadow updates min(colors, values) entries; for example
     * 3 colors and 2 values set only the first two. Hair dye replaces the whole intensity list,
     * and missing edits are skipped without error.
     */
    private static void applyIntensities(DataEditCenter state, Map<MakeupEffect, int[]> intensities) {
        for (Map.Entry<MakeupEffect, int[]> entry : intensities.entrySet()) {
            switch (entry.getKey().beautyMode) {
                case HAIR_DYE: {
                    final DataEditCenter.HairDyeEdit setting = state.getHairDyeEdit();
                    if (setting != null)
                        setting.setIntensities(ListUtils.toList(entry.getValue()));
                    break;
                }
                case SKIN_SMOOTHER: state.setSkinSmoothStrength((entry.getValue())[0]); break;
                case FACE_RESHAPER: state.setFaceReshapeStrength((entry.getValue())[0]); break;
                case EYE_ENLARGER: state.setEyeEnlargeStrength((entry.getValue())[0]); break;
                case EYE_SHADOW: {
                    final DataEditCenter.EyeShadowEdit setting = state.getEyeShadowEdit();
                    if (setting == null)
                        break;
                    final List<YMKPrimitiveData.Color> colors = setting.getColors();
                    if (CollectionHelper.isEmpty(colors))
                        break;
                    final int[] values = entry.getValue();
                    final int min = Math.min(colors.size(), values.length);
                    for (int i = 0; i < min; ++i)
                        colors.get(i).setIntensity(values[i]);
                    break;
                }
                case EYE_LINES: {
                    final DataEditCenter.ItemEdit setting = state.getEyeLinerEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case EYE_LASHES: {
                    final DataEditCenter.ItemEdit setting = state.getEyeLashesEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case SKIN_TONER: {
                    final DataEditCenter.SkinTonerEdit setting = state.getSkinTonerEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case BLUSH: {
                    final DataEditCenter.ItemEdit setting = state.getBlushEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case LIP_STICK: {
                    final DataEditCenter.LipStickEdit setting = state.getLipStickEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case EYE_BROW: {
                    final DataEditCenter.ItemEdit setting = state.getEyeBrowEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                case EYE_CONTACT: {
                    final DataEditCenter.EyeContactEdit setting = state.getEyeContactEdit();
                    if (setting != null)
                        setting.setIntensity((entry.getValue())[0]);
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unsupported beauty mode=" + entry.getKey().beautyMode);
            }
        }
    }

    /**
     * Get the current intensity setting of each {@link MakeupEffect}.
     */
    void getIntensities(PhotoEditor.IntensitiesCallback actualCallback) {
        // Collecting needs no scheduler: fromCallable runs on the subscribing main thread, and the
        // result is then delivered through the main-thread scheduler. A null callback fails
        // checkNotNull.
        MakeupLib.checkMainThread();
        final PhotoEditor.IntensitiesCallback callback = Checks.checkNotNull(actualCallback, "intensitiesCallback can't be null");
        Log.info(TAG, "getIntensities");
        final DataEditCenter state = new DataEditCenter(getMakeupState());
        final Disposable subscription = Single.fromCallable(() -> collectIntensities(state))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intensities -> {
                            Log.info(TAG, "[getIntensities] complete");
                            callback.onSuccess(intensities);
                        },
                        throwable -> {
                            if (throwable instanceof SkipCallbackException) {
                                Log.warn(TAG, "[getIntensities] task canceled.", throwable);
                            } else {
                                Log.error(TAG, "[getIntensities] failed", throwable);
                                callback.onFailure(ErrorCode.OTHER);
                            }
                        });

        disposables.add(subscription);
    }

    @SuppressWarnings("ConstantConditions")
    static Map<MakeupEffect, int[]> collectIntensities(final DataEditCenter state) {
        final Map<MakeupEffect, int[]> intensities = new EnumMap<>(MakeupEffect.class);
        boolean eyeLashesFilled = false;
        for (MakeupEffect effect : MakeupEffect.values()) {
            switch (effect.beautyMode) {
                case SKIN_SMOOTHER: {
                    // A negative skin-smooth strength is reported as 0; for example -5 becomes 0.
                    int effValue = state.getSkinSmoothStrength();
                    // Return zero if not initialized.
                    if (effValue <= 0) effValue = 0;
                    intensities.put(effect, new int[] {effValue});
                    break;
                }
                case FACE_RESHAPER: {
                    int effValue = state.getFaceReshapeStrength();
                    // Both 0 and -1000 are reported as 0, while any other value, such as -20, is
                    // passed through unchanged.
                    if (effValue == 0 || effValue == -1000) effValue = 0;
                    intensities.put(effect, new int[] {effValue});
                    break;
                }
                case EYE_ENLARGER: {
                    int effValue = state.getEyeEnlargeStrength();
                    if (effValue == 0 || effValue == -1000) effValue = 0;
                    intensities.put(effect, new int[] {effValue});
                    break;
                }
                case EYE_SHADOW: {
                    final DataEditCenter.EyeShadowEdit setting = state.getEyeShadowEdit();
                    if (setting == null)
                        break;
                    final List<YMKPrimitiveData.Color> colors = setting.getColors();
                    if (CollectionHelper.isEmpty(colors))
                        break;
                    final int[] intensityValues = new int[colors.size()];
                    for (int i = 0; i < intensityValues.length; ++i)
                        intensityValues[i] = colors.get(i).getIntensity();
                    intensities.put(effect, intensityValues);
                    break;
                }
                case EYE_BROW: {
                    final DataEditCenter.ItemEdit setting = state.getEyeBrowEdit();
                    if (setting != null)
                        intensities.put(effect, new int[] {setting.getIntensity()});
                    break;
                }
                case EYE_LINES: {
                    final DataEditCenter.ItemEdit setting = state.getEyeLinerEdit();
                    if (setting != null)
                        intensities.put(effect, new int[] {setting.getIntensity()});
                    break;
                }
                case EYE_LASHES: {
                    // All eye lashes effects share one setting, so it is reported only once.
                    if (eyeLashesFilled)
                        break;
                    final DataEditCenter.ItemEdit setting = state.getEyeLashesEdit();
                    if (setting != null) {
                        // The key is the effect type of the applied lashes ID, or the MASCARA
                        // effect when effectsForMode finds none, so only one lashes entry ever
                        // appears.
                        final List<MakeupEffectID> effectIdList = effectsForMode(state, effect.beautyMode);
                        final MakeupEffect lashesType = effectIdList.isEmpty() ?
                                MakeupEffect.find(effect.beautyMode, ItemSubType.MASCARA) :
                                effectIdList.get(0).getType();
                        intensities.put(lashesType, new int[]{setting.getIntensity()});
                        eyeLashesFilled = true;
                    }
                    break;
                }
                case EYE_CONTACT: {
                    final DataEditCenter.EyeContactEdit setting = state.getEyeContactEdit();
                    if (setting != null)
                        intensities.put(effect, new int[] {setting.getIntensity()});
                    break;
                }
                case BLUSH: {
                    final DataEditCenter.ItemEdit setting = state.getBlushEdit();
                    if (setting != null)
                        intensities.put(effect, new int[]{setting.getIntensity()});
                    break;
                }
                case LIP_STICK: {
                    final DataEditCenter.LipStickEdit setting = state.getLipStickEdit();
                    if (setting != null)
                        intensities.put(effect, new int[]{setting.getIntensity()});
                    break;
                }
                case SKIN_TONER: {
                    final DataEditCenter.SkinTonerEdit setting = state.getSkinTonerEdit();
                    if (setting != null)
                        intensities.put(effect, new int[] {setting.getIntensity()});
                    break;
                }
                // These modes carry no intensity and are left out of the map.
                case HAIR_BAND:
                case EYE_WEAR:
                case FACE_ART: case FACE_ART_LAYER_2:
                case LIP_LINER:
                case FACE_CONTOUR:
                    break;
                case HAIR_DYE: {
                    final DataEditCenter.HairDyeEdit setting = state.getHairDyeEdit();
                    if (setting != null)
                        intensities.put(effect, Ints.toArray(setting.getIntensities()));
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unsupported beauty mode=" + effect.beautyMode);
            }
        }
        return intensities;
    }

    /**
     * Holds the look GUID attached to tryout events and the infos appended since the last
     * identityTransformer pass. Apply chains share one instance and may touch it from several
     * threads.
     */
    private static final class EffectHistory {
        /**
         * Written by recordLook on an io thread and cleared on the main thread, then read when
         * effect events are sent; volatile makes each write visible across those threads. It
         * starts empty.
         */
        private volatile String lookGuid = "";
        /**
         * Appended from worker threads by appendEffects and drained by identityTransformer; the
         * synchronized wrapper makes each single add and clear atomic.
         */
        private final List<ApplyEffectUtility.ApplySkuInfo> appliedEffects =
                Collections.synchronizedList(new LinkedList<ApplyEffectUtility.ApplySkuInfo>());

        private void recordLook(final String guid) {
            lookGuid = guid;
            final MCSDKTryoutEvent event = new MCSDKTryoutEvent(
                    YMKFeatures.EventFeature.Looks, MCSDKTryoutEvent.Page.PHOTO_EDITING);
            event.setLookGuid(guid);
            event.prepare().send();
        }

        /**
         * Tags the event with the current look GUID, so effects applied after a look stay linked
         * to it until clearAllEffects clears the GUID.
         */
        private void recordEffect(final ApplyEffectUtility.ApplySkuInfo applySkuInfo) {
            final YMKFeatures.EventFeature feature = applySkuInfo.getBeautyMode().getEventFeature();
            final MCSDKTryoutEvent event = new MCSDKTryoutEvent(feature, MCSDKTryoutEvent.Page.PHOTO_EDITING);
            event.setLookGuid(lookGuid);
            YMKApplyBaseEvent.fillEventData(feature, applySkuInfo.getDataEdits(), event);
            event.prepare().send();
        }

        public void clearLook() {
            lookGuid = "";
        }

        /**
         * Returns the live list, not a copy. Callers must hold its lock while iterating it, as
         * identityTransformer does.
         */
        List<ApplyEffectUtility.ApplySkuInfo> getAppliedEffects() {
            return appliedEffects;
        }

        void addEffect(final ApplyEffectUtility.ApplySkuInfo effect) {
            appliedEffects.add(effect);
        }

        void addEffects(final List<ApplyEffectUtility.ApplySkuInfo> effects) {
            appliedEffects.addAll(effects);
        }

        void clearEffects() {
            this.appliedEffects.clear();
        }
    }
}
