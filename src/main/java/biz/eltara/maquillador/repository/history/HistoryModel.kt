/*
 * Persists one history entry as an ObjectBox entity; toView copies every field except id into a
 * HistoryView.
 */
package biz.eltara.maquillador.repository.history

import io.objectbox.annotation.Entity

@Entity
class HistoryModel (var id: Long, var sku: String, var guid: String, var idCategory: Long, var idSubcategory: Long, var idBrand: Long, var type: Int, var description: String){
    fun toView(): HistoryView{
        return HistoryView(sku, guid, idCategory, idSubcategory, idBrand, type, description)
    }
}
