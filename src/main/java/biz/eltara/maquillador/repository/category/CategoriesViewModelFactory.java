/*
 * Builds a CategoriesViewModel on each get() by taking a GetCategories from its provider and
 * passing it to the constructor. It then runs the members injector on the new object and returns
 * that object. Both collaborators are fixed at construction and shared by every call.
 */
package biz.eltara.maquillador.repository.category;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CategoriesViewModelFactory implements Factory<CategoriesViewModel> {
  private final MembersInjector<CategoriesViewModel> membersInjector;

  private final Provider<GetCategories> modelProvider;

  public CategoriesViewModelFactory(
      MembersInjector<CategoriesViewModel> membersInjector,
      Provider<GetCategories> modelProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled. With them off, a
    // null provider is stored and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CategoriesViewModel get() {
    return MembersInjectors.injectMembers(membersInjector, new CategoriesViewModel(modelProvider.get()));
  }

  public static Factory<CategoriesViewModel> create(
      MembersInjector<CategoriesViewModel> membersInjector,
      Provider<GetCategories> modelProvider) {
    return new CategoriesViewModelFactory(membersInjector, modelProvider);
  }
}
