package com.pf.common.utility;

import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.cache.policy.CachePolicy;

import io.reactivex.Single;

/**
 * Strategies for combining data from the network with data from a cache or other local source.
 */
public final class CacheStrategies {

  public enum Strategy {
    DELAY_ONE,

    ALWAYS_NETWORK,

    REFRESH_WHEN_EXPIRED;

    /**
     * The default branch can only be reached if a constant is added without a matching case.
     */
    public <R, NetworkResponse> Single<R> load(
        final CacheSource<R, NetworkResponse> cacheSource,
        final Single<NetworkResponse> networkObservable) {
      switch (this) {
        case DELAY_ONE:
          return cacheThenNetwork(cacheSource, networkObservable);
        case ALWAYS_NETWORK:
          return fetchFromNetwork(cacheSource, networkObservable);
        case REFRESH_WHEN_EXPIRED:
          return refreshWhenExpired(cacheSource, networkObservable);
        default:
          throw new UnsupportedOperationException("Not supported");
      }
    }
  }

  /**
   * @param networkObservable An {@linkplain Single} that retrieves the data from the network when
   * subscribed to.
   */
  private static <Result, NetworkResponse> Single<Result> fetchFromNetwork(
      final CacheSource<Result, NetworkResponse> source,
      final Single<NetworkResponse> networkObservable) {
    return Single
        .create(new AlwaysNetworkSubscribe(networkObservable, source))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  private static <Result, NetworkResponse> Single<Result> cacheThenNetwork(
      final CacheSource<Result, NetworkResponse> cacheSource,
      final Single<NetworkResponse> networkObservable) {
    // The network step and the result step both receive the same networkObservable and
    // cacheSource.
    return Single
        .fromCallable(new DelayOneCacheLoader(cacheSource))
        .flatMap(new DelayOneNetworkStep(cacheSource, networkObservable))
        .onErrorResumeNext(new DelayOneResultStep(networkObservable, cacheSource))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  private static <Result, NetworkResponse> Single<Result> refreshWhenExpired(
      final CacheSource<Result, NetworkResponse> cacheSource,
      final Single<NetworkResponse> networkObservable) {
    // Unlike the other two strategies, subscribeOn(...) is applied here before the network step rather than
    // as the last call.
    return Single
        .fromCallable(new RefreshCacheLoader(cacheSource))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .onErrorResumeNext(new RefreshNetworkStep(networkObservable, cacheSource));
  }

  /**
   * An interface defining the interaction between the strategy and cache or other local source for
   * data.
   */
  public interface CacheSource<Result, NetworkResponse> {
    /**
     * Cached or local data arrives asynchronously as a Guava future.
     */
    ListenableFuture<Result> loadCacheFuture();

    /**
     * Maps a network response to the same Result type the cache yields, so both sources emit one
     * type.
     */
    Result convert(final NetworkResponse value);

    CachePolicy getCachePolicy();
  }

  /**
   * Declares no members, so subclasses must still implement every CacheSource method.
   */
  public abstract static class BaseCacheSource<Result, NetworkResponse>
      implements CacheSource<Result, NetworkResponse> {
  }
}
