package biz.eltara.maquillador.features.order.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.r;

/**
 * Supplies a ProductDetailApiService built directly from the provided r instance.
 */
public final class OrderDetailServiceFactory implements Factory<ProductDetailApiService> {
    private final Provider<r> retrofit;

    public OrderDetailServiceFactory(Provider<r> retrofit) {
        assert retrofit != null;
        this.retrofit = retrofit;
    }

    @Override
    public ProductDetailApiService get() {
        // A new service is constructed on every call. This factory caches nothing.
        return new ProductDetailApiService(retrofit.get());
    }

    public static Factory<ProductDetailApiService> create(Provider<r> retrofit) {

        return new OrderDetailServiceFactory(retrofit);
    }
}
