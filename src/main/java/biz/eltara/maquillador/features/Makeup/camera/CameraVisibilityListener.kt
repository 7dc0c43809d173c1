/*
 * Declares two callbacks, one for a shown state and one for a hidden state.
 */
package biz.eltara.maquillador.features.Makeup.camera

interface CameraVisibilityListener {
    fun onShown()

    fun onHidden()
}
