/*
 * Turns sent order details from the local data sources into Pedido rows for the content provider.
 * Each detail's type picks one of two paths. The tone path walks tone to product to brand, and the
 * look path walks look to brand. Details of any other type are dropped. The data sources are
 * created lazily on first use.
 */
package biz.eltara.maquillador.provider.data

import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.repository.brand.BrandLocalSource
import biz.eltara.maquillador.repository.looks.LookLocalDataSource
import biz.eltara.maquillador.repository.models.OrderDetailModel
import biz.eltara.maquillador.repository.order.OrderLocalDataSource
import biz.eltara.maquillador.repository.order.OrderLocalDataSource2
import biz.eltara.maquillador.repository.products.ProductLocalDataSource
import biz.eltara.maquillador.repository.tones.ToneLocalDataSource

import io.objectbox.BoxStore

class PedidoRepository(
    private val boxStore: BoxStore
) {

    private val orderDB by lazy { OrderLocalDataSource2() }
    private val orderDetailDB by lazy { OrderLocalDataSource() }
    private val toneDb by lazy { ToneLocalDataSource() }
    private val lookDb by lazy { LookLocalDataSource() }
    private val productDb by lazy { ProductLocalDataSource() }
    private val marcaDb by lazy { BrandLocalSource() }

    fun loadPedidos(): ArrayList<Pedido> {
        val pedidos =  arrayListOf<Pedido>()
        orderDB.getOrderByUserType(AppPreferences.preferences.getLong("user_type", 0L))
        // Only details returned by getSentOrderDetails are exported.
        val orderDetails = orderDetailDB.getSentOrderDetails()
        for (it in orderDetails){
            // Details whose type matches neither code give null and are skipped, so the result may
            // be shorter than orderDetails.
            it.toPedido()?.let { pedido ->
                pedidos.add(pedido)
            }
        }
        return pedidos
    }

    private fun OrderDetailModel.toPedido(): Pedido? {
        // type is converted with toInt so it can be compared against the Constants code values.
        val object3d = this.type.toInt()
        return when(object3d){
            Constants.ObjectMakeUp.Tone.code -> {
                // A tone line needs three lookups in this order, since the product id comes from
                // the tone and the brand id comes from the product.
                val tone = toneDb.findToneById(this.idTone)
                val product = productDb.getProductById(tone.idProduct)
                val brand = marcaDb.getBrandById(product.idBrand)
                Pedido.fromTone(tone, product, brand, this)
            }
            Constants.ObjectMakeUp.Look.code -> {
                // Look lines reuse the idTone field as the look's id.
                val look = lookDb.findLookById(this.idTone)
                val brand = marcaDb.getBrandById(look.brandId)
                Pedido.fromLook(look, brand, this)
            }
            else -> null
        }


    }
}
