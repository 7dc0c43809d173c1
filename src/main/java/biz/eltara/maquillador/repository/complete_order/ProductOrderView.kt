/*
 * Holds an order result's code, message and data for the view side, with hand-written equality,
 * hashing and text form over all three fields. The fields are private and no getters are exposed,
 * so outside code reads them only through toString.
 */
package biz.eltara.maquillador.repository.complete_order

class ProductOrderView(
    private val code: Int? = null,
    private val message: String? = null,
    private val data: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOrderView) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, so a view with every field null hashes to 0.
        var result = code ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductOrderView(code=$code, message=$message, data=$data)"
    }
}
