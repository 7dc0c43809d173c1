/*
 * Builds ConsultantTermsRepository.ConsultantTermsRepositoryImpl from a NetworkChecker and a
 * ConsultantTermsRemoteSource, both taken from providers on every create(). No members injector is
 * involved, so the repository receives its dependencies only through its constructor.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import biz.eltara.maquillador.core.platform.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ConsultantTermsStoreFactory implements Factory<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> {
  /**
   * Supplies the NetworkChecker handed to the repository as its first constructor argument.
   */
  private final Provider<NetworkChecker> platform;

  private final Provider<ConsultantTermsRemoteSource> service;

  public ConsultantTermsStoreFactory(Provider<NetworkChecker> platform, Provider<ConsultantTermsRemoteSource> service) {
    assert platform != null;
    this.platform = platform;
    assert service != null;
    this.service = service;
  }

  @Override
  public ConsultantTermsRepository.ConsultantTermsRepositoryImpl get() {
    return create();
  }

  public ConsultantTermsRepository.ConsultantTermsRepositoryImpl create() {
    // Java evaluates the arguments left to right, so the platform provider is called before the
    // service provider.
    return new ConsultantTermsRepository.ConsultantTermsRepositoryImpl(platform.get(), service.get());
  }

  /**
   * Static entry point; swapping the two providers would not compile because their types differ.
   */
  public static Factory<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> create(Provider<NetworkChecker> platform, Provider<ConsultantTermsRemoteSource> service) {
    return new ConsultantTermsStoreFactory(platform, service);
  }
}
