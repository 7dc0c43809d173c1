/*
 * Builds TipsRemoteDataSource for Dagger with its no-argument constructor, then fills its fields
 * through the members injector passed to create.
 */
package biz.eltara.maquillador.repository.tips;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class is responsible for managing dependencies.
 */
public final class TipsMembersFactory implements Factory<TipsRemoteDataSource> {
  private final MembersInjector<TipsRemoteDataSource> membersInjector;

  @Override
  public TipsRemoteDataSource get() {
    return newInstance();
  }

  public TipsMembersFactory(MembersInjector<TipsRemoteDataSource> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public TipsRemoteDataSource newInstance() {
    // Injection runs before the object is returned, so every get yields a new instance whose
    // injected fields are already set.
    return MembersInjectors.injectMembers(membersInjector, new TipsRemoteDataSource());
  }

  public static Factory<TipsRemoteDataSource> create(
      MembersInjector<TipsRemoteDataSource> membersInjector) {
    return new TipsMembersFactory(membersInjector);
  }
}
