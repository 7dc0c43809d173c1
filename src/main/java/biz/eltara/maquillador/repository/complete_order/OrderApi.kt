/*
 * Declares the Retrofit endpoint that posts an OrderModel as the request body and returns a call
 * yielding the server's order response.
 */
package biz.eltara.maquillador.repository.complete_order

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {

    @POST("Pedido/EnviarPedidoAPP")
    fun sendOrder(@Body orderModel: OrderModel): Call<ProductOrderResponse>

    companion object
}
