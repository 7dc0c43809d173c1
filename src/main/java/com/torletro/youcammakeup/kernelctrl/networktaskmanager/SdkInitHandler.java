/*
 * Gives a NetworkTaskManager one shared init future. submit starts an InitRequest only while no
 * future is held, and it attaches SdkInitCallback to each new future. InitRequest asks the config
 * domains one at a time, moving on only when a domain cannot be reached. The first reply either
 * grants authorization in SdkSettings or makes refuse revoke it. InitRequest.cancel and
 * setPreviewMode reach reset, which clears the held future only for the current request. The
 * static requestDownloads path asks every domain at once and races the replies through onPair and
 * onError.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.SdkConfigLoader;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests.SkuRequests;
import com.torletro.youcammakeup.kernelctrl.sdk.SdkSettings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.guava.FutureUtils;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.StringTaskSubmitter;
import com.pf.common.utility.Log;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the init request, which is the SDK's authorization check, before any other network
 * request: every request of the NetworkTaskManager waits for the init future. A failed init is
 * forgotten (see SdkInitCallback), so the next request asks again.
 */
public final class SdkInitHandler implements StringTaskSubmitter {

    private static final String TAG = "SDKInitHandler";

    /**
     * Static, so every handler instance shares one lock.
     */
    static final Object LOCK = new Object();

    /**
     * Guarded by LOCK.
     */
    ListenableFuture<String> future;

    /**
     * Guarded by LOCK. Never null, so the current request can always be cancelled.
     */
    private InitRequest initRequest = new InitRequest(this);

    @Override
    public ListenableFuture<String> submit(NetworkTaskManager.FutureRequester requester) {
        // The null check and the start both happen under LOCK, so two submits at the same time
        // start only one init, and the second caller gets the first caller's future.
        synchronized (LOCK) {
            ListenableFuture<String> current = future;
            if (current == null) {
                Log.b(TAG, "[requestInit] start");
                // The request is replaced before it starts. From then on, reset calls from older
                // requests no longer match and leave this future in place.
                initRequest = new InitRequest(this);
                current = initRequest.start(requester);
                future = current;
                // The callback is added after future is stored. A future that has already failed,
                // as with an invalid config, may call back at once, and forgetting it then clears
                // the stored value instead of being overwritten by it.
                FutureUtils.addCallback(current, new SdkInitCallback(this));
            }
            return current;
        }
    }

    InitRequest getInitRequest() {
        synchronized (LOCK) {
            return initRequest;
        }
    }

    /**
     * Forgets the init result of the given request, so the next request runs init again.
     */
    void reset(InitRequest request) {
        synchronized (LOCK) {
            // Only the current request can clear the future, so cancelling an older request leaves
            // a newer init in place.
            if (initRequest == request) {
                future = null;
            }
        }
    }

    /**
     * Asks all the given domains at once with the init request. The Single gets the (asked domain,
     * reply) pair of the first domain that answers, or fails when none does; it decides no
     * authorization.
     */
    static SingleSource<Pair<String, DomainConfigResponse>> requestDownloads(NetworkTaskManager.FutureRequester requester, List<String> domains) {
        // Each call gets fresh shared state: a first-answer flag, an error counter, an error list,
        // the domain count as total, and a CompositeDisposable that holds every subscription.
        return Single.create(DownloadSubscriber.create(domains, requester, new AtomicBoolean(), new AtomicInteger(),
                new ArrayList<Throwable>(), domains.size(), new CompositeDisposable()));
    }

    static void subscribe(Collection<String> domains, NetworkTaskManager.FutureRequester requester, AtomicBoolean cancelled,
                          AtomicInteger counter, List<Throwable> pending, int total, CompositeDisposable disposable,
                          SingleEmitter<Pair<String, DomainConfigResponse>> emitter) {
        // Disposing the Single disposes every domain's subscription through this
        // CompositeDisposable.
        emitter.setDisposable(disposable);
        // An empty list fails at once. Otherwise total would be 0, onError's count could never
        // reach it, and the Single would never finish.
        if (domains.isEmpty()) {
            emitter.onError(new IllegalArgumentException("No domain to ask."));
            return;
        }
        for (final String domain : domains) {
            // Every request is made before any reply is awaited, each at HIGH priority, so all the
            // domains are asked in parallel.
            final ListenableFuture<DomainConfigResponse> response = requester.request(
                    SkuRequests.createDomainRequest(domain).setPriority(NetworkTaskManager.TaskPriority.HIGH).build());
            // Single.fromFuture blocks on get, so it subscribes on the io scheduler. Each reply is
            // paired with the domain that was asked.
            disposable.add(Single.fromFuture(response).subscribeOn(Schedulers.io())
                    .map(reply -> Pair.create(domain, reply))
                    .subscribe(PairConsumer.create(cancelled, emitter), ErrorHandlerConsumer.create(counter, pending, total, emitter)));
        }
    }

    /**
     * The first answer wins; later ones are dropped.
     */
    static void onPair(AtomicBoolean cancelled, SingleEmitter<Pair<String, DomainConfigResponse>> emitter, Pair<String, DomainConfigResponse> pair) {
        // compareAndSet lets exactly one pair through even when replies arrive on several io
        // threads. If domains A and B both answer, only the first to flip the flag reaches the
        // emitter.
        if (cancelled.compareAndSet(false, true)) {
            emitter.onSuccess(pair);
        }
    }

    /**
     * Keeps the error; when every domain has failed, the Single fails with all of them.
     */
    static void onError(AtomicInteger counter, List<Throwable> pending, int total, SingleEmitter<?> emitter, Throwable error) {
        // Locking the list keeps adds from several io threads from racing. The Single fails only
        // on the last error: with 3 domains, the third failure fires it. One error is passed on as
        // it is, and several are wrapped in a CompositeException.
        synchronized (pending) {
            pending.add(error);
            if (counter.incrementAndGet() == total) {
                // If the Single was already disposed, tryOnError drops the error instead of
                // sending it to RxJava's global error handler.
                emitter.tryOnError(pending.size() == 1 ? pending.get(0) : new CompositeException(pending));
            }
        }
    }

    /**
     * The init result of an (asked domain, reply) pair: the asked domain, as the init future holds it.
     */
    static String getPairResult(Pair<String, DomainConfigResponse> pair) {
        // Only the domain that was asked is kept; the reply is dropped.
        return pair.first;
    }

    /**
     * The server domain the reply names for the current mode; a reply that names none is a refusal.
     */
    static String convertDomainConfig(DomainConfigResponse reply) {
        // A non-OK status, or a domain that is null or empty, throws. Status OK with an empty
        // domain is therefore still a refusal.
        if (reply.getStatus() != NetworkManager.ResponseStatus.OK || TextUtils.isEmpty(reply.getDomain())) {
            throw new AuthorizationRefusedException("Init refused. status=" + reply.getStatus());
        }
        return reply.getDomain();
    }

    /**
     * One init run. The config domains are asked in order until one answers; its reply decides
     * the authorization:
     * <ul>
     * <li>status OK with a server domain: authorization granted, the future gets the asked domain;</li>
     * <li>any other reply, or a reply that can't be read: authorization revoked, the future fails
     * with AuthorizationRefusedException;</li>
     * <li>no domain reachable: the stored authorization is left as it is and the future fails with
     * the connection error.</li>
     * </ul>
     */
    public static final class InitRequest {

        /**
         * Shared by every InitRequest. A granted init writes it and setPreviewMode clears it. It
         * is volatile so readers on other threads see the latest value.
         */
        private static volatile Pair<String, DomainConfigResponse> result;

        private final SdkInitHandler owner;
        /**
         * Each run has its own future. Once it is done, the isDone checks make later replies and
         * failures do nothing.
         */
        private final SettableFuture<String> future = SettableFuture.create();

        InitRequest(SdkInitHandler owner) {
            this.owner = owner;
        }

        /**
         * The asked domain and the reply of the last granted init, or null.
         */
        public static Object getResult() {
            return result;
        }

        /**
         * The reply's server domain depends on the mode, so init runs again with the next request.
         */
        public static void setPreviewMode(boolean enable) {
            // The mode is stored before result is cleared and the request is cancelled, so the
            // next init asks in the new mode.
            SdkSettings.getInstance().setPreviewMode(enable);
            result = null;
            // Cancelling goes through reset, so the next submit starts a new init.
            NetworkTaskManagers.getDownloadTaskManager().getInitRequest().cancel();
        }

        ListenableFuture<String> start(NetworkTaskManager.FutureRequester requester) {
            final SdkConfigLoader.SdkConfig config = SdkConfigLoader.CONFIG;
            // An invalid config fails the future at once without asking any domain.
            if (!config.isValid()) {
                future.setException(new IllegalStateException("config.json is not valid."));
                return future;
            }
            // Starts with the first domain. request moves to the next one only after a connection
            // failure.
            request(requester, config.domains, 0);
            return future;
        }

        public void cancel() {
            // cancel(true) fires the listener added in request, which cancels the reply still
            // pending. reset then lets the next submit start over.
            future.cancel(true);
            owner.reset(this);
        }

        private void request(final NetworkTaskManager.FutureRequester requester, final List<String> domains, final int index) {
            final String domain = domains.get(index);
            Log.b(TAG, "[requestInit] domain #" + index);
            final ListenableFuture<DomainConfigResponse> response = requester.request(
                    SkuRequests.createDomainRequest(domain).setPriority(NetworkTaskManager.TaskPriority.HIGH).build());
            // Each domain asked adds its own listener, so cancelling the run cancels whichever
            // reply is pending. directExecutor runs the listener on the cancelling thread.
            future.addListener(() -> {
                if (future.isCancelled()) {
                    response.cancel(true);
                }
            }, MoreExecutors.directExecutor());

            FutureUtils.addCallback(response, new FutureCallback<DomainConfigResponse>() {
                @Override
                public void onSuccess(DomainConfigResponse reply) {
                    handleReply(domain, reply);
                }

                @Override
                public void onFailure(Throwable t) {
                    // A run that was cancelled or already settled ignores late failures.
                    if (future.isDone()) {
                        return;
                    }
                    // Only connection failures move on. With domains A and B, a timeout on A asks
                    // B, while an unreadable reply from A revokes authorization at once without
                    // asking B.
                    if (!isConnectionFailure(t)) {
                        refuse("Init reply can't be read.", t);
                    } else if (index + 1 < domains.size()) {
                        request(requester, domains, index + 1);
                    } else {
                        // t is the last domain's error. Errors from earlier domains are not kept.
                        future.setException(t);
                    }
                }
            });
        }

        private void handleReply(String domain, DomainConfigResponse reply) {
            // A cancelled run drops its reply, so it neither grants nor revokes.
            if (future.isDone()) {
                return;
            }
            if (reply.getStatus() != NetworkManager.ResponseStatus.OK || TextUtils.isEmpty(reply.getDomain())) {
                refuse("Init refused. status=" + reply.getStatus(), null);
                return;
            }
            // Authorization is granted before result and the future are set, so the future's
            // callbacks already see the granted state.
            SdkSettings.getInstance().grantAuthorization(reply.getDomain());
            result = Pair.create(domain, reply);
            future.set(domain);
        }

        private void refuse(String message, Throwable cause) {
            SdkSettings.getInstance().revokeAuthorization();
            // The cause is added with initCause because the exception has only a message
            // constructor. For a refused reply the cause is null.
            final Throwable refused = new AuthorizationRefusedException(message);
            if (cause != null) {
                refused.initCause(cause);
            }
            future.setException(refused);
        }

        /**
         * True when the server could not be reached at all.
         */
        private static boolean isConnectionFailure(Throwable t) {
            // With no network at all, any failure counts as a connection failure, so the next
            // domain is tried.
            if (!NetworkManager.isNetworkAvailable()) {
                return true;
            }
            // Walks the whole cause chain, so a wrapped error still counts. For example, an
            // ExecutionException around a SocketTimeoutException is a connection failure.
            for (Throwable e = t; e != null; e = e.getCause()) {
                if (e instanceof UnknownHostException || e instanceof ConnectException
                        || e instanceof SocketTimeoutException || e instanceof NoRouteToHostException) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reports the AUTHORIZATION_FAILED code through ErrorCodeSupplier, so callers can map a
     * refusal to that error code.
     */
    public static class AuthorizationRefusedException extends RuntimeException implements com.renvivel.mcsdk.internal.ErrorCodeSupplier {
        AuthorizationRefusedException(String message) {
            super(message);
        }

        @Override
        public com.renvivel.mcsdk.ErrorCode getErrorCode() {
            return com.renvivel.mcsdk.ErrorCode.AUTHORIZATION_FAILED;
        }
    }
}
