package biz.eltara.mobile.components.design.tone.list.adapter

import biz.eltara.mobile.components.design.tone.a.ToneModel2

/**
 * The model already holds the new quantity when either method is called.
 */
interface ToneSelectorListener {
    fun onSelect(itemToneModel: ToneModel2, position: Int)
    fun onRemove(itemToneModel: ToneModel2, position: Int)
}
