/*
 * Deletes or reads the locally stored client. getClient maps the first stored row to a Client, or
 * returns null when the box is empty.
 */
package biz.eltara.maquillador.core.user.models.factory

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.core.user.models.ClientModel

class ClientBox {

    private var box = DatabaseManager.boxStore.boxFor(
        ClientModel::class.java)

    fun clear(){
        box.removeAll()
    }

    fun getClient() : Client?{
        return box.query().build().findFirst()?.toClient()
    }

}
