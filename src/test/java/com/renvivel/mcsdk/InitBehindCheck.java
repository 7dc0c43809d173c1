package com.renvivel.mcsdk;

import com.torletro.youcammakeup.clflurry.CLFlurryAgentHelper;
import com.torletro.youcammakeup.DatabaseHelper;
import com.torletro.youcammakeup.SdkConfigLoader;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTaskManagers;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.SdkInitHandler;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;
import com.google.common.util.concurrent.Futures;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * For tests that begin behind the SDK's licence check, which stays refused: runs MakeupLib.runInitPipeline's own
 * steps that follow a granted authorization answer (database, cache-first update, preload, loadEngine with the app's
 * model path, the flurry start) and publishes what its success subscriber publishes (state, model path, configuration,
 * the attempt's future, which MakeupLib.release waits on). The authorization itself
 * (SdkSettings) is left as the refused check left it. Call on the main thread after the refused init has ended.
 */
public final class InitBehindCheck {

    private InitBehindCheck() {
    }

    public static void run(String assetsModelPath) throws Exception {
        if (MakeupLib.getState() != MakeupLib.State.RELEASED) throw new IllegalStateException("init still running: " + MakeupLib.getState());
        MakeupLib.ModelLoader modelLoader = MakeupLib.ModelLoader.fromModelPath(MakeupLib.ModelPath.assets(assetsModelPath));
        Method preload = MakeupLib.class.getDeclaredMethod("preload", Path.class, MakeupLib.InitialCallbackWrapper.class, Boolean.class);
        Method loadEngine = MakeupLib.class.getDeclaredMethod("loadEngine", MakeupLib.ModelLoader.class, Boolean.class);
        preload.setAccessible(true);
        loadEngine.setAccessible(true);
        Boolean result = Single.just(true)
                .map(granted -> {
                    if (DatabaseHelper.getDatabase() == null) throw new MakeupLib$1DBOpenFailedException();
                    return granted;
                })
                .flatMap(MakeupLib::createPreloadCheck)
                .flatMap(granted -> (Single<Boolean>) invoke(preload, null, null, granted))
                .map(granted -> (Boolean) invoke(loadEngine, modelLoader, granted))
                .doOnSuccess(granted -> CLFlurryAgentHelper.onStart())
                .subscribeOn(Schedulers.io())
                .blockingGet();
        Field initFuture = MakeupLib.class.getDeclaredField("initFuture");
        initFuture.setAccessible(true);
        initFuture.set(null, Futures.immediateFuture(result));
        MakeupLib.state = MakeupLib.State.INITIALIZED;
        MakeupLib.effectState.modelPath = modelLoader.getPath();
        MakeupLib.configuration = Configuration.DEFAULT;
        // what a granted answer leaves: the authorization with its server domain, the handler's settled init
        String domain = SdkConfigLoader.CONFIG.domains.get(0);
        SdkSettings.getInstance().grantAuthorization(domain);
        SdkInitHandler handler = NetworkTaskManagers.getDownloadTaskManager();
        Field future = SdkInitHandler.class.getDeclaredField("future");
        future.setAccessible(true);
        future.set(handler, Futures.immediateFuture(domain));
    }

    /** After a test: the authorization and the handler's init, which outlive the test's app, are forgotten. */
    public static void forget() throws Exception {
        SdkSettings.getInstance().revokeAuthorization();
        Field future = SdkInitHandler.class.getDeclaredField("future");
        future.setAccessible(true);
        future.set(NetworkTaskManagers.getDownloadTaskManager(), null);
    }

    private static Object invoke(Method method, Object... args) throws Exception {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
    }
}
