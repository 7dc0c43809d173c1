/*
 * Exposes the repository sync as a parameterless UseCase, returning its Right(true) or UiState
 * Left unchanged; run calls syncCountries directly without switching context itself.
 */
package biz.eltara.maquillador.repository.country

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class SyncCountriesUseCase constructor(
        private val countryRepository: CountryRepository
) : UseCase<Boolean, UseCase.None>() {

    override suspend fun run(params: UseCase.None): Either<UiState, Boolean> {
        return countryRepository.syncCountries()
    }

}
