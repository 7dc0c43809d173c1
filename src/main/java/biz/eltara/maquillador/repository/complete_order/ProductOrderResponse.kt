/*
 * Maps the order endpoint's JSON reply using the Gson keys code, message and data. code and
 * message are public because the repository branches on them. data stays private and only passes
 * into the ProductOrder built by toResult.
 */
package biz.eltara.maquillador.repository.complete_order

import com.google.gson.annotations.SerializedName

class ProductOrderResponse(
    @SerializedName(value = "code") val code: Int? = null,
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "data") private val data: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOrderResponse) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductOrderResponse(code=$code, message=$message, data=$data)"
    }

    /**
     * Copies all three fields unchanged. For example, code 200 and its message and data carry over
     * as they are.
     */
    fun toResult() = ProductOrder(code, message, data)

}
