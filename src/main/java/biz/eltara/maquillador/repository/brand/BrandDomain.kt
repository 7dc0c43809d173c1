/*
 * Domain brand record that converts itself into the locally stored BrandModel by passing id, name
 * and url in that order.
 */
package biz.eltara.maquillador.repository.brand

import biz.eltara.maquillador.repository.models.BrandModel

data class BrandDomain(val id: Long, val name: String, val url: String){

    fun toModel() = BrandModel (
        id,
        name,
        url )

    override fun toString() = "Brand(id=$id, name=$name, url=$url)"

    companion object
}
