/*
 * Pairs all loaded videos with their categories for the tips screen.
 */
package biz.eltara.maquillador.features.tips

data class TipsView(
    val videos: MutableList<Video>,
    val categories: MutableList<CategoryTipView>
)
