/*
 * Holds one order line in memory, combining order values such as quantity, price, total and
 * timestamps with product display values, and converts it either to a checkout ProductOrderModel
 * or to a cart MakeupOrderItem. The product property sits outside the constructor and is not
 * assigned anywhere in this class, while toCartItem takes its product as an argument instead.
 * equals and hashCode cover all nineteen constructor values, so two items match only when every
 * one of them is equal. Because quantity and status are mutable and part of the hash, editing them
 * changes the item's hash code while it sits in a hash-based collection.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.features.orderitem.MakeupOrderItem
import biz.eltara.maquillador.repository.complete_order.ProductOrderModel
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.tones.ToneView

class OrderDetailItem(
        val id: Long,
        private val idOrder: Long,
        private val idTone: Long,
        val toneName: String,
        val toneSKU: String,
        private val cuv: String,
        var quantity: Long,
        val price: Double,
        private val total: Double,
        private val createAt: Long?,
        private val updateAt: Long?,
        private val userType: Long,

        private val volume: String,
        val urlImage: String,
        private val description: String,
        val brand: String,
        val name: String,
        val type: Int,
        var status: Boolean
) {

    /**
     * Being outside the constructor, this is ignored by equals, hashCode and toString.
     */
    var product: MakeUpDetail? = null

    fun toProductOrderModel(): ProductOrderModel {
        // Quantity is narrowed to Int here. Tone items send the combined name, so name "Lip" with
        // toneName "Red" becomes "Lip.Red", while other types send name alone.
        return ProductOrderModel(
                this.cuv,
                cantidad = this.quantity.toInt(),
                id_marca = this.brand,
                descripcion = this.description,
                nombre = if (type == Constants.ObjectMakeUp.Tone.code) "${name}.${toneName}" else name,
                precio = this.price,
                volumen = this.volume,
                url_imagen = this.urlImage
        )
    }

    /**
     * The cart type comes from the class of the given product, not from this item's own type
     * field: a ToneView gives the Tone code and any other MakeUpDetail gives the Look code. Both
     * branches start unselected.
     */
    fun toCartItem(product: MakeUpDetail): MakeupOrderItem {
        return when (product) {
            is ToneView -> MakeupOrderItem(
                product = product,
                orderDetail = this,
                isSelected = false,
                type = Constants.ObjectMakeUp.Tone.code
            )
            else -> MakeupOrderItem(
                    product = product,
                    orderDetail = this,
                    isSelected = false,
                    type = Constants.ObjectMakeUp.Look.code
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailItem) return false

        if (id != other.id) return false
        if (idOrder != other.idOrder) return false
        if (idTone != other.idTone) return false
        if (toneName != other.toneName) return false
        if (toneSKU != other.toneSKU) return false
        if (cuv != other.cuv) return false
        if (quantity != other.quantity) return false
        // Using compareTo instead of == makes NaN equal NaN and treats 0.0 and -0.0 as different.
        if (price.compareTo(other.price) != 0) return false
        if (total.compareTo(other.total) != 0) return false
        if (createAt != other.createAt) return false
        if (updateAt != other.updateAt) return false
        if (userType != other.userType) return false
        if (volume != other.volume) return false
        if (urlImage != other.urlImage) return false
        if (description != other.description) return false
        if (brand != other.brand) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Mixes every value that equals compares using the usual 31-multiplier scheme, so equal items
     * always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + idOrder.hashCode()
        result = 31 * result + idTone.hashCode()
        result = 31 * result + toneName.hashCode()
        result = 31 * result + toneSKU.hashCode()
        result = 31 * result + cuv.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (createAt?.hashCode() ?: 0)
        result = 31 * result + (updateAt?.hashCode() ?: 0)
        // Folds the high 32 bits into the low ones, the same as Long.hashCode, so a userType of 1
        // contributes 1 and a userType of 0 contributes 0.
        result = 31 * result + (if (userType == 0L) 0 else userType xor (userType ushr 32)).toInt()
        result = 31 * result + volume.hashCode()
        result = 31 * result + urlImage.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + (if (status) 1 else 0)
        return result
    }

    /**
     * Lists all nineteen constructor values and leaves out product.
     */
    override fun toString(): String {
        return "OrderDetail(id=$id, idOrder=$idOrder, idTone=$idTone, toneName=$toneName, toneSKU=$toneSKU, cuv=$cuv, quantity=$quantity, price=$price, total=$total, createAt=$createAt, updateAt=$updateAt, userType=$userType, volume=$volume, urlImage=$urlImage, description=$description, brand=$brand, name=$name, type=$type, status=$status)"
    }

}
