package biz.eltara.maquillador.repository.category

/**
 * status is private, so outside code sees it only through toString.
 */
class CategoryView(val id: Long, val name: String, val order: Int, val image: String,
                   val type: Int, private val status: Boolean) {
    // Two views are the same category when their ids match
    override fun equals(other: Any?) = other is CategoryView && this.id == other.id

    /**
     * Each step multiplies the running hash by 31 and adds the next field. status adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + order
        result = 31 * result + image.hashCode()
        result = 31 * result + type
        result = 31 * result + if (status) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CategoryView(id=$id, name=$name, order=$order, image=$image, type=$type, status=$status)"
    }
}
