/*
 * ObjectBox entity for a country tied to a brand by brand_id, which toCountry copies unchanged
 * into a CountryEntry.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.country.CountryEntry
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class CountryModel(
    @Id var id: Long = 0,
    val name: String = "",
    val iso: String = "",
    val brand_id: Long = 0,
    val currency: String = "",
    val status: Boolean = true,
    val selected: Boolean = true,
    val statusecommerce : Boolean = false
) {
    /**
     * Arguments go by position, and status, selected and statusecommerce are all Booleans, so
     * their order must match CountryEntry's constructor because a swap would still compile.
     */
    fun toCountry(): CountryEntry {
        return CountryEntry(
            id,
            name,
            iso,
            brand_id,
            currency,
            status,
            selected,
            statusecommerce
        )
    }
}
