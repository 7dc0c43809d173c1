/*
 * Persists one syncTime value per row under an ObjectBox id.
 */
package biz.eltara.maquillador.repository.models

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class SyncModel(
        @Id var id: Long = 0L,
        val syncTime: Long = 0L
) {


}
