/*
 * Domain form of a country. It is produced from a CountryEntity or a stored CountryModel. It
 * converts to a CountryView for the UI and back to a CountryModel for storage, carrying over every
 * field, including selected.
 */
package biz.eltara.maquillador.repository.country

import biz.eltara.maquillador.repository.models.CountryModel

class CountryEntry(
    private val id: Long,
    val name: String,
    val iso: String,
    private val brand_id: Long,
    private val currency: String,
    val status: Boolean,
    private var selected: Boolean,
    private var statusecommerce: Boolean
) {

    companion object {}

    fun toCountryView() = CountryView(
        id, name = name, iso = iso, brand_id = brand_id, currency = currency,
        status = status, selected = selected, statusecommerce = statusecommerce
    )

    /**
     * The arguments are passed by position, so their order must match CountryModel's constructor.
     * Swapping two neighbours of the same type, such as name and iso, would still compile.
     */
    fun toCountryModel() = CountryModel(
        id, name, iso, brand_id, currency,
        status, selected, statusecommerce
    )

    /**
     * Unlike CountryEntity, equality here includes selected. The same country compares unequal to
     * itself when one copy is selected and the other is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryEntry) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (iso != other.iso) return false
        if (brand_id != other.brand_id) return false
        if (currency != other.currency) return false
        if (status != other.status) return false
        if (selected != other.selected) return false
        return statusecommerce == other.statusecommerce
    }

    /**
     * This hash mixes the same eight fields in the same order as equals. Keep the two methods in
     * step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iso.hashCode()
        result = 31 * result + brand_id.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + (if (status) 1 else 0)
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (if (statusecommerce) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Country(id=$id, name=$name, iso=$iso, brand_id=$brand_id, currency=$currency, status=$status, selected=$selected, statusecommerce=$statusecommerce)"
    }


}
