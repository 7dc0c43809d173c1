/*
 * Lifecycle hooks and effect operations for the active makeup surface. The effect calls report
 * back through their callbacks rather than through return values.
 */
package biz.eltara.maquillador.features.Makeup.models

import biz.eltara.maquillador.repository.history.HistoryView
import biz.eltara.maquillador.repository.makeup.MakeUpDetail

/**
 * What MakeupFragment drives on the active makeup surface: the live camera or a still photo.
 */
interface MakeupModel {
    fun handleStart()
    fun handleResume()
    fun handlePause()
    fun handleStop()
    fun handleDestroy()
    fun clearEffects(callback: () -> Unit)
    fun applyProduct(product: MakeUpDetail, clearOldApplied: Boolean, callback: EffectApplyCallback)
    fun applyHistory(history: List<HistoryView>, callback: EffectApplyCallback)
    fun cancelPending()
    /**
     * Empty by default; only implementations that override it react.
     */
    fun toggleCamera() {}
}
