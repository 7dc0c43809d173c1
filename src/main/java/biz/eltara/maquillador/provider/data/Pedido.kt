/*
 * Pedido is a flat order-line record whose JSON keys come from the Gson SerializedName
 * annotations. Its companion builds one from a tone or a look plus the order detail that ordered
 * it. The Model factories take the brand from a separate brand record, while the Entity factories
 * leave the brand description empty and take marcaId from the view's own id fields. getFieldNames
 * supplies the column names a cursor exporter uses, so its entries must match the names used when
 * rows are filled. Equality and hashing depend on idOrder alone.
 */
package biz.eltara.maquillador.provider.data

import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.models.BrandModel
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.OrderDetailModel
import biz.eltara.maquillador.repository.models.ProductModel
import biz.eltara.maquillador.repository.models.ToneModel
import biz.eltara.maquillador.repository.order.OrderDetailItem
import biz.eltara.maquillador.repository.tones.ToneView

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson and the factories may omit any of them; none of the four
 * factories sets clienteId, clienteDescripcion, codigoRespuesta or mensajeRespuesta, so those stay
 * at 0 or empty.
 */
class Pedido (

    @SerializedName("CUV")
    val cuv: String = "",

    @SerializedName("Descripcion")
    val descripcion: String = "",

    @SerializedName("Cantidad")
    val cantidad: Int = 1,

    @SerializedName("PrecioCatalogo")
    val precioCatalogo: Double = 0.0,

    @SerializedName("Tono")
    val tono: String = "",

    @SerializedName("MarcaID")
    val marcaId: Int = 1,

    @SerializedName("MarcaDescripcion")
    val marcaDescripcion: String = "",

    @SerializedName("ClienteID")
    val clienteId: Int = 0,

    @SerializedName("ClienteDescripcion")
    val clienteDescripcion: String = "",

    @SerializedName("URLImagen")
    val urlImagen: String = "",

    @SerializedName("IdOrder")
    val idOrder: Long = 0,

    @SerializedName("CodigoRespuesta")
    val codigoRespuesta: String = "",

    @SerializedName("MensajeRespuesta")
    val mensajeRespuesta: String = ""

){
    companion object {
        /**
         * The quantity is converted with toInt, the catalogue price is the tone's priceNew, and
         * the tone's cuv, name and image identify the line while the product supplies the
         * description.
         */
        fun fromTone(
            tone: ToneModel,
            product: ProductModel,
            marca: BrandModel,
            order: OrderDetailModel
        ) = Pedido(
            cuv = tone.cuv,
            descripcion = product.name,
            cantidad = order.quantity.toInt(),
            precioCatalogo = tone.priceNew,
            tono = tone.name,
            marcaId = marca.id.toInt(),
            marcaDescripcion = marca.name,
            urlImagen = tone.image,
            idOrder = order.id
        )

        /**
         * A look carries no tone, so tono is empty and the description is the look's own name
         * rather than a product name.
         */
        fun fromLook(
            look: LookModel,
            marca: BrandModel,
            order: OrderDetailModel
        ) = Pedido(
            cuv = look.cuv,
            descripcion = look.name,
            cantidad = order.quantity.toInt(),
            precioCatalogo = look.priceNew,
            tono = "",
            marcaId = marca.id.toInt(),
            marcaDescripcion = marca.name,
            urlImagen = look.image,
            idOrder = order.id
        )

        /**
         * No brand is passed in, so marcaDescripcion is left empty and marcaId takes the tone
         * view's idProduct.
         */
        fun fromToneEntity(
            tone:ToneView,
            order: OrderDetailItem
        ) = Pedido(
            cuv = tone.cuv3,
            descripcion = tone.productName,
            cantidad = order.quantity.toInt(),
            precioCatalogo = tone.priceNew,
            tono = tone.name3,
            marcaId = tone.idProduct.toInt(),
            marcaDescripcion = "",
            urlImagen = tone.image,
            idOrder = order.id
        )

        /**
         * Here tono repeats the look's name and marcaId takes the look's id.
         */
        fun fromLookEntity(
            look: LookView,
            order: OrderDetailItem
        ) = Pedido(
            cuv = look.cuv,
            descripcion = look.name,
            cantidad = order.quantity.toInt(),
            precioCatalogo = look.priceNew,
            tono = look.name,
            marcaId = look.id.toInt(),
            marcaDescripcion = "",
            urlImagen = look.image,
            idOrder = order.id
        )

        /**
         * These are eleven column names in cursor order; CodigoRespuesta and MensajeRespuesta are
         * left out, so they never reach a cursor.
         */
        fun getFieldNames():Array<String>{
            return arrayOf( "CUV",
                "Descripcion",
                "Cantidad",
                "PrecioCatalogo",
                "Tono",
                "MarcaID",
                "MarcaDescripcion",
                "ClienteID",
                "ClienteDescripcion",
                "URLImagen",
                "IdOrder"
            )
        }
    }

    // Two pedidos are equal when they belong to the same order id
    override fun equals(other: Any?): Boolean {
        // Null is never equal; any other argument is cast to Pedido before the idOrder values are
        // compared.
        other ?: return false

        if (idOrder != (other as Pedido).idOrder) return false

        return true
    }

    override fun hashCode(): Int {
        // Only idOrder is hashed, matching equals, so a hash-based set keeps one Pedido per order
        // id.
        return idOrder.hashCode()
    }

    override fun toString(): String {
        // Unlike the cursor columns, this text also includes the response code and message.
        return "Pedido(CUV=$cuv, Descripcion=$descripcion, Cantidad=$cantidad, PrecioCatalogo=$precioCatalogo, Tono=$tono" +
                ", MarcaID=$marcaId, MarcaDescripcion=$marcaDescripcion, ClienteID=$clienteId, ClienteDescripcion=$clienteDescripcion" +
                ", URLImagen=$urlImagen, IdOrder=$idOrder, CodigoRespuesta=$codigoRespuesta, MensajeRespuesta=$mensajeRespuesta)"
    }

}
