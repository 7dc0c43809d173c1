package biz.eltara.maquillador.features.notification

/**
 * The tooltip callbacks take a Long delay, while onStepChanged takes an Int count.
 */
interface NotificationListener {
  fun showShareTooltip()
  fun onItemRemoved()
  fun onEmpty()
  fun onRetry()
  fun showLoadPhotoTooltip(delay: Long)
  fun onStepChanged(orderId: Int, step1: Boolean)
  fun showTakePhotoTooltip(delay: Long)
}
