/*
 * Builds HistoryRepository with its no-argument constructor; the factory needs no providers, so
 * one shared factory instance serves every caller.
 */
package biz.eltara.maquillador.repository.history;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class HistoryCursorFactoryProvider implements Factory<HistoryRepository> {
  /**
   * Created when the class initializes and returned by getInstance().
   */
  private static final HistoryCursorFactoryProvider instance = new HistoryCursorFactoryProvider();

  @Override
  public HistoryRepository get() {
    return create();
  }

  public HistoryRepository create() {
    // Each call returns a new HistoryRepository; the shared factory does not cache it.
    return new HistoryRepository();
  }

  public static Factory<HistoryRepository> getInstance() {
    return instance;
  }
}
