package biz.eltara.maquillador.features.Makeup.callbacks

/**
 * Told by the products pager when its page becomes visible or hidden.
 */
interface FragmentLifecycle {
    fun onResumeFragment()
    fun onPauseFragment()
}
