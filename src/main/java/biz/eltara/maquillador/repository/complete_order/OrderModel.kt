/*
 * Holds the order request body, with each property mapped to the JSON key named in its Gson
 * SerializedName annotation. Every field is optional and defaults to null. Equality, hashing and
 * the text form are written by hand over all five fields, the same way a data class would generate
 * them.
 */
package biz.eltara.maquillador.repository.complete_order

import com.google.gson.annotations.SerializedName

class OrderModel(
    @SerializedName(value = "codigo_pais") private val codCountry: String? = null,
    @SerializedName(value = "codigo_consultora") private val codConsultant: String? = null,
    @SerializedName(value = "cliente") private val client: ClientOrderModel? = null,
    @SerializedName(value = "so_dispositivo") private val soDevice: String? = null,
    @SerializedName(value = "productos") private val products: List<ProductOrderModel>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderModel) return false

        if (codCountry != other.codCountry) return false
        if (codConsultant != other.codConsultant) return false
        if (client != other.client) return false
        if (soDevice != other.soDevice) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and each step multiplies by 31 before adding the next field,
        // so field order affects the result. An instance with every field null hashes to 0.
        var result = codCountry?.hashCode() ?: 0
        result = 31 * result + (codConsultant?.hashCode() ?: 0)
        result = 31 * result + (client?.hashCode() ?: 0)
        result = 31 * result + (soDevice?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderModel(codCountry=$codCountry, codConsultant=$codConsultant, client=$client, soDevice=$soDevice, products=$products)"
    }


}
