/*
 * Builds the local order detail repository for Dagger by taking one object from each of six
 * providers and passing them to the repository constructor. The providers are fixed when the
 * factory is made, through the constructor or the static create method. get simply delegates to
 * newInstance, so each call builds a new repository around whatever the providers return at that
 * moment.
 */
package biz.eltara.maquillador.repository.order;

import biz.eltara.maquillador.core.user.models.factory.ClientBox;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.repository.looks.LookLocalDataSource;
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderDataFactory implements Factory<OrderDetailRepository.LocalOrderDetailRepository> {
  private final Provider<OrderLocalDataSource2> catalogProvider;

  private final Provider<ClientBox> userModelProvider;

  private final Provider<ConsultantBox> userProvider;

  private final Provider<ToneLocalDataSource> tonesProvider;

  private final Provider<LookLocalDataSource> looksProvider;

  private final Provider<OrderLocalDataSource> queryProvider;

  @Override
  public OrderDetailRepository.LocalOrderDetailRepository get() {
    return newInstance();
  }

  public OrderDataFactory(
      Provider<OrderLocalDataSource2> catalogProvider,
      Provider<ClientBox> userModelProvider,
      Provider<ConsultantBox> userProvider,
      Provider<ToneLocalDataSource> tonesProvider,
      Provider<LookLocalDataSource> looksProvider,
      Provider<OrderLocalDataSource> queryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is and fails with a NullPointerException at the first get.
    assert catalogProvider != null;
    this.catalogProvider = catalogProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert tonesProvider != null;
    this.tonesProvider = tonesProvider;
    assert looksProvider != null;
    this.looksProvider = looksProvider;
    assert queryProvider != null;
    this.queryProvider = queryProvider;
  }

  public OrderDetailRepository.LocalOrderDetailRepository newInstance() {
    // Each provider is queried on every call, in parameter order. Whether the same or a new object
    // comes back depends on how that provider is bound, not on this class.
    return new OrderDetailRepository.LocalOrderDetailRepository(
        catalogProvider.get(),
        userModelProvider.get(),
        userProvider.get(),
        tonesProvider.get(),
        looksProvider.get(),
        queryProvider.get());
  }

  /**
   * Only wraps the six providers and calls none of them, so nothing is built until get runs.
   */
  public static Factory<OrderDetailRepository.LocalOrderDetailRepository> create(
      Provider<OrderLocalDataSource2> catalogProvider,
      Provider<ClientBox> userModelProvider,
      Provider<ConsultantBox> userProvider,
      Provider<ToneLocalDataSource> tonesProvider,
      Provider<LookLocalDataSource> looksProvider,
      Provider<OrderLocalDataSource> queryProvider) {
    return new OrderDataFactory(
        catalogProvider,
        userModelProvider,
        userProvider,
        tonesProvider,
        looksProvider,
        queryProvider);
  }
}
