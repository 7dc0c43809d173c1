/*
 * Provides a FrameRepository by pulling a FrameRepository.FrameRepositoryImpl from the provider
 * and passing it to the module's provideRepository overload, which is chosen by that argument's
 * static type. This happens once per get(), and the result is not kept.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.preview_share.FrameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(FrameRepository.FrameRepositoryImpl).
 */
public final class PreviewShareRepositoryFactory implements Factory<FrameRepository> {
  private final AppModule module;

  private final Provider<FrameRepository.FrameRepositoryImpl> dataSourceProvider;

  /**
   * With assertions off, a null module or provider is accepted here and fails at get().
   */
  public PreviewShareRepositoryFactory(AppModule module, Provider<FrameRepository.FrameRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FrameRepository get() {
    // Throws NullPointerException carrying the quoted message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FrameRepository> create(AppModule module,
      Provider<FrameRepository.FrameRepositoryImpl> dataSourceProvider) {
    return new PreviewShareRepositoryFactory(module, dataSourceProvider);
  }
}
