/*
 * Expandable category row: toggle() flips the expanded flag, turns the arrow image half a turn
 * over 300 ms, and shows or hides the child FilterList found by id, calling its show() only when
 * opening. Both toggle() and setTitle() look up tvwTitle, ivwArrow and filterList by id, so the
 * layout holding them must already be inside this view before either is called.
 */
package biz.eltara.mobile.components.design.filter.category

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import biz.eltara.mobile.components.core.style.TextStyler
import biz.eltara.mobile.components.design.R
import biz.eltara.mobile.components.design.filter.item.FilterList

class CategoryItemView : LinearLayout {

    private var expanded: Boolean = false
    private var arrowRotation: Float = 0.toFloat()
    val typefaceRegular: Typeface? = null
    val typefaceBold: Typeface? = null
    internal var nameText: String? = null
    internal var nameColor: Int = 0
    internal var nameSize: Float = 0.toFloat()
    internal var nameBold: Boolean = false
    var categoryClickListener: CategoryClickListener? = null
    lateinit var stylesHelper: TextStyler

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Flips expanded and rotates the arrow. The filter list is shown when expanding and hidden when collapsing.
     */
    fun toggle() {
        rotateArrow()
        expanded = !expanded
        val filterList = findViewById<FilterList>(R.id.filterList)
        if (expanded) {
            filterList.visibility = View.VISIBLE
            filterList.show()
        } else {
            // GONE takes the list out of layout as well as hiding it, so the row shrinks back to
            // its header when collapsed.
            filterList.visibility = View.GONE
        }
    }

    private fun rotateArrow() {
        // The angle alternates between 180 and 0: from 0 it becomes 180, and from 180 it becomes
        // 360, which the modulo turns back to 0, so the arrow animates back to its start instead
        // of the angle growing without bound.
        arrowRotation += 180f
        arrowRotation %= 360f
        findViewById<AppCompatImageView>(R.id.ivwArrow)
                .animate().setDuration(300L)
                .rotation(arrowRotation)
                .start()
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvwTitle).text = title
    }

    interface CategoryClickListener
}
