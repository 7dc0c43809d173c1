/*
 * Persists a product tone as an ObjectBox entity and maps it to ToneView through toDto.
 * Subcategory ids are stored as one comma-separated string and are parsed into a list of Long each
 * time toDto runs.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.tones.ToneView

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ToneModel(
        @Id var id: Long = 0L,
        val idProduct: Long = 0L,
        val idSubcategories: String = "",
        val idCategory: Long = 0L,
        val name: String = "",
        val productName: String = "",
        val brandId:Long = 0L,
        val colorCode: String = "",
        val colorImage: String = "",
        val priceOld: Double = 0.0,
        val priceNew: Double = 0.0,
        val guid: String = "",
        val url: String = "",
        val image: String = "",
        val sku: String = "",
        val cuv: String = "",
        val volume: String = "",
        val status: Boolean = true,
        val enable: Boolean = true,
        val description: String = "") {


    /**
     * Arguments are positional except description, so their order must match ToneView's
     * parameters. The literal false goes in the slot after volume. A malformed idSubcategories
     * string makes this call throw.
     */
    fun toDto(): ToneView =
            ToneView(id,
                    idProduct,
                    parseIdSubcategories(),
                    name,
                    productName,
                    brandId,
                    colorCode,
                    colorImage,
                    priceOld,
                    priceNew,
                    guid,
                    url,
                    image,
                    sku,
                    cuv,
                    status,
                    idCategory,
                    volume,
                    false,
                    enable,
                    description = description)

    /**
     * Example: " 3, 12 ,,7" becomes "3,12,,7", splits to ["3", "12", "", "7"] and yields [3, 12,
     * 7].
     */
    private fun parseIdSubcategories(): MutableList<Long> {
        // Removes every whitespace character, not only the ones around commas, so "1 2" is read as
        // 12.
        val noInternalSpaces = idSubcategories.replace(Regex("\\s"), "")
        // An empty string splits to [""], so empty items are skipped; any non-numeric item throws
        // NumberFormatException.
        return noInternalSpaces.split(",").filter { it.isNotEmpty() }.map { it.toLong() }.toMutableList()
    }
}
