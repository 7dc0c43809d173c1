/*
 * Assembles CatalogRepository.LocalCatalogRepository from twelve dependencies, each held as a
 * Provider and resolved only when get() or newInstance() runs. The constructor stores the
 * providers without calling them, so building the factory never creates a dependency, and every
 * get() builds a new repository. The create method is a static entry point that forwards its
 * arguments unchanged to the constructor. Unlike CatalogDetailFactory, this repository receives a
 * UserApiService, a ClientBox and a CountryLocalStore, but no service-typed category, subcategory,
 * product or look providers and no ToneLocalDataSource.
 */
package biz.eltara.maquillador.repository.catalog;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ClientBox;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.core.user.services.UserApiService;
import biz.eltara.maquillador.repository.category.CategoryLocalDataSource;
import biz.eltara.maquillador.repository.country.CountryLocalStore;
import biz.eltara.maquillador.repository.history.HistoryRepository;
import biz.eltara.maquillador.repository.looks.LookLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2;
import biz.eltara.maquillador.repository.products.ProductLocalDataSource;
import biz.eltara.maquillador.repository.subcategory.SubCategoryStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogDataFactory implements Factory<CatalogRepository.LocalCatalogRepository> {
  /**
   * platformProvider supplies the NetworkChecker, which is the first constructor argument for both
   * catalog repository variants in this package.
   */
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<UserApiService> userServiceProvider;

  private final Provider<HistoryRepository> historyProvider;

  private final Provider<CategoryLocalDataSource> categoryProvider;

  private final Provider<SubCategoryStorage> subcategoryProvider;

  private final Provider<LookLocalDataSource> looksProvider;

  private final Provider<ProductLocalDataSource> productsProvider;

  private final Provider<ClientBox> userModelProvider;

  private final Provider<OrderLocalDataSource> orderQueryProvider;

  private final Provider<OrderLocalDataSource2> orderWriterProvider;

  private final Provider<CountryLocalStore> countryProvider;

  private final Provider<ConsultantBox> userPrefsProvider;

  @Override
  public CatalogRepository.LocalCatalogRepository get() {
    return newInstance();
  }

  /**
   * Parameter order here is the same as the argument order newInstance() uses, and it differs from
   * CatalogDetailFactory's ordering: for example, history comes third here but thirteenth there.
   */
  public CatalogDataFactory(Provider<NetworkChecker> platformProvider,
      Provider<UserApiService> userServiceProvider, Provider<HistoryRepository> historyProvider,
      Provider<CategoryLocalDataSource> categoryProvider,
      Provider<SubCategoryStorage> subcategoryProvider,
      Provider<LookLocalDataSource> looksProvider, Provider<ProductLocalDataSource> productsProvider,
      Provider<ClientBox> userModelProvider, Provider<OrderLocalDataSource> orderQueryProvider,
      Provider<OrderLocalDataSource2> orderWriterProvider, Provider<CountryLocalStore> countryProvider,
      Provider<ConsultantBox> userPrefsProvider) {
    // Each assert is checked only when the JVM runs with -ea. Without it, a null provider is kept
    // and the failure surfaces as a NullPointerException inside newInstance() instead of here.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert historyProvider != null;
    this.historyProvider = historyProvider;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
    assert subcategoryProvider != null;
    this.subcategoryProvider = subcategoryProvider;
    assert looksProvider != null;
    this.looksProvider = looksProvider;
    assert productsProvider != null;
    this.productsProvider = productsProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert orderQueryProvider != null;
    this.orderQueryProvider = orderQueryProvider;
    assert orderWriterProvider != null;
    this.orderWriterProvider = orderWriterProvider;
    assert countryProvider != null;
    this.countryProvider = countryProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
  }

  public CatalogRepository.LocalCatalogRepository newInstance() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order, platform first and userPrefs last. Any provider with side effects or lazy setup runs
    // in that sequence on every call.
    return new CatalogRepository.LocalCatalogRepository(platformProvider.get(), userServiceProvider.get(),
        historyProvider.get(), categoryProvider.get(), subcategoryProvider.get(),
        looksProvider.get(), productsProvider.get(), userModelProvider.get(),
        orderQueryProvider.get(), orderWriterProvider.get(), countryProvider.get(), userPrefsProvider.get());
  }

  public static Factory<CatalogRepository.LocalCatalogRepository> create(
      Provider<NetworkChecker> platformProvider, Provider<UserApiService> userServiceProvider,
      Provider<HistoryRepository> historyProvider,
      Provider<CategoryLocalDataSource> categoryProvider,
      Provider<SubCategoryStorage> subcategoryProvider,
      Provider<LookLocalDataSource> looksProvider, Provider<ProductLocalDataSource> productsProvider,
      Provider<ClientBox> userModelProvider, Provider<OrderLocalDataSource> orderQueryProvider,
      Provider<OrderLocalDataSource2> orderWriterProvider, Provider<CountryLocalStore> countryProvider,
      Provider<ConsultantBox> userPrefsProvider) {
    // Argument order here must line up with the constructor's parameter list, since positions, not
    // names, decide which field each provider lands in.
    return new CatalogDataFactory(platformProvider, userServiceProvider, historyProvider,
        categoryProvider, subcategoryProvider, looksProvider, productsProvider, userModelProvider,
        orderQueryProvider, orderWriterProvider, countryProvider, userPrefsProvider);
  }
}
