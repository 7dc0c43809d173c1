/*
 * Drives a bottom sheet of four radio buttons that picks a brand filter and reports picks and
 * dismissals to a SelectionListener. bind must run first: it attaches the behavior and the views,
 * then restores the brand kept in the companion, which fires onBrandSelected to the new listener
 * at once. Each select call unchecks every button, stores the brand id (0 all, 1 L'Bel, 2 Ésika, 3
 * Cyzone) and notifies the listener. Tapping the brand already chosen collapses the sheet and
 * reports onDismissed instead. BrandSheetCallback also reports onDismissed whenever the sheet
 * reaches collapsed or hidden.
 */
package biz.eltara.maquillador.features.order.view_products

import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetBehavior.BottomSheetCallback
import android.support.design.widget.BottomSheetBehavior.STATE_COLLAPSED
import android.support.design.widget.BottomSheetBehavior.STATE_EXPANDED
import android.support.design.widget.BottomSheetBehavior.STATE_HIDDEN
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.functional.AppUtils

class BrandSelectorSheet {

    private var bottomSheet: BottomSheetBehavior<View>? = null

    private var btnLabel: RadioButton? = null
    private var btnEsika: RadioButton? = null
    private var btnCyzone: RadioButton? = null
    private var btnAllBrands: RadioButton? = null
    private var imvIconHideDesc: ImageView? = null

    private var listener: SelectionListener? = null

    /**
     * The id starts as null, which restoreSelection treats like 0, so the first bind shows all
     * brands; the value outlives any single sheet.
     */
    companion object {

        // Marca seleccionada, compartida entre instancias
        private var selectedBrandId: Long? = null

        /**
         * Sets 0, the all-brands id, which the next bind checks; sheets already bound keep their
         * buttons as they are.
         */
        fun resetSelection() {
            selectedBrandId = 0L
        }
    }

    fun bind(view: View, iso: String?, listener: SelectionListener?) {
        // The listener is stored before restoreSelection so that the restored brand is announced
        // to this listener.
        this.listener = listener
        bottomSheet = BottomSheetBehavior.from(view)
        bottomSheet?.setBottomSheetCallback(BrandSheetCallback(listener))

        btnLabel = view.findViewById(R.id.btnLbel)
        btnEsika = view.findViewById(R.id.btnEsika)
        btnCyzone = view.findViewById(R.id.btnCyzone)
        btnAllBrands = view.findViewById(R.id.btnAllBrands)

        imvIconHideDesc = view.findViewById(R.id.imvHide)

        // Runs after the findViewById calls, because selecting a brand checks a button and before
        // them every button field is still null.
        restoreSelection()
        updateEsikaVisibility(iso)

        btnLabel?.setOnClickListener {
            // Tapping the brand already in use closes the sheet without reselecting; otherwise
            // selectLabel notifies onBrandSelected and the sheet stays open.
            if (selectedBrandId == 1L) {
                collapseAndRun {
                    /* NO-OP */
                }

                listener?.onDismissed()
            } else {
                selectLabel()
            }
        }

        btnEsika?.setOnClickListener {
            if (selectedBrandId == 2L) {
                collapseAndRun {
                    /* NO-OP */
                }

                listener?.onDismissed()
            } else {
                selectEsika()
            }
        }

        btnCyzone?.setOnClickListener {
            if (selectedBrandId == 3L) {
                collapseAndRun {
                    /* NO-OP */
                }

                listener?.onDismissed()
            } else {
                selectCyzone()
            }
        }

        btnAllBrands?.setOnClickListener {
            if (selectedBrandId == 0L) {
                collapseAndRun {
                    /* NO-OP */
                }

                listener?.onDismissed()
            } else {
                selectAllBrands()
            }
        }

        imvIconHideDesc?.setOnClickListener {
            collapseAndRun {
                /* NO-OP */
            }

            listener?.onDismissed()
        }
    }

    private fun restoreSelection() {
        // Any id outside 0 to 3, including the initial null, falls back to all brands.
        when (selectedBrandId) {
            0L -> selectAllBrands()
            1L -> selectLabel()
            3L -> selectCyzone()
            2L -> selectEsika()
            else -> selectAllBrands()
        }
    }

    /**
     * The action runs right after the state is set, not when the sheet stops moving; if bind never
     * ran, only the action runs.
     */
    fun expandAndRun(action: () -> Unit) {
        bottomSheet?.state = STATE_EXPANDED
        action.invoke()
    }

    fun collapseAndRun(action: () -> Unit) {
        bottomSheet?.state = STATE_COLLAPSED
        action.invoke()
    }

    /**
     * Unchecks all four so that the button set next is the only one checked.
     */
    private fun clearChecks() {
        btnLabel?.isChecked = false
        btnEsika?.isChecked = false
        btnCyzone?.isChecked = false
        btnAllBrands?.isChecked = false
    }

    private fun selectLabel() {
        clearChecks()

        selectedBrandId = 1L
        btnLabel?.isChecked = true

        listener?.onBrandSelected(1L, "L'Bel")
    }

    private fun selectEsika() {
        clearChecks()

        selectedBrandId = 2L
        btnEsika?.isChecked = true

        listener?.onBrandSelected(2L, "Ésika")
    }

    private fun selectCyzone() {
        clearChecks()

        selectedBrandId = 3L
        btnCyzone?.isChecked = true
        listener?.onBrandSelected(3L, "Cyzone")
    }

    private fun selectAllBrands() {
        clearChecks()

        selectedBrandId = 0L
        btnAllBrands?.isChecked = true

        listener?.onBrandSelected(0L, "Todas las marcas")
    }

    private fun updateEsikaVisibility(iso: String?) {
        // A null iso leaves Ésika shown; only a non-null code that AppUtils rejects hides it.
        if (iso != null && !AppUtils.isAllowedIso(iso)) {
            btnEsika?.visibility = View.GONE
        }
    }

    interface SelectionListener {

        fun onBrandSelected(brandId: Long, brandName: String)

        fun onDismissed()
    }

    class BrandSheetCallback(private val listener: SelectionListener?) :
        BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            /* NO OP */
        }

        /**
         * Fires however the sheet reaches these states, whether through collapseAndRun or a user
         * drag.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == STATE_COLLAPSED || newState == STATE_HIDDEN) {
                listener?.onDismissed()
            }
        }
    }
}
