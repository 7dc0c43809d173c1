/*
 * Local product store on an ObjectBox box taken from the shared DatabaseManager store: it saves
 * model lists, looks up one model by primary key and removes every stored model.
 */
package biz.eltara.maquillador.repository.products

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.repository.models.ProductModel
import biz.eltara.maquillador.repository.models.ProductModel_

class ProductLocalDataSource {

    private var productModelBox = DatabaseManager.boxStore.boxFor(ProductModel::class.java)

    fun saveProducts(products: List<ProductModel>) {
        productModelBox.put(products)
    }

    fun getProductById(idProduct: Long): ProductModel {
        val results = productModelBox
                .query()
                .equal(ProductModel_.primaryKey, idProduct)
                .build()
                .find()
        // If several rows match, the last one found is returned. If none match, a placeholder
        // ProductModel built from fixed values is returned instead of null.
        return if (results.count() > 0)
            results.last()
        else
            ProductModel(0,"","","", 1)
    }

    fun clearProducts() {
        productModelBox.removeAll()
    }
}
