/*
 * Chooses the tips source by connectivity. When online, it runs the remote call synchronously on
 * the calling thread, saves the body locally and returns view objects on the Right. When offline,
 * it returns an Empty state. An unsuccessful response and any thrown exception all become a
 * Loading state on the Left.
 */
package biz.eltara.maquillador.repository.tips

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.features.tips.TipsView
import java.net.SocketTimeoutException

interface TipsRepository {
    fun getTips(forceRefresh: Boolean): Either<UiState, TipsView>

    class TipsRepositoryImpl (
        private val networkHandler: NetworkChecker,
        private val tipLocalDataSource: TipsLocalDataSource,
        private val serviceTips: TipsRemoteDataSource) : TipsRepository {

        override fun getTips(forceRefresh: Boolean): Either<UiState, TipsView> {
            // A null result from isOnline is handled the same as offline.
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        val response = serviceTips.fetchTips().execute()
                        when (response.isSuccessful) {
                            true -> {
                                // A successful response with a null body fails this cast and falls
                                // into the Throwable catch.
                                val tips = response.body() as TipsEntity
                                // Saving happens before the return, so a storage error also ends
                                // as Loading.
                                tipLocalDataSource.saveTips(tips)
                                Either.Right(tips.toTipBundle())
                            }
                            else -> Either.Left(UiState.Loading())
                        }
                    } catch (e: SocketTimeoutException) {
                        Either.Left(UiState.Loading())
                    } catch (e: Throwable) {
                        Either.Left(UiState.Loading())
                    }
                }
                false, null -> {
                    Either.Left(UiState.Empty())
                }
            }
        }
    }
}
