/*
 * Implements OrderApi by delegating to a Retrofit proxy that is built lazily from restUtil, not
 * from the retrofit constructor argument.
 */
package biz.eltara.maquillador.repository.complete_order

import biz.eltara.maquillador.core.functional.RetrofitFactory
import retrofit2.Call
import retrofit2.Retrofit

class OrderService(retrofit: Retrofit) : OrderApi {

    /**
     * This must be assigned before the first sendOrder call, because the lazy proxy reads it then
     * and an unassigned lateinit throws.
     */
    lateinit var restUtil: RetrofitFactory

    private val orderApi by lazy {
        restUtil.createRetrofit("https://orders.example/api/")
            .create(OrderApi::class.java)
    }

    override fun sendOrder(orderModel: OrderModel): Call<ProductOrderResponse> = orderApi.sendOrder(orderModel)
}
