/*
 * Bundles an order feed with its optional client and consultant, plus a send flag.
 */
package biz.eltara.maquillador.repository.order

import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.repository.consultant.Consultant

data class CartView(

        val order: OrderFeed,

        val client: Client?,

        val consultant: Consultant?,

        val send:Boolean
)
