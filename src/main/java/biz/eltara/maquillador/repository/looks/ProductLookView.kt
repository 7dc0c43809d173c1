/*
 * Carries one product's display data, such as old and new prices, color and links; every property
 * has a default, so no arguments are needed.
 */
package biz.eltara.maquillador.repository.looks

data class ProductLookView(
    var priceOld: Int? = null,
    var image: String? = null,
    var cuv: String? = null,
    var productId: Long = 0,
    var name: String? = null,
    var priceNew: Int? = null,
    var id: Long = 0,
    var colorName: String? = null,
    var sku: String? = null,
    var colorCode: String? = null,
    var url: String? = null,
    var status: Boolean? = null,
    var description: String? = null

)
