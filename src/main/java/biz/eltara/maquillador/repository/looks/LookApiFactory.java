/*
 * Builds LookRepository.LookRepositoryImpl objects for dependency injection. Each get() constructs
 * a new one around the LookLocalDataSource that the held provider returns at that moment.
 */
package biz.eltara.maquillador.repository.looks;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LookApiFactory implements Factory {
  private final Provider<LookLocalDataSource> apiProvider;

  @Override
  public Object get() {
    return createApi();
  }

  /**
   * The assert runs only when assertions are enabled; otherwise a null provider fails on the first
   * get().
   */
  public LookApiFactory(Provider<LookLocalDataSource> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public LookRepository.LookRepositoryImpl createApi() {
    return new LookRepository.LookRepositoryImpl(
        apiProvider.get());
  }

  public static Factory<LookRepository.LookRepositoryImpl> create(Provider<LookLocalDataSource> apiProvider) {
    return new LookApiFactory(apiProvider);
  }
}
