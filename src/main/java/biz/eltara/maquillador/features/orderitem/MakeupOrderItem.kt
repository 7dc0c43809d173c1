/*
 * Holds a makeup product with its order line, a mutable selection flag and an integer view type.
 */
package biz.eltara.maquillador.features.orderitem

import biz.eltara.maquillador.repository.makeup.MakeUpDetail
import biz.eltara.maquillador.repository.order.OrderDetailItem

class MakeupOrderItem(
  val product: MakeUpDetail,
  val orderDetail: OrderDetailItem,
  var isSelected: Boolean,
  val type: Int
)
