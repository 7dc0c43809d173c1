/*
 * Supplies ubigeo lists as Either values: a UiState on the Left for failures, and parsed
 * UbigeoEntity lists on the Right. The remote path checks connectivity through NetworkChecker,
 * calls UbigeoRemoteApi synchronously and parses the body through AppUtils.parseUbigeos. The local
 * path parses whatever AppUtils.readUbigeosJson returns. Neither method lets an exception escape;
 * every failure becomes a Left.
 */
package biz.eltara.maquillador.repository.ubigeo

import android.content.Context
import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.functional.Either.Left
import biz.eltara.maquillador.core.functional.Either.Right
import biz.eltara.maquillador.core.platform.NetworkChecker
import com.google.gson.JsonElement
import org.json.JSONArray
import java.net.SocketTimeoutException

interface UbigeoDataSource {
    fun loadLocal(context: Context?): Either <UiState, List<UbigeoEntity>>
    fun loadRemote(codPais: String): Either <UiState, List<UbigeoEntity>>

    class UbigeoDataSourceImpl constructor(
        private val networkHandler: NetworkChecker,
        private val service: UbigeoRemoteApi
    ) : UbigeoDataSource {

        // Blocks the calling thread on execute(). A non-2xx response, a timeout, a null or
        // non-array body, or any other throwable all give Left(Loading), so callers cannot tell
        // these causes apart.
        override fun loadRemote(codPais: String): Either <UiState, List<UbigeoEntity>> {
            return when (networkHandler.isOnline()) {
                true -> {
                    try {
                        val response = service.getUbigeos(codPais).execute()
                        when (response.isSuccessful) {
                            // parseUbigeos is handed an org.json JSONArray, so the Gson array is
                            // serialised to text and read back in that form.
                            true -> Right(AppUtils.parseUbigeos(JSONArray((response.body() as JsonElement).asJsonArray.toString())))
                            false -> Left(UiState.Loading())
                        }
                    } catch (exception: SocketTimeoutException) {
                        Left(UiState.Loading())
                    } catch (exception: Throwable) {
                        Left(UiState.Loading())
                    }
                }
                // A null from isOnline is handled like being offline.
                false, null -> Left(UiState.Empty())
            }
        }

        // Reads from readUbigeosJson whether or not the device is online.
        override fun loadLocal(context: Context?): Either<UiState, List<UbigeoEntity>> {
            // A null context fails the !! and ends up as Left(Loading), the same result as a
            // failed read or parse.
            return try {
                Right(AppUtils.parseUbigeos(AppUtils.readUbigeosJson(context!!)))
            } catch (exception: SocketTimeoutException) {
                Left(UiState.Loading())
            } catch (exception: Throwable) {
                Left(UiState.Loading())
            }
        }
    }
}
