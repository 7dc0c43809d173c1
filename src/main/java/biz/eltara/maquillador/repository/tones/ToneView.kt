/*
 * Presents a tone to the makeup UI through the MakeUpDetail interface. Several overrides return a
 * different field than their names suggest, so read them case by case. getName gives guid, getSku
 * gives the brand name, getColorName and getDescription give productName, and getColorCode gives
 * name. Numbered getters such as name3 and colorCode2 are the way to read the private fields
 * themselves. getHistory and getOrderDetail build records for history and orders from the same
 * fields, and both depend on toDisplayText or the current setters.
 */
package biz.eltara.maquillador.repository.tones

import biz.eltara.maquillador.core.functional.AppUtils
import biz.eltara.maquillador.core.functional.Constants
import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.models.OrderDetailModel

/**
 * Being a data class, equals and hashCode cover every constructor field, including checked and
 * idSubcategory. Calling a setter therefore changes equality.
 */
data class ToneView(var id: Long,
                    var idProduct: Long,
                    private var idSubcategories: List<Long>,
                    private var name: String,
                    var productName: String,
                    var brandId: Long,
                    private var colorCode: String,
                    var colorImage: String,
                    private var priceOld: Double,
                    var priceNew: Double,
                    private var guid: String,
                    private var url: String,
                    var image: String,
                    private var sku: String,
                    private var cuv: String,
                    private var status: Boolean = true,
                    private var idCategory: Long = 0,
                    private val volume: String,
                    private var checked: Boolean = false,
                    private var enable: Boolean = true,
                    private var idSubcategory: Long = -1,
                    private var description: String
): MakeUpDetail {

    /**
     * Read-only views of private fields. name3 and variantName both return name.
     */
    val name3 get() = name
    val colorCode2 get() = colorCode
    val sku3 get() = sku
    val cuv3 get() = cuv
    val variantName get() = name
    fun isStatus() = status
    fun getIdCategory() = idCategory
    fun isChecked() = checked


    /**
     * These setters feed getHistory: idCategory and idSubcategory go into the history record, and
     * checked drives isSelected.
     */
    fun setIdCategory(q: Long) {idCategory = q}
    fun setIdSubcategory(u: Long) {idSubcategory = u}
    fun setChecked(s: Boolean) { checked = s}

    /**
     * Returns guid, not name.
     */
    override fun getName() = guid

    override fun isSelected() = checked

    override fun getPrice(): Double {
        return priceNew
    }

    /**
     * getCuv returns sku. The cuv field is read only through cuv3 and getOrderDetail.
     */
    override fun getCuv(): String {
        return sku
    }

    override fun getDescription(): String = productName

    /**
     * History entries always have type 1. idSubcategory stays -1 unless setIdSubcategory was
     * called.
     */
    override fun getHistory(): HistoryView {
        return HistoryView(
            sku = sku,
            guid = guid,
            idCategory = idCategory,
            idSubcategory = idSubcategory,
            idBrand = brandId,
            type = 1,
            description = this.toDisplayText()
        )
    }

    override fun getOrderDetail(): OrderDetailModel {
        // Arguments are positional. priceNew is passed twice, the time is read at each call,
        // brandId and the Tone code are passed as text, and the field cuv is used, not getCuv.
        return OrderDetailModel(
            0L,
            0L,
            id,
            name,
            sku,
            cuv,
            1L,
            priceNew,
            priceNew,
            System.currentTimeMillis(),
            null,
            0L,
            volume,
            image,
            description,
            brandId.toString(),
            productName,
            Constants.ObjectMakeUp.Tone.code.toString()
        )
    }

    /**
     * For example, productName "Gloss", name "Rose" and brand name B give "· Gloss - Rose (B)".
     */
    fun toDisplayText(): String =
        "\u00B7 $productName - $name (${AppUtils.getBrandName(brandId.toString())})"

    /**
     * Returns the brand name looked up from brandId, not the sku field.
     */
    override fun getSku() = AppUtils.getBrandName(brandId.toString())

    override fun getColorName() = productName

    /**
     * Returns the tone name. The colorCode field is read through colorCode2.
     */
    override fun getColorCode() = name

    override fun getUrl() = url
}
