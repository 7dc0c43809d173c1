/*
 * Holds one makeup look and exposes it through MakeUpDetail by remapping fields: the interface
 * name is the guid, the description is the look name, the cuv is the sku, and the sku is the brand
 * name looked up from brandId. The JvmName annotations rename the generated property getters so
 * they don't clash with the interface methods of the same name. buildSummary feeds getHistory, and
 * getOrderDetail builds an order line from the same fields.
 */
package biz.eltara.maquillador.repository.looks

import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.models.OrderDetailModel

data class LookView (
        var priceOld: Double,

        var image: String,

        @get:JvmName("getLookCuv")
        var cuv: String,

        @get:JvmName("getLookUrl")
        var url: String,

        var brandId: Long,

        var products: List<ProductLookView>,

        var categoryId: Long,

        @get:JvmName("getLookName")
        var name: String,

        var guid: String,

        var priceNew: Double,

        var id: Long = 0,

        @get:JvmName("getLookSku")
        var sku: String,

        var status: Boolean,

        @get:JvmName("getLookDescription")
        var description: String,

        var brandName: String = "",

        var checked: Boolean = false,

        var enable: Boolean = true

): MakeUpDetail {

    val variantName get() = name

    /**
     * The name must have at least six characters or substring throws; "Natural" becomes "Natura"
     * and "l" on two lines.
     */
    fun splitName(): String = this.name.substring(0, 6) + "\n" + this.name.substring(6)

    fun buildSummary(): String {

        // Each product becomes a "· name - colorName" line, and lines are joined by a comma and
        // newline, so two products give "· A - Red,\n· B - Pink" under the header.
        val productStr = this.products.joinToString(",\n", transform = { product -> "· ${product.name} - ${product.colorName}" })
        return "$name (${AppUtils.getBrandName(brandId.toString())}):\n$productStr"

    }

    override fun getName(): String {
        return this.guid
    }

    override fun isSelected(): Boolean {
        return this.checked
    }

    override fun getDescription(): String {
        return this.name
    }

    override fun getPrice(): Double {
        return this.priceNew
    }

    override fun getCuv(): String {
        return this.sku
    }

    override fun getHistory(): HistoryView {
        return HistoryView(this.sku, this.guid, this.categoryId, 0, this.brandId, 2, this.buildSummary())
    }

    override fun getOrderDetail(): OrderDetailModel {
        // Each call stamps the current time, so two calls give different models; priceNew fills
        // two of the price arguments.
        return OrderDetailModel(0, 0, this.id, "", this.sku, this.cuv, 1, this.priceNew, this.priceNew, System.currentTimeMillis(), null, 0, "", this.image, this.description, this.brandId.toString(), this.name, Constants.ObjectMakeUp.Look.code.toString())
    }

    override fun getSku(): String {
        return AppUtils.getBrandName(brandId.toString())
    }

    override fun getColorName(): String {
        return this.name
    }

    override fun getColorCode(): String {
        return ""
    }

    override fun getUrl(): String {
        return this.url
    }


}
