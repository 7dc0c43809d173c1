package biz.eltara.maquillador.repository.category

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.CategoryModel

class CategoryLocalDataSource {

    /**
     * The box is looked up once for each instance, from the shared store.
     */
    private val box = DatabaseManager.boxStore.boxFor(CategoryModel::class.java)

    /**
     * A null result from the box gives an empty list, never null.
     */
    fun getAll() = box.all?.map { it.toCategory() } ?: emptyList() //Le pasamos una entidad de local y le convertimos al formato de dominio, en este caso View

    fun put(categories: List<CategoryModel>) = box.put(categories)

    fun removeAll() = box.removeAll()
}
