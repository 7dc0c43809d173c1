/*
 * Holds one tone's display, state and count data; every property is mutable and defaulted, so
 * ToneModel() with no arguments is valid.
 */
package biz.eltara.mobile.components.design.tone.model

data class ToneModel(var key: String? = null,
                     var name: String? = null,
                     var urlImage: String? = null,
                     var selected: Boolean = false,
                     var enable: Boolean = false,
                     var options: Int = 0,
                     var total: Int = 0,
                     var quantity: Int = 0
) : Comparable<ToneModel> {

    override fun compareTo(other: ToneModel): Int {
        // All tones compare as equal
        return 0
    }

    fun hasQuantity(): Boolean {
        // Zero or negative quantities return false.
        return quantity > 0
    }

}
