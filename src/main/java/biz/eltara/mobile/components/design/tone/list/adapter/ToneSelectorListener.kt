/*
 * Receives quantity changes from tone rows: onSelect for additions and onRemove for subtractions,
 * each with the row position.
 */
package biz.eltara.mobile.components.design.tone.list.adapter

import biz.eltara.mobile.components.design.tone.model.ToneModel

interface ToneSelectorListener {
    fun onSelect(itemToneModel: ToneModel, position: Int)
    fun onRemove(itemToneModel: ToneModel, position: Int)
}
