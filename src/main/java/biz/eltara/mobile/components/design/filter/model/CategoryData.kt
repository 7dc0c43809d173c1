/*
 * Category record with a mutable ArrayList of FilterItem; compareTo returns 0 for any pair, so all
 * categories compare equal.
 */
package biz.eltara.mobile.components.design.filter.model

data class CategoryData(
        val key: String,
        val name: String,
        val excluyente: Boolean,
        val filterList: ArrayList<FilterItem>
) : Comparable<CategoryData> {

    override fun compareTo(other: CategoryData) = 0

    override fun toString() =
            "CategoryFilterModel(key=$key, name=$name, excluyente=$excluyente, filterList=$filterList)"
}
