/*
 * Holds the result of a sent order, built from the server response's code, message and data.
 * Equality, hashing and the text form are written by hand over all three fields.
 */
package biz.eltara.maquillador.repository.complete_order

class ProductOrder(
    private val code: Int? = null,
    private val message: String? = null,
    private val data: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOrder) return false

        if (code != other.code) return false
        if (message != other.message) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // code is already an Int, so it seeds the hash directly, and a null code counts as 0.
        var result = code ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductOrder(code=$code, message=$message, data=$data)"
    }

    /**
     * Copies the three fields unchanged into the view type.
     */
    fun toView() = ProductOrderView(code, message, data)

}
