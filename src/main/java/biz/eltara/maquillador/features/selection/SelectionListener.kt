/*
 * Callbacks for a selection screen that report response codes with messages, selection and
 * quantity changes, added products and errors.
 */
package biz.eltara.maquillador.features.selection

import biz.eltara.maquillador.features.orderitem.MakeupOrderItem

interface SelectionListener {
  fun onCodeReceived(code: Int?, msg: String)
  fun onSelectionChanged(item: String, selected: Boolean)
  fun onProductAdded(item: String, quantity: Int)
  fun onErrorShown(msg: String)
  fun onItemQuantityChanged(item: MakeupOrderItem, quantity: Int)
}
