/*
 * Observable property that reacts to each new tone list assigned through it: it hands the old and
 * new lists to the adapter's calculateDiff, refreshes the whole adapter, then logs how long both
 * steps took.
 */
package biz.eltara.mobile.components.design.tone.list.adapter

import android.util.Log
import biz.eltara.mobile.components.design.tone.model.ToneModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ItemsDelegate(initialValue: List<ToneModel>, private val adapter: ToneSelectorAdapter) : ObservableProperty<List<ToneModel>>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: List<ToneModel>, newValue: List<ToneModel>) {
        val time = System.currentTimeMillis()
        with(adapter) {
            // Items are matched by equals.
            adapter.calculateDiff(oldValue, newValue) { old, new -> old == new }
        }
        adapter.notifyDataSetChanged()
        Log.w(ToneSelectorAdapter.tag, "calculateDiff and dispatchUpdatesTo finished in ${System.currentTimeMillis() - time}ms.")
    }
}
