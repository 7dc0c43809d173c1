/*
 * Supplies a ConsultantRepository. Each get() pulls a
 * ConsultantRepository.ConsultantRepositoryImpl from the provider and returns what the module's
 * provideRepository overload for that type makes of it. The factory holds no instance, so any
 * reuse depends on the provider and the module.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.consultant.ConsultantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(ConsultantRepository.ConsultantRepositoryImpl).
 */
public final class ConsultantRepositoryFactory implements Factory<ConsultantRepository> {
  private final AppModule module;

  private final Provider<ConsultantRepository.ConsultantRepositoryImpl> dataSourceProvider;

  public ConsultantRepositoryFactory(AppModule module, Provider<ConsultantRepository.ConsultantRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ConsultantRepository get() {
    // A null from the module becomes a NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsultantRepository> create(AppModule module,
      Provider<ConsultantRepository.ConsultantRepositoryImpl> dataSourceProvider) {
    return new ConsultantRepositoryFactory(module, dataSourceProvider);
  }
}
