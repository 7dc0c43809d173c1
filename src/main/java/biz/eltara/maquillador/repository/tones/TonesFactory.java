/*
 * Gives Dagger one shared factory for ToneLocalDataSource; each get call still constructs a new
 * data source with its no-argument constructor.
 */
package biz.eltara.maquillador.repository.tones;

import dagger.internal.Factory;

/**
 * This class is responsible for managing dependencies.
 */
public final class TonesFactory implements Factory<ToneLocalDataSource> {
  private static final TonesFactory instance = new TonesFactory();

  @Override
  public ToneLocalDataSource get() {
    return newInstance();
  }

  public ToneLocalDataSource newInstance() {
    return new ToneLocalDataSource();
  }

  public static Factory<ToneLocalDataSource> create() {
    return instance;
  }
}
