/*
 * ObjectBox entity holding only an id and a url, with no conversion method.
 */
package biz.eltara.maquillador.repository.models

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ImageCacheModel(
    @Id var id: Long,
    val url: String
)
