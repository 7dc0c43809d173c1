/*
 * Wraps the data source's local load as a use case: run passes the Context held in Params to
 * loadLocal and returns its Either result as is.
 */
package biz.eltara.maquillador.repository.ubigeo

import android.content.Context
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.interactor.UseCase

class GetUbigeosOffline constructor(private val ubigeoRepository: UbigeoDataSource) : UseCase<List<UbigeoEntity>, GetUbigeosOffline.Params>() {

    override suspend fun run(params: Params): Either<UiState, List<UbigeoEntity>> {
        return ubigeoRepository.loadLocal(params.getContext())
    }

    /**
     * The context defaults to null, so Params() is valid and loadLocal can receive null.
     */
    data class Params(private var context : Context? = null) {
        fun getContext() : Context? = context
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Params
            if (context != other.context) return false
            return true
        }

        /**
         * Kotlin's nullable hashCode returns 0 for a null context, so two empty Params hash alike,
         * consistent with equals.
         */
        override fun hashCode(): Int {
            return context.hashCode()
        }
    }
}
