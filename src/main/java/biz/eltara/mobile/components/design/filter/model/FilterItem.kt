/*
 * Filter option record in which only checked can change; because data-class equality includes it,
 * an item and its copy stop being equal once one's flag flips.
 */
package biz.eltara.mobile.components.design.filter.model

data class FilterItem(
        val key: String,
        val name: String,
        var checked: Boolean,
        val minValue: Float,
        val maxValue: Float
) : Comparable<FilterItem> {

    override fun compareTo(other: FilterItem) = 0

    override fun toString() =
            "FilterModel(key=$key, name=$name, checked=$checked, minValue=$minValue, maxValue=$maxValue)"
}
