package biz.eltara.maquillador.repository.category

/**
 * status is private, so outside code sees it only through toString.
 */
class CategoryView(val id: Long, val name: String, val order: Int, val image: String,
                   val type: Int, private val status: Boolean) {
    // Two views are the same category when their ids match
    override fun equals(other: Any?) = other is CategoryView && this.id == other.id

    /**
     * Only the id is hashed, as equals compares only the id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "CategoryView(id=$id, name=$name, order=$order, image=$image, type=$type, status=$status)"
    }
}
