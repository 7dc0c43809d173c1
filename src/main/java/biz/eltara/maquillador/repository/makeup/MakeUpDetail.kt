/*
 * Declares the read-only contract for one selectable make-up item: name, Double price, codes,
 * color data and link, plus its history and order-detail models.
 */
package biz.eltara.maquillador.repository.makeup

import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.models.OrderDetailModel

interface MakeUpDetail {
    fun getName():String
    fun isSelected():Boolean
    fun getDescription():String
    fun getPrice():Double
    fun getCuv():String
    fun getHistory():HistoryView
    fun getOrderDetail():OrderDetailModel
    fun getSku():String
    fun getColorName():String
    fun getColorCode():String
    fun getUrl():String
}
