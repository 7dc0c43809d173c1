/*
 * Creates a TipsViewModel from a GetTipsUseCase provider, then runs the members injector on it
 * before returning it. GetTipsUseCase is the type TipsInteractorFactory builds, so a factory of
 * that kind can act as this provider.
 */
package biz.eltara.maquillador.features.tips;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TipsViewModelFactory implements Factory<TipsViewModel> {
    private final MembersInjector<TipsViewModel> membersInjector;

    private final Provider<GetTipsUseCase> interactor;

    /**
     * The assert statements reject null arguments only when Java assertions are enabled.
     */
    public TipsViewModelFactory(MembersInjector<TipsViewModel> membersInjector, Provider<GetTipsUseCase> interactor) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactor != null;
        this.interactor = interactor;
    }

    @Override
    public TipsViewModel get() {
        return MembersInjectors.injectMembers(membersInjector, new TipsViewModel(interactor.get()));
    }

    public static Factory<TipsViewModel> create(MembersInjector<TipsViewModel> membersInjector, Provider<GetTipsUseCase> interactor) {

        return new TipsViewModelFactory(membersInjector, interactor);
    }
}
