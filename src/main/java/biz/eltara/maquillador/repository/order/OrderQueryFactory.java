/*
 * Supplies OrderLocalDataSource objects through Dagger's Factory interface, creating a new one
 * with the no-argument constructor on each get.
 */
package biz.eltara.maquillador.repository.order;

import dagger.internal.Factory;

public final class OrderQueryFactory implements Factory<OrderLocalDataSource> {
  /**
   * Because the factory keeps no state, create always returns this single shared object.
   */
  private static final OrderQueryFactory INSTANCE = new OrderQueryFactory();

  @Override
  public OrderLocalDataSource get() {
    return newInstance();
  }

  public OrderLocalDataSource newInstance() {
    return new OrderLocalDataSource();
  }

  public static Factory<OrderLocalDataSource> create() {
    return INSTANCE;
  }
}
