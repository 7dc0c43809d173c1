/*
 * Brand value holding an id, a name and a url; getters expose only the id and the name.
 */
package biz.eltara.maquillador.repository.brand

class Brand (private val id: Long, private val name: String, private val url: String ) {

    fun getId(): Long {
       return id
    }

    fun getName(): String {
        return name
    }

}
