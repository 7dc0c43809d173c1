/*
 * Hides the last item from the spinner by reporting one fewer than the stored count.
 */
package biz.eltara.maquillador.features.home

import android.content.Context
import android.widget.ArrayAdapter
import biz.eltara.maquillador.repository.country.CountryView

/**
 * Spinner adapter whose last item is the "choose a country" placeholder: it can be selected but
 * is not listed in the dropdown.
 */
class CountryAdapter(context: Context, resource: Int) : ArrayAdapter<CountryView>(context, resource) {

    override fun getCount(): Int {
        val count = super.getCount()
        // Five items report four, listing positions 0 to 3; an empty adapter reports 0 rather than
        // -1.
        return if (count > 0) count - 1 else count
    }
}
