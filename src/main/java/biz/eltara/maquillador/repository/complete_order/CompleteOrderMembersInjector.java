/*
 * Finishes an OrderService that has already been constructed by setting its restUtil from a
 * RetrofitFactory provider. The service's constructor therefore never sees that value.
 */
package biz.eltara.maquillador.repository.complete_order;

import biz.eltara.maquillador.core.functional.RetrofitFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompleteOrderMembersInjector implements MembersInjector<OrderService> {
  private final Provider<RetrofitFactory> schedulerProvider;

  public CompleteOrderMembersInjector(Provider<RetrofitFactory> schedulerProvider) {
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<OrderService> create(Provider<RetrofitFactory> schedulerProvider) {
    return new CompleteOrderMembersInjector(schedulerProvider);
  }

  @Override
  public void injectMembers(OrderService instance) {
    // This explicit check rejects null whether or not assertions are enabled, unlike the assert
    // guarding the constructor argument.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, so OrderService.restUtil must stay visible to this
    // package and non-final.
    instance.restUtil = schedulerProvider.get();
  }
}
