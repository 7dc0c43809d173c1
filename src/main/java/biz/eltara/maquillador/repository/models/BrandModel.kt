/*
 * ObjectBox entity that stores a brand's id, name and url, and copies them unchanged into a Brand
 * through toBrand.
 */
package biz.eltara.maquillador.repository.models

import biz.eltara.maquillador.repository.brand.Brand
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class BrandModel(
    @Id var id: Long,
    val name: String,
    val url: String
) {
    fun toBrand(): Brand {
        return Brand(
            id, name, url
        )
    }
}
