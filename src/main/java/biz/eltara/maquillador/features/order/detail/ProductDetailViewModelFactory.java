/*
 * Produces a ProductDetailViewModel on each get() call. It first obtains a GetProductDetail from
 * its provider and constructs the view model with it, and only then runs the members injector on
 * the result. GetProductDetail is the type OrderDetailFactory builds, so a factory of that kind
 * can serve as this provider.
 */
package biz.eltara.maquillador.features.order.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProductDetailViewModelFactory implements Factory<ProductDetailViewModel> {
    private final MembersInjector<ProductDetailViewModel> membersInjector;

    private final Provider<GetProductDetail> presenter;

    public ProductDetailViewModelFactory(MembersInjector<ProductDetailViewModel> membersInjector, Provider<GetProductDetail> presenter) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public ProductDetailViewModel get() {
        // Field injection happens after the constructor returns, so any injected fields are still
        // unset while the constructor body runs.
        return MembersInjectors.injectMembers(membersInjector, new ProductDetailViewModel(presenter.get()));
    }

    public static Factory<ProductDetailViewModel> create(MembersInjector<ProductDetailViewModel> membersInjector, Provider<GetProductDetail> presenter) {

        return new ProductDetailViewModelFactory(membersInjector, presenter);
    }
}
