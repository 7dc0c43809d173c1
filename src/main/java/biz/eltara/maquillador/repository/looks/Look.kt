/*
 * Plain mutable holder for one look in the domain layer, with its prices, media, identifiers,
 * flags and product list, built from stored LookModel records.
 */
package biz.eltara.maquillador.repository.looks

data class Look(
        var priceOld: Double,
        var image: String,
        var cuv: String,
        var url: String,
        var brandId: Long,
        var products: List<ProductLook>,
        var categoryId: Long,
        var name: String,
        var guid: String,
        var priceNew: Double,
        var id: Long,
        var sku: String,
        var status: Boolean,
        var description: String,
        var enable: Boolean
)
