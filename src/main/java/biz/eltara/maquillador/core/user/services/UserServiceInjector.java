/*
 * Sets restUtil on a UserApiService that already exists, using a provider of RetrofitFactory. It
 * holds no other state and asks the provider once per injectMembers call.
 */
package biz.eltara.maquillador.core.user.services;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;

public final class UserServiceInjector implements MembersInjector<UserApiService> {
    private final javax.inject.Provider<RetrofitFactory> schedulerProvider;

    public UserServiceInjector(javax.inject.Provider<RetrofitFactory> schedulerProvider) {
        // This is an assertion, so it runs only when assertions are enabled; otherwise a null
        // provider is stored and fails later in injectMembers.
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public static MembersInjector<UserApiService> create(
            javax.inject.Provider<RetrofitFactory> schedulerProvider) {
        return new UserServiceInjector(schedulerProvider);
    }

    @Override
    public void injectMembers(UserApiService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.restUtil = schedulerProvider.get();
    }
}
