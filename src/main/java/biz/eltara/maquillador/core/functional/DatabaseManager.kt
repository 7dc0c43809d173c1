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
import biz.eltara.maquillador.MyObjectBox
import io.objectbox.BoxStore

object DatabaseManager {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
        private set

    /**
     * Must run before any other use of this object. Every later call reads the store built here.
     */
    fun init(context: Context) {
        boxStore = MyObjectBox.builder()
                .androidContext(context)
                .build()

    }


    /**
     * Returns true whenever it runs to the end. If any box call throws, the exception propagates
     * and the boxes after it are not reached. The boxes are handled in a fixed order, from Ubigeo
     * through ImageCache, so an exception partway leaves the earlier boxes handled and the later
     * ones untouched.
     */
    fun removeAll(): Boolean {
        //Ubigeo
        val ubigeoBox = boxStore.boxFor(UbigeoModel::class.java)
        ubigeoBox.g()
        //Errores
        val orderErrorBox = boxStore.boxFor(OrderErrorModel::class.java)
        orderErrorBox.g()
        //Actualizacion
        val syncBox = boxStore.boxFor(SyncModel::class.java)
        syncBox.g()
        //Catalogos
        val countryBox = boxStore.boxFor(CountryModel::class.java)
        countryBox.g()

        val brandBox = boxStore.boxFor(BrandModel::class.java)
        brandBox.g()

        val toneBox = boxStore.boxFor(ToneModel::class.java)
        toneBox.g()

        val productBox = boxStore.boxFor(ProductModel::class.java)
        productBox.g()

        val lookBox = boxStore.boxFor(LookModel::class.java)
        lookBox.g()

        val productLookBox = boxStore.boxFor(ProductLookModel::class.java)
        productLookBox.g()
        //Usuario
        val consultantBox = boxStore.boxFor(ConsultantModel::class.java)
        consultantBox.g()

        val clientBox = boxStore.boxFor(ClientModel::class.java)
        clientBox.g()
        //Pedidos
        val categoryBox = boxStore.boxFor(CategoryModel::class.java)
        categoryBox.g()

        val subCategoryBox = boxStore.boxFor(SubCategoryModel::class.java)
        subCategoryBox.g()

        val orderDetailBox = boxStore.boxFor(OrderDetailModel::class.java)
        orderDetailBox.g()

        val orderBox = boxStore.boxFor(OrderModel::class.java)
        orderBox.g()

        val historyBox = boxStore.boxFor(HistoryModel::class.java)
        historyBox.g()

        val skuIdsBox = boxStore.boxFor(SKUIdsModel::class.java)
        skuIdsBox.g()

        val imageCacheBox = boxStore.boxFor(ImageCacheModel::class.java)
        imageCacheBox.g()

        return true
    }
}
