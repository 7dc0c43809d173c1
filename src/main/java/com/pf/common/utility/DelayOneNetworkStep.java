/*
 * Given the cached result, starts a network fetch converted through the cache source and returns a
 * Single of the cached value right away.
 */
package com.pf.common.utility;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Answers with the cached value at once and fetches from the network in the background, so the
 * fresh data is there for the next load: results lag one fetch behind.
 */
final class DelayOneNetworkStep<Result, NetworkResponse> implements Function<Result, Single<Result>> {

    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;
    private final Single<NetworkResponse> networkObservable;

    DelayOneNetworkStep(CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource, Single<NetworkResponse> networkObservable) {
        this.cacheSource = cacheSource;
        this.networkObservable = networkObservable;
    }

    /**
     * The subscription is not kept, so disposing the returned Single does not stop the fetch.
     * subscribeOn runs the fetch on RxJava's io scheduler, so apply returns without waiting for
     * the network.
     */
    @Override
    public Single<Result> apply(Result cached) {
        // The background fetch only refreshes the source; its outcome is not reported here.
        networkObservable
                .map(new ConvertFunction<Result, NetworkResponse>(cacheSource))
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<Result>() {
                    // The successful result is discarded here.
                    @Override
                    public void accept(Result result) {
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A failed fetch is only logged at debug level, and the cached value
                        // already returned stays the answer.
                        Log.d("CacheStrategies", "[DELAY_ONE] background fetch failed", t);
                    }
                });
        return Single.just(cached);
    }
}
