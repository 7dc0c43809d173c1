/*
 * Creates GetFrames objects for Dagger. Each get builds one around a FrameRepository from the
 * provider, applies the members injector, and returns it.
 */
package biz.eltara.maquillador.repository.preview_share;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FrameListFactory implements Factory<GetFrames> {
  private final MembersInjector<GetFrames> membersInjector;

  private final Provider<FrameRepository> provider;

  @Override
  public GetFrames get() {
    return newInstance();
  }

  public FrameListFactory(
      MembersInjector<GetFrames> membersInjector, Provider<FrameRepository> provider) {
    // The asserts are checked only with assertions enabled; otherwise a null provider fails later,
    // in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public GetFrames newInstance() {
    // The repository is requested again on every call, and field injection runs after the
    // constructor on the same returned instance.
    return MembersInjectors.injectMembers(membersInjector, new GetFrames(provider.get()));
  }

  public static Factory<GetFrames> create(
      MembersInjector<GetFrames> membersInjector, Provider<FrameRepository> provider) {
    return new FrameListFactory(membersInjector, provider);
  }
}
