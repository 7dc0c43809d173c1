/*
 * Hands the injector the Context returned by AppModule.getContext(), calling the module afresh on
 * every get() and throwing NullPointerException with the quoted message if it yields null.
 */
package biz.eltara.maquillador.core.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Module factory for AppModule.getContext().
 */
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
