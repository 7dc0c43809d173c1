/*
 * Supplies OrderLocalDataSource2 objects through Dagger's Factory interface, building a new one
 * with the no-argument constructor on every get call.
 */
package biz.eltara.maquillador.repository.order;

import dagger.internal.Factory;

public final class OrderCatalogFactory implements Factory<OrderLocalDataSource2> {
  /**
   * The factory holds no fields, so create hands out this one shared object to every caller.
   */
  private static final OrderCatalogFactory INSTANCE = new OrderCatalogFactory();

  @Override
  public OrderLocalDataSource2 get() {
    return newInstance();
  }

  public OrderLocalDataSource2 newInstance() {
    return new OrderLocalDataSource2();
  }

  public static Factory<OrderLocalDataSource2> create() {
    return INSTANCE;
  }
}
