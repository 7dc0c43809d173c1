/*
 * Shows categories as rows with a name, an image and one of four backgrounds cycled by list index,
 * and passes taps to clickListener with the row view, position and item. Replacing collection
 * rebinds every row. Bound row views are remembered so that updateShadows can find the neighbors
 * of a position and show their facing shadow views. It never hides a shadow, and a neighbor
 * without a bound view is skipped.
 */
package biz.eltara.maquillador.features.order.view_products

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.eltara.maquillador.R
import biz.eltara.maquillador.core.extension.inflate2
import biz.eltara.maquillador.core.extension.loadImageDefault
import biz.eltara.maquillador.repository.category.CategoryView
import kotlin.properties.Delegates

class CategoryAdapter(
    val clickListener: (View, Int, CategoryView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var packageName: String? = null

    /**
     * Each bound row view is added once. updateShadows looks up rows by their current adapter
     * position.
     */
    private var boundItems: ArrayList<View> = ArrayList()

    /**
     * Any reassignment, even to an equal list, triggers a full rebind.
     */
    internal var collection: List<CategoryView> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    private val backgroundDrawables = intArrayOf(
        R.drawable.btn_category_background1, R.drawable.btn_category_background2,
        R.drawable.btn_category_background3, R.drawable.btn_category_background4
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    fun createItemViewHolder(parent: ViewGroup, i: Int): CategoryViewHolder {
        packageName = parent.context.packageName
        return CategoryViewHolder(parent.inflate2(R.layout.category_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as CategoryViewHolder, position)

    fun bindItem(holder: CategoryViewHolder, position: Int) {

        if (!boundItems.contains(holder.itemView)) boundItems.add(holder.itemView)

        // The tap reports the position captured at bind time, which the next rebind refreshes.
        holder.itemView.setOnClickListener { clickListener(holder.itemView, position, collection[position]) }
        val category = collection[position]

        val layout = holder.itemView.findViewById<ConstraintLayout>(R.id.rowIdLayoutCategory)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.categoryImage)
        val detailView = holder.itemView.findViewById<TextView>(R.id.categoryDetail)

        detailView.text = category.name

        imageView.loadImageDefault(category.image)

        // indexOf finds the first equal item, which matches position unless an equal item sits
        // earlier; e.g. index 5 gives 5 % 4 = 1, the second background.
        val i = this@CategoryAdapter.collection.indexOf(category) % 4
        layout.setBackgroundResource(backgroundDrawables[i])
    }

    override fun getItemCount() = collection.size

    /**
     * With three items, position 0 shows only row 1's right shadow, and position 2 shows only row
     * 1's left shadow.
     */
    fun updateShadows(position: Int) {
        if (position > 0) {
            val prevShadow = boundItemAt(position - 1)?.findViewById<View>(R.id.categoryLeftShadow)
            prevShadow?.visibility = View.VISIBLE
        }

        if (position < collection.size - 1) {
            val nextShadow = boundItemAt(position + 1)?.findViewById<View>(R.id.categoryRightShadow)
            nextShadow?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns null when no remembered view reports that adapter position in its RecyclerView
     * layout params.
     */
    private fun boundItemAt(position: Int): View? =
        boundItems.firstOrNull { (it.layoutParams as? RecyclerView.LayoutParams)?.viewAdapterPosition == position }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
