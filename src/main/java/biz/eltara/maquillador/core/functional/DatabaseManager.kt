/*
 * Holds the single ObjectBox store for the app and can wipe every entity box it lists. init must
 * run once, with a Context, before boxStore or removeAll is used; until then the lateinit property
 * throws on access. removeAll empties each box with its own call, so an exception partway leaves
 * the earlier boxes cleared and the later ones untouched.
 */
package biz.eltara.maquillador.core.functional

import android.content.Context
import biz.eltara.maquillador.core.user.models.ClientModel
import biz.eltara.maquillador.core.user.models.ConsultantModel
import biz.eltara.maquillador.repository.history.HistoryModel
import biz.eltara.maquillador.repository.models.BrandModel
import biz.eltara.maquillador.repository.models.CategoryModel
import biz.eltara.maquillador.repository.models.CountryModel
import biz.eltara.maquillador.repository.models.ImageCacheModel
import biz.eltara.maquillador.repository.models.LookModel
import biz.eltara.maquillador.repository.models.OrderDetailModel
import biz.eltara.maquillador.repository.models.OrderErrorModel
import biz.eltara.maquillador.repository.models.OrderModel
import biz.eltara.maquillador.repository.models.ProductLookModel
import biz.eltara.maquillador.repository.models.ProductModel
import biz.eltara.maquillador.repository.models.SKUIdsModel
import biz.eltara.maquillador.repository.models.SubCategoryModel
import biz.eltara.maquillador.repository.models.SyncModel
import biz.eltara.maquillador.repository.models.ToneModel
import biz.eltara.maquillador.repository.models.UbigeoModel
import biz.eltara.maquillador.ObjectBoxStoreFactory
import io.objectbox.BoxStore

object DatabaseManager {

    /**
     * Only this object can assign the store; other code can read it but cannot replace it.
     */
    lateinit var boxStore: BoxStore
        private set

    /**
     * Builds the store through ObjectBoxStoreFactory, bound to the given Android context. Calling
     * it again builds another store and overwrites the reference.
     */
    fun init(context: Context) {
        boxStore = ObjectBoxStoreFactory.createStore()
                .androidContext(context)
                .build()

    }


    /**
     * Clears the boxes in a fixed order: ubigeo, order errors, sync, catalogues, user records,
     * then order data, history, SKU ids and the image cache. It returns true whenever it finishes;
     * an exception from ObjectBox propagates instead of producing false.
     */
    fun removeAll(): Boolean {
        //Ubigeo
        val ubigeoBox = boxStore.boxFor(UbigeoModel::class.java)
        ubigeoBox.removeAll()
        //Errores
        val orderErrorBox = boxStore.boxFor(OrderErrorModel::class.java)
        orderErrorBox.removeAll()
        //Actualizacion
        val syncBox = boxStore.boxFor(SyncModel::class.java)
        syncBox.removeAll()
        //Catalogos
        val countryBox = boxStore.boxFor(CountryModel::class.java)
        countryBox.removeAll()

        val brandBox = boxStore.boxFor(BrandModel::class.java)
        brandBox.removeAll()

        val toneBox = boxStore.boxFor(ToneModel::class.java)
        toneBox.removeAll()

        val productBox = boxStore.boxFor(ProductModel::class.java)
        productBox.removeAll()

        val lookBox = boxStore.boxFor(LookModel::class.java)
        lookBox.removeAll()

        val productLookBox = boxStore.boxFor(ProductLookModel::class.java)
        productLookBox.removeAll()
        //Usuario
        val consultantBox = boxStore.boxFor(ConsultantModel::class.java)
        consultantBox.removeAll()

        val clientBox = boxStore.boxFor(ClientModel::class.java)
        clientBox.removeAll()
        //Pedidos
        val categoryBox = boxStore.boxFor(CategoryModel::class.java)
        categoryBox.removeAll()

        val subCategoryBox = boxStore.boxFor(SubCategoryModel::class.java)
        subCategoryBox.removeAll()

        val orderDetailBox = boxStore.boxFor(OrderDetailModel::class.java)
        orderDetailBox.removeAll()

        val orderBox = boxStore.boxFor(OrderModel::class.java)
        orderBox.removeAll()

        val historyBox = boxStore.boxFor(HistoryModel::class.java)
        historyBox.removeAll()

        val skuIdsBox = boxStore.boxFor(SKUIdsModel::class.java)
        skuIdsBox.removeAll()

        val imageCacheBox = boxStore.boxFor(ImageCacheModel::class.java)
        imageCacheBox.removeAll()

        // Reached only when no box removal threw.
        return true
    }
}
