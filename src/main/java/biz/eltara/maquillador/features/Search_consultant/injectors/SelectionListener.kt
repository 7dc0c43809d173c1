/*
 * Callback the result adapter fires when a consultant row becomes selected.
 */
package biz.eltara.maquillador.features.Search_consultant.injectors

interface SelectionListener {
    fun onSelected()
}
