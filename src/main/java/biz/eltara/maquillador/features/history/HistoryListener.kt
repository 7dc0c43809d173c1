/*
 * Callbacks a history screen implements to receive history lists, toggle progress and empty-state
 * views, and learn about loaded or updated makeup products.
 */
package biz.eltara.maquillador.features.history

import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail

interface HistoryListener {
  fun showHistory(history: List<HistoryView>, isUpdated: Boolean)
  fun showProgress()
  fun hideProgress()
  fun onProductUpdated(product: MakeUpDetail, isCancelled: Boolean)
  fun onProductLoaded(product: MakeUpDetail?)
  fun showEmptyState()
  fun hideEmptyState()
}
