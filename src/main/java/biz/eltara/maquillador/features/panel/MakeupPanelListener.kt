/*
 * Contract between the makeup screen and its product panel. It covers opening the panel, product
 * visibility and selection, the empty, progress and permission states, and the product history
 * list.
 */
package biz.eltara.maquillador.features.panel

import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail

/**
 * What the makeup screen asks of its product panel (MakeupFragment2).
 */
interface MakeupPanelListener {
    val layoutId: Int
    fun openMakeupPanel()
    fun setProductsVisible(isVisible: Boolean)
    fun onProductChecked(isChecked: Boolean, product: MakeUpDetail)
    fun onProductChanged(product: MakeUpDetail?)
    fun showEmptyState()
    fun hideEmptyState()
    fun showProgress()
    fun hideProgress()
    fun onPanelCancelled()
    fun onPanelIdle()
    fun showPermissionError()
    fun hidePermissionError()
    fun getProductHistory(): List<HistoryView>
}
