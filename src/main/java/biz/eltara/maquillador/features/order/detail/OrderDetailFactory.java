/*
 * Builds a GetProductDetail on each get() call. It takes a ProductDetailRepository from the held
 * provider and passes it to the constructor. Then the members injector fills any injected fields
 * before the object is returned.
 */
package biz.eltara.maquillador.features.order.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderDetailFactory implements Factory<GetProductDetail> {
    private final MembersInjector<GetProductDetail> membersInjector;

    private final Provider<ProductDetailRepository> repository;

    /**
     * The null checks are Java assert statements, so they only run when assertions are enabled;
     * otherwise a null argument is stored and fails later inside get().
     */
    public OrderDetailFactory(MembersInjector<GetProductDetail> membersInjector, Provider<ProductDetailRepository> repository) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repository != null;
        this.repository = repository;
    }

    @Override
    public GetProductDetail get() {
        return MembersInjectors.injectMembers(membersInjector, new GetProductDetail(repository.get()));
    }

    public static Factory<GetProductDetail> create(MembersInjector<GetProductDetail> membersInjector, Provider<ProductDetailRepository> repository) {

        return new OrderDetailFactory(membersInjector, repository);
    }
}
