/*
 * Assembles CatalogRepository.OnlineCatalogRepository from fourteen dependencies held as
 * Providers, none of which is called until get() or newInstance() runs. Besides the
 * NetworkChecker, it receives service-typed sources for categories, subcategories, products and
 * looks (CategoryService, RetrofitSubCategoryApi, ProductsRepository2, LookApiClient) next to
 * their local counterparts. It also receives ToneLocalDataSource, HistoryRepository, ConsultantBox
 * and both order data sources. The factory is constructed once with its providers, and every get()
 * then resolves all fourteen and builds a new repository, while create only forwards its arguments
 * to the constructor.
 */
package biz.eltara.maquillador.repository.catalog;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.repository.category.CategoryLocalDataSource;
import biz.eltara.maquillador.repository.category.CategoryService;
import biz.eltara.maquillador.repository.history.HistoryRepository;
import biz.eltara.maquillador.repository.looks.LookApiClient;
import biz.eltara.maquillador.repository.looks.LookLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2;
import biz.eltara.maquillador.repository.products.ProductLocalDataSource;
import biz.eltara.maquillador.repository.products.ProductsRepository2;
import biz.eltara.maquillador.repository.subcategory.RetrofitSubCategoryApi;
import biz.eltara.maquillador.repository.subcategory.SubCategoryStorage;
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogDetailFactory implements Factory<CatalogRepository.OnlineCatalogRepository> {
  private final Provider<NetworkChecker> platformProvider;

  /**
   * The four service-typed providers come right after platformProvider in every list in this
   * class, ahead of the local sources they pair with.
   */
  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<RetrofitSubCategoryApi> subcategoryServiceProvider;

  private final Provider<ProductsRepository2> productsServiceProvider;

  private final Provider<LookApiClient> looksServiceProvider;

  /**
   * Both order data sources appear in this factory and in CatalogDataFactory, each as its own
   * provider.
   */
  private final Provider<OrderLocalDataSource> orderQueryProvider;

  private final Provider<OrderLocalDataSource2> orderWriterProvider;

  private final Provider<CategoryLocalDataSource> categoryProvider;

  private final Provider<SubCategoryStorage> subcategoryProvider;

  private final Provider<LookLocalDataSource> looksProvider;

  /**
   * tonesProvider has no counterpart in CatalogDataFactory; it is wired only into this repository
   * variant.
   */
  private final Provider<ToneLocalDataSource> tonesProvider;

  private final Provider<ProductLocalDataSource> productsProvider;

  private final Provider<HistoryRepository> historyProvider;

  private final Provider<ConsultantBox> userPrefsProvider;

  @Override
  public CatalogRepository.OnlineCatalogRepository get() {
    return newInstance();
  }

  /**
   * Parameters are positional: orderQueryProvider and orderWriterProvider sit sixth and seventh,
   * between the service providers and the local category, subcategory, looks, tones and products
   * sources.
   */
  public CatalogDetailFactory(Provider<NetworkChecker> platformProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<RetrofitSubCategoryApi> subcategoryServiceProvider,
      Provider<ProductsRepository2> productsServiceProvider,
      Provider<LookApiClient> looksServiceProvider,
      Provider<OrderLocalDataSource> orderQueryProvider,
      Provider<OrderLocalDataSource2> orderWriterProvider,
      Provider<CategoryLocalDataSource> categoryProvider,
      Provider<SubCategoryStorage> subcategoryProvider,
      Provider<LookLocalDataSource> looksProvider, Provider<ToneLocalDataSource> tonesProvider,
      Provider<ProductLocalDataSource> productsProvider, Provider<HistoryRepository> historyProvider,
      Provider<ConsultantBox> userPrefsProvider) {
      // These asserts are active only with -ea. With assertions off, a null provider is stored
      // silently and fails with NullPointerException when newInstance() calls get() on it.
      assert platformProvider != null;
      this.platformProvider = platformProvider;
      assert categoryServiceProvider != null;
      this.categoryServiceProvider = categoryServiceProvider;
      assert subcategoryServiceProvider != null;
      this.subcategoryServiceProvider = subcategoryServiceProvider;
      assert productsServiceProvider != null;
      this.productsServiceProvider = productsServiceProvider;
      assert looksServiceProvider != null;
      this.looksServiceProvider = looksServiceProvider;
      assert orderQueryProvider != null;
      this.orderQueryProvider = orderQueryProvider;
      assert orderWriterProvider != null;
      this.orderWriterProvider = orderWriterProvider;
      assert categoryProvider != null;
      this.categoryProvider = categoryProvider;
      assert subcategoryProvider != null;
      this.subcategoryProvider = subcategoryProvider;
      assert looksProvider != null;
      this.looksProvider = looksProvider;
      assert tonesProvider != null;
      this.tonesProvider = tonesProvider;
      assert productsProvider != null;
      this.productsProvider = productsProvider;
      assert historyProvider != null;
      this.historyProvider = historyProvider;
      assert userPrefsProvider != null;
      this.userPrefsProvider = userPrefsProvider;
    }

    public CatalogRepository.OnlineCatalogRepository newInstance() {
      // All fourteen providers are called left to right on every invocation, so a provider that
      // builds a new object each time gives each repository its own dependencies. The argument
      // sequence must match the OnlineCatalogRepository constructor exactly.
      return new CatalogRepository.OnlineCatalogRepository(platformProvider.get(), categoryServiceProvider.get(),
          subcategoryServiceProvider.get(), productsServiceProvider.get(),
          looksServiceProvider.get(), orderQueryProvider.get(), orderWriterProvider.get(),
          categoryProvider.get(), subcategoryProvider.get(), looksProvider.get(), tonesProvider.get(),
          productsProvider.get(), historyProvider.get(), userPrefsProvider.get());
    }

    /**
     * Static entry point taking the same fourteen parameters in the same order as the constructor;
     * it adds no checks beyond the constructor's asserts.
     */
    public static Factory<CatalogRepository.OnlineCatalogRepository> create(
        Provider<NetworkChecker> platformProvider,
        Provider<CategoryService> categoryServiceProvider,
        Provider<RetrofitSubCategoryApi> subcategoryServiceProvider,
        Provider<ProductsRepository2> productsServiceProvider,
        Provider<LookApiClient> looksServiceProvider,
        Provider<OrderLocalDataSource> orderQueryProvider,
        Provider<OrderLocalDataSource2> orderWriterProvider,
        Provider<CategoryLocalDataSource> categoryProvider,
        Provider<SubCategoryStorage> subcategoryProvider,
        Provider<LookLocalDataSource> looksProvider, Provider<ToneLocalDataSource> tonesProvider,
        Provider<ProductLocalDataSource> productsProvider, Provider<HistoryRepository> historyProvider,
        Provider<ConsultantBox> userPrefsProvider) {
    return new CatalogDetailFactory(platformProvider, categoryServiceProvider,
        subcategoryServiceProvider, productsServiceProvider, looksServiceProvider, orderQueryProvider,
        orderWriterProvider, categoryProvider, subcategoryProvider, looksProvider, tonesProvider,
        productsProvider, historyProvider, userPrefsProvider);
  }
}
