/*
 * Supplies LookLocalDataSource objects, which need no dependencies. create() always returns the
 * one shared factory, yet every get() builds a new data source.
 */
package biz.eltara.maquillador.repository.looks;

import dagger.internal.Factory;

public final class LookDataFactory implements Factory {
  private static final LookDataFactory INSTANCE = new LookDataFactory();

  @Override
  public Object get() {
    return createLookLocalDataSource();
  }

  public LookLocalDataSource createLookLocalDataSource() {
    return new LookLocalDataSource();
  }

  public static Factory<LookLocalDataSource> create() {
    return INSTANCE;
  }
}
