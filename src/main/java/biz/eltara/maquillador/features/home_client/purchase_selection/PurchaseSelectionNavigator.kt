/*
 * Implemented by SearchConsultantActivity, which clears the find-consultant fields, pushes
 * fragments onto the back stack and toggles its edit button through these methods.
 */
package biz.eltara.maquillador.features.home_client.purchase_selection

import android.support.v4.app.Fragment

interface PurchaseSelectionNavigator {
    fun refresh()
    fun addFragmentOnTop(fragment: Fragment, animated: Boolean = true)
    fun setEditVisible(visible : Boolean)
}
