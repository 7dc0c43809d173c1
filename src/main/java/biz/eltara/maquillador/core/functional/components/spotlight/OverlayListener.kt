/*
 * Callbacks for when an overlay starts showing and when it ends.
 */
package biz.eltara.maquillador.core.functional.components.spotlight

interface OverlayListener {
    fun onStarted()
    fun onEnded()
}
