/*
 * Start and end of a whole tooltip sequence, around its fade animations.
 */
package biz.eltara.maquillador.core.functional.components.tooltip

interface TutorialOverlayListener {
    fun onStart()
    fun onEnd()
}
