/*
 * Supplies a CategoriesRepository. get() obtains a CategoriesRepository.CategoriesRepositoryImpl
 * from the provider and lets the module's provideRepository overload for that class produce the
 * result; both calls repeat each time, since nothing is stored.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.category.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(CategoriesRepository.CategoriesRepositoryImpl).
 */
public final class CategoryRepositoryFactory implements Factory<CategoriesRepository> {
  private final AppModule module;

  private final Provider<CategoriesRepository.CategoriesRepositoryImpl> dataSourceProvider;

  /**
   * The asserts run only with assertions enabled; a null argument otherwise fails as
   * NullPointerException on the first get().
   */
  public CategoryRepositoryFactory(AppModule module, Provider<CategoriesRepository.CategoriesRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CategoriesRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<CategoriesRepository> create(AppModule module,
      Provider<CategoriesRepository.CategoriesRepositoryImpl> dataSourceProvider) {
    return new CategoryRepositoryFactory(module, dataSourceProvider);
  }
}
