/*
 * Each get() call asks the Retrofit provider for an instance and hands it to a new
 * ProductDetailApiService, with no field injection afterwards.
 */
package biz.eltara.maquillador.features.order.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a ProductDetailApiService built directly from the provided Retrofit instance.
 */
public final class OrderDetailServiceFactory implements Factory<ProductDetailApiService> {
    private final Provider<Retrofit> retrofit;

    /**
     * The assert only rejects a null provider when Java assertions are enabled.
     */
    public OrderDetailServiceFactory(Provider<Retrofit> retrofit) {
        assert retrofit != null;
        this.retrofit = retrofit;
    }

    @Override
    public ProductDetailApiService get() {
        return new ProductDetailApiService(retrofit.get());
    }

    public static Factory<ProductDetailApiService> create(Provider<Retrofit> retrofit) {

        return new OrderDetailServiceFactory(retrofit);
    }
}
