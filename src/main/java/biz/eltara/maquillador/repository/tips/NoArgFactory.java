/*
 * Hands Dagger one shared factory for TipsLocalDataSource; the factory itself is a singleton, but
 * every get call builds a new, separate data source.
 */
package biz.eltara.maquillador.repository.tips;

import dagger.internal.Factory;

/**
 * This class is responsible for managing dependencies.
 */
public final class NoArgFactory implements Factory<TipsLocalDataSource> {
  private static final NoArgFactory instance = new NoArgFactory();

  @Override
  public TipsLocalDataSource get() {
    return newInstance();
  }

  public TipsLocalDataSource newInstance() {
    return new TipsLocalDataSource();
  }

  public static Factory<TipsLocalDataSource> create() {
    return instance;
  }
}
