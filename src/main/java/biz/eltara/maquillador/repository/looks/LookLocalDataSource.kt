/*
 * Reads and clears looks kept in ObjectBox. Lookups query the LookModel box by sku or id and
 * return the last match, and getAllLooks converts every stored model into a Look.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.LookModel_
import biz.eltara.maquillador.repository.models.ProductLookModel
import io.objectbox.Box

class LookLocalDataSource {

    /**
     * Both boxes are opened when the instance is created, so DatabaseManager.boxStore must already
     * be usable then.
     */
    private var lookBox: Box<LookModel> = DatabaseManager.boxStore.boxFor(LookModel::class.java)
    private var productLookBox: Box<ProductLookModel> = DatabaseManager.boxStore.boxFor(ProductLookModel::class.java)

    fun getLookBox(): Box<LookModel> {
        return lookBox
    }

    fun getAllLooks(): List<Look> {
        return lookBox.all?.map {
            it.toLook()
        } ?: emptyList()
    }

    fun findLookBySku(sku: String): LookModel? {
        val looks = lookBox.query().equal(LookModel_.sku, sku).build().find()
        // Returns null when no look has this sku.
        return if (looks.isEmpty()) null else looks.last()
    }

    /**
     * Throws NoSuchElementException when no look has this id, because last() needs a non-empty
     * list. findLastLookBySku behaves the same for an unknown sku.
     */
    fun findLookById(id: Long): LookModel {
        val looks = lookBox.query().equal(LookModel_.__ID_PROPERTY, id).build().find()
        return looks.last()
    }

    fun findLastLookBySku(sku: String): LookModel {
        val looks = lookBox.query().equal(LookModel_.sku, sku).build().find()
        return looks.last()
    }

    fun clearAll() {
        productLookBox.removeAll()
        lookBox.removeAll()
    }

}
