/*
 * Creates FrameRemoteDataSource objects for Dagger. Each get passes a Retrofit instance from the
 * provider to the constructor, then applies the members injector to set the remaining injected
 * fields before returning it.
 */
package biz.eltara.maquillador.repository.preview_share;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PreviewShareFactory implements Factory<FrameRemoteDataSource> {
  private final MembersInjector<FrameRemoteDataSource> membersInjector;

  private final Provider<Retrofit> provider;

  @Override
  public FrameRemoteDataSource get() {
    return newInstance();
  }

  public PreviewShareFactory(
      MembersInjector<FrameRemoteDataSource> membersInjector, Provider<Retrofit> provider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public FrameRemoteDataSource newInstance() {
    // The Retrofit arrives through the constructor, but fields filled by the members injector are
    // set only afterwards, so the constructor cannot use them.
    return MembersInjectors.injectMembers(membersInjector, new FrameRemoteDataSource(provider.get()));
  }

  public static Factory<FrameRemoteDataSource> create(
      MembersInjector<FrameRemoteDataSource> membersInjector, Provider<Retrofit> provider) {
    return new PreviewShareFactory(membersInjector, provider);
  }
}
