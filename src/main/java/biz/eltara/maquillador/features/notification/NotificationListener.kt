package biz.eltara.maquillador.features.notification

/**
 * Item callbacks take Long ids, while onStepChanged takes an Int order id.
 */
interface NotificationListener {
  fun onCancelled()
  fun onLoading()
  fun onEmpty()
  fun onRetry()
  fun onItemRemoved(id: Long)
  fun onStepChanged(orderId: Int, step1: Boolean)
  fun onItemSelected(id: Long)
}
