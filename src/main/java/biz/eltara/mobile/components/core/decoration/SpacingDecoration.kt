/*
 * Item spacing applied through getItemOffsets.
 */
package biz.eltara.mobile.components.core.decoration

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves [horizontal] pixels between items and [vertical] pixels above and below each one.
 */
class SpacingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and a view whose position is not known yet (-1), get no left gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = horizontal
        outRect.top = vertical
        // Each item gets vertical on both sides, so two items stacked vertically end up 2 ×
        // vertical apart.
        outRect.bottom = vertical
    }
}
