/*
 * Supplies SubCategoryStorage objects through one shared factory instance that holds no state.
 */
package biz.eltara.maquillador.repository.subcategory;

import dagger.internal.Factory;

public final class SubcategoryHelperFactory implements Factory<SubCategoryStorage> {
  private static final SubcategoryHelperFactory instance = new SubcategoryHelperFactory();

    @Override
    public SubCategoryStorage get() {
      // Each call creates a new storage object; nothing is cached.
      return new SubCategoryStorage();
    }

  public static Factory<SubCategoryStorage> create() {
    return instance;
  }

}
