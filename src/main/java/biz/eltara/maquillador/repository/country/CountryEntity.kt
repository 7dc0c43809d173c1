/*
 * Gson shape of one country record, with a default for every field. toCountry converts it into a
 * CountryEntry, and value equality and hashing cover all seven fields.
 */
package biz.eltara.maquillador.repository.country

import com.google.gson.annotations.SerializedName

class CountryEntity(
    @SerializedName("id") private val id: Long = 0,
    @SerializedName("name") private val name: String = "",
    @SerializedName("iso") private val iso: String = "",
    @SerializedName("brand_id") private val brand_id: Long = 0,
    @SerializedName("status") private val status: Boolean = true,
    @SerializedName("currency") private val currency: String = "",
    @SerializedName("status_ecommerce") private val statusecommerce: Boolean = true
) {

    /**
     * Every converted entry starts with selected set to false, whatever the response contained.
     */
    fun toCountry() = CountryEntry(
        id = id, name = name, iso = iso, brand_id = brand_id,
        currency = currency, status = status, selected = false, statusecommerce = statusecommerce
    )

    /**
     * equals and hashCode compare the same seven fields. If you add or drop a field, change both
     * methods together, so that equal entities keep producing equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (iso != other.iso) return false
        if (brand_id != other.brand_id) return false
        if (status != other.status) return false
        if (currency != other.currency) return false
        return statusecommerce == other.statusecommerce
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iso.hashCode()
        result = 31 * result + brand_id.hashCode()
        // A boolean adds 1 or 0 after the running result is multiplied by 31. For example, an id
        // hash of 5 followed by status true steps through 31 * 5 + 1 = 156.
        result = 31 * result + (if (status) 1 else 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + (if (statusecommerce) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CountryEntity(id=$id, name=$name, iso=$iso, brand_id=$brand_id, status=$status, currency=$currency, statusecommerce=$statusecommerce)"
    }
}
