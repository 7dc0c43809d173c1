/*
 * Hands out one shared, stateless factory whose get() creates a new CategoryLocalDataSource on
 * every call, with no dependencies.
 */
package biz.eltara.maquillador.repository.category;

import dagger.internal.Factory;

public final class CategoryFactory implements Factory<CategoryLocalDataSource> {
  private static final CategoryFactory INSTANCE = new CategoryFactory();

  @Override
  public CategoryLocalDataSource get() {
    return new CategoryLocalDataSource();
  }

  public static Factory<CategoryLocalDataSource> create() {
    return INSTANCE;
  }
}
