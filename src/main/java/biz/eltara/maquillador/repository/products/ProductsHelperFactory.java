/*
 * Supplies ProductLocalDataSource objects through one shared factory instance that holds no state.
 */
package biz.eltara.maquillador.repository.products;

import dagger.internal.Factory;

public final class ProductsHelperFactory implements Factory<ProductLocalDataSource> {
  private static final ProductsHelperFactory instance = new ProductsHelperFactory();

    @Override
    public ProductLocalDataSource get() {
      // Every call builds a separate data source; nothing is cached or reused.
      return new ProductLocalDataSource();
    }

  public static Factory<ProductLocalDataSource> create() {
    return instance;
  }

}
