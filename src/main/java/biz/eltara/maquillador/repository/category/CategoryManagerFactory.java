/*
 * Creates a GetCategories on each get() from the CategoriesRepository its provider yields. It then
 * applies the members injector to the new instance and returns it.
 */
package biz.eltara.maquillador.repository.category;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CategoryManagerFactory implements Factory<GetCategories> {
  private final MembersInjector<GetCategories> membersInjector;

  private final Provider<CategoriesRepository> functionalProvider;

  public CategoryManagerFactory(
      MembersInjector<GetCategories> membersInjector,
      Provider<CategoriesRepository> functionalProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  @Override
  public GetCategories get() {
    // The repository arrives through the constructor, but injected members are set only
    // afterwards, so the constructor must not expect them. injectMembers returns the very object
    // it received, so the caller gets this new instance.
    return MembersInjectors.injectMembers(membersInjector, new GetCategories(functionalProvider.get()));
  }

  public static Factory<GetCategories> create(
      MembersInjector<GetCategories> membersInjector,
      Provider<CategoriesRepository> functionalProvider) {
    return new CategoryManagerFactory(membersInjector, functionalProvider);
  }
}
