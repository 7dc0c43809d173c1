package biz.eltara.maquillador.features.catalog

import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail

/**
 * Callbacks from MakeupFragment to the product panel that drives it.
 */
interface MakeupPanelListener {
    fun getHistory(): List<HistoryView>
    fun onPermissionDenied()
    fun hideEmptyState()
    fun onStart3DMode()
    fun on3DReady()
    fun hideProgress()
    fun onMenuShowCaseSuccess()
    fun onMenuShowCaseFailure()
    fun setProductSelected(selected: Boolean, product: MakeUpDetail)
    fun onEffectsCleared()
    fun onProductCleared(product: MakeUpDetail?)
}
