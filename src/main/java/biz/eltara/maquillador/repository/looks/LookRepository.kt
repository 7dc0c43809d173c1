/*
 * Gives looks for a brand id from local storage only. getLooks reads every stored look, keeps the
 * enabled ones that match the id, and always wraps the outcome in Right.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.functional.Either.Right

interface LookRepository {
    fun getLooks(id: Long): Either<UiState, List<Look>>

    class LookRepositoryImpl(private val localSource: LookLocalDataSource) : LookRepository {
        override fun getLooks(id: Long): Either<UiState, List<Look>> {
            val localLooks = readLocalLooks()
            // ids 7 and 0 match looks of every brand; only enabled looks are kept
            val result = localLooks.filter {
                // With id 3, an enabled brand-3 look passes, while a disabled brand-3 look and an
                // enabled brand-5 look are dropped.
                if ((it.brandId == id || id == 7L || id == 0L) && it.enable) {
                    true
                } else {
                    false
                }
            }
            return Right(result)
        }

        // Any failure while reading storage yields an empty list, so callers see no looks rather
        // than an error.
        private fun readLocalLooks(): List<Look> {
            return try {
                localSource.getAllLooks()
            } catch (e: Throwable) {
                ArrayList<Look>()
            }
        }
    }
}
