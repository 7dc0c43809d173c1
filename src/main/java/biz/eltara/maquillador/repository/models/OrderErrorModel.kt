/*
 * ObjectBox entity recording a detail text against an order through idOrder, with no conversion
 * method.
 */
package biz.eltara.maquillador.repository.models

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class OrderErrorModel(
    @Id var id: Long = 0,
    val idOrder: Long = 0,
    val detail: String = ""
)
