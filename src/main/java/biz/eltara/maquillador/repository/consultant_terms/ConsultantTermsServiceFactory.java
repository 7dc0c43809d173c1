/*
 * Builds ConsultantTermsRemoteSource objects from a Retrofit instance: create() takes Retrofit
 * from its provider, passes it to the remote source constructor, and then lets the members
 * injector set the remaining fields.
 */
package biz.eltara.maquillador.repository.consultant_terms;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class ConsultantTermsServiceFactory implements Factory<ConsultantTermsRemoteSource> {
  private final MembersInjector<ConsultantTermsRemoteSource> injector;

  /**
   * Supplies the Retrofit passed to the remote source constructor; it is read anew on every
   * create().
   */
  private final Provider<Retrofit> retrofit;

  public ConsultantTermsServiceFactory(MembersInjector<ConsultantTermsRemoteSource> injector, Provider<Retrofit> retrofit) {
    assert injector != null;
    this.injector = injector;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public ConsultantTermsRemoteSource get() {
    return create();
  }

  public ConsultantTermsRemoteSource create() {
    // The injector set in the constructor runs on the new object before it is returned, which
    // fills restUtil when it is a ConsultantTermsServiceMembersInjector.
    return MembersInjectors.injectMembers(injector, new ConsultantTermsRemoteSource(retrofit.get()));
  }

  /**
   * Holds the providers without resolving them, so a missing binding only surfaces when get() is
   * first called.
   */
  public static Factory<ConsultantTermsRemoteSource> create(MembersInjector<ConsultantTermsRemoteSource> injector, Provider<Retrofit> retrofit) {
    return new ConsultantTermsServiceFactory(injector, retrofit);
  }
}
