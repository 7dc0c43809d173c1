/*
 * Builds CountryLocalStore objects by passing the Android Context from its provider straight to
 * the constructor, with no member injection.
 */
package biz.eltara.maquillador.repository.country;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CountryLocalSourceFactory implements Factory<CountryLocalStore> {
  private final Provider<Context> context;

  public CountryLocalSourceFactory(Provider<Context> context) {
    assert context != null;
    this.context = context;
  }

  @Override
  public CountryLocalStore get() {
    return create();
  }

  public CountryLocalStore create() {
    // The Context is fetched on each call, so every new store gets the provider's current Context.
    return new CountryLocalStore(context.get());
  }

  public static Factory<CountryLocalStore> create(Provider<Context> context) {
    return new CountryLocalSourceFactory(context);
  }
}
