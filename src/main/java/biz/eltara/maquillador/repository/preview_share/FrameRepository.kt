/*
 * Turns a network fetch of frames into an Either for the use case. The implementation checks
 * connectivity, runs the Retrofit call synchronously, maps each FrameEntity to a Frame and sorts
 * the list by order. Errors from the call come back as a Left value rather than as an exception.
 */
package biz.eltara.maquillador.repository.preview_share

import biz.eltara.maquillador.core.exception.Failure
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import java.net.SocketTimeoutException

interface FrameRepository {
    fun fetchFrames(): Either<Failure, List<Frame>>

    class FrameRepositoryImpl(
        private val networkHandler: NetworkChecker,
        private val countryRemoteDataSource: FrameRemoteDataSource
    ) : FrameRepository {

        override fun fetchFrames(): Either<Failure, List<Frame>> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        // execute blocks the calling thread until the response arrives or an
                        // exception is thrown.
                        var responseFrames = countryRemoteDataSource.getFrames().execute()
                        if (responseFrames.isSuccessful) {
                            // A null body makes this cast throw, and the Throwable catch below
                            // turns that into Failure.Loading.
                            val result = (responseFrames.body() as List<FrameEntity>)
                                .map(FrameEntity::toFrame)
                                .sortedWith(FrameOrderComparator())
                            Either.Right(result)
                        } else {
                            // Non-2xx responses, such as 404 or 500, are reported the same way as
                            // exceptions.
                            Either.Left(Failure.Loading())
                        }
                    } catch (e: SocketTimeoutException) {
                        Either.Left(Failure.Loading())
                    } catch (e: Throwable) {
                        Either.Left(Failure.Loading())
                    }
                }
                // Offline or unknown connectivity
                false, null -> Either.Left(Failure.Empty())
            }
        }

        // compareValues puts null before any number, so orders 2, null, 1 sort as null, 1, 2.
        // Frames with equal orders keep the server's order because sortedWith is stable.
        internal class FrameOrderComparator : Comparator<Frame> {
            override fun compare(o1: Frame, o2: Frame): Int =
                compareValues(o1.order, o2.order)
        }
    }
}
