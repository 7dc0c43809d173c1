/*
 * Assembles RegisterRepository2.RegisterRepositoryImpl from a NetworkChecker, the RegisterService
 * remote API and the RegisterRepository helper. get() takes one value from each provider and
 * passes them to the constructor. No members injection runs, so all three dependencies reach the
 * implementation through its constructor.
 */
package biz.eltara.maquillador.repository.register;

import biz.eltara.maquillador.core.platform.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterParamsFactory implements Factory<RegisterRepository2.RegisterRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<RegisterService> apiProvider;

  private final Provider<RegisterRepository> helperProvider;

  public RegisterParamsFactory(
      Provider<NetworkChecker> platformProvider,
      Provider<RegisterService> apiProvider,
      Provider<RegisterRepository> helperProvider) {
    // Checked only when assertions are enabled.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }


    @Override
    public RegisterRepository2.RegisterRepositoryImpl get() {
      // Arguments are positional, so the order must follow the constructor's parameters. Each call
      // resolves the three providers again and returns a new implementation.
      return new RegisterRepository2.RegisterRepositoryImpl(
          platformProvider.get(), apiProvider.get(), helperProvider.get());
    }

  public static Factory<RegisterRepository2.RegisterRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<RegisterService> apiProvider,
      Provider<RegisterRepository> helperProvider) {
    return new RegisterParamsFactory(platformProvider, apiProvider, helperProvider);
  }

}
