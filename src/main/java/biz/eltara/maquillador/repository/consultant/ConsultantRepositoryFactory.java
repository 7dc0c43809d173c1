/*
 * Assembles a ConsultantRepository.ConsultantRepositoryImpl from a NetworkChecker, a
 * ConsultantService and a ConsultantBox, asking each provider once per get(). No member injection
 * follows construction, so the Impl receives everything through its constructor.
 */
package biz.eltara.maquillador.repository.consultant;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConsultantRepositoryFactory
    implements Factory<ConsultantRepository.ConsultantRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<ConsultantService> serviceProvider;

  private final Provider<ConsultantBox> userProvider;

  public ConsultantRepositoryFactory(
      Provider<NetworkChecker> platformProvider,
      Provider<ConsultantService> serviceProvider,
      Provider<ConsultantBox> userProvider) {
    // All three asserts do nothing unless assertions are enabled, in which case a null provider
    // fails here instead of in get().
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public ConsultantRepository.ConsultantRepositoryImpl get() {
    // Arguments follow the Impl constructor's order of checker, service, then box. They are
    // evaluated left to right.
    return new ConsultantRepository.ConsultantRepositoryImpl(platformProvider.get(),
        serviceProvider.get(), userProvider.get());
  }

  public static Factory<ConsultantRepository.ConsultantRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider,
      Provider<ConsultantService> serviceProvider,
      Provider<ConsultantBox> userProvider) {
    return new ConsultantRepositoryFactory(platformProvider, serviceProvider, userProvider);
  }
}
