/*
 * Static entry point that brings a native makeup engine up and down, tracked by a four-value State
 * that only main-thread code writes. Every init overload funnels into startInit, which chains an
 * Rx pipeline (debug config, SDK config, authorization, database, cache update, optional preload,
 * engine load) behind the previous release's future. release mirrors this by waiting on the init
 * future before running the release pipeline, so the two futures keep transitions from overlapping
 * and let callers queue callbacks while one is in progress. Handlers built at the end of init are
 * shared under stateLock and torn down by release; most public getters and setters require
 * INITIALIZED.
 */
package com.renvivel.mcsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.AppContext;
import com.torletro.youcammakeup.DatabaseHelper;
import com.torletro.youcammakeup.clflurry.CLFlurryAgentHelper;
import com.torletro.youcammakeup.SdkConfigLoader;
import com.torletro.youcammakeup.clflurry.CountryCodeEvent;
import com.torletro.youcammakeup.database.ymk.cachestrategy.CacheStrategyForCacheFirstThenUpdateDao;
import com.torletro.youcammakeup.jniproxy.NativeLibrary;
import com.torletro.youcammakeup.kernelctrl.EditorState;
import com.torletro.youcammakeup.kernelctrl.Stylist;
import com.torletro.youcammakeup.kernelctrl.TestConfigHelper;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.BeautifierEditCenter;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.SdkInitHandler.InitRequest;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskHelper;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkRuntime;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.mcsdk.internal.DebugConfig;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.io.IO;
import com.pf.common.logger.LogController;
import com.pf.common.rx.ErrorHandler;
import com.pf.common.rx.RxFutures;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.LiveSettingCtrl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class MakeupLib {

    /**
     * Lock for skuHandler and lookHandler: loadEngine takes it to create them,
     * createHandlerReleaseChain takes it to swap them out, and the two public getters take it to
     * read them.
     */
    static final Object stateLock = new Object();

    /**
     * Null until the engine step of init creates both handlers, and null again once the release
     * chain takes them; both are replaced inside one synchronized block.
     */
    static SkuHandler skuHandler;
    static LookHandler lookHandler;
    /**
     * Filled during init with flags and options from SdkSettings, plus the model path once init
     * succeeds; release replaces the whole object with a fresh default instead of mutating it, and
     * volatile publishes that new instance.
     */
    static volatile ApplyEffectCtrl.SdkParams effectState = new ApplyEffectCtrl.SdkParams();

    /**
     * Stays DEFAULT until an init succeeds, then holds the caller's Configuration until release
     * resets it; isEyeShadowFormatV1 reads it.
     */
    static volatile Configuration configuration = Configuration.DEFAULT;
    /**
     * Process-wide flag for the one-time AppContext and RxJava setup; only startInit touches it,
     * and startInit insists on the main thread, so no lock is used.
     */
    private static boolean appInitDone;

    /**
     * Lifecycle stage; written by startInit, release and the main-thread subscribers of both
     * pipelines, and volatile so reads from other threads see the latest value.
     */
    static volatile State state = State.RELEASED;

    /**
     * Starts as an already-completed future, so a release that comes before any init does not
     * wait; startInit replaces it with a fresh SettableFuture for each real init.
     */
    private static ListenableFuture<Object> initFuture = Futures.immediateFuture(MakeupLib.class.getSimpleName());
    /**
     * Also starts completed, so the first init's InitTask, chained on this future, is dispatched
     * at once; release replaces it with a fresh SettableFuture for each real release.
     */
    private static ListenableFuture<Object> releaseFuture = Futures.immediateFuture(MakeupLib.class.getSimpleName());
    /**
     * Registered as the last step of loadEngine and unregistered near the end of the release
     * pipeline.
     */
    static final ConnectivityTrigger taskRunner = ConnectivityTrigger.create();
    /**
     * Holds the SKU service subscription from subscribeSkuService so that release can dispose of
     * it; the empty Disposable makes a dispose before any init a no-op.
     */
    private static volatile Disposable pendingDisposable = Disposables.empty();

    /**
     * RELEASED moves to INITIALIZING in startInit, which ends in INITIALIZED or, on failure, back
     * in RELEASED; release moves any state that is not RELEASED or RELEASING to RELEASING and
     * always ends in RELEASED, even when the release pipeline fails.
     */
    @Keep
    @KeepPublicClassMembers
    public enum State {
        INITIALIZED,
        INITIALIZING,
        RELEASED,
        RELEASING
    }

    /**
     * Lets both public callback styles be driven as InitialWithPreloadCallback, and collects the
     * preload errors for each path so every notification carries the whole map.
     */
    static class InitialCallbackWrapper {

        /**
         * The callback receives this same map instance, not a copy.
         */
        final Map<String, ErrorCode> preloadErrors = new ConcurrentHashMap<>();
        final InitialWithPreloadCallback wrappedCallback;

        /**
         * A plain InitialCallback is adapted through InitialCallbackAdapter, which is also given
         * this wrapper; a null callback is rejected with a message.
         */
        InitialCallbackWrapper(InitialCallback initialCallback) {
            com.pf.common.check.StringUtility.checkNotNull(initialCallback, "initialCallback can't be null!");
            this.wrappedCallback = new InitialCallbackAdapter(this, initialCallback);
        }

        InitialCallbackWrapper(InitialWithPreloadCallback initialWithPreloadCallback) {
            this.wrappedCallback = com.pf.common.check.StringUtility.checkNotNull(initialWithPreloadCallback, "initialWithPreloadCallback can't be null!");
        }

        /**
         * Keeps the first code seen for a path, so when two codes are recorded for one path, the
         * second is dropped.
         */
        void recordPreloadError(@Nonnull String path, @Nonnull ErrorCode errorCode) {
            if (!preloadErrors.containsKey(path)) {
                preloadErrors.put(path, errorCode);
            }
        }

        /**
         * Sends the collected preload errors even on success, so a caller can see partial preload
         * failures.
         */
        void notifyInitialized() {
            Log.d(InitialCallbackWrapper.class.getSimpleName(), "[onInitialized] preloadError=" + preloadErrors);
            wrappedCallback.onInitialized(preloadErrors);
        }

        void notifyFailure(@Nonnull ErrorCode errorCode) {
            Log.e(InitialCallbackWrapper.class.getSimpleName(), "[onFailure] preloadError=" + preloadErrors);
            wrappedCallback.onFailure(errorCode, preloadErrors);
        }
    }

    /**
     * Tells the model loader whether the path points into assets or the filesystem. assets()
     * rejects null with a message, file() leaves the null check to the constructor's
     * requireNonNull, and both normalize the path through IO.normalizePath.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {

        final boolean isAssets;
        final String path;

        public static ModelPath assets(String path) {
            return new ModelPath(true, com.pf.common.check.StringUtility.checkNotNull(path, "path can't be null"));
        }

        public static ModelPath file(String path) {
            return new ModelPath(false, path);
        }

        private ModelPath(boolean isAssets, String path) {
            this.isAssets = isAssets;
            this.path = IO.normalizePath(com.pf.common.check.StringUtility.requireNonNull(path));
        }
    }

    /**
     * Deprecated set of six model paths; the constructor rejects null for every one of them.
     */
    @Deprecated
    @Keep
    @KeepPublicClassMembers
    public static final class Model {

        public final String cade;
        public final String regressor;
        public final String hairDye;
        public final String face3DPose;
        public final String occluder;
        public final String eyebrow;

        @Deprecated
        public Model(String cadePath, String regressorPath, String hairDyePath, String face3DPosePath, String occluderPath, String eyebrowPath) {
            this.cade = com.pf.common.check.StringUtility.requireNonNull(cadePath);
            this.regressor = com.pf.common.check.StringUtility.requireNonNull(regressorPath);
            this.hairDye = com.pf.common.check.StringUtility.requireNonNull(hairDyePath);
            this.face3DPose = com.pf.common.check.StringUtility.requireNonNull(face3DPosePath);
            this.occluder = com.pf.common.check.StringUtility.requireNonNull(occluderPath);
            this.eyebrow = com.pf.common.check.StringUtility.requireNonNull(eyebrowPath);
        }

        /**
         * Maps onto the nine slots of the core ModelPaths constructor and fills the slots that
         * have no matching field here with empty strings.
         */
        com.torletro.youcammakeup.core.ModelManager.ModelPaths toCoreModel() {
            return new com.torletro.youcammakeup.core.ModelManager.ModelPaths(
                    cade, regressor, "", hairDye,
                    face3DPose, "", eyebrow, "", "");
        }
    }

    /**
     * This function get the corresponding SDK model file paths.
     *
     * @return The {@link Model} corresponding to the SDK model file paths.
     */
    @SuppressWarnings("deprecation")
    @Nonnull
    @Deprecated
    public static Model getModelName(@Nonnull Context applicationContext) {
        checkMainThread();
        // The common layer is initialized with the application context before the default model
        // paths are read. The occluder entry is a fixed file name, not a value taken from the
        // defaults.
        com.pf.common.PfCommons.init(applicationContext.getApplicationContext(), AppContext.MODELS);
        com.torletro.youcammakeup.core.ModelManager.ModelPaths modelPaths = com.torletro.youcammakeup.core.ModelManager.DefaultModelHolder.defaults;

        return new Model(
                modelPaths.davinciPath,
                modelPaths.venusPath,
                modelPaths.hairDyePath,
                modelPaths.face3DPosePath,
                "mean_face_occluder.obb",
                modelPaths.eyebrowPath);
    }

    /**
     * The model step of init: getPath is stored in effectState after a successful init, and load
     * runs inside loadEngine once the native libraries have been checked.
     */
    abstract static class ModelLoader {

        abstract String getPath();

        abstract void load();

        /**
         * Shared helper for loaders: if the path set is rejected, it throws a RuntimeException
         * before the engine is initialized, and that fails the whole init pipeline.
         */
        static void loadModelPath(@Nonnull com.torletro.youcammakeup.core.ModelManager.ModelPaths modelPath) {
            if (!com.torletro.youcammakeup.core.ModelManager.setModelPaths(modelPath))
                throw new RuntimeException("setModelPath failed.");

            com.torletro.youcammakeup.core.ModelManager.getEngine().initialize();
        }

        @Deprecated
        static ModelLoader fromModel(@Nonnull Model model) {
            return new ModelFileLoadTask(model);
        }

        static ModelLoader fromModelPath(@Nonnull ModelPath modelPath) {
            return new ModelPathLoadTask(modelPath);
        }
    }

    /**
     * Each init overload builds a ModelLoader and a callback wrapper and hands them to startInit;
     * overloads without a Configuration use DEFAULT, and overloads without preloadPath pass null,
     * which skips preloading.
     */
    @Deprecated
    public static void init(
            @Nonnull Context applicationContext,
            @Nonnull Model modelPath,
            InitialCallback initialCallback) {

        startInit(applicationContext, ModelLoader.fromModel(modelPath), null, Configuration.DEFAULT, new InitialCallbackWrapper(initialCallback));
    }

    public static void init(
            @Nonnull Context applicationContext,
            @Nonnull ModelPath modelPath,
            InitialCallback initialCallback) {

        startInit(applicationContext, ModelLoader.fromModelPath(modelPath), null, Configuration.DEFAULT, new InitialCallbackWrapper(initialCallback));
    }

    public static void init(
            @Nonnull Context applicationContext,
            @Nonnull ModelPath modelPath,
            @Nonnull Configuration configuration,
            InitialCallback initialCallback) {

        startInit(applicationContext, ModelLoader.fromModelPath(modelPath), null, configuration, new InitialCallbackWrapper(initialCallback));
    }

    /**
     * @param applicationContext application context
     * @param modelPath          model path used in makeup theme effect, can't be null.
     * @param preloadPath        preload machine learning model path, if null, preload will be skipped.
     * @param initialCallback    the callback will be called when SDK complete initialization or occur error.
     */
    public static void init(
            @Nonnull Context applicationContext,
            @Nonnull ModelPath modelPath,
            @Nullable Path preloadPath,
            InitialWithPreloadCallback initialCallback) {

        startInit(applicationContext, ModelLoader.fromModelPath(modelPath), preloadPath, Configuration.DEFAULT, new InitialCallbackWrapper(initialCallback));
    }

    /**
     * @param applicationContext application context
     * @param modelPath          model path used in makeup theme effect, can't be null.
     * @param preloadPath        preload machine learning model path, if null, preload will be skipped.
     * @param configuration      SDK Configuration.
     * @param initialCallback    the callback will be called when SDK complete initialization or occur error.
     */
    public static void init(
            @Nonnull Context applicationContext,
            @Nonnull ModelPath modelPath,
            @Nullable Path preloadPath,
            @Nonnull Configuration configuration,
            InitialWithPreloadCallback initialCallback) {

        startInit(applicationContext, ModelLoader.fromModelPath(modelPath), preloadPath, configuration, new InitialCallbackWrapper(initialCallback));
    }

    /**
     * Must run on the main thread. An SDK that is already initialized only posts onInitialized,
     * and an init in progress only gets the callback queued on its future. Otherwise the state
     * becomes INITIALIZING, the one-time setup runs, and a new initFuture is installed before the
     * callback is queued, so the callback follows this init and not an earlier one.
     */
    private static void startInit(
            @Nonnull Context applicationContext,
            @Nonnull ModelLoader modelLoader,
            @Nullable Path preloadPath,
            @Nonnull Configuration configuration,
            @Nonnull InitialCallbackWrapper initialCallbackWrapper) {

        checkMainThread();
        com.pf.common.check.StringUtility.checkNotNull(applicationContext, "applicationContext can't be null");
        com.pf.common.check.StringUtility.checkNotNull(configuration, "configuration can't be null");
        Log.d(MakeupLib.class.getSimpleName(), "SDK start init. preloadPath=" + preloadPath + ", configuration=" + configuration);

        if (state == State.INITIALIZED) {
            Log.d(MakeupLib.class.getSimpleName(), "SDK already initialized.");
            com.pf.common.PfCommons.runOnMainThread(initialCallbackWrapper::notifyInitialized);
            return;
        }

        if (state == State.INITIALIZING) {
            Log.d(MakeupLib.class.getSimpleName(), "SDK is initializing.");
            addInitCallback(initialCallbackWrapper);
            return;
        }

        Log.d(MakeupLib.class.getSimpleName(), "SDK start initializing.");
        state = State.INITIALIZING;

        // App-wide setup runs once per process and is not repeated across release and re-init; the
        // Context is narrowed to the application context first.
        if (!appInitDone) {
            applicationContext = applicationContext.getApplicationContext();
            AppContext appContext = new AppContext(applicationContext);
            appContext.init();
            {
                setRxJavaErrorHandler();
            }

            appInitDone = true;
        }

        // InitTask waits on releaseFuture, so while a release is still running the new init starts
        // only after it finishes; when no release is pending, that future is already done and the
        // task goes to the thread pool at once.
        SettableFuture<Object> future = SettableFuture.create();
        initFuture = future;
        com.pf.common.guava.FutureUtils.addCallback(releaseFuture,
                new InitTask(modelLoader, future, preloadPath, configuration, initialCallbackWrapper), AsyncTask.THREAD_POOL_EXECUTOR);
        // Queued after initFuture has been reassigned, so the callback is tied to this init's
        // future.
        addInitCallback(initialCallbackWrapper);
    }

    /**
     * Installs an ErrorHandler only when none is set and the plugins are not locked down; the
     * catch also covers setErrorHandler throwing itself, so init never fails here.
     */
    private static void setRxJavaErrorHandler() {
        if (RxJavaPlugins.getErrorHandler() != null) {
            Log.d(MakeupLib.class.getSimpleName(), "Already has RxJava error handler.");
            return;
        }

        if (RxJavaPlugins.isLockdown()) {
            Log.e(MakeupLib.class.getSimpleName(), "Can not set RxJava error handler since it locked.");
            return;
        }

        try {
            Log.d(MakeupLib.class.getSimpleName(), "Set RxJava error handler.");
            RxJavaPlugins.setErrorHandler(new ErrorHandler());
            Log.d(MakeupLib.class.getSimpleName(), "RxJava error handler set.");
        } catch (Throwable throwable) {
            Log.w(MakeupLib.class.getSimpleName(), "Can not set RxJava error handler.", throwable);
        }
    }

    /**
     * Uses whatever initFuture holds at this moment, so a new init must reassign the field before
     * calling this.
     */
    private static void addInitCallback(final InitialCallbackWrapper initialCallbackWrapper) {
        com.pf.common.guava.FutureUtils.addCallback(initFuture, new InitCallbackTask(initialCallbackWrapper));
    }

    /**
     * Work runs on Schedulers.io and only the outcome is delivered on the main thread. Order
     * matters: settings load before effect flags are copied and authorization is checked, the
     * database opens before the cache table is read, and the engine loads last. Any error that a
     * step does not swallow first runs the release pipeline to undo partial setup, then passes the
     * original error on; defer builds that release chain only when the error actually happens.
     */
    @SuppressLint("CheckResult")
    static void runInitPipeline(ModelLoader modelLoader, SettableFuture<Object> initFuture, Path preloadPath, Configuration configuration, InitialCallbackWrapper initialCallbackWrapper) {
        Completable.fromAction(DebugConfig::loadConfig)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "DebugConfig::loadConfig.", throwable);
                    return Completable.complete();
                })
                .andThen(Single.fromCallable(MakeupLib::loadSdkConfigurations))
                .map(tag -> {
                    // Copies the current effect flags and options into the shared parameters
                    // before authorization runs.
                    effectState.effectFlags = SdkSettings.getInstance().getEffectFlags();
                    effectState.effectOptions = SdkSettings.getInstance().getEffectOptions();
                    CLFlurryAgentHelper.init(com.pf.common.PfCommons.getApplicationContext());
                    return tag;
                })
                .flatMap(tag -> createAuthorizationCheck())
                .map(result -> {
                    // Any failure while opening the database, including a null result, is turned
                    // into the DB-open exception that carries DATABASE_OPEN_FAILED.
                    try {
                        com.pf.common.check.StringUtility.requireNonNull(DatabaseHelper.getDatabase());
                        return result;
                    } catch (Throwable throwable) {
                        Log.w(MakeupLib.class.getSimpleName(), "Init DB failed.", throwable);
                        throw new MakeupLib$1DBOpenFailedException();
                    }
                })
                .flatMap(MakeupLib::createPreloadCheck)
                .flatMap(result -> preload(preloadPath, initialCallbackWrapper, result))
                .map(result -> loadEngine(modelLoader, result))
                .doOnSuccess(result -> CLFlurryAgentHelper.onStart())
                // Release whatever was set up before passing the error on
                .onErrorResumeNext(throwable -> Completable.defer(MakeupLib::createReleasePipeline)
                        .andThen(Single.<Boolean>error(throwable)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success is recorded only here, on the main thread, together with the model
                    // path and configuration, before the future releases the waiting callbacks.
                    state = State.INITIALIZED;
                    effectState.modelPath = modelLoader.getPath();
                    MakeupLib.configuration = configuration;
                    Log.d(MakeupLib.class.getSimpleName(), "SDK initialized.");
                    initFuture.set(result);
                }, throwable -> {
                    // On failure the state goes back to RELEASED and configuration keeps its old
                    // value, so a new init can start; callbacks get the exception through the
                    // future.
                    state = State.RELEASED;
                    Log.w(MakeupLib.class.getSimpleName(), "SDK init failed.", throwable);
                    initFuture.setException(throwable);
                });
    }

    /**
     * Fails init with an IOException when the bundled config is invalid. Otherwise it logs the
     * config fields with the API key masked and returns the class name as a tag, which the next
     * steps ignore.
     */
    private static String loadSdkConfigurations() throws IOException {
        if (!SdkConfigLoader.CONFIG.isValid()) {
            throw new IOException("Can't load config.json from assets.");
        }

        Log.d(MakeupLib.class.getSimpleName(), MoreObjects.toStringHelper("SDK configurations")
                .add("VERSION", getVersion())
                .add("COUNTLY_ID", SdkConfigLoader.CONFIG.countlyId)
                .add("API_KEY", "<hidden>")
                .add("PARAMETER_PLATFORM", SdkConfigLoader.CONFIG.platform)
                .add("PARAMETER_PRODUCT", SdkConfigLoader.CONFIG.product)
                .add("PARAMETER_VERSION", SdkConfigLoader.CONFIG.version)
                .add("PARAMETER_VERSION_TYPE", SdkConfigLoader.CONFIG.versionType)
                .add("DOMAINS", SdkConfigLoader.CONFIG.domains)
                .toString());
        return MakeupLib.class.getSimpleName();
    }

    /**
     * A null preload path or an empty path string skips preloading. When a path is given, any
     * failure of preloadAll is logged and swallowed, so preload problems never fail init, and the
     * incoming result passes through unchanged.
     */
    private static Single<Boolean> preload(Path preloadPath, InitialCallbackWrapper initialCallbackWrapper, Boolean result) {
        if (preloadPath != null && !TextUtils.isEmpty(preloadPath.path)) {
            return new ContentPreloader(preloadPath, initialCallbackWrapper).preloadAll()
                    .onErrorResumeNext(throwable -> {
                        Log.w(MakeupLib.class.getSimpleName(), "preload failed.", throwable);
                        return Completable.complete();
                    })
                    .toSingle(() -> result);
        }

        Log.d(MakeupLib.class.getSimpleName(), "preloadPath is empty, ignore preload step");
        return Single.just(result);
    }

    /**
     * Steps run in this order: core runtime, SKU service subscription, native library check, model
     * load, then handler creation and taskRunner registration. Link errors or static-init errors
     * from the native libraries are rethrown as an Error with the original as its cause.
     */
    private static Boolean loadEngine(ModelLoader modelLoader, Boolean result) {
        initCore();
        subscribeSkuService();
        try {
            AppContext.ensureInitialized();
        } catch (UnsatisfiedLinkError | ExceptionInInitializerError e) {
            throw new Error("Can't load native libraries.", e);
        }

        modelLoader.load();
        Log.d(MakeupLib.class.getSimpleName(), "Is64Bit=" + NativeLibrary.is64Bit());
        if (TestConfigHelper.getInstance().isEnabled()) {
            Log.d(MakeupLib.class.getSimpleName(), "enable test config");
        }

        // Both handlers are published under the same lock that the getters and the release chain
        // use.
        synchronized (stateLock) {
            skuHandler = new SkuHandler();
            lookHandler = new LookHandler();
        }
        taskRunner.register();
        return result;
    }

    /**
     * Reloads the settings and reads whether authorization is needed. The init request is sent in
     * both cases but awaited only when authorization is needed. In that case the settings are read
     * again after the response, and if authorization is still required the step fails with the
     * no-authorization exception. On success the step emits true, which later steps pass along.
     */
    @Nonnull
    static Single<Boolean> createAuthorizationCheck() {
        return Single.fromCallable(() -> {
            SdkSettings.getInstance().reload();
            return SdkSettings.getInstance().needsAuthorization();
        }).flatMap(needsAuthorization -> {
            ListenableFuture<String> initRequestFuture = NetworkTaskHelper.getInstance().requestInit();
            if (!needsAuthorization) {
                return Single.just(true);
            }

            return RxFutures.fromFuture(initRequestFuture, CallingThread.ANY)
                    .map(response -> {
                        if (SdkSettings.getInstance().needsAuthorization()) {
                            throw new MakeupLib$1NoAuthorizationException();
                        }
                        return true;
                    })
                    .onErrorResumeNext(throwable -> {
                        // When the network is down, the failure is wrapped in
                        // NoConnectionException with the original error as its cause; otherwise
                        // the original error passes through unchanged.
                        if (!NetworkManager.isNetworkAvailable()) {
                            Throwable noConnection = new NetworkManager.NoConnectionException();
                            noConnection.initCause(throwable);
                            return Single.<Boolean>error(noConnection);
                        }
                        return Single.<Boolean>error(throwable);
                    });
        });
    }

    /**
     * Runs the cache update and returns its Boolean input unchanged; on any error it logs and
     * still returns that input, so this step never fails init.
     */
    @Nonnull
    static Single<Boolean> createPreloadCheck(Boolean onlyPreloadCoreModel) {
        return Single.fromCallable(() -> updateCacheStrategyCacheFirstThenUpdateContent(onlyPreloadCoreModel))
                .onErrorReturn(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "Update CacheStrategyForCacheFirstThenUpdate data failed.", throwable);
                    return onlyPreloadCoreModel;
                });
    }

    /**
     * Only rows in the DOWNLOADED state are updated, dispatched by type; rows in other states are
     * skipped. Errors, including an unsupported type, are logged per row and the loop moves on.
     * Once the loop finishes the table is cleared, so a row that failed is not kept for the next
     * init.
     */
    private static Boolean updateCacheStrategyCacheFirstThenUpdateContent(Boolean result) {
        List<CacheStrategyForCacheFirstThenUpdateDao.CacheRow> rows = CacheStrategyForCacheFirstThenUpdateDao.getAll();
        Log.d(MakeupLib.class.getSimpleName(), "[updateCacheStrategyCacheFirstThenUpdateContent] start update rows.size=" + rows.size());
        for (CacheStrategyForCacheFirstThenUpdateDao.CacheRow row : rows) {
            try {
                if (row.state == CacheStrategyForCacheFirstThenUpdateDao.State.DOWNLOADED) {
                    switch (row.type) {
                        case LOOK:
                            ApplyEffectUtility.CacheFirstThenUpdateStrategy.updateDownloadedLook(row);
                            continue;
                        case SKU:
                            SkuCacheStrategyHelper.updateSkuOnSdkInit(row);
                            continue;
                        case SKU_SET:
                            SkuCacheStrategyHelper.updateSkuSetOnSdkInit(row);
                            continue;
                        default:
                            throw new UnsupportedOperationException("type '" + row.type + "' is not supported");
                    }
                }
            } catch (Throwable throwable) {
                Log.w(MakeupLib.class.getSimpleName(), "Error occurred while updating data. row=" + row, throwable);
            }
        }

        Log.d(MakeupLib.class.getSimpleName(), "[updateCacheStrategyCacheFirstThenUpdateContent] update finished");
        CacheStrategyForCacheFirstThenUpdateDao.clear();
        Log.d(MakeupLib.class.getSimpleName(),
                "[updateCacheStrategyCacheFirstThenUpdateContent] CacheStrategyForCacheFirstThenUpdateDao.clear() done");
        return result;
    }

    static void initCore() {
        SdkRuntime.init();
    }

    /***************************************************************************
     *                          Startup
     ***************************************************************************/
    static void subscribeSkuService() {
        // Starts SKU initialization on Schedulers.io without blocking init. Success and failure
        // are only logged, and the Disposable is kept so that release can cancel it.
        pendingDisposable = SkuManager.getInstance().initialize()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Log.d(MakeupLib.class.getSimpleName(), "init sku feature success"),
                        throwable -> Log.w(MakeupLib.class.getSimpleName(), "init sku feature failed", throwable));
    }

    /**
     * Requires INITIALIZED. Zero is accepted and negative sizes throw; release's cache cleanup
     * later trims to this size in MB.
     */
    public static void setMaxCacheSize(int maxCacheSizeInMb) {
        checkInitialized();
        if (maxCacheSizeInMb < 0) {
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");
        }

        SdkSettings.getInstance().setMaxCacheSize(maxCacheSizeInMb);
        Log.d(MakeupLib.class.getSimpleName(), "setMaxCacheSize=" + maxCacheSizeInMb);
    }

    public static int getMaxCacheSize() {
        checkInitialized();
        return getCacheSizeInternal();
    }

    /**
     * Reads the setting without the state check, which the release chain needs because it runs
     * while the state is RELEASING.
     */
    static int getCacheSizeInternal() {
        return SdkSettings.getInstance().getMaxCacheSize();
    }

    /**
     * Returns false instead of throwing for an empty or malformed code. The pattern needs exactly
     * two letters, an underscore and two letters, so en_US passes while en-US or eng_US fail.
     */
    public static boolean setLocaleCode(@Nonnull String localeCode) {
        checkInitialized();
        if (TextUtils.isEmpty(localeCode)) {
            Log.e(MakeupLib.class.getSimpleName(), "localeCode is empty string or null.");
            return false;
        }

        if (!Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode).matches()) {
            Log.e(MakeupLib.class.getSimpleName(), new StringBuilder().append("localeCode doesn't match the pattern /")
                    .append("^[a-zA-Z]{2}_[a-zA-Z]{2}$").append(".").toString());
            return false;
        }

        Log.i(MakeupLib.class.getSimpleName(), "Set localeCode=\"" + localeCode + "\" to SDK.");
        SettingHelper.setLocaleCode(localeCode);
        return true;
    }

    @Nonnull
    public static String getLocaleCode() {
        checkInitialized();
        return SettingHelper.getLocaleCode();
    }

    /**
     * Works like setLocaleCode but expects exactly two letters, so TW passes and TWN fails; an
     * accepted code is stored and also sent as a CountryCodeEvent.
     */
    public static boolean setCountryCode(@Nonnull String countryCode) {
        checkInitialized();
        if (TextUtils.isEmpty(countryCode)) {
            Log.e(MakeupLib.class.getSimpleName(), "countryCode is empty string or null.");
            return false;
        }

        if (!Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode).matches()) {
            Log.e(MakeupLib.class.getSimpleName(), new StringBuilder().append("countryCode doesn't match the pattern /")
                    .append("^[a-zA-Z]{2}$").append("/.").toString());
            return false;
        }

        Log.i(MakeupLib.class.getSimpleName(), "Set countryCode=\"" + countryCode + "\" to SDK.");
        SettingHelper.setCountryCode(countryCode);
        new CountryCodeEvent(countryCode).send();
        return true;
    }

    @Nonnull
    public static String getCountryCode() {
        checkInitialized();
        return SettingHelper.getCountryCode();
    }

    /**
     * When the DebugConfig logcat flag is on, the caller's request is ignored so the debug setting
     * wins; otherwise logcat is switched on at the given level. It works in any state.
     */
    public static void enableLogcat(int level) {
        if (DebugConfig.instance.logcat) {
            Log.d(MakeupLib.class.getSimpleName(), "[enableLogcat] debug flag on, skip this method");
        } else {
            LogController.enableLogcat(true);
            LogController.setLogcatLevel(level);
        }
    }

    public static void disableLogcat() {
        if (DebugConfig.instance.logcat) {
            Log.d(MakeupLib.class.getSimpleName(), "[disableLogcat] debug flag on, skip this method");
        } else {
            LogController.enableLogcat(false);
        }
    }

    /**
     * Same rule for file logging: a set DebugConfig file flag overrides the caller's file and
     * level.
     */
    public static void enableFileLogger(@Nonnull File file, int level) {
        if (DebugConfig.instance.file) {
            Log.d(MakeupLib.class.getSimpleName(), "[enableFileLogger] debug flag on, skip this method");
        } else {
            LogController.enableFileLogger(file);
            LogController.setFileLoggerLevel(level);
        }
    }

    public static void disabledFileLogger() {
        if (DebugConfig.instance.file) {
            Log.d(MakeupLib.class.getSimpleName(), "[disabledFileLogger] debug flag on, skip this method");
        } else {
            LogController.disableFileLogger();
        }
    }

    static boolean isInitialized() {
        return state == State.INITIALIZED;
    }

    /**
     * Throws UnsupportedOperationException rather than posting the work; getModelName, startInit,
     * release and updateMappingFromServer call it before doing anything else.
     */
    static void checkMainThread() {
        if (!com.pf.common.PfCommons.isMainThread()) {
            throw new UnsupportedOperationException("You must call this method on the main thread.");
        }
    }

    static void checkWorkerThread() {
        if (com.pf.common.PfCommons.isMainThread()) {
            throw new UnsupportedOperationException("You must call this method on the worker thread.");
        }
    }


    /***************************************************************************
     *                          Handlers
     ***************************************************************************/
    @Nonnull
    public static State getState() {
        return state;
    }

    /**
     * Guard for the public API: any state other than INITIALIZED, including INITIALIZING, throws
     * IllegalStateException.
     */
    static void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Use SDK without initialized.");
        }
    }

    /**
     * Read under stateLock, which the release chain also takes when it clears the field, so once a
     * release has begun the value may be null.
     */
    @Nullable
    public static SkuHandler getSkuHandler() {
        checkInitialized();

        synchronized (stateLock) {
            return skuHandler;
        }
    }

    @Nullable
    public static LookHandler getLookHandler() {
        checkInitialized();

        synchronized (stateLock) {
            return lookHandler;
        }
    }

    /**
     * The require of enable preview mode is all products should be unapplied & cleared
     */
    @Keep
    @KeepPublicClassMembers
    public interface PreviewModeCallback {

        void onFinish();
    }

    /**
     * A method to set or quit preview mode,
     * while switching between normal and preview mode, it'll first clear all Sku/Look tasks.
     *
     * @param isEnable        indicate targeting mode to change.
     * @param previewCallback callback for preview mode is enable.
     */
    public static void setPreviewMode(boolean isEnable, @Nonnull PreviewModeCallback previewCallback) {
        Log.d(MakeupLib.class.getSimpleName(), "setPreviewMode start. isEnable=" + isEnable);
        com.pf.common.check.StringUtility.checkNotNull(previewCallback, "previewModeCallback can't be null");

        // Asking for the current mode does nothing except post onFinish to the main thread.
        if (isPreviewMode() == isEnable) {
            com.pf.common.PfCommons.runOnMainThread(previewCallback::onFinish);
            return;
        }

        // A mode change clears SKU tasks first, then look tasks, and only then sets the mode, so
        // nothing from the old mode stays applied; onFinish runs from the innermost completion.
        skuHandler.clearAll(() -> {
            Log.d(MakeupLib.class.getSimpleName(), "clear sku finish");
            lookHandler.clearAll(() -> {
                Log.d(MakeupLib.class.getSimpleName(), "clear look finish");
                InitRequest.setPreviewMode(isEnable);
                Log.d(MakeupLib.class.getSimpleName(), "setPreviewMode end. isEnable=" + isEnable);
                previewCallback.onFinish();
            });
        });
    }

    /**
     * Return whether is in preview mode or not
     */
    public static boolean isPreviewMode() {
        return SdkSettings.getInstance().isPreviewMode();
    }

    /**
     * Set or quit mapping mode.
     *
     * @param isEnable indicate targeting mode to change.
     */
    public static void setMappingMode(boolean isEnable) {
        ProductMappingUtility.setEnabled(isEnable);
    }

    /**
     * Return whether is in mapping mode or not
     */
    public static boolean isMappingMode() {
        return ProductMappingUtility.isEnabled();
    }

    @Keep
    @KeepPublicClassMembers
    public interface EnableMappingModeCallback {
        void onSuccess();

        void onFailure(@Nonnull ErrorCode errorCode);
    }

    /**
     * Updates the product mapping from the server.
     *
     * @param enableMappingModeCallback callback for mapping is ready.
     */
    public static void updateMappingFromServer(@Nonnull EnableMappingModeCallback enableMappingModeCallback) {
        // Needs an initialized SDK and the main thread; success or failure is reported to the
        // callback by ProductMappingUtility.
        checkInitialized();
        checkMainThread();
        ProductMappingUtility.enableMappingMode(enableMappingModeCallback);
    }

    /**
     * Result of the init request, or null if there is none.
     */
    @Nullable
    public static Pair<String, String> getInitResult() {
        // The stored init result is cast to a pair of token and domain config. The returned pair
        // keeps the token and replaces the config with its production domain, or is null when no
        // init result exists.
        @SuppressWarnings("unchecked")
        Pair<String, DomainConfigResponse> tokenAndDomain = (Pair<String, DomainConfigResponse>) InitRequest.getResult();
        return (tokenAndDomain != null) ?
                Pair.create(tokenAndDomain.first, tokenAndDomain.second.getProductionDomain()) : null;
    }

    static boolean isEyeShadowFormatV1() {
        // Reads the configuration from the last successful init; before any init or after a
        // release it reflects DEFAULT.
        return configuration.eyeShadowFormat == Configuration.EyeShadowFormat.V1;
    }

    /***************************************************************************
     *                          Release
     ***************************************************************************/
    private MakeupLib() {
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }


    @Keep
    @KeepPublicClassMembers
    public interface InitialCallback {
        void onInitialized();

        void onFailure(@Nonnull ErrorCode errorCode);
    }

    @Keep
    @KeepPublicClassMembers
    public interface InitialWithPreloadCallback {

        void onInitialized(Map<String, ErrorCode> preloadErrors);

        void onFailure(@Nonnull ErrorCode errorCode, Map<String, ErrorCode> preloadErrors);
    }

    /**
     * Works like startInit in reverse: it must run on the main thread, posts onReleased at once
     * when already released, queues the callback while a release is in progress, and otherwise
     * moves to RELEASING. ReleaseWaitTask is attached to initFuture, so the release waits for any
     * running init to finish first. releaseFuture is replaced before the callback is queued, so
     * the callback follows this release.
     */
    public static void release(@Nonnull ReleaseCallback releaseCallback) {
        checkMainThread();
        com.pf.common.check.StringUtility.checkNotNull(releaseCallback, "releaseCallback can't be null");

        if (state == State.RELEASED) {
            Log.d(MakeupLib.class.getSimpleName(), "SDK already released.");
            com.pf.common.PfCommons.runOnMainThread(releaseCallback::onReleased);
            return;
        }

        if (state == State.RELEASING) {
            Log.d(MakeupLib.class.getSimpleName(), "SDK is releasing.");
            addReleaseCallback(releaseCallback);
            return;
        }

        Log.d(MakeupLib.class.getSimpleName(), "SDK start releasing.");
        state = State.RELEASING;

        SettableFuture<Object> future = SettableFuture.create();
        releaseFuture = future;
        com.pf.common.guava.FutureUtils.addCallback(initFuture,
                new ReleaseWaitTask(future), AsyncTask.THREAD_POOL_EXECUTOR);
        addReleaseCallback(releaseCallback);
    }

    /**
     * Uses the current releaseFuture, as addInitCallback does for init.
     */
    private static void addReleaseCallback(ReleaseCallback releaseCallback) {
        com.pf.common.guava.FutureUtils.addCallback(releaseFuture, new ReleaseCallbackTask(releaseCallback));
    }

    /**
     * Runs the shared release chain and then stops the agent helper, ignoring any failure of that
     * stop. The success and error branches both reset state, effect parameters and configuration
     * on the main thread and flush the logs, so the SDK can always be initialized again; only the
     * future's outcome differs, which lets callbacks tell success from failure.
     */
    @SuppressLint("CheckResult")
    static void runReleasePipeline(SettableFuture<Object> releaseFuture) {
        createReleasePipeline()
                .andThen(Completable.fromAction(CLFlurryAgentHelper::onStop)
                        .onErrorResumeNext(throwable -> {
                            Log.w(MakeupLib.class.getSimpleName(), "CLFlurryAgentHelper::onStop", throwable);
                            return Completable.complete();
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    state = State.RELEASED;
                    effectState = new ApplyEffectCtrl.SdkParams();
                    configuration = Configuration.DEFAULT;
                    Log.d(MakeupLib.class.getSimpleName(), "SDK released.");
                    LogController.flush();
                    releaseFuture.set(MakeupLib.class.getSimpleName());
                }, throwable -> {
                    state = State.RELEASED;
                    effectState = new ApplyEffectCtrl.SdkParams();
                    configuration = Configuration.DEFAULT;
                    Log.w(MakeupLib.class.getSimpleName(), "SDK release failed.", throwable);
                    LogController.flush();
                    releaseFuture.setException(throwable);
                });
    }

    /**
     * Clears the edit center, then the stylist's effects and looks, disables it, clears its
     * templates, and releases it and its buffers before releasing the editor state.
     */
    static void releaseCoreResources() {
        BeautifierEditCenter.getInstance().clear();
        Stylist.getInstance().clearEffects();
        Stylist.getInstance().clearLooks();
        Stylist.getInstance().setEnabled(false);
        Stylist.getInstance().clearTemplates();
        Stylist.getInstance().release();
        Stylist.getInstance().releaseBuffers();
        EditorState.getInstance().release();
    }

    /**
     * Built eagerly: pendingDisposable, the init request and the handlers are captured when this
     * method runs, not at subscription, and the handler fields are cleared at that moment. Each
     * onErrorResumeNext covers everything upstream of it, so failures in the first three steps are
     * only logged, while errors from dispose, cancel, unregister or the runtime release fail the
     * chain. The whole chain runs on Schedulers.io.
     */
    static Completable createReleasePipeline() {

        Completable pipeline = Completable.fromAction(MakeupLib::releaseCoreResources)
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "MakeupLib::releasePhotoEditorSingleton", throwable);
                    return Completable.complete();
                })
                .andThen(Completable.fromAction(MakeupLib::clearTemplateSetting))
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "LiveSettingCtrl.getInstance().clearTemplateSetting()", throwable);
                    return Completable.complete();
                })
                .andThen(Completable.fromAction(MakeupLib::checkAndFixApplyEffectLock))
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "VenusModel.releaseInstance()", throwable);
                    return Completable.complete();
                })

                .andThen(Completable.fromAction(pendingDisposable::dispose))
                .andThen(Completable.fromAction(NetworkTaskHelper.getInitRequest()::cancel))
                .andThen(createHandlerReleaseChain())
                .andThen(Completable.fromAction(taskRunner::unregister))
                .andThen(Completable.fromAction(SdkRuntime::release))
                .subscribeOn(Schedulers.io());

        return pipeline;
    }

    static void clearTemplateSetting() {
        LiveSettingCtrl.getInstance().clearTemplateSetting();
    }

    /**
     * Takes both handlers and nulls the fields in one locked step, so getters see null from then
     * on and this chain is what releases the captured handlers. Cache cleanup, each handler step
     * and the mapping reset only log their failures; a step is left out when its handler was
     * already null.
     */
    @Nonnull
    private static Completable createHandlerReleaseChain() {
        final SkuHandler sku;
        final LookHandler look;
        synchronized (stateLock) {
            sku = MakeupLib.skuHandler;
            look = MakeupLib.lookHandler;
            MakeupLib.skuHandler = null;
            MakeupLib.lookHandler = null;
        }

        // Trims the cache to the current maximum in MB; defer delays CacheCleaner until
        // subscription, which comes after the earlier release steps.
        Completable pipeline = Completable.defer(() -> CacheCleaner.cleanUpToSizeMb(getCacheSizeInternal()))
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "cleanUp", throwable);
                    return Completable.complete();
                });

        if (sku != null) {
            pipeline = pipeline.andThen(Completable.fromAction(sku::clearTasks))
                    .onErrorResumeNext(throwable -> {
                        Log.w(MakeupLib.class.getSimpleName(), "skuHandler::clearTasks", throwable);
                        return Completable.complete();
                    });
        }

        if (look != null) {
            pipeline = pipeline.andThen(Completable.fromAction(look::release))
                    .onErrorResumeNext(throwable -> {
                        Log.w(MakeupLib.class.getSimpleName(), "lookHandler::release", throwable);
                        return Completable.complete();
                    });
        }

        return pipeline.andThen(Completable.fromAction(ProductMappingUtility::reset))
                .onErrorResumeNext(throwable -> {
                    Log.w(MakeupLib.class.getSimpleName(), "ProductMappingUtility::reset", throwable);
                    return Completable.complete();
                });
    }

    /**
     * Holds the effect lock while the models are released, so the release cannot overlap other
     * code that holds the same lock; finally unlocks it even if the release throws.
     */
    static void checkAndFixApplyEffectLock() {
        ApplyEffectCtrl.EFFECT_LOCK.lock();
        try {
            com.torletro.youcammakeup.core.ModelManager.release();
        } finally {
            ApplyEffectCtrl.EFFECT_LOCK.unlock();
        }
    }

    /**
     * Returns a fixed string literal, which is also logged with the SDK configuration during init.
     */
    public static String getVersion() {
        return "1.19.6.81.32081514";
    }
}
