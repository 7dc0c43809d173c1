/*
 * Creates a new MakeUpRepository.LocalMakeUpRepository on each get(), passing in the ConsultantBox
 * the provider returns at that moment. The factory keeps no other state.
 */
package biz.eltara.maquillador.repository.makeup;

import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MakeUpApiFactory implements Factory {
  private final Provider<ConsultantBox> userCategoryProvider;

  @Override
  public Object get() {
    return createApi();
  }

  public MakeUpApiFactory(Provider<ConsultantBox> userCategoryProvider) {
    // The null check applies only with assertions enabled, so otherwise a missing provider first
    // shows up in get().
    assert userCategoryProvider != null;
    this.userCategoryProvider = userCategoryProvider;
  }

  public MakeUpRepository.LocalMakeUpRepository createApi() {
    return new MakeUpRepository.LocalMakeUpRepository(userCategoryProvider.get());
  }

  public static Factory<MakeUpRepository.LocalMakeUpRepository>
  create(Provider<ConsultantBox> userCategoryProvider) {
    return new MakeUpApiFactory(userCategoryProvider);
  }
}
