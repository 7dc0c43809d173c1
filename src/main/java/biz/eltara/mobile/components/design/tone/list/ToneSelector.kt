/*
 * A vertical view lets the user pick tones from a catalogue list (tones) up to a limit
 * (factorQuadrant), with the picks kept in selectedTones. Picking the same key again adds another
 * entry for it. Every change follows the same chain. First the change is applied to selectedTones.
 * Then syncToneCounts recounts the picks per key onto both lists, updatePickedTones pushes the
 * picks to the picked strip, updateState toggles the complete button and the catalogue's enable
 * flags and reassigns the adapter items, and updateTitles rebuilds the header. The complete button
 * hands selectedTones to tonesSelectorListener, and the header option asks that listener for a
 * change.
 */
package biz.eltara.mobile.components.design.tone.list

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import biz.eltara.mobile.components.core.decoration.DividerDecoration
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.button.Button
import biz.eltara.mobile.components.design.tone.OfferTitleSub
import biz.eltara.mobile.components.design.tone.model.ToneModel
import biz.eltara.mobile.components.design.tone.list.adapter.ToneSelectorAdapter
import biz.eltara.mobile.components.design.tone.list.adapter.ToneSelectorListener
import biz.eltara.mobile.components.design.tone.pic.PickedTone
import kotlinx.android.synthetic.main.tone_selector.view.*

class ToneSelector : LinearLayout, ToneSelectorListener {

    // listener
    var tonesSelectorListener: TonesSelectorListener? = null

    private lateinit var toneSelectorAdapter: ToneSelectorAdapter

    // Number of picks that makes the selection complete. It is also the value stamped into each
    // catalogue tone's total by setTones.
    private var factorQuadrant = 1

    // One entry per pick, so a key picked twice appears twice. Positions reported by the picked
    // strip index into this list.
    private var selectedTones = ArrayList<ToneModel>()
    private var tones = ArrayList<ToneModel>()

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.tone_selector, this)
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.tone_selector, this)
        readAttributes(context, attrs)
        setup()
    }

    fun getFactorQuandrant(): Int {
        return factorQuadrant
    }

    fun setFactorQuandrant(factorQuandrant: Int) {
        this.factorQuadrant = factorQuandrant
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToneSelector, 0, 0)
        try {

        } finally {
            typedArray.recycle()
        }
    }

    private fun setup() {
        setOrientation(VERTICAL)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        toneSelectorAdapter = ToneSelectorAdapter(this@ToneSelector)
        setupRecyclerView()
        updateTitles()
        setupListeners()
    }

    // Whatever params are passed, width and height are overwritten with MATCH_PARENT on the stored
    // params object after super stores it.
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        requestLayout()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this@ToneSelector.context, LinearLayoutManager.VERTICAL, false)
        rvwTonesList.layoutManager = layoutManager
        rvwTonesList.addItemDecoration(DividerDecoration(this@ToneSelector.context))
        rvwTonesList.adapter = toneSelectorAdapter
    }

    private fun updateTitles() {

        // The complete check comes first. For example, with factorQuadrant 3: 0 picks gives the
        // selection title with 3, 1 pick gives the incomplete title with 2 remaining, and 3 picks
        // gives the complete title with 3.
        val title = when {
            this.isComplete -> context.resources.getQuantityString(R.plurals.tone_selector_complete, sizeToneSelected, sizeToneSelected)
            selectedTones.size == 0 -> context.resources.getQuantityString(R.plurals.tone_selector_number_selection, factorQuadrant, factorQuadrant)
            else -> context.resources.getQuantityString(R.plurals.tone_selector_number_incomplete, factorQuadrant - sizeToneSelected, factorQuadrant - sizeToneSelected)
        }
        val quantityNumberSelected = context.resources.getQuantityString(R.plurals.tone_selector_quantity_selected, sizeToneSelected, sizeToneSelected)

        offerTitleSub.setTitle(title)
        offerTitleSub.setSubTitle(quantityNumberSelected)
    }

    private fun updateChangeTitles() {
        // Shown instead of updateTitles when setTonesSelected receives a non-empty list.
        val quantitySelected = context.resources.getQuantityString(R.plurals.tone_selector_title_change, sizeToneSelected, sizeToneSelected)
        val quantityNumberSelected = context.resources.getQuantityString(R.plurals.tone_selector_quantity_selected, sizeToneSelected, sizeToneSelected)

        offerTitleSub.setTitle(quantitySelected)
        offerTitleSub.setSubTitle(quantityNumberSelected)
    }

    private fun setupListeners() {
        listTonesSelected.pickedTonesListener = object : PickedTone.PickedToneListener {
            override fun onTonesChanged() {

            }

            // The position comes from the strip, which was given selectedTones, so it is an index
            // into that list.
            override fun onToneRemoved(position: Int) {
                removeToneAt(position)
            }
        }

        btnComplete.setButtonClickListener(object : Button.ButtonClickListener {
            override fun onClick(view: View) {
                tonesSelectorListener?.onTonesSelected(selectedTones)
            }
        })

        offerTitleSub.offerTitleSubListener = object : OfferTitleSub.OnOptionClickListener {
            override fun onOptionClick() {
                tonesSelectorListener?.onChangeRequested()
            }
        }

    }

    // Exact equality, so a count above factorQuadrant does not count as complete.
    private val isComplete: Boolean
        get() = sizeToneSelected == factorQuadrant

    private fun updateCompleteButton(disable: Boolean) {
        // Passing true enables the button through setDisabled(false), and passing false disables
        // it.
        btnComplete.setDisabled(!disable)
    }

    private val sizeToneSelected: Int
        get() = selectedTones.size


    // Counts are refreshed before updateState and updateTitles, because both read the current
    // selection size and flags.
    private fun removeToneAt(position: Int) {
        selectedTones.removeAt(position)
        syncToneCounts()
        updatePickedTones()
        updateState()
        updateTitles()
    }


    private fun setEnabledForAll(enable: Boolean) {
        tones.forEach {
            it.enable = enable
        }
    }


    private fun refreshAdapter() {
        // The same list object is reassigned, so the adapter picks up the enable, quantity and
        // selected flags changed in place.
        toneSelectorAdapter.items = tones
    }

    private fun updateState() {
        if(this.isComplete) {
            updateCompleteButton(true)
            // At the limit, every catalogue tone is marked disabled. Below it, every tone is
            // re-enabled.
            setEnabledForAll(false)
        }
        else {
            updateCompleteButton(false)
            setEnabledForAll(true)
        }
        refreshAdapter()
    }

    private fun updatePickedTones() {
        listTonesSelected.setPickedTones(selectedTones)
    }

    private fun resetToneCounts() {
        tones.forEach {
            it.quantity = 0
            it.selected = false
        }
    }

    // Counts the selected tones per key and copies each count onto the matching tones of both lists
    private fun syncToneCounts() {
        // For example, picks [A, B, A] give {A: 2, B: 1}. resetToneCounts runs before the counts
        // are written so that keys no longer picked drop back to quantity 0. In tones only the
        // first entry with a matching key is updated.
        val toneGroupXEAN = selectedTones.groupingBy { it.key }.eachCount()
        resetToneCounts()
        toneGroupXEAN.forEach { (xean, quantity) ->
            tones.find { it.key == xean }?.quantity = quantity
            tones.find { it.key == xean }?.selected = quantity > 0
            // Every duplicate entry for the key gets the same total count and selected flag.
            selectedTones.filter { it.key == xean }.forEach {
                it.quantity = quantity
                it.selected = quantity > 0
            }
        }
    }

    private fun setTonePosition(position: Int) {
        rvwTonesList.scrollToPosition(position)
    }

    fun setTonesSelected(tones: ArrayList<ToneModel>) {
        // The new picks are appended to any existing selection, so repeated calls accumulate.
        this.selectedTones.addAll(tones)
        syncToneCounts()
        updateState()
        updatePickedTones()
        if(this.selectedTones.size > 0)
            updateChangeTitles() else updateTitles()
    }

    // The total is stamped with the factor at call time, and a later factor change does not
    // restamp it. The tones are appended, then syncToneCounts reapplies the current picks to them,
    // so tones and selections may be set in either order.
    fun setTones(newTones: ArrayList<ToneModel>) {
        newTones.forEach {
            it.total = factorQuadrant
        }
        this.tones.addAll(newTones)
        syncToneCounts()
        updateState()
    }

    fun setFactorQuadrant(factorQuadrant: Int) {
        // Rebuilds the titles with the new factor; setFactorQuandrant only
        // stores the value.
        this.factorQuadrant = factorQuadrant
        updateTitles()
    }

    override fun onSelect(tone: ToneModel, position: Int) {
        // The catalogue entry at the position is added to selectedTones, not the tone argument, so
        // the pick is that same object.
        val toneTmp = tones[position]
        selectedTones.add(toneTmp)
        syncToneCounts()
        updatePickedTones()
        updateState()
        updateTitles()
        setTonePosition(position)
    }

    override fun onRemove(tone: ToneModel, position: Int) {
        val toneTemp = tones[position]
        // The last pick with the same key is removed. If no pick matches, indexOfLast returns -1
        // and removeAt(-1) throws IndexOutOfBoundsException.
        val index = selectedTones.indexOfLast { it.key == toneTemp.key }
        selectedTones.removeAt(index)
        syncToneCounts()
        updatePickedTones()
        updateState()
        updateTitles()
        setTonePosition(position)
    }

    // Receives the finished selection from the complete button and change requests from the header
    // option.
    interface TonesSelectorListener {
        fun onTonesSelected(selectedTones: ArrayList<ToneModel>)
        fun onChangeRequested()
    }

    companion object {
        private val tag = ToneSelector::class.java.simpleName
    }
}
