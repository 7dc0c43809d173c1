/*
 * Keeps one vertical LinearLayout as the only direct child, with the title TextView at index 0.
 * The addView override reroutes every other child into it, so indices 1 and up form the body.
 * setExpanded shows or hides the body, fades it in on opening and notifies the listener. The title
 * click only opens the card, so closing needs collapse().
 */
package biz.eltara.maquillador.core.functional.components

import android.content.Context
import android.widget.FrameLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Expandable card with a title row; the views declared inside it in the layout form the body, shown only
 * while the card is expanded. Tapping the title expands a collapsed card.
 */
class ExpandableCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnExpandedListener {
        fun onExpanded(view: View, expanded: Boolean)
    }

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val titleView = TextView(context)
    private var expanded = false
    /**
     * Stays 0 until setHeightAnimation is called, so by default the fade-in has no visible
     * duration.
     */
    private var animationDuration = 0L
    /**
     * Only one listener is kept: the last one set, and it receives the card and its new state.
     */
    private var listener: OnExpandedListener? = null

    init {
        container.addView(titleView)
        super.addView(container, -1, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        titleView.setOnClickListener { if (!expanded) expand() }
        // Index 0 refers to android:title, the only attribute requested. If the attribute is
        // absent, getString returns null and the title stays blank; recycle returns the TypedArray
        // to the pool.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply { titleView.text = getString(0); recycle() }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The identity check lets the container reach FrameLayout itself; without it the container
        // would be added into itself.
        if (child === container) {
            super.addView(child, index, params)
        } else {
            child.visibility = if (expanded) View.VISIBLE else View.GONE
            // Only width and height are copied, so margins and gravity in params are dropped.
            // Children inflated from the layout arrive while expanded is false, so they start
            // GONE.
            container.addView(child, LinearLayout.LayoutParams(params.width, params.height))
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * The value is in milliseconds and times only the fade-in on expand; collapse hides the body
     * at once.
     */
    fun setHeightAnimation(duration: Int) {
        animationDuration = duration.toLong()
    }

    fun setOnExpandedListener(listener: OnExpandedListener) {
        this.listener = listener
    }

    fun isExpanded(): Boolean = expanded

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    private fun setExpanded(expanded: Boolean) {
        // Asking for the current state is a no-op, so the listener fires only on real changes.
        if (this.expanded == expanded) return
        this.expanded = expanded
        // Starting at 1 skips the title, which stays visible. With two body views, childCount is 3
        // and i takes 1 and 2.
        for (i in 1 until container.childCount) {
            val child = container.getChildAt(i)
            child.visibility = if (expanded) View.VISIBLE else View.GONE
            if (expanded) {
                // Alpha is reset to 0 so each re-expand fades in from fully transparent.
                child.alpha = 0f
                child.animate().alpha(1f).setDuration(animationDuration).start()
            }
        }
        listener?.onExpanded(this, expanded)
    }
}
