/*
 * Builds one object graph per instance from an AppModule and uses it to fill the injected fields
 * of the app's activities and fragments. The private constructor runs initializeRepositories and
 * then initializeFeatures, and the second method reads providers that the first assigned, so that
 * order is required. Shared objects (Navigator, Context, NetworkChecker, Retrofit, a
 * core.functional.RetrofitFactory, ConsultantBox and several local caches) are wrapped in
 * DoubleCheck and passed into per-feature chains. Each chain runs remote service, then repository
 * implementation, then the module's repository, then use cases, then a ViewModel. Eighteen
 * ViewModel providers go into a class-keyed map behind one ViewModelFactory, and every fragment
 * injector gets that factory plus the Navigator. Each inject overload, except the one for
 * MaquilladorApp, forwards to its matching MembersInjector.
 */
package biz.eltara.maquillador.core.component;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import biz.eltara.maquillador.MaquilladorApp;
import biz.eltara.maquillador.core.viewmodel.ViewModelFactory;
import biz.eltara.maquillador.core.viewmodel.ViewModelFactoryProvider;
import biz.eltara.maquillador.core.functional.FunctionalFactory;
import biz.eltara.maquillador.core.navigation.NavigationFactory;
import biz.eltara.maquillador.core.navigation.Navigator;
import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.platform.PlatformFactory;
import biz.eltara.maquillador.core.user.di.UserFactory;
import biz.eltara.maquillador.core.user.models.factory.UserDataFactory;
import biz.eltara.maquillador.core.user.models.factory.UserModelFactory;
import biz.eltara.maquillador.core.user.services.UserServiceFactory;
import biz.eltara.maquillador.core.user.services.UserServiceInjector;
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragment;
import biz.eltara.maquillador.features.Makeup.fragments.MakeupFragmentInjector;
import biz.eltara.maquillador.features.Search_consultant.find_consultant.FindConsultantFragment;
import biz.eltara.maquillador.features.Search_consultant.find_consultant.FindConsultantInjector;
import biz.eltara.maquillador.features.Search_consultant.injectors.ConsultantSearchFragment;
import biz.eltara.maquillador.features.Search_consultant.injectors.SearchConsultantInjector;
import biz.eltara.maquillador.features.home.ChooseCountryFragment;
import biz.eltara.maquillador.features.home.HomeActivityInjector;
import biz.eltara.maquillador.features.home.HomeFragmentInjector;
import biz.eltara.maquillador.features.home.SplashFragment;
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeActivity;
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeActivityInjector;
import biz.eltara.maquillador.features.home_client.client_home.ClientHomeFragmentInjector;
import biz.eltara.maquillador.features.home_client.client_home.PurchaseSelectionFragment;
import biz.eltara.maquillador.features.home_client.purchase_selection.SearchConsultantActivity;
import biz.eltara.maquillador.features.home_client.purchase_selection.SearchConsultantActivityInjector;
import biz.eltara.maquillador.features.home_profile.HomeProfileFragment;
import biz.eltara.maquillador.features.home_profile.ProfileFragmentInjector;
import biz.eltara.maquillador.features.order.complete_order.CompleteOrderFragment;
import biz.eltara.maquillador.features.order.complete_order.CompleteOrderFragmentInjector;
import biz.eltara.maquillador.features.order.detail.GetProductDetail;
import biz.eltara.maquillador.repository.order.OrderDetailRepository;
import biz.eltara.maquillador.features.order.detail.OrderDetailRequestFactory;
import biz.eltara.maquillador.features.order.detail.OrderDetailServiceFactory;
import biz.eltara.maquillador.features.order.detail.ProductDetailViewModel;
import biz.eltara.maquillador.features.order.detail.ProductDetailViewModelFactory;
import biz.eltara.maquillador.features.order.view_history.BagFragment;
import biz.eltara.maquillador.features.order.view_history.ViewHistoryMembersInjector;
import biz.eltara.maquillador.features.order.view_products.MakeupFragment2;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivity;
import biz.eltara.maquillador.features.order.view_products.ViewProductsActivityMembersInjector;
import biz.eltara.maquillador.features.order.view_products.ViewProductsFragment;
import biz.eltara.maquillador.features.order.view_products.ViewProductsFragmentMembersInjector;
import biz.eltara.maquillador.features.order.view_products.ViewProductsViewModelMembersInjector;
import biz.eltara.maquillador.features.search_ubigeo.SearchLocaleFragment;
import biz.eltara.maquillador.features.search_ubigeo.SearchUbigeoFragmentMembersInjector;
import biz.eltara.maquillador.features.subscribe.LoginClientFragment;
import biz.eltara.maquillador.features.subscribe.SubscribeFragmentMembersInjector;
import biz.eltara.maquillador.features.tips.TipsFragment;
import biz.eltara.maquillador.features.tips.TipsFragmentMembersInjector;
import biz.eltara.maquillador.features.tips.TipsInteractorFactory;
import biz.eltara.maquillador.features.tips.TipsViewModel;
import biz.eltara.maquillador.features.tips.TipsViewModelFactory;
import biz.eltara.maquillador.repository.brand.BrandDataFactory;
import biz.eltara.maquillador.repository.brand.BrandFieldInjector;
import biz.eltara.maquillador.repository.brand.BrandProviderFactory;
import biz.eltara.maquillador.repository.brand.BrandRepository;
import biz.eltara.maquillador.repository.brand.BrandService;
import biz.eltara.maquillador.repository.brand.BrandServiceFactory;
import biz.eltara.maquillador.repository.brand.BrandViewModel;
import biz.eltara.maquillador.repository.brand.BrandViewModelFactory;
import biz.eltara.maquillador.repository.catalog.CatalogDataFactory;
import biz.eltara.maquillador.repository.catalog.CatalogDetailFactory;
import biz.eltara.maquillador.repository.catalog.CatalogListInjector;
import biz.eltara.maquillador.repository.catalog.CatalogRepository;
import biz.eltara.maquillador.repository.catalog.CatalogScreenInjector;
import biz.eltara.maquillador.repository.catalog.CatalogSourceInjector;
import biz.eltara.maquillador.repository.catalog.CatalogViewModel;
import biz.eltara.maquillador.repository.catalog.CatalogViewModelFactory;
import biz.eltara.maquillador.repository.category.CategoriesViewModel;
import biz.eltara.maquillador.repository.category.CategoriesViewModelFactory;
import biz.eltara.maquillador.repository.category.CategoryDataSourceFactory;
import biz.eltara.maquillador.repository.category.CategoryFactory;
import biz.eltara.maquillador.repository.category.CategoryManagerFactory;
import biz.eltara.maquillador.repository.category.CategoryMembersInjector;
import biz.eltara.maquillador.repository.category.CategoryRemoteFactory;
import biz.eltara.maquillador.repository.category.CategoryService;
import biz.eltara.maquillador.repository.client_home.ClientHomeFactory;
import biz.eltara.maquillador.repository.client_home.ClientViewModel;
import biz.eltara.maquillador.repository.client_home.ClientViewModelFactory;
import biz.eltara.maquillador.repository.complete_order.CompleteOrderFactory;
import biz.eltara.maquillador.repository.complete_order.CompleteOrderListFactory;
import biz.eltara.maquillador.repository.complete_order.CompleteOrderMembersInjector;
import biz.eltara.maquillador.repository.complete_order.CompleteOrderServiceFactory;
import biz.eltara.maquillador.repository.complete_order.OrderProductViewModel;
import biz.eltara.maquillador.repository.complete_order.OrderProductViewModelFactory;
import biz.eltara.maquillador.repository.consultant.ConsultantDataSourceFactory;
import biz.eltara.maquillador.repository.consultant.ConsultantDetailFactory;
import biz.eltara.maquillador.repository.consultant.ConsultantManagerFactory;
import biz.eltara.maquillador.repository.consultant.ConsultantMembersInjector;
import biz.eltara.maquillador.repository.consultant.ConsultantRepository;
import biz.eltara.maquillador.repository.consultant.ConsultantService;
import biz.eltara.maquillador.repository.consultant.ConsultantServiceFactory;
import biz.eltara.maquillador.repository.consultant.ConsultantViewModel;
import biz.eltara.maquillador.repository.consultant.ConsultantViewModelFactory;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsInteractorFactory;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsRepository;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsServiceFactory;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsServiceMembersInjector;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsStoreFactory;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsViewModel;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsViewModelFactory;
import biz.eltara.maquillador.repository.country.CountriesViewModel;
import biz.eltara.maquillador.repository.country.CountriesViewModelFactory;
import biz.eltara.maquillador.repository.country.CountryInteractorFactory;
import biz.eltara.maquillador.repository.country.CountryLocalSourceFactory;
import biz.eltara.maquillador.repository.country.CountryLocalStore;
import biz.eltara.maquillador.repository.country.CountryRepository;
import biz.eltara.maquillador.repository.country.CountryServiceFactory;
import biz.eltara.maquillador.repository.country.CountryServiceMembersInjector;
import biz.eltara.maquillador.repository.country.CountryViewModelFactory;
import biz.eltara.maquillador.repository.history.HistoryCursorFactoryProvider;
import biz.eltara.maquillador.repository.looks.LookApiFactory;
import biz.eltara.maquillador.repository.looks.LookDataFactory;
import biz.eltara.maquillador.repository.looks.LookRepositoryFactory;
import biz.eltara.maquillador.repository.looks.LookServiceFactory;
import biz.eltara.maquillador.repository.looks.LookViewModel;
import biz.eltara.maquillador.repository.looks.LookViewModelFactory;
import biz.eltara.maquillador.repository.makeup.MakeUpApiFactory;
import biz.eltara.maquillador.repository.makeup.MakeUpRepository;
import biz.eltara.maquillador.repository.makeup.MakeUpViewModel;
import biz.eltara.maquillador.repository.makeup.MakeUpViewModelFactory;
import biz.eltara.maquillador.repository.order.OrderCatalogFactory;
import biz.eltara.maquillador.repository.order.OrderDataFactory;
import biz.eltara.maquillador.repository.order.OrderDetailFactory;
import biz.eltara.maquillador.repository.order.OrderDetailViewModel;
import biz.eltara.maquillador.repository.order.OrderDetailViewModelFactory;
import biz.eltara.maquillador.repository.order.OrderHistoryFactory;
import biz.eltara.maquillador.repository.order.OrderLineFactory;
import biz.eltara.maquillador.repository.order.OrderPaymentFactory;
import biz.eltara.maquillador.repository.order.OrderQueryFactory;
import biz.eltara.maquillador.repository.complete_order.OrderRepository;
import biz.eltara.maquillador.repository.order.OrderRequestFactory;
import biz.eltara.maquillador.repository.order.OrderStatusFactory;
import biz.eltara.maquillador.repository.order.OrderSummaryFactory;
import biz.eltara.maquillador.repository.order.OrderTotalFactory;
import biz.eltara.maquillador.repository.order.UpdateOrderDetailUseCase;
import biz.eltara.maquillador.repository.preview_share.FrameListFactory;
import biz.eltara.maquillador.repository.preview_share.FramesViewModel;
import biz.eltara.maquillador.repository.preview_share.FramesViewModelFactory;
import biz.eltara.maquillador.repository.preview_share.GetFrames;
import biz.eltara.maquillador.repository.preview_share.PreviewShareFactory;
import biz.eltara.maquillador.repository.preview_share.PreviewShareMembersInjector;
import biz.eltara.maquillador.repository.preview_share.ShareOptionsFactory;
import biz.eltara.maquillador.repository.products.GetProducts;
import biz.eltara.maquillador.repository.products.ProductsRepository2;
import biz.eltara.maquillador.repository.products.ProductsApiFactory;
import biz.eltara.maquillador.repository.products.ProductsApiMembersInjector;
import biz.eltara.maquillador.repository.products.ProductsHelperFactory;
import biz.eltara.maquillador.repository.products.ProductsInteractorFactory;
import biz.eltara.maquillador.repository.products.ProductsParamsFactory;
import biz.eltara.maquillador.repository.products.ProductsRepository;
import biz.eltara.maquillador.repository.products.ProductsViewModel;
import biz.eltara.maquillador.repository.products.ProductsViewModelFactory;
import biz.eltara.maquillador.repository.register.RegisterService;
import biz.eltara.maquillador.repository.register.RegisterApiFactory;
import biz.eltara.maquillador.repository.register.RegisterApiMembersInjector;
import biz.eltara.maquillador.repository.register.RegisterHelperFactory;
import biz.eltara.maquillador.repository.register.RegisterInteractorFactory;
import biz.eltara.maquillador.repository.register.RegisterParamsFactory;
import biz.eltara.maquillador.repository.register.RegisterRepository;
import biz.eltara.maquillador.repository.register.RegisterViewModel;
import biz.eltara.maquillador.repository.register.RegisterViewModelFactory;
import biz.eltara.maquillador.repository.subcategory.SubcategoryApiFactory;
import biz.eltara.maquillador.repository.subcategory.SubcategoryHelperFactory;
import biz.eltara.maquillador.repository.tips.NoArgFactory;
import biz.eltara.maquillador.repository.tips.TipsMembersFactory;
import biz.eltara.maquillador.repository.tips.TipsMembersInjector;
import biz.eltara.maquillador.repository.tips.TipsRepository;
import biz.eltara.maquillador.repository.tones.TonesFactory;
import biz.eltara.maquillador.repository.tones.TonesViewModel;
import biz.eltara.maquillador.repository.tones.TonesViewModelFactory;
import biz.eltara.maquillador.repository.ubigeo.UbigeoDataSourceFactory;
import biz.eltara.maquillador.repository.ubigeo.UbigeoServiceFactory;
import biz.eltara.maquillador.repository.ubigeo.UbigeoServiceMembersInjector;
import biz.eltara.maquillador.repository.ubigeo.UbigeoViewModel;
import biz.eltara.maquillador.repository.ubigeo.UbigeoViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import biz.eltara.maquillador.core.user.di.ClientRepository;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;
import biz.eltara.maquillador.core.user.services.UserApiService;
import biz.eltara.maquillador.features.order.detail.ProductDetailApiService;
import biz.eltara.maquillador.features.order.detail.ProductDetailRepository;
import biz.eltara.maquillador.features.tips.GetTipsUseCase;
import biz.eltara.maquillador.repository.brand.GetBrands;
import biz.eltara.maquillador.repository.catalog.ClearCatalogUseCase;
import biz.eltara.maquillador.repository.catalog.RemoveProfileUseCase;
import biz.eltara.maquillador.repository.catalog.UpdateCatalogUseCase;
import biz.eltara.maquillador.repository.category.CategoriesRepository;
import biz.eltara.maquillador.repository.category.CategoryLocalDataSource;
import biz.eltara.maquillador.repository.category.GetCategories;
import biz.eltara.maquillador.repository.client_home.GetSessionCurrent;
import biz.eltara.maquillador.repository.complete_order.CompleteOrderUseCase;
import biz.eltara.maquillador.repository.complete_order.OrderService;
import biz.eltara.maquillador.repository.consultant.GetConsultant;
import biz.eltara.maquillador.repository.consultant.GetConsultantTermsProfile;
import biz.eltara.maquillador.repository.consultant.SaveConsultantTermsProfile;
import biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsRemoteSource;
import biz.eltara.maquillador.repository.consultant_terms.GetConsultantTermsUseCase;
import biz.eltara.maquillador.repository.consultant_terms.UpdateConsultantTermsUseCase;
import biz.eltara.maquillador.repository.country.CountryRemoteSource;
import biz.eltara.maquillador.repository.country.GetCountriesUseCase;
import biz.eltara.maquillador.repository.country.SyncCountriesUseCase;
import biz.eltara.maquillador.repository.history.HistoryRepository;
import biz.eltara.maquillador.repository.looks.GetLooksInteractor;
import biz.eltara.maquillador.repository.looks.LookApiClient;
import biz.eltara.maquillador.repository.looks.LookLocalDataSource;
import biz.eltara.maquillador.repository.looks.LookMembersInjector;
import biz.eltara.maquillador.repository.looks.LookRepository;
import biz.eltara.maquillador.repository.makeup.GetMakeUpUseCase;
import biz.eltara.maquillador.repository.makeup.MakeUpRepositoryFactory;
import biz.eltara.maquillador.repository.order.CountryIdsInteractor;
import biz.eltara.maquillador.repository.order.CountryListInteractor;
import biz.eltara.maquillador.repository.order.CountryStatusByIdInteractor;
import biz.eltara.maquillador.repository.order.CountryToggleInteractor;
import biz.eltara.maquillador.repository.order.OrderDetailBySkuInteractor;
import biz.eltara.maquillador.repository.order.OrderDetailListInteractor;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource;
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2;
import biz.eltara.maquillador.repository.order.OrderSendInteractor;
import biz.eltara.maquillador.repository.preview_share.FrameRemoteDataSource;
import biz.eltara.maquillador.repository.preview_share.FrameRepository;
import biz.eltara.maquillador.repository.products.GetOrderDetails;
import biz.eltara.maquillador.repository.products.ProductLocalDataSource;
import biz.eltara.maquillador.repository.register.RegisterRepository2;
import biz.eltara.maquillador.repository.register.RegisterUseCase;
import biz.eltara.maquillador.repository.register.UpdateUseCase;
import biz.eltara.maquillador.repository.subcategory.RetrofitSubCategoryApi;
import biz.eltara.maquillador.repository.subcategory.SubCategoryStorage;
import biz.eltara.maquillador.repository.subcategory.SubcategoryApiMembersInjector;
import biz.eltara.maquillador.repository.tips.TipsRemoteDataSource;
import biz.eltara.maquillador.repository.ubigeo.GetUbigeos;
import biz.eltara.maquillador.repository.ubigeo.GetUbigeosFactory;
import biz.eltara.maquillador.repository.ubigeo.GetUbigeosOffline;
import biz.eltara.maquillador.repository.ubigeo.GetUbigeosOfflineFactory;
import biz.eltara.maquillador.repository.ubigeo.UbigeoDataSource;
import biz.eltara.maquillador.repository.ubigeo.UbigeoRemoteApi;
import retrofit2.Retrofit;

/**
 * Implements AppComponent. Instances come only from Builder.build, because the constructor is
 * private. The fields below are assigned only while the constructor runs and are not reassigned
 * afterwards.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Each field ending in ViewModelBase holds the same object as its typed ViewModel provider,
   * re-typed as Provider<ViewModel> so it fits the ViewModel map. It adds no caching of its own.
   */
  private Provider<ViewModel> tonesViewModelBase;
  private Provider<ProductDetailApiService> productDetailProvider;
  private Provider<ProductDetailRepository.ProductDetailRepositoryImpl> productDetailPresenterFactoryProvider;
  private Provider<ProductDetailRepository> productDetailUseCaseProvider;
  private Provider<GetProductDetail> productDetailPresenterProvider;
  private Provider<ProductDetailViewModel> productDetailViewModelProvider;
  private Provider<ViewModel> productDetailViewModelBase;
  /**
   * MembersInjector fields like this one are built from schedulerProvider. They are handed to the
   * factory of the matching remote service, so the service's fields are filled after it is
   * created.
   */
  private MembersInjector<BrandService> brandRemoteProvider;
  private Provider<BrandService> brandRepositoryProvider;
  private Provider<BrandRepository.NetworkBrandRepository> brandPresenterFactoryProvider;
  private Provider<BrandRepository> brandUseCaseProvider;
  private Provider<GetBrands> brandPresenterProvider;
  private Provider<BrandViewModel> brandViewModelProvider;
  private Provider<ViewModel> brandViewModelBase;
  private MembersInjector<CountryRemoteSource> countryRemoteProvider;
  private Provider<CountryRemoteSource> countryRepositoryProvider;
  private MembersInjector<TipsRemoteDataSource> tipsRemoteProvider;
  private Provider<TipsRemoteDataSource> tipsRemoteSourceProvider;
  private Provider<CountryRepository.CountryRepositoryImpl> countryPresenterFactoryProvider;
  private Provider<CountryRepository> countryUseCaseProvider;
  private Provider<GetCountriesUseCase> countryPresenterProvider;
  private Provider<SyncCountriesUseCase> countryViewModelProvider;
  private Provider<CountriesViewModel> countriesViewModelProvider;
  private Provider<ViewModel> countriesViewModelBase;
  private MembersInjector<FrameRemoteDataSource> previewShareRemoteProvider;
  private Provider<FrameRemoteDataSource> previewShareRepositoryProvider;
  private Provider<UbigeoDataSource> ubigeoUseCaseProvider;
  private Provider<GetUbigeosOffline> ubigeoPresenterProvider;
  private Provider<GetUbigeos> ubigeoPresenterAltProvider;
  private Provider<UbigeoViewModel> ubigeoViewModelProvider;
  private Provider<ViewModel> ubigeoViewModelBase;
  private Provider<ClientRepository.DefaultClientRepository> userServiceFactoryProvider;
  private Provider<ClientRepository> userRepositoryProvider;
  private Provider<GetSessionCurrent> clientHomePresenterProvider;
  private Provider<ClientViewModel> clientViewModelProvider;
  private Provider<ViewModel> clientViewModelBase;
  private MembersInjector<UserApiService> userServicesRemoteProvider;
  private Provider<UserApiService> userServicesProvider;
  private Provider<HistoryRepository> historyRepositoryProvider;
  private Provider<CategoryLocalDataSource> categoryRepositoryProvider;
  private Provider<SubCategoryStorage> subcategoryRepositoryProvider;
  private Provider<LookLocalDataSource> looksRepositoryProvider;
  private Provider<ProductLocalDataSource> productsRepositoryProvider;
  private Provider<OrderLocalDataSource> orderRepositoryProvider;
  private Provider<OrderLocalDataSource2> orderStoreProvider;
  private Provider<CatalogRepository.LocalCatalogRepository> catalogRepositoryFactoryProvider;
  private Provider<CatalogRepository> catalogPresenterFactoryProvider;
  private Provider<RemoveProfileUseCase> catalogPresenterProvider;
  private Provider<ClearCatalogUseCase> catalogPresenterAltProvider;
  private MembersInjector<RetrofitSubCategoryApi> subcategoryRemoteProvider;
  private Provider<RetrofitSubCategoryApi> subcategoryPresenterProvider;
  private MembersInjector<LookApiClient> looksRemoteProvider;
  private Provider<FrameRepository.FrameRepositoryImpl> previewSharePresenterFactoryProvider;
  private Provider<FrameRepository> previewShareUseCaseProvider;
  private Provider<GetFrames> previewSharePresenterProvider;
  private Provider<FramesViewModel> framesViewModelProvider;
  private Provider<ViewModel> framesViewModelBase;
  private MembersInjector<RegisterService> registerRemoteProvider;
  private Provider<RegisterService> registerRepositoryProvider;
  private Provider<RegisterRepository> registerValidatorProvider;
  private Provider<RegisterRepository2.RegisterRepositoryImpl> registerPresenterFactoryProvider;
  private Provider<RegisterRepository2> registerUseCaseProvider;
  private Provider<RegisterUseCase> registerPresenterProvider;
  private Provider<UpdateUseCase> registerPresenterAltProvider;
  private Provider<RegisterViewModel> registerViewModelProvider;
  private Provider<ViewModel> registerViewModelBase;
  private MembersInjector<ConsultantService> consultantRemoteProvider;
  private Provider<ConsultantService> consultantRepositoryProvider;
  private Provider<ConsultantRepository.ConsultantRepositoryImpl> consultantPresenterFactoryProvider;
  private Provider<ConsultantRepository> consultantUseCaseProvider;
  private Provider<GetConsultant> consultantPresenterProvider;
  private Provider<GetConsultantTermsProfile> consultantPresenterAltProvider;
  private Provider<SaveConsultantTermsProfile> consultantPresenterThirdProvider;
  private Provider<ConsultantViewModel> consultantViewModelProvider;
  private Provider<ViewModel> consultantViewModelBase;
  private MembersInjector<UbigeoRemoteApi> ubigeoRemoteProvider;
  private Provider<UbigeoRemoteApi> ubigeoRepositoryProvider;
  private Provider<UbigeoDataSource.UbigeoDataSourceImpl> ubigeoPresenterFactoryProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<ViewModel> orderDetailViewModelBase;
  private MembersInjector<OrderService> completeOrderRemoteProvider;
  private Provider<OrderService> completeOrderRepositoryProvider;
  private Provider<OrderRepository.OrderRepositoryImpl> completeOrderPresenterFactoryProvider;
  private Provider<OrderRepository> completeOrderUseCaseProvider;
  private Provider<CompleteOrderUseCase> completeOrderPresenterProvider;
  private Provider<OrderProductViewModel> orderProductViewModelProvider;
  private Provider<ViewModel> orderProductViewModelBase;
  private Provider<LookRepository.LookRepositoryImpl> looksUseCaseFactoryProvider;
  private Provider<LookRepository> looksUseCaseProvider;
  private Provider<GetLooksInteractor> looksPresenterFactoryProvider;
  private Provider<LookViewModel> lookViewModelProvider;
  private Provider<ViewModel> lookViewModelBase;
  private Provider<MakeUpRepository.LocalMakeUpRepository> makeUpRemoteProvider;
  private Provider<MakeUpRepository> makeUpUseCaseProvider;
  private Provider<GetMakeUpUseCase> makeUpPresenterFactoryProvider;
  private Provider<MakeUpViewModel> makeUpViewModelProvider;
  private Provider<ViewModel> makeUpViewModelBase;
  private Provider<TipsRepository.TipsRepositoryImpl> tipsRepositoryFactoryProvider;
  private Provider<TipsRepository> tipsUseCaseProvider;
  private Provider<GetTipsUseCase> tipsPresenterFactoryProvider;
  private Provider<TipsViewModel> tipsViewModelProvider;
  private Provider<ViewModel> tipsViewModelBase;
  /**
   * Maps each of the eighteen ViewModel classes to the provider that builds it. A ViewModel class
   * that is missing from this map gets no provider from this component.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoryMapProvider;
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * Holds the same object as viewModelFactoryProvider, typed as ViewModelProvider.Factory.
   * Fragment injectors take it in that form.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryBase;
  private Provider<LookApiClient> looksPresenterProvider;
  private Provider<CatalogRepository.OnlineCatalogRepository> catalogRepositoryProvider;
  private Provider<CatalogRepository> catalogUseCaseProvider;
  private Provider<UpdateCatalogUseCase> catalogPresenterThirdProvider;
  private Provider<CatalogViewModel> catalogViewModelProvider;
  private Provider<ViewModel> catalogViewModelBase;
  private MembersInjector<ConsultantTermsRemoteSource> consultantTermsRemoteProvider;
  private Provider<ConsultantTermsRemoteSource> consultantTermsRepositoryProvider;
  private Provider<ConsultantTermsRepository.ConsultantTermsRepositoryImpl> consultantTermsPresenterFactoryProvider;
  private Provider<ConsultantTermsRepository> consultantTermsUseCaseProvider;
  private Provider<UpdateConsultantTermsUseCase> consultantTermsPresenterProvider;
  private Provider<GetConsultantTermsUseCase> consultantTermsPresenterAltProvider;
  private Provider<ConsultantTermsViewModel> consultantTermsViewModelProvider;
  private Provider<ViewModel> consultantTermsViewModelBase;
  private Provider<OrderDetailRepository.LocalOrderDetailRepository> orderPresenterFactoryProvider;
  private Provider<OrderDetailRepository> orderUseCaseProvider;
  private Provider<CountryToggleInteractor> orderPresenterProvider;
  private Provider<OrderDetailListInteractor> orderPresenterAltProvider;
  private Provider<CountryStatusByIdInteractor> orderPresenterThirdProvider;
  private Provider<OrderDetailBySkuInteractor> orderPresenterFourthProvider;
  private Provider<CountryIdsInteractor> orderPresenterFifthProvider;
  private Provider<CountryListInteractor> orderPresenterSixthProvider;
  private Provider<UpdateOrderDetailUseCase> orderDetailPresenterProvider;
  private Provider<GetOrderDetails> productsPresenterProvider;
  private Provider<OrderSendInteractor> orderItemPresenterProvider;
  private Provider<OrderDetailViewModel> orderDetailViewModelProvider;
  /**
   * The MembersInjector fields from here on are each used by exactly one inject overload. The
   * three activity injectors take only the Navigator.
   */
  private MembersInjector<SearchConsultantActivity> searchConsultantActivityInjector;
  private MembersInjector<LoginClientFragment> loginClientFragmentInjector;
  private MembersInjector<PurchaseSelectionFragment> clientHomeFragmentInjector;
  private MembersInjector<ChooseCountryFragment> homeFragmentInjector;
  private MembersInjector<MakeupFragment> makeupFragmentInjector;
  private MembersInjector<ViewProductsFragment> viewProductsFragmentInjector;
  private MembersInjector<MakeupFragment2> makeupFragment2Injector;
  private MembersInjector<BagFragment> bagFragmentInjector;
  private MembersInjector<ConsultantSearchFragment> consultantSearchFragmentInjector;
  private MembersInjector<FindConsultantFragment> findConsultantInjector;
  private MembersInjector<CompleteOrderFragment> completeOrderFragmentInjector;
  private MembersInjector<HomeProfileFragment> homeProfileFragmentInjector;
  private MembersInjector<SearchLocaleFragment> searchUbigeoFragmentInjector;
  /**
   * Despite its name, this injector is typed for SplashFragment and is used by
   * inject(SplashFragment).
   */
  private MembersInjector<SplashFragment> homeActivityInjector;
  private MembersInjector<TipsFragment> tipsFragmentInjector;
  private MembersInjector<ClientHomeActivity> clientHomeActivityInjector;
  private MembersInjector<ViewProductsActivity> viewProductsActivityInjector;
  private Provider<Context> contextProvider;
  private Provider<NetworkChecker> platformProvider;
  /**
   * Holds core.functional.RetrofitFactory, written fully qualified. The unqualified
   * RetrofitFactory used for retrofitProvider is a different class from this component's own
   * package.
   */
  private Provider<biz.eltara.maquillador.core.functional.RetrofitFactory> schedulerProvider;
  private MembersInjector<ProductsRepository2> productsRemoteFactory;
  private Provider<Retrofit> retrofitProvider;
  private Provider<ProductsRepository2> productsRepositoryAltProvider;
  private Provider<CountryLocalStore> countryLocalProvider;
  private Provider<ConsultantBox> userModelProvider;
  private Provider<ProductsRepository.ProductsRepositoryImpl> productsPresenterFactoryProvider;
  private Provider<ProductsRepository> productsUseCaseProvider;
  private Provider<GetProducts> productsPresenterAltProvider;
  private Provider<ProductsViewModel> productsViewModelProvider;
  private Provider<ViewModel> productsViewModelBase;
  private MembersInjector<CategoryService> categoryRemoteFactory;
  private Provider<CategoryService> categoryPresenterFactoryProvider;
  private Provider<CategoriesRepository.CategoriesRepositoryImpl> categoryUseCaseFactoryProvider;
  private Provider<CategoriesRepository> categoryUseCaseProvider;
  private Provider<GetCategories> categoryPresenterProvider;
  private Provider<CategoriesViewModel> categoriesViewModelProvider;
  private Provider<ViewModel> categoriesViewModelBase;
  private Provider<TonesViewModel> tonesViewModelProvider;

  /**
   * The only way to get a component. Set a module on the builder before calling build.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The assert runs only when the JVM has assertions enabled. A null builder cannot reach here
   * through newBuilder in any case. Swapping the two initialize calls would pass unassigned, null
   * provider fields into the catalog, order, complete-order, make-up and tips graphs.
   */
  private AppComponent2(Builder builder) {
    assert builder != null;
    initializeRepositories(builder);
    initializeFeatures(builder);
  }

  /**
   * Assigns shared singletons first, then the products, categories, tones, product detail, brand,
   * country, preview share, register, consultant, ubigeo and client chains, the local caches and
   * the local catalog chain. Each step may only read fields assigned above it: a field read
   * earlier is still null when it is passed to a create call.
   */
  private void initializeRepositories(final Builder builder) {
    // Scoped, so all activity and fragment injectors receive the same Navigator instance.
    this.navigatorProvider = DoubleCheck.provider(NavigationFactory.create());
    // The activity injectors are created here, before viewModelFactoryBase exists, and take only
    // the Navigator.
    this.searchConsultantActivityInjector =
        SearchConsultantActivityInjector.create(navigatorProvider);
    this.clientHomeActivityInjector = ClientHomeActivityInjector.create(navigatorProvider);
    this.viewProductsActivityInjector =
        ViewProductsActivityMembersInjector.create(navigatorProvider);
    // ContextFactory is the same-package class and reads builder.module. Builder.build has already
    // rejected a null module, so the module is non-null here.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
    // The scoped NetworkChecker is the first argument to nearly every repository implementation
    // below. Make-up and order are the exceptions: neither of those graphs receives it.
    this.platformProvider = DoubleCheck.provider(PlatformFactory.create(contextProvider));
    // One biz.eltara.maquillador.core.functional.RetrofitFactory shared by every remote-service members injector in both initialize
    // methods.
    this.schedulerProvider = DoubleCheck.provider(FunctionalFactory.create());
    this.productsRemoteFactory =
        ProductsApiMembersInjector.create(schedulerProvider);
    // One scoped Retrofit is built from the module. Every remote service factory in both
    // initialize methods takes this provider.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.module));
    this.productsRepositoryAltProvider =
        DoubleCheck.provider(ProductsApiFactory.create(
            productsRemoteFactory, retrofitProvider));
    this.countryLocalProvider =
        DoubleCheck.provider(CountryLocalSourceFactory.create(contextProvider));
    // A single ConsultantBox instance exists for the component's whole lifetime. The same provider
    // reaches products, consultant, user, both catalog graphs, order, complete order and make-up.
    // State written through one of them is therefore visible to all the others.
    this.userModelProvider =
        DoubleCheck.provider(UserDataFactory.create());
    // The products implementation takes the network checker, the scoped ProductsRepository2, the
    // scoped CountryLocalStore and the shared ConsultantBox. It is unscoped; the module-produced
    // ProductsRepository on the next line is the scoped object the use case shares.
    this.productsPresenterFactoryProvider =
        ProductsParamsFactory.create(
            platformProvider,
            productsRepositoryAltProvider,
            countryLocalProvider,
            userModelProvider);
    // The unqualified ProductsRepositoryFactory is this package's class, which takes the module.
    // The fully qualified repository.products.ProductsRepositoryFactory on the next statement is a
    // different class and builds GetProducts.
    this.productsUseCaseProvider =
        DoubleCheck.provider(ProductsRepositoryFactory.create(builder.module, productsPresenterFactoryProvider));
    this.productsPresenterAltProvider =
        biz.eltara.maquillador.repository.products.ProductsRepositoryFactory.create(
            MembersInjectors.noOp(), productsUseCaseProvider);
    // ViewModel providers here are not wrapped in DoubleCheck, so the component itself keeps no
    // ViewModel instance between requests.
    this.productsViewModelProvider =
        ProductsViewModelFactory.create(MembersInjectors.noOp(), productsPresenterAltProvider);
    // The double cast goes through the raw Provider type because a Provider<ProductsViewModel> is
    // not a Provider<ViewModel> in Java generics. After erasure it is the same object, and since a
    // Provider only produces values, reading a ViewModel from it holds.
    this.productsViewModelBase = (Provider<ViewModel>) (Provider) productsViewModelProvider;
    this.categoryRemoteFactory =
        CategoryMembersInjector.create(schedulerProvider);
    this.categoryPresenterFactoryProvider =
        DoubleCheck.provider(CategoryRemoteFactory.create(
            categoryRemoteFactory, retrofitProvider));
    this.categoryUseCaseFactoryProvider =
        CategoryDataSourceFactory.create(platformProvider, categoryPresenterFactoryProvider);
    this.categoryUseCaseProvider =
        DoubleCheck.provider(CategoryRepositoryFactory.create(builder.module, categoryUseCaseFactoryProvider));
    this.categoryPresenterProvider =
        CategoryManagerFactory.create(MembersInjectors.noOp(), categoryUseCaseProvider);
    this.categoriesViewModelProvider =
        CategoriesViewModelFactory.create(MembersInjectors.noOp(), categoryPresenterProvider);
    this.categoriesViewModelBase = (Provider<ViewModel>) (Provider) categoriesViewModelProvider;
    // TonesFactory.create() is called here, in the catalog detail graph and in the order graph.
    // None of these calls is scoped, so the three graphs share no cached tones object through this
    // component.
    this.tonesViewModelProvider =
        TonesViewModelFactory.create(
            MembersInjectors.noOp(), TonesFactory.create());
    this.tonesViewModelBase = (Provider<ViewModel>) (Provider) tonesViewModelProvider;
    // Scoped ProductDetailApiService built from the shared Retrofit.
    this.productDetailProvider =
        DoubleCheck.provider(OrderDetailServiceFactory.create(retrofitProvider));
    // The unscoped request implementation combines the network checker with the scoped
    // ProductDetailApiService. OrderDetailStoreFactory on the next statement is this package's
    // class that passes it through the module.
    this.productDetailPresenterFactoryProvider =
        OrderDetailRequestFactory.create(platformProvider, productDetailProvider);
    this.productDetailUseCaseProvider =
        DoubleCheck.provider(
            OrderDetailStoreFactory.create(builder.module, productDetailPresenterFactoryProvider));
    // This fully qualified features.order.detail.OrderDetailFactory builds GetProductDetail. The
    // imported repository.order.OrderDetailFactory used in initializeFeatures is a different class
    // that builds OrderDetailBySkuInteractor.
    this.productDetailPresenterProvider =
        biz.eltara.maquillador.features.order.detail.OrderDetailFactory.create(
            MembersInjectors.noOp(), productDetailUseCaseProvider);
    this.productDetailViewModelProvider =
        ProductDetailViewModelFactory.create(MembersInjectors.noOp(), productDetailPresenterProvider);
    this.productDetailViewModelBase = (Provider<ViewModel>) (Provider) productDetailViewModelProvider;
    this.brandRemoteProvider =
        BrandFieldInjector.create(schedulerProvider);
    // The scoped BrandService is also passed into the country implementation, so brand and country
    // share one service instance.
    this.brandRepositoryProvider =
        DoubleCheck.provider(BrandServiceFactory.create(brandRemoteProvider, retrofitProvider));
    this.brandPresenterFactoryProvider =
        BrandProviderFactory.create(platformProvider, brandRepositoryProvider);
    // The unqualified BrandRepositoryFactory belongs to this package and takes the module. The
    // fully qualified repository.brand.BrandRepositoryFactory just below builds GetBrands instead.
    this.brandUseCaseProvider =
        DoubleCheck.provider(BrandRepositoryFactory.create(builder.module, brandPresenterFactoryProvider));
    this.brandPresenterProvider =
        biz.eltara.maquillador.repository.brand.BrandRepositoryFactory.create(
            MembersInjectors.noOp(), brandUseCaseProvider);
    this.brandViewModelProvider =
        BrandViewModelFactory.create(MembersInjectors.noOp(), brandPresenterProvider);
    this.brandViewModelBase = (Provider<ViewModel>) (Provider) brandViewModelProvider;
    this.countryRemoteProvider =
        CountryServiceMembersInjector.create(schedulerProvider);
    this.countryRepositoryProvider =
        DoubleCheck.provider(CountryServiceFactory.create(
            countryRemoteProvider, retrofitProvider));
    this.tipsRemoteProvider =
        TipsMembersInjector.create(schedulerProvider);
    // One scoped TipsRemoteDataSource is shared by the country network above and by the tips network in
    // initializeFeatures. Both see the same service instance.
    this.tipsRemoteSourceProvider =
        DoubleCheck.provider(TipsMembersFactory.create(tipsRemoteProvider));
    // The country implementation takes seven inputs: network checker, CountryService, a fresh
    // NoArgFactory provider, the shared TipsRemoteDataSource, the shared BrandService, a fresh
    // BrandDataFactory provider and the CountryLocalStore. Only the NoArgFactory and
    // BrandDataFactory providers are unscoped and unique to this call.
    this.countryPresenterFactoryProvider =
        biz.eltara.maquillador.repository.country.CountryRepositoryFactory.create(
            platformProvider,
            countryRepositoryProvider,
            NoArgFactory.create(),
            tipsRemoteSourceProvider,
            brandRepositoryProvider,
            BrandDataFactory.create(),
            countryLocalProvider);
    // The unqualified CountryRepositoryFactory is this package's module adapter. The qualified
    // repository.country.CountryRepositoryFactory above builds the implementation.
    this.countryUseCaseProvider =
        DoubleCheck.provider(CountryRepositoryFactory.create(
            builder.module, countryPresenterFactoryProvider));
    // GetCountriesUseCase and SyncCountriesUseCase both read the one scoped CountryRepository.
    this.countryPresenterProvider =
        CountryViewModelFactory.create(MembersInjectors.noOp(), countryUseCaseProvider);
    this.countryViewModelProvider =
        CountryInteractorFactory.create(
            MembersInjectors.noOp(), countryUseCaseProvider);
    // CountriesViewModel receives GetCountriesUseCase first and SyncCountriesUseCase second. The
    // field countryViewModelProvider holds the sync use case, not a ViewModel.
    this.countriesViewModelProvider =
        CountriesViewModelFactory.create(
            MembersInjectors.noOp(), countryPresenterProvider, countryViewModelProvider);
    this.countriesViewModelBase = (Provider<ViewModel>) (Provider) countriesViewModelProvider;
    this.previewShareRemoteProvider =
        PreviewShareMembersInjector.create(schedulerProvider);
    this.previewShareRepositoryProvider =
        DoubleCheck.provider(PreviewShareFactory.create(
            previewShareRemoteProvider, retrofitProvider));
    // Preview share follows the same chain as brand: a scoped FrameRemoteDataSource, an unscoped
    // implementation with the network checker, a scoped module FrameRepository, then GetFrames and
    // FramesViewModel.
    this.previewSharePresenterFactoryProvider =
        ShareOptionsFactory.create(platformProvider, previewShareRepositoryProvider);
    this.previewShareUseCaseProvider =
        DoubleCheck.provider(PreviewShareRepositoryFactory.create(
            builder.module, previewSharePresenterFactoryProvider));
    this.previewSharePresenterProvider =
        FrameListFactory.create(MembersInjectors.noOp(), previewShareUseCaseProvider);
    this.framesViewModelProvider =
        FramesViewModelFactory.create(MembersInjectors.noOp(), previewSharePresenterProvider);
    this.framesViewModelBase = (Provider<ViewModel>) (Provider) framesViewModelProvider;
    this.registerRemoteProvider =
        RegisterApiMembersInjector.create(schedulerProvider);
    this.registerRepositoryProvider =
        DoubleCheck.provider(RegisterApiFactory.create(registerRemoteProvider, retrofitProvider));
    // The RegisterRepository here has no dependencies and is scoped. It sits beside the remote
    // RegisterService as a third input to the register implementation.
    this.registerValidatorProvider = DoubleCheck.provider(RegisterHelperFactory.create());
    this.registerPresenterFactoryProvider =
        RegisterParamsFactory.create(
            platformProvider, registerRepositoryProvider, registerValidatorProvider);
    // RegisterRepositoryFactory without qualification is this package's module adapter. The
    // qualified repository.register class on the next statement builds RegisterUseCase.
    this.registerUseCaseProvider =
        DoubleCheck.provider(RegisterRepositoryFactory.create(
            builder.module, registerPresenterFactoryProvider));
    this.registerPresenterProvider =
        biz.eltara.maquillador.repository.register.RegisterRepositoryFactory.create(
            MembersInjectors.noOp(), registerUseCaseProvider);
    // RegisterUseCase and UpdateUseCase share the scoped RegisterRepository2.
    this.registerPresenterAltProvider =
        RegisterInteractorFactory.create(MembersInjectors.noOp(), registerUseCaseProvider);
    this.registerViewModelProvider =
        RegisterViewModelFactory.create(
            MembersInjectors.noOp(), registerPresenterProvider, registerPresenterAltProvider);
    this.registerViewModelBase = (Provider<ViewModel>) (Provider) registerViewModelProvider;
    this.consultantRemoteProvider =
        ConsultantMembersInjector.create(schedulerProvider);
    this.consultantRepositoryProvider =
        DoubleCheck.provider(ConsultantServiceFactory.create(
            consultantRemoteProvider, retrofitProvider));
    // Unlike most implementations in this method, the consultant implementation is itself wrapped
    // in DoubleCheck before the module wraps it. It also takes the shared ConsultantBox, so
    // consultant lookups and other graphs read the same ConsultantBox state.
    this.consultantPresenterFactoryProvider =
        DoubleCheck.provider(
            biz.eltara.maquillador.repository.consultant.ConsultantRepositoryFactory.create(
                platformProvider, consultantRepositoryProvider, userModelProvider));
    this.consultantUseCaseProvider =
        DoubleCheck.provider(ConsultantRepositoryFactory.create(
            builder.module, consultantPresenterFactoryProvider));
    this.consultantPresenterProvider =
        ConsultantDataSourceFactory.create(MembersInjectors.noOp(), consultantUseCaseProvider);
    this.consultantPresenterAltProvider =
        ConsultantManagerFactory.create(MembersInjectors.noOp(), consultantUseCaseProvider);
    this.consultantPresenterThirdProvider =
        ConsultantDetailFactory.create(MembersInjectors.noOp(), consultantUseCaseProvider);
    // ConsultantViewModel takes GetConsultant, GetConsultantTermsProfile and
    // SaveConsultantTermsProfile in that order, and all three read one scoped
    // ConsultantRepository.
    this.consultantViewModelProvider =
        ConsultantViewModelFactory.create(
            MembersInjectors.noOp(),
            consultantPresenterProvider,
            consultantPresenterAltProvider,
            consultantPresenterThirdProvider);
    this.consultantViewModelBase = (Provider<ViewModel>) (Provider) consultantViewModelProvider;
    this.ubigeoRemoteProvider =
        UbigeoServiceMembersInjector.create(schedulerProvider);
    this.ubigeoRepositoryProvider =
        DoubleCheck.provider(UbigeoServiceFactory.create(
            ubigeoRemoteProvider, retrofitProvider));
    // The ubigeo implementation joins the network checker with the scoped UbigeoRemoteApi. The
    // module result on the next statement is the single UbigeoDataSource that the two ubigeo use
    // cases share.
    this.ubigeoPresenterFactoryProvider =
        UbigeoDataSourceFactory.create(
            platformProvider, ubigeoRepositoryProvider);
    this.ubigeoUseCaseProvider =
        DoubleCheck.provider(UbigeoRepositoryFactory.create(
            builder.module, ubigeoPresenterFactoryProvider));
    // GetUbigeosOffline and GetUbigeos share the scoped UbigeoDataSource.
    this.ubigeoPresenterProvider =
        GetUbigeosOfflineFactory.create(
            MembersInjectors.noOp(), ubigeoUseCaseProvider);
    this.ubigeoPresenterAltProvider =
        GetUbigeosFactory.create(
            MembersInjectors.noOp(), ubigeoUseCaseProvider);
    this.ubigeoViewModelProvider =
        UbigeoViewModelFactory.create(
            MembersInjectors.noOp(), ubigeoPresenterProvider, ubigeoPresenterAltProvider);
    this.ubigeoViewModelBase = (Provider<ViewModel>) (Provider) ubigeoViewModelProvider;
    // UserModelFactory.create() is unscoped, while userModelProvider is the shared scoped
    // ConsultantBox.
    this.userServiceFactoryProvider =
        DoubleCheck.provider(UserFactory.create(
                platformProvider, userModelProvider, UserModelFactory.create()));
    // UserRepositoryFactory here is the same-package module adapter. The resulting scoped
    // ClientRepository feeds only GetSessionCurrent and, through it, ClientViewModel.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepositoryFactory.create(builder.module, userServiceFactoryProvider));
    this.clientHomePresenterProvider =
        ClientHomeFactory.create(MembersInjectors.noOp(), userRepositoryProvider);
    this.clientViewModelProvider =
        ClientViewModelFactory.create(
            MembersInjectors.noOp(), clientHomePresenterProvider);
    this.clientViewModelBase = (Provider<ViewModel>) (Provider) clientViewModelProvider;
    this.userServicesRemoteProvider = UserServiceInjector.create(schedulerProvider);
    // This scoped UserApiService is consumed only by the catalog session graph below.
    this.userServicesProvider =
        DoubleCheck.provider(UserServiceFactory.create(
            userServicesRemoteProvider, retrofitProvider));
    // Uses the factory's shared instance rather than create(); the DoubleCheck wrapper still
    // yields one HistoryRepository per component.
    this.historyRepositoryProvider =
        DoubleCheck.provider(HistoryCursorFactoryProvider.getInstance());
    // The five cache providers from here down to orderStoreProvider take no dependencies and are
    // scoped. The same instances reach both catalog graphs; the order caches also reach the order
    // and complete-order graphs and the MakeupFragment2 injector.
    this.categoryRepositoryProvider =
        DoubleCheck.provider(CategoryFactory.create());
    this.subcategoryRepositoryProvider =
        DoubleCheck.provider(
            SubcategoryHelperFactory.create());
    this.looksRepositoryProvider =
        DoubleCheck.provider(LookDataFactory.create());
    this.productsRepositoryProvider =
        DoubleCheck.provider(ProductsHelperFactory.create());
    this.orderRepositoryProvider =
        DoubleCheck.provider(OrderQueryFactory.create());
    this.orderStoreProvider =
        DoubleCheck.provider(OrderCatalogFactory.create());
    // The local catalog implementation is scoped and takes twelve providers. Besides the shared
    // caches, it gets the scoped UserApiService and history repository, a fresh unscoped
    // UserModelFactory provider, the CountryLocalStore and the shared ConsultantBox.
    this.catalogRepositoryFactoryProvider =
        DoubleCheck.provider(
            CatalogDataFactory.create(
                platformProvider,
                userServicesProvider,
                historyRepositoryProvider,
                categoryRepositoryProvider,
                subcategoryRepositoryProvider,
                looksRepositoryProvider,
                productsRepositoryProvider,
                UserModelFactory.create(),
                orderRepositoryProvider,
                orderStoreProvider,
                countryLocalProvider,
                userModelProvider));
    // RemoveProfileUseCase and ClearCatalogUseCase below both read this one scoped CatalogRepository.
    this.catalogPresenterFactoryProvider =
        DoubleCheck.provider(CatalogSourceFactory.create(builder.module, catalogRepositoryFactoryProvider));
    // RemoveProfileUseCase and ClearCatalogUseCase are assigned here but consumed only by
    // CatalogViewModel in initializeFeatures, which is another reason that method must run second.
    this.catalogPresenterProvider =
        CatalogScreenInjector.create(MembersInjectors.noOp(), catalogPresenterFactoryProvider);
    this.catalogPresenterAltProvider =
        CatalogListInjector.create(MembersInjectors.noOp(), catalogPresenterFactoryProvider);
  }

  /**
   * Builds the online catalog, consultant terms, order, complete order, looks, make-up and tips
   * chains. It then assembles the ViewModel map and factory, and last the fragment injectors that
   * need that factory.
   */
  private void initializeFeatures(final Builder builder) {
    this.subcategoryRemoteProvider =
        SubcategoryApiMembersInjector.create(schedulerProvider);
    // The scoped RetrofitSubCategoryApi and the scoped LookApiClient below are built from the same
    // shared Retrofit and RetrofitFactory as every other remote service.
    this.subcategoryPresenterProvider =
        DoubleCheck.provider(SubcategoryApiFactory.create(
            subcategoryRemoteProvider, retrofitProvider));
    this.looksRemoteProvider =
        LookMembersInjector.create(schedulerProvider);
    this.looksPresenterProvider =
        DoubleCheck.provider(LookServiceFactory.create(
            looksRemoteProvider, retrofitProvider));
    // This graph reuses providers assigned in initializeRepositories: the scoped CategoryService
    // (categoryPresenterFactoryProvider), the scoped ProductsRepository2 and all the shared caches. It
    // must run after that method. Only RetrofitSubCategoryApi and LookApiClient are new here, and they are
    // assigned just above.
    this.catalogRepositoryProvider =
        DoubleCheck.provider(
            CatalogDetailFactory.create(
                platformProvider,
                categoryPresenterFactoryProvider,
                subcategoryPresenterProvider,
                productsRepositoryAltProvider,
                looksPresenterProvider,
                orderRepositoryProvider,
                orderStoreProvider,
                categoryRepositoryProvider,
                subcategoryRepositoryProvider,
                looksRepositoryProvider,
                TonesFactory.create(),
                productsRepositoryProvider,
                historyRepositoryProvider,
                userModelProvider));
    // CatalogNetworkSourceFactory is this package's module adapter. Its scoped CatalogRepository
    // is a separate instance from catalogPresenterFactoryProvider: one wraps the local
    // implementation, the other the online one.
    this.catalogUseCaseProvider =
        DoubleCheck.provider(CatalogNetworkSourceFactory.create(builder.module, catalogRepositoryProvider));
    this.catalogPresenterThirdProvider =
        CatalogSourceInjector.create(MembersInjectors.noOp(), catalogUseCaseProvider);
    // CatalogViewModel mixes two repositories: RemoveProfileUseCase and ClearCatalogUseCase read
    // the local CatalogRepository, while UpdateCatalogUseCase reads the online one.
    this.catalogViewModelProvider =
        CatalogViewModelFactory.create(
            MembersInjectors.noOp(),
            catalogPresenterProvider,
            catalogPresenterAltProvider,
            catalogPresenterThirdProvider);
    this.catalogViewModelBase = (Provider<ViewModel>) (Provider) catalogViewModelProvider;
    this.consultantTermsRemoteProvider =
        ConsultantTermsServiceMembersInjector.create(schedulerProvider);
    // Neither the ConsultantTermsRemoteSource provider nor the implementation provider on the next
    // statement is wrapped in DoubleCheck. Only the module's ConsultantTermsRepository is scoped.
    this.consultantTermsRepositoryProvider =
        ConsultantTermsServiceFactory.create(
            consultantTermsRemoteProvider, retrofitProvider);
    this.consultantTermsPresenterFactoryProvider =
        ConsultantTermsStoreFactory.create(
            platformProvider, consultantTermsRepositoryProvider);
    this.consultantTermsUseCaseProvider =
        DoubleCheck.provider(
            ConsultantTermsRepositoryFactory.create(
                builder.module, consultantTermsPresenterFactoryProvider));
    // The fully qualified consultant_terms.ConsultantTermsRepositoryFactory builds
    // UpdateConsultantTermsUseCase. The unqualified name just above is this package's module
    // adapter.
    this.consultantTermsPresenterProvider =
        biz.eltara.maquillador.repository.consultant_terms.ConsultantTermsRepositoryFactory.create(
            MembersInjectors.noOp(), consultantTermsUseCaseProvider);
    this.consultantTermsPresenterAltProvider =
        ConsultantTermsInteractorFactory.create(
            MembersInjectors.noOp(), consultantTermsUseCaseProvider);
    this.consultantTermsViewModelProvider =
        ConsultantTermsViewModelFactory.create(
            MembersInjectors.noOp(),
            consultantTermsPresenterProvider,
            consultantTermsPresenterAltProvider);
    this.consultantTermsViewModelBase = (Provider<ViewModel>) (Provider) consultantTermsViewModelProvider;
    // The order implementation has no network checker and no remote service. It is built only from
    // the order caches, a fresh UserModelFactory provider, the shared ConsultantBox, a fresh
    // TonesFactory provider and the LookLocalDataSource.
    this.orderPresenterFactoryProvider =
        OrderDataFactory.create(
            orderStoreProvider,
            UserModelFactory.create(),
            userModelProvider,
            TonesFactory.create(),
            looksRepositoryProvider,
            orderRepositoryProvider);
    this.orderUseCaseProvider =
        DoubleCheck.provider(OrderRepositoryFactory.create(
            builder.module, orderPresenterFactoryProvider));
    // The nine use cases from here to orderItemPresenterProvider all read the one scoped
    // OrderDetailRepository. Field and factory names differ from what they build, so go by the
    // field types: CountryToggleInteractor, OrderDetailListInteractor,
    // CountryStatusByIdInteractor, OrderDetailBySkuInteractor, CountryIdsInteractor,
    // CountryListInteractor, UpdateOrderDetailUseCase, GetOrderDetails and OrderSendInteractor.
    this.orderPresenterProvider =
        OrderStatusFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderPresenterAltProvider =
        OrderHistoryFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderPresenterThirdProvider =
        OrderRequestFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderPresenterFourthProvider =
        OrderDetailFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderPresenterFifthProvider =
        OrderSummaryFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderPresenterSixthProvider =
        OrderLineFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderDetailPresenterProvider =
        OrderPaymentFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.productsPresenterProvider =
        ProductsInteractorFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    this.orderItemPresenterProvider =
        OrderTotalFactory.create(
            MembersInjectors.noOp(), orderUseCaseProvider);
    // The nine use case arguments follow the declaration order of the fields above. Swapping two
    // of them would not compile, because each argument has a different provider type.
    this.orderDetailViewModelProvider =
        OrderDetailViewModelFactory.create(
            MembersInjectors.noOp(),
            orderPresenterProvider,
            orderPresenterAltProvider,
            orderPresenterThirdProvider,
            orderPresenterFourthProvider,
            orderPresenterFifthProvider,
            orderPresenterSixthProvider,
            orderDetailPresenterProvider,
            productsPresenterProvider,
            orderItemPresenterProvider);
    this.orderDetailViewModelBase = (Provider<ViewModel>) (Provider) orderDetailViewModelProvider;
    this.completeOrderRemoteProvider =
        CompleteOrderMembersInjector.create(schedulerProvider);
    this.completeOrderRepositoryProvider =
        DoubleCheck.provider(CompleteOrderServiceFactory.create(
            completeOrderRemoteProvider, retrofitProvider));
    // The complete-order implementation is unscoped and takes the network checker, the scoped
    // OrderService, the shared ConsultantBox, a fresh UserModelFactory provider and the two order
    // caches. It therefore sees the same cached order data as the order graph.
    this.completeOrderPresenterFactoryProvider =
        CompleteOrderFactory.create(
            platformProvider,
            completeOrderRepositoryProvider,
            userModelProvider,
            UserModelFactory.create(),
            orderRepositoryProvider,
            orderStoreProvider);
    this.completeOrderUseCaseProvider =
        DoubleCheck.provider(
            CompleteOrderRepositoryFactory.create(
                builder.module, completeOrderPresenterFactoryProvider));
    this.completeOrderPresenterProvider =
        CompleteOrderListFactory.create(
            MembersInjectors.noOp(), completeOrderUseCaseProvider);
    this.orderProductViewModelProvider =
        OrderProductViewModelFactory.create(
            MembersInjectors.noOp(), completeOrderPresenterProvider);
    this.orderProductViewModelBase = (Provider<ViewModel>) (Provider) orderProductViewModelProvider;
    // The looks repository network depends only on the shared LookLocalDataSource cache. The LookApiClient
    // assigned earlier feeds only the catalog detail graph.
    this.looksUseCaseFactoryProvider =
        LookApiFactory.create(looksRepositoryProvider);
    // LooksRepositoryFactory, in plural and unqualified, is this package's module adapter. The
    // imported LookRepositoryFactory on the next statement is a different class that builds
    // GetLooksInteractor.
    this.looksUseCaseProvider =
        DoubleCheck.provider(LooksRepositoryFactory.create(
            builder.module, looksUseCaseFactoryProvider));
    this.looksPresenterFactoryProvider =
        LookRepositoryFactory.create(
            MembersInjectors.noOp(), looksUseCaseProvider);
    this.lookViewModelProvider =
        LookViewModelFactory.create(
            MembersInjectors.noOp(), looksPresenterFactoryProvider);
    this.lookViewModelBase = (Provider<ViewModel>) (Provider) lookViewModelProvider;
    // Make-up takes only the shared ConsultantBox; it has no remote service, scheduler or network check
    // here.
    this.makeUpRemoteProvider =
        MakeUpApiFactory.create(userModelProvider);
    // MakeupRepositoryFactory, spelled with a lower-case u, is this package's module adapter. The
    // imported MakeUpRepositoryFactory on the next statement builds GetMakeUpUseCase.
    this.makeUpUseCaseProvider =
        DoubleCheck.provider(MakeupRepositoryFactory.create(
            builder.module, makeUpRemoteProvider));
    this.makeUpPresenterFactoryProvider =
        MakeUpRepositoryFactory.create(
            MembersInjectors.noOp(), makeUpUseCaseProvider);
    this.makeUpViewModelProvider =
        MakeUpViewModelFactory.create(
            MembersInjectors.noOp(), makeUpPresenterFactoryProvider);
    this.makeUpViewModelBase = (Provider<ViewModel>) (Provider) makeUpViewModelProvider;
    // Reuses the scoped TipsRemoteDataSource created for the country network in initializeRepositories.
    this.tipsRepositoryFactoryProvider =
        biz.eltara.maquillador.repository.tips.TipsRepositoryFactory.create(
            platformProvider, NoArgFactory.create(), tipsRemoteSourceProvider);
    // The unqualified TipsRepositoryFactory is this package's module adapter. The fully qualified
    // tips.TipsRepositoryFactory above builds the implementation from the network checker, a fresh
    // NoArgFactory provider and the shared tips source.
    this.tipsUseCaseProvider =
        DoubleCheck.provider(TipsRepositoryFactory.create(
            builder.module, tipsRepositoryFactoryProvider));
    this.tipsPresenterFactoryProvider =
        TipsInteractorFactory.create(
            MembersInjectors.noOp(), tipsUseCaseProvider);
    this.tipsViewModelProvider =
        TipsViewModelFactory.create(
            MembersInjectors.noOp(), tipsPresenterFactoryProvider);
    this.tipsViewModelBase = (Provider<ViewModel>) (Provider) tipsViewModelProvider;
    // Every ViewModelBase provider must already be assigned when this runs, which is why the map
    // is built after all the feature chains. The 18 passed to builder matches the eighteen put
    // calls below; a new ViewModel needs its own put here.
    this.viewModelFactoryMapProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(18)
        .put(ProductsViewModel.class, productsViewModelBase)
        .put(CategoriesViewModel.class, categoriesViewModelBase)
        .put(TonesViewModel.class, tonesViewModelBase)
        .put(ProductDetailViewModel.class, productDetailViewModelBase)
        .put(BrandViewModel.class, brandViewModelBase)
        .put(CountriesViewModel.class, countriesViewModelBase)
        .put(FramesViewModel.class, framesViewModelBase)
        .put(RegisterViewModel.class, registerViewModelBase)
        .put(ConsultantViewModel.class, consultantViewModelBase)
        .put(UbigeoViewModel.class, ubigeoViewModelBase)
        .put(ClientViewModel.class, clientViewModelBase)
        .put(CatalogViewModel.class, catalogViewModelBase)
        .put(ConsultantTermsViewModel.class, consultantTermsViewModelBase)
        .put(OrderDetailViewModel.class, orderDetailViewModelBase)
        .put(OrderProductViewModel.class, orderProductViewModelBase)
        .put(LookViewModel.class, lookViewModelBase)
        .put(MakeUpViewModel.class, makeUpViewModelBase)
        .put(TipsViewModel.class, tipsViewModelBase)
        .build();
    // One scoped ViewModelFactory is built over the map and shared by every fragment injector
    // below.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactoryProvider.create(viewModelFactoryMapProvider));
    this.viewModelFactoryBase = (Provider<ViewModelProvider.Factory>) (Provider) viewModelFactoryProvider;
    // The fragment injectors come last because each needs viewModelFactoryBase, which is assigned
    // only on the line above.
    this.loginClientFragmentInjector =
        SubscribeFragmentMembersInjector.create(
            navigatorProvider, viewModelFactoryBase);
    this.clientHomeFragmentInjector =
        ClientHomeFragmentInjector.create(navigatorProvider, viewModelFactoryBase);
    this.homeFragmentInjector = HomeFragmentInjector.create(navigatorProvider, viewModelFactoryBase);
    this.makeupFragmentInjector =
        MakeupFragmentInjector.create(navigatorProvider, viewModelFactoryBase);
    this.viewProductsFragmentInjector =
        ViewProductsFragmentMembersInjector.create(navigatorProvider, viewModelFactoryBase);
    // This is the only fragment injector that also takes the history repository and the order
    // query cache directly, so MakeupFragment2 shares those instances with the catalog and order
    // graphs.
    this.makeupFragment2Injector =
        ViewProductsViewModelMembersInjector.create(
            navigatorProvider,
            viewModelFactoryBase,
            historyRepositoryProvider,
            orderRepositoryProvider);
    this.bagFragmentInjector =
        ViewHistoryMembersInjector.create(navigatorProvider, viewModelFactoryBase);
    this.consultantSearchFragmentInjector =
        SearchConsultantInjector.create(navigatorProvider, viewModelFactoryBase);
    this.findConsultantInjector =
        FindConsultantInjector.create(navigatorProvider, viewModelFactoryBase);
    this.completeOrderFragmentInjector =
        CompleteOrderFragmentInjector.create(
            navigatorProvider, viewModelFactoryBase);
    this.homeProfileFragmentInjector =
        ProfileFragmentInjector.create(navigatorProvider, viewModelFactoryBase);
    this.searchUbigeoFragmentInjector =
        SearchUbigeoFragmentMembersInjector.create(
            navigatorProvider, viewModelFactoryBase);
    this.homeActivityInjector =
        HomeActivityInjector.create(navigatorProvider, viewModelFactoryBase);
    this.tipsFragmentInjector =
        TipsFragmentMembersInjector.create(
            navigatorProvider, viewModelFactoryBase);
  }

  /**
   * Uses a no-op injector, so no fields of the application object are filled by this component.
   */
  @Override
  public void inject(MaquilladorApp maquillador) {
    MembersInjectors.noOp().injectMembers(maquillador);
  }

  @Override
  public void inject(SearchConsultantActivity activity) {
    searchConsultantActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClientHomeActivity activity) {
    clientHomeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ViewProductsActivity activity) {
    viewProductsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginClientFragment fragment) {
    loginClientFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PurchaseSelectionFragment clientHomeFragment) {
    clientHomeFragmentInjector.injectMembers(clientHomeFragment);
  }

  @Override
  public void inject(ChooseCountryFragment homeFragment) {
    homeFragmentInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(MakeupFragment makeupFragment) {
    makeupFragmentInjector.injectMembers(makeupFragment);
  }

  @Override
  public void inject(ViewProductsFragment viewProductsFragment) {
    viewProductsFragmentInjector.injectMembers(viewProductsFragment);
  }

  @Override
  public void inject(MakeupFragment2 makeup) {
    makeupFragment2Injector.injectMembers(makeup);
  }

  @Override
  public void inject(BagFragment bag) {
    bagFragmentInjector.injectMembers(bag);
  }

  @Override
  public void inject(ConsultantSearchFragment consultantSearch) {
    consultantSearchFragmentInjector.injectMembers(consultantSearch);
  }

  @Override
  public void inject(FindConsultantFragment findConsultantFragment) {
    findConsultantInjector.injectMembers(findConsultantFragment);
  }

  @Override
  public void inject(CompleteOrderFragment completeOrderFragment) {
    completeOrderFragmentInjector.injectMembers(completeOrderFragment);
  }

  @Override
  public void inject(HomeProfileFragment profileFragment) {
    homeProfileFragmentInjector.injectMembers(profileFragment);
  }

  @Override
  public void inject(SearchLocaleFragment fragment) {
    searchUbigeoFragmentInjector.injectMembers(fragment);
  }

  /**
   * SplashFragment is filled by homeActivityInjector, which receives the Navigator and the shared
   * ViewModel factory.
   */
  @Override
  public void inject(SplashFragment fragment) {
    homeActivityInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TipsFragment fragment) {
    tipsFragmentInjector.injectMembers(fragment);
  }

  /**
   * Collects the one required AppModule. Its constructor is private, so it can be obtained only
   * through newBuilder.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when module was never called, before any provider is
     * built.
     */
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent2(this);
    }

    /**
     * Rejects a null module at once with Preconditions.checkNotNull. Calling it again replaces the
     * earlier module, and it returns this so calls can be chained.
     */
    public Builder module(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
