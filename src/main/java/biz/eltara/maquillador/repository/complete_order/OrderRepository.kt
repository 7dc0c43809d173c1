/*
 * Builds an order request from stored country, consultant, client and order-detail data, posts it
 * when the device is online, and turns the outcome into an Either. Only a successful HTTP response
 * whose body code is 200 gives a Right, and only that path clears stored details whose status is
 * true. Being offline gives Empty, a server message gives OrderError, and HTTP errors, timeouts
 * and any thrown exception give Loading. The call uses execute, which blocks the calling thread
 * until the response arrives or fails.
 */
package biz.eltara.maquillador.repository.complete_order

import biz.eltara.maquillador.core.failure.UiState
import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Either
import biz.eltara.maquillador.core.platform.NetworkChecker
import biz.eltara.maquillador.core.user.models.factory.ClientBox
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2
import retrofit2.Response
import java.net.SocketTimeoutException

interface OrderRepository {

    fun sendOrder(): Either<UiState, ProductOrder>

    class OrderRepositoryImpl(
        private val networkHandler: NetworkChecker,
        private val service: OrderService,
        private val consultantLocalDataSource: ConsultantBox,
        private val clientLocalDataSource: ClientBox,
        private val orderDetailLocalDataSource: OrderLocalDataSource,
        private val orderLocalDataSource: OrderLocalDataSource2
    ) : OrderRepository {

        // isOnline can answer null, which is handled the same way as false.
        override fun sendOrder(): Either<UiState, ProductOrder> = when (networkHandler.isOnline()) {
            true -> try {
                // buildRequest runs inside the try, so a failure while reading local data is also
                // caught and mapped to Loading.
                val response = service.sendOrder(buildRequest()).execute()
                response.checkResponse()
            } catch (exception: SocketTimeoutException) {
                Either.Left(UiState.Loading())
            } catch (exception: Throwable) {
                Either.Left(UiState.Loading())
            }
            false, null -> Either.Left(UiState.Empty())
        }

        // Used for non-200 body codes. For example, code 400 with a message becomes OrderError
        // carrying that message, while a reply with no message falls back to Loading.
        private fun ProductOrderResponse.mapResponse(): Either<UiState, ProductOrder> = when {
            message != null -> Either.Left(UiState.OrderError(message))
            else -> Either.Left(UiState.Loading())
        }

        private fun Response<ProductOrderResponse>.checkResponse(): Either<UiState, ProductOrder> = when {
            isSuccessful -> {
                // A missing body fails the cast and ends up in the generic failure
                val orderResponse = body() as ProductOrderResponse
                // A successful HTTP status is not enough on its own, because the body's own code
                // must also be 200. A null code goes to mapResponse.
                when (orderResponse.code) {
                    200 -> {
                        // Stored details are removed only on this path, and the removal happens
                        // before the Right is built. Every other outcome leaves them stored.
                        deleteSentDetails()
                        Either.Right(orderResponse.toResult())
                    }
                    else -> orderResponse.mapResponse()
                }
            }
            else -> Either.Left(UiState.Loading())
        }

        // Removes only entries whose status is true. The others stay stored.
        private fun deleteSentDetails() {
            val details = orderDetailLocalDataSource.getAllOrderDetails()
            details.forEach {
                if (it.status) {
                    orderDetailLocalDataSource.remove(it)
                }
            }
        }

        // soDevice is fixed. The consultant code and the client are null when nothing is stored.
        // Products come from the sent order details, and each one is converted to an item form and
        // then to the wire model.
        private fun buildRequest() = OrderModel(
            codCountry = AppUtils.getCountryLabel(),
            codConsultant = consultantLocalDataSource.getConsultant()?.code,
            client = clientLocalDataSource.getClient()?.toClientOrderModel(),
            soDevice = "Android",
            products = orderDetailLocalDataSource.getSentOrderDetails().map { it.toOrderDetailItem().toProductOrderModel() }
        )
    }
}
