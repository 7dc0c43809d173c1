/*
 * Provides a Retrofit by calling the module's createRetrofit() on every get(), so two get() calls
 * make two createRetrofit() calls. A null result throws NullPointerException with the quoted
 * message.
 */
package biz.eltara.maquillador.core.component;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Module factory for AppModule.createRetrofit().
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  public RetrofitFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.createRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(AppModule module) {
    return new RetrofitFactory(module);
  }
}
