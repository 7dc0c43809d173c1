/*
 * Writes subcategory models to an ObjectBox box taken from the shared DatabaseManager store.
 */
package biz.eltara.maquillador.repository.subcategory

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.SubCategoryModel
import io.objectbox.Box

class SubCategoryStorage {
    /**
     * Resolved at construction, so DatabaseManager.boxStore must already be usable then.
     */
    private val box: Box<SubCategoryModel> =
        DatabaseManager.boxStore.boxFor(SubCategoryModel::class.java)

    fun save(subCategories: List<SubCategoryModel>) {
        box.put(subCategories)
    }

    fun clear() {
        // save never removes entries missing from a new list; this removes every stored
        // subcategory.
        box.removeAll()
    }
}
