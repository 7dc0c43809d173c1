/*
 * Provides a RegisterRepository2 from a RegisterRepository2.RegisterRepositoryImpl, which is
 * fetched from the provider on each get() and passed to the module's provideRepository overload
 * for that class. Nothing is held between calls.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.register.RegisterRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(RegisterRepository2.RegisterRepositoryImpl).
 */
public final class RegisterRepositoryFactory implements Factory<RegisterRepository2> {
  private final AppModule module;

  private final Provider<RegisterRepository2.RegisterRepositoryImpl> dataSourceProvider;

  /**
   * Asserts are skipped unless enabled, so a null argument is stored and throws
   * NullPointerException at the first get().
   */
  public RegisterRepositoryFactory(AppModule module, Provider<RegisterRepository2.RegisterRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RegisterRepository2 get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterRepository2> create(AppModule module,
      Provider<RegisterRepository2.RegisterRepositoryImpl> dataSourceProvider) {
    return new RegisterRepositoryFactory(module, dataSourceProvider);
  }
}
