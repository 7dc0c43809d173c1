/*
 * Creates a ProductDetailRepositoryImpl on every get() call, pulling a NetworkChecker and a
 * ProductDetailApiService from their providers and passing them to the constructor in that order.
 * No members injector is involved, so the object is returned exactly as built.
 */
package biz.eltara.maquillador.features.order.detail;

import dagger.internal.Factory;
import javax.inject.Provider;

import biz.eltara.maquillador.core.platform.NetworkChecker;

public final class OrderDetailRequestFactory implements Factory<ProductDetailRepository.ProductDetailRepositoryImpl> {
    private final Provider<NetworkChecker> platform;

    private final Provider<ProductDetailApiService> service;

    public OrderDetailRequestFactory(Provider<NetworkChecker> platform, Provider<ProductDetailApiService> service) {
        assert platform != null;
        this.platform = platform;
        assert service != null;
        this.service = service;
    }

    @Override
    public ProductDetailRepository.ProductDetailRepositoryImpl get() {
        // A new repository object comes back on each call; whether its NetworkChecker and service
        // are shared between calls depends on what the two providers return.
        return new ProductDetailRepository.ProductDetailRepositoryImpl(platform.get(), service.get());
    }

    public static Factory<ProductDetailRepository.ProductDetailRepositoryImpl> create(Provider<NetworkChecker> platform, Provider<ProductDetailApiService> service) {

        return new OrderDetailRequestFactory(platform, service);
    }
}
