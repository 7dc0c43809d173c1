package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.LookModel_
import biz.eltara.maquillador.repository.models.ProductLookModel
import io.objectbox.a_2

class LookLocalDataSource {

    private var lookBox: a_2<LookModel> = DatabaseManager.instance.getBoxStore().c(LookModel::class.java)
    private var productLookBox: a_2<ProductLookModel> = DatabaseManager.instance.getBoxStore().c(ProductLookModel::class.java)

    fun getLookBox(): a_2<LookModel> {
        return lookBox
    }

    fun getAllLooks(): List<Look> {
        // A null result becomes an empty list, so callers never get null here.
        return lookBox.f()?.map {
            it.toLook()
        } ?: emptyList()
    }

    fun findLookBySku(sku: String): LookModel? {
        val looks = lookBox.h().a(LookModel_.sku, sku).b().d()
        // An unknown sku yields null, and when several looks share a sku the last match wins.
        return if (looks.isEmpty()) null else looks.last()
    }

    fun findLookById(id: Long): LookModel {
        val looks = lookBox.h().a(LookModel_.__ID_PROPERTY, id).b().d()
        // Unlike findLookBySku, an unknown id throws NoSuchElementException from last().
        return looks.last()
    }

    fun findLastLookBySku(sku: String): LookModel {
        val looks = lookBox.h().a(LookModel_.sku, sku).b().d()
        // Throws NoSuchElementException when no look has this sku.
        return looks.last()
    }

    fun clearAll() {
        productLookBox.g()
        lookBox.g()
    }

}
