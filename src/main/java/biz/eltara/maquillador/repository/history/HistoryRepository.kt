package biz.eltara.maquillador.repository.history

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.category.CategoryView
import biz.eltara.maquillador.repository.looks.LookView
import biz.eltara.maquillador.repository.models.CategoryModel
import biz.eltara.maquillador.repository.models.CategoryModel_
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.LookModel_
import biz.eltara.maquillador.repository.models.SKUIdsModel
import biz.eltara.maquillador.repository.models.SKUIdsModel_
import biz.eltara.maquillador.repository.models.SubCategoryModel
import biz.eltara.maquillador.repository.models.SubCategoryModel_
import biz.eltara.maquillador.repository.models.ToneModel
import biz.eltara.maquillador.repository.models.ToneModel_
import biz.eltara.maquillador.repository.subcategory.SubCategoriesView
import biz.eltara.maquillador.repository.tones.ToneView

class HistoryRepository {
    private val historyBox = DatabaseManager.boxStore.boxFor(HistoryModel::class.java)
    private val skuIdsBox = DatabaseManager.boxStore.boxFor(SKUIdsModel::class.java)
    private val lookBox = DatabaseManager.boxStore.boxFor(LookModel::class.java)
    private val toneBox = DatabaseManager.boxStore.boxFor(ToneModel::class.java)
    private val subCategoryBox = DatabaseManager.boxStore.boxFor(SubCategoryModel::class.java)
    private val categoryBox = DatabaseManager.boxStore.boxFor(CategoryModel::class.java)


    /**
     * Guarda un look/producto en el historial
     * Si la categoria del look/producto existe en el historial eliminamos este registro
     * Si ya existe en el historial un producto/look de un tipo diferente al look/producto a guardar
     * eliminamos el historial
     *
     * @param historyView Look/producto a guardar
     *
     * @return se retorna un true si se elimino un look/producto con la misma categoria
     *          de lo contrario es false
     */
    fun saveHistory(historyView: HistoryView):Boolean {
        // The history holds one type at a time. If the new entry's type differs from the newest
        // stored entry, the whole history is wiped first.
        val lastHistory = findLastHistory()
        if (lastHistory != null && lastHistory.type != historyView.type) {
            historyBox.removeAll()
        }
        // Only the first stored entry with the same category is removed. The new row is then put
        // last, so findLastHistory returns it.
        val models: MutableList<HistoryModel> = historyBox.query()
                .equal(HistoryModel_.idCategoryProperty, historyView.idCategory).build().find()
        val deleted = if (models.isNotEmpty()) {
            //Borramos el registro
            historyBox.remove(models[0])
            true
        } else {
            val lastHistory2 = findLastHistory()
            if (lastHistory2 != null && historyView.type != lastHistory2.type) {
                historyBox.removeAll()
            }
            false
        }
        // This put runs after every removal, so the new row is the last one getAll returns.
        historyBox.put(historyView.toModel())
        return deleted
    }


    /**
     * Obtiene los tonos disponibles para historial
     *
     * @param idSubcategory  id de subcategoria
     * @param idCategory  id de categoria
     * @param idBrand  id de marca
     *
     * @return  retorna lista de {@link ToneView}
     */
    fun findTones(idSubcategory: Long, idCategory: Long, idBrand: Long): MutableList<ToneView> {
        // Only enabled SKUs of this category and subcategory are listed.
        val builderSkuIds = skuIdsBox.query()
                .equal(SKUIdsModel_.idSubcategoryProperty, idSubcategory)
                .and()
                .equal(SKUIdsModel_.idCategoryProperty, idCategory)
                .and().equal(SKUIdsModel_.enableProperty, true)
        // A brand id of 0 drops the brand condition, so SKUs of every brand match.
        if (idBrand != 0L)
            builderSkuIds.equal(SKUIdsModel_.idBrandProperty, idBrand)

        val skuIds = builderSkuIds.build().find()

        // Only history entries of type 1 are used to mark tones as checked.
        val history: MutableList<HistoryModel> = historyBox.query().equal(HistoryModel_.typeProperty, 1)
                .build().find()

        // Each SKU detail is cast to ToneModel. A detail of any other class throws
        // ClassCastException.
        val tonesView: MutableList<ToneView> = skuIds.map { (it.detail.target as ToneModel).toDto() }.toMutableList()
        for (tone: ToneView in tonesView) {
            // Category and subcategory come from the query arguments, not from the tone.
            tone.setIdCategory(idCategory)
            tone.setIdSubcategory(idSubcategory)
            var checked = false
            for (mod: HistoryModel in history) {
                // The stored sku is compared with the tone's description, not with a tone sku.
                if (mod.sku == tone.getDescription()) {
                    checked = true
                    break
                }
            }
            tone.setChecked(checked)
        }
        return tonesView
    }

    /**
     * Obtiene los looks disponibles para historial
     *
     * @param idCategory  id de categoria
     * @param idBrand  id de marca
     *
     * @return  retorna lista de {@link LookView}
     */
    fun findLooks(idBrand: Long, idCategory :Long): MutableList<LookView> {
        // Only enabled looks of the category are listed. A brand id of 0 matches every brand.
        val builderLooks = lookBox.query().equal(LookModel_.categoryId, idCategory).and().equal(LookModel_.enable, true)
        if (idBrand != 0L)
            builderLooks.equal(LookModel_.brandId, idBrand)
        val looks = builderLooks.build().find()

        val lookView: MutableList<LookView> = looks.map { it.toLookDetail() }.toMutableList()

        // Only history entries of type 2 are used to mark looks as checked, by equal sku.
        val history: MutableList<HistoryModel> = historyBox.query().equal(HistoryModel_.typeProperty, 2).build().find()
        for (look: LookView in lookView) {
            var checked = false
            for (mod: HistoryModel in history) {
                if (mod.sku == look.sku) {
                    checked = true
                    break
                }
            }
            look.checked = checked
        }
        return lookView

    }

    /**
     * Buscamos el tono
     * @param history look guardado
     * @param idBrand id de marca
     *
     * @return {@link ToneView}
     */
    fun findTone(history: HistoryView, idBrand: Long): ToneView? {
        // The SKU must match subcategory, category and sku. The enabled flag is not part of this
        // query.
        val builderSkuIds = skuIdsBox.query().equal(SKUIdsModel_.idSubcategoryProperty, history.idSubcategory)
                .and().equal(SKUIdsModel_.idCategoryProperty, history.idCategory).and().equal(SKUIdsModel_.skuProperty, history.sku)
        if (idBrand != 0L)
            builderSkuIds.equal(SKUIdsModel_.idBrandProperty, idBrand)
        val skuIds = builderSkuIds.build().find()

        val tones: MutableList<ToneModel> = skuIds.map { it.detail.target as ToneModel }.toMutableList()

        // Only the first match is used. Returns null when nothing matches.
        return if (tones.isNotEmpty()) tones[0].toDto() else null
    }

    /**
     * Buscamos el look
     * @param history look guardado
     * @param idBrand id de marca
     *
     * @return {@link LookView}
     */
    fun findLook(history: HistoryView, idBrand: Long): LookView? {
        // Matches by sku and optional brand only, with no category or enabled condition.
        val builderLooks = lookBox.query().equal(LookModel_.sku, history.sku)
        if (idBrand != 0L)
            builderLooks.equal(LookModel_.brandId, idBrand)
        val looks = builderLooks.build().find()

        return if (looks.isNotEmpty()) looks[0].toLookDetail() else null

    }

    /**
     * Buscamos la categoria
     * @param id id de categoria
     * @return {@link CategoryView}
     */
    fun findCategory(id: Long): CategoryView? {
        val categories = categoryBox.query().equal(CategoryModel_.idProperty, id).build().find()
        return if (categories.isNotEmpty()) categories[0].toCategory() else null
    }

    /**
     * Obtenemos los categorias
     * @param idBrand id de marca
     * @return {@link CategoryView}
     */
    fun findCategories(idBrand: Long): MutableList<CategoryView> {
        val categories = categoryBox.all
        // Keeps active categories that have content for the brand, sorted by ascending order.
        return categories.filter { it.status && hasContent(it, idBrand) }
                .map { it.toCategory() }.sortedWith(CategoryOrderComparator()).toMutableList()

    }

    /**
     * Valida si la categoria tiene contendio ( looks o tonos )
     * @param it categorya
     * @param idBrand id de marca
     * @return {@link Boolean}
     */
    private fun hasContent(it: CategoryModel, idBrand: Long): Boolean {
        // Type 1 categories count enabled SKUs. Every other type counts enabled looks.
        return if (it.type == 1) {
            val builderSubCategories = skuIdsBox.query().equal(SKUIdsModel_.idCategoryProperty, it.id).and().equal(SKUIdsModel_.enableProperty, true)
            if (idBrand != 0L)
                builderSubCategories.equal(SKUIdsModel_.idBrandProperty, idBrand)
            builderSubCategories.build().count() > 0
        } else {
            val builderLooks = lookBox.query().equal(LookModel_.categoryId, it.id).and().equal(LookModel_.enable, true)
            if (idBrand != 0L)
                builderLooks.equal(LookModel_.brandId, idBrand)
            builderLooks.build().count() > 0
        }
    }


    /**
     * Obtenemos las subcategoria
     * @param idCategory id de categoria
     * @param idBrand id de marca
     * @param history look guardado
     * @return {@link SubCategoriesView}
     */
    fun findSubCategories(idCategory: Long, idBrand: Long, history: HistoryView? = null): MutableList<SubCategoriesView> {
        // With a history entry, the subcategory it was saved under is flagged in toDto.
        if (history != null) {
            val subCategory = subCategoryBox.all
            return subCategory.filter {
                it.status && hasSkuForSubCategory(idCategory, it, idBrand)
            }.map {
                it.toDto(history.idSubcategory == it.id)
            }.toMutableList()
        }
        val subCategory = subCategoryBox.all
        return subCategory.filter {
            it.status && hasSkuForSubCategory(idCategory, it, idBrand)
        }.map {
            it.toDto(it.id == it.idCategory)
        }.toMutableList()
    }

    /**
     * Validamos si la subcategoria tiene contenido
     * @param idCategory id de categoria
     * @param it sub-categoria
     * @param idBrand id de marca
     * @return {@link Boolean}
     */
    private fun hasSkuForSubCategory(idCategory: Long, it: SubCategoryModel, idBrand: Long): Boolean {
        // Counts SKUs of the category and subcategory. The enabled flag is not part of this count.
        val builderSkuIds = skuIdsBox.query().equal(SKUIdsModel_.idCategoryProperty, idCategory).and()
                .equal(SKUIdsModel_.idSubcategoryProperty, it.id)
        if (idBrand != 0L)
            builderSkuIds.equal(SKUIdsModel_.idBrandProperty, idBrand)
        return builderSkuIds.build().count() > 0L
    }


    /**
     * Obtenemos el ultimo look guardado
     * @return retorna un look
     */
    fun findLastHistory(): HistoryView? {
        val all = historyBox.all
        // The last element returned by getAll is taken as the newest entry, and saveHistory
        // compares types against it.
        return if (all.isNotEmpty()) all[all.lastIndex].toView() else null
    }

    /**
     * Obtenemos el todos los look guardado
     * @return retorna lista de looks guardados
     */
    fun findAllHistory(): MutableList<HistoryView> {
        val all = historyBox.all
        return all.map {
            it.toView()
        }.toMutableList()

    }

    /**
     * Obtenemos el look por categoria
     * @param idCategory id de categoria
     * @return retorna look guardado
     */
    fun findHistoryByCategory(idCategory: Long): HistoryView? {
        // Returns the first entry of the category, but only if its sku is an enabled tone or,
        // failing that, an enabled look. Otherwise it returns null.
        val all = historyBox.query().equal(HistoryModel_.idCategoryProperty, idCategory).build().find()

        return if (all.isNotEmpty()) {
            val history = all[0].toView()

            val tone = toneBox.query().equal(ToneModel_.sku, history.sku ).build().find()
            // Only the first tone with this sku decides; no tone counts as disabled.
            val enable = if(tone.isNotEmpty()) tone[0].enable else false

            if (enable) history else {
                val tones = lookBox.query().equal(LookModel_.sku, history.sku ).build().find()
                if (tones.isNotEmpty() && tones[0].enable) history else null
            }

        } else null
    }

    /**
     * Eliminamos por SKU
     * @param sku sku del look
     */
    fun removeSku(sku: String) {
        // Removes every history row with this sku, not only the first.
        val all = historyBox.query().equal(HistoryModel_.skuProperty, sku).build()
        all.remove()
    }

    /**
     * Eliminamos todo el historial
     */
    fun clearHistory() {
        historyBox.removeAll()
    }

    /**
     * Eliminamos categorias, subcategorias e historial innecesarios
     */
    fun removeUnused(){
        val all = categoryBox.all

        // Inactive categories are skipped, so they are never removed here.
        val allCategories = all.filter { it.status }
        // History is read before the category cleanup. Its entries are judged only by tone and
        // look sku, not by category.
        val allHistory = historyBox.all
        allCategories.forEach {
            if(it.type==1){
                val subCategoriesModel = subCategoryBox.query().equal(SubCategoryModel_.idCategoryProperty, it.id).build().find()
                subCategoriesModel.forEach { mod ->
                    val model = skuIdsBox.query().equal(SKUIdsModel_.idSubcategoryProperty, mod.id).and()
                            .equal(SKUIdsModel_.idCategoryProperty, it.id).and().equal(SKUIdsModel_.enableProperty, true)
                            .build().find()
                    // Subcategories with no enabled SKU in this category are deleted.
                    if (model.isEmpty()){
                        subCategoryBox.remove(mod)
                    }
                }

                // The size comes from the list read before the deletions above, so subcategories
                // removed in this pass still count.
                if (subCategoriesModel.size<=1){
                    categoryBox.remove(it)
                }
            } else {
                // Looks are counted whether or not they are enabled.
                val looksModel = lookBox.query().equal( LookModel_.categoryId , it.id ).build().find()
                if ( looksModel.isEmpty() ){
                    categoryBox.remove(it)
                }
            }
        }
        allHistory.forEach {
            val tones = toneBox.query().equal(ToneModel_.sku, it.sku).and().equal(ToneModel_.enable, true).build().find()
            // An entry is kept if its sku is an enabled tone or an enabled look. Otherwise it is
            // removed.
            if(tones.isEmpty()){
                val looks = lookBox.query().equal(LookModel_.sku, it.sku).and().equal(LookModel_.enable, true).build().find()
                if(looks.isEmpty()) {
                    historyBox.remove(it)
                }
            }

        }
    }

    /**
     * Each element is cast to CategoryView and ordered by its order field, ascending.
     */
    class CategoryOrderComparator<T : Any?> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((a as CategoryView).order, (b as CategoryView).order)
        }
    }

}
