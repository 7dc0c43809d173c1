/*
 * Completes an already constructed FrameRemoteDataSource by setting its restUtil field to a
 * RetrofitFactory taken from the provider.
 */
package biz.eltara.maquillador.repository.preview_share;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreviewShareMembersInjector implements MembersInjector<FrameRemoteDataSource> {
  private final Provider<RetrofitFactory> functionalProvider;

  public PreviewShareMembersInjector(Provider<RetrofitFactory> functionalProvider) {
    assert functionalProvider != null;
    this.functionalProvider = functionalProvider;
  }

  public static MembersInjector<FrameRemoteDataSource> create(
      Provider<RetrofitFactory> functionalProvider) {
    return new PreviewShareMembersInjector(functionalProvider);
  }

  @Override
  public void injectMembers(FrameRemoteDataSource instance) {
    // A null target is rejected before the provider is called, so no RetrofitFactory is requested
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so restUtil has to stay accessible from this package. A
    // RetrofitFactory is fetched from the provider for each instance injected.
    instance.restUtil = functionalProvider.get();
  }
}
