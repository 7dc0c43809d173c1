/*
 * Serializable UI form of a country. Its toString returns only the name, so anything that renders
 * it through toString shows just that name.
 */
package biz.eltara.maquillador.repository.country

import java.io.Serializable

class CountryView(
    private val id: Long = 0,
    val name: String = "",
    val iso: String = "",
    val brand_id: Long,
    private val currency: String,
    private val status: Boolean = true,
    private var selected: Boolean = false,
    val statusecommerce: Boolean = false

) : Serializable {

    override fun toString(): String {
        return name
    }
}
