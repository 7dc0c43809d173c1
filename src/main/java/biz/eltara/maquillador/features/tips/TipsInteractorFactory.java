/*
 * Builds a new GetTipsUseCase in two stages on every get() call. A TipsRepository from the
 * provider goes to the constructor, then the members injector fills any injected fields on the new
 * object before it is returned.
 */
package biz.eltara.maquillador.features.tips;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import biz.eltara.maquillador.repository.tips.TipsRepository;

public final class TipsInteractorFactory implements Factory<GetTipsUseCase> {
    private final MembersInjector<GetTipsUseCase> membersInjector;

    private final Provider<TipsRepository> repository;

    public TipsInteractorFactory(MembersInjector<GetTipsUseCase> membersInjector, Provider<TipsRepository> repository) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repository != null;
        this.repository = repository;
    }

    @Override
    public GetTipsUseCase get() {
        // MembersInjectors.injectMembers returns the instance it was given, so the caller receives
        // the object just constructed, now with its fields injected.
        return MembersInjectors.injectMembers(membersInjector, new GetTipsUseCase(repository.get()));
    }

    public static Factory<GetTipsUseCase> create(MembersInjector<GetTipsUseCase> membersInjector, Provider<TipsRepository> repository) {

        return new TipsInteractorFactory(membersInjector, repository);
    }
}
