/*
 * Assembles an OrderDetailViewModel for Dagger from nine interactor and use-case providers plus a
 * members injector. newInstance asks each provider once, in constructor order, and passes the
 * results to the view model constructor. It then applies field injection to the finished object
 * and returns it. get delegates to newInstance, so every request yields a new view model. The
 * generic types, not the field names, fix which constructor argument each provider feeds; for
 * example orderDetailsProvider supplies the CountryToggleInteractor.
 */
package biz.eltara.maquillador.repository.order;

import biz.eltara.maquillador.repository.products.GetOrderDetails;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderDetailViewModelFactory implements Factory<OrderDetailViewModel> {
  private final MembersInjector<OrderDetailViewModel> membersInjector;

  private final Provider<CountryToggleInteractor> orderDetailsProvider;

  private final Provider<OrderDetailListInteractor> historyProvider;

  private final Provider<CountryStatusByIdInteractor> requestProvider;

  private final Provider<OrderDetailBySkuInteractor> detailProvider;

  private final Provider<CountryIdsInteractor> summaryProvider;

  private final Provider<CountryListInteractor> lineProvider;

  private final Provider<UpdateOrderDetailUseCase> statusProvider;

  private final Provider<GetOrderDetails> productsProvider;

  private final Provider<OrderSendInteractor> totalProvider;

  @Override
  public OrderDetailViewModel get() {
    return newInstance();
  }

  public OrderDetailViewModelFactory(
      MembersInjector<OrderDetailViewModel> membersInjector,
      Provider<CountryToggleInteractor> orderDetailsProvider,
      Provider<OrderDetailListInteractor> historyProvider,
      Provider<CountryStatusByIdInteractor> requestProvider,
      Provider<OrderDetailBySkuInteractor> detailProvider,
      Provider<CountryIdsInteractor> summaryProvider,
      Provider<CountryListInteractor> lineProvider,
      Provider<UpdateOrderDetailUseCase> statusProvider,
      Provider<GetOrderDetails> productsProvider,
      Provider<OrderSendInteractor> totalProvider) {
    // Every check here runs only with assertions enabled; without them a null provider is kept and
    // triggers a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDetailsProvider != null;
    this.orderDetailsProvider = orderDetailsProvider;
    assert historyProvider != null;
    this.historyProvider = historyProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert detailProvider != null;
    this.detailProvider = detailProvider;
    assert summaryProvider != null;
    this.summaryProvider = summaryProvider;
    assert lineProvider != null;
    this.lineProvider = lineProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert productsProvider != null;
    this.productsProvider = productsProvider;
    assert totalProvider != null;
    this.totalProvider = totalProvider;
  }

  public OrderDetailViewModel newInstance() {
    // The providers are called in argument order, so anything one of them does while building its
    // interactor happens before the next one runs. The view model is fully constructed before the
    // members injector touches it, and injectMembers returns that same object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderDetailViewModel(
            orderDetailsProvider.get(),
            historyProvider.get(),
            requestProvider.get(),
            detailProvider.get(),
            summaryProvider.get(),
            lineProvider.get(),
            statusProvider.get(),
            productsProvider.get(),
            totalProvider.get()));
  }

  /**
   * Stores the members injector and the nine providers without calling any of them; construction
   * is deferred until get.
   */
  public static Factory<OrderDetailViewModel> create(
      MembersInjector<OrderDetailViewModel> membersInjector,
      Provider<CountryToggleInteractor> orderDetailsProvider,
      Provider<OrderDetailListInteractor> historyProvider,
      Provider<CountryStatusByIdInteractor> requestProvider,
      Provider<OrderDetailBySkuInteractor> detailProvider,
      Provider<CountryIdsInteractor> summaryProvider,
      Provider<CountryListInteractor> lineProvider,
      Provider<UpdateOrderDetailUseCase> statusProvider,
      Provider<GetOrderDetails> productsProvider,
      Provider<OrderSendInteractor> totalProvider) {
    return new OrderDetailViewModelFactory(
        membersInjector,
        orderDetailsProvider,
        historyProvider,
        requestProvider,
        detailProvider,
        summaryProvider,
        lineProvider,
        statusProvider,
        productsProvider,
        totalProvider);
  }
}
