/*
 * Provides a ConsultantTermsRepository by passing a
 * ConsultantTermsRepository.ConsultantTermsRepositoryImpl to the module's provideRepository
 * overload, which is picked by that argument's static type. The implementation is taken from the
 * provider on every get(), and no result is kept between calls.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(ConsultantTermsRepository.ConsultantTermsRepositoryImpl).
 */
public final class ConsultantTermsRepositoryFactory implements Factory<ConsultantTermsRepository> {
  private final AppModule module;

  private final Provider<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> dataSourceProvider;

  /**
   * The asserts only check with assertions enabled; otherwise a null module or provider is stored
   * and get() throws NullPointerException.
   */
  public ConsultantTermsRepositoryFactory(AppModule module, Provider<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ConsultantTermsRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsultantTermsRepository> create(AppModule module,
      Provider<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> dataSourceProvider) {
    return new ConsultantTermsRepositoryFactory(module, dataSourceProvider);
  }
}
