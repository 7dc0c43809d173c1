/*
 * Wraps the data source's remote load as a use case: run passes the country code from Params to
 * loadRemote and returns its Either of a UI state or an entity list unchanged. Params equality and
 * hash depend only on that code.
 */
package biz.eltara.maquillador.repository.ubigeo

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetUbigeos constructor(private val ubigeoRepository: UbigeoDataSource): UseCase<List<UbigeoEntity>, GetUbigeos.Params>() {
    override suspend fun run(params: Params): Either<UiState, List<UbigeoEntity>> {
        return ubigeoRepository.loadRemote(params.getCodPais())
    }

    data class Params(private val codPais: String) {
        fun getCodPais(): String = codPais
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Params
            if (codPais != other.codPais) return false
            return true
        }
        override fun hashCode(): Int {
            return codPais.hashCode()
        }

    }
}
