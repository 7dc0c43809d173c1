/*
 * Gson data holder for one tone in a server response, mapped by the SerializedName keys. Because
 * every parameter has a default, missing keys keep those defaults: status and enable become true
 * and the rest become empty or zero. toToneItem adds the product-level context the JSON lacks.
 */
package biz.eltara.maquillador.repository.tones

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

class ToneResponse(
    @SerializedName("id") private var id: Long = 0,
    @Transient private var idProduct: Long = 0,
    @SerializedName("name") private var name: String = "",
    @SerializedName("color_code") private var colorCode: String = "",
    @SerializedName("color_image") private var colorImage: String = "",
    @SerializedName("price_new") private var priceNew: Double = 0.0,
    @SerializedName("price_old") private var priceOld: Double = 0.0,
    @SerializedName("guid") private var guid: String = "",
    @SerializedName("url") private var url: String = "",
    @SerializedName("sku") private var sku: String = "",
    @SerializedName("cuv") private var cuv: String = "",
    @SerializedName("image") private val image: String = "",
    @SerializedName("volumen") private val volume: String = "",
    @SerializedName("status") private var status: Boolean = true,
    @SerializedName("enable") private var enable: Boolean = true
    ) {

    fun getStatus():Boolean {return status}


    /**
     * Appends a fixed query that starts with "?". An empty url therefore yields only the query
     * text.
     */
    fun appendUtmParams(url:String): String {
        return url+ "?utm_source=app_maquillador_virtual&utm_medium=referral"
    }

    /**
     * Copies the response fields and fills the product-level ones from the arguments. Only url is
     * changed, by passing it through appendUtmParams.
     */
    fun toToneItem(idProduct: Long,
                   idSubcategories: List<Long>,
                   productName: String,
                   brandId: Long,
                   idCategory: Long,
                   description: String): ToneItem {
        return ToneItem(id = id, name = name, colorCode = colorCode, colorImage = colorImage,
                priceNew = priceNew, priceOld = priceOld, guid = guid, url = appendUtmParams(url), image = image, sku = sku, cuv = cuv, isStatus = status, isEnable = enable, idProduct = idProduct, idSubcategories = idSubcategories, productName = productName, brandId = brandId, idCategory = idCategory, volume = volume, description = description)
    }

}
