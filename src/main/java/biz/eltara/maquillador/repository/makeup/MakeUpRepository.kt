/*
 * Supplies the MakeUp bundle behind a repository interface; the local implementation builds it
 * from a new BrandLocalSource and the consultant box, and always returns Right, never a failure.
 */
package biz.eltara.maquillador.repository.makeup

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.repository.brand.BrandLocalSource

interface MakeUpRepository {

    fun fetchMakeUp(fetch: Boolean): Either<Failure, MakeUp>

    class LocalMakeUpRepository(private val consultantLocalDataSource: ConsultantBox) : MakeUpRepository {

        override fun fetchMakeUp(fetch: Boolean): Either<Failure, MakeUp> {
            val local = BrandLocalSource()
            // The fetch flag does not choose a source here; it is only copied into MakeUp.update.
            val brands = MakeUp(local.getAllBrands(), consultantLocalDataSource.hasConsultant(), fetch)

            return Either.Right(brands)
        }
    }

}
