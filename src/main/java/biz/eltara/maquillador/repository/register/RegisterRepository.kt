/*
 * Stores the current client in the local ObjectBox database, keeping at most one client record.
 */
package biz.eltara.maquillador.repository.register

import biz.eltara.maquillador.core.functional.DatabaseManager
import biz.eltara.maquillador.core.user.Client
import biz.eltara.maquillador.core.user.models.ClientModel
import biz.eltara.maquillador.core.user.models.ConsultantModel
import io.objectbox.Box

class RegisterRepository {
    private val clientBox: Box<ClientModel>

    private val consultantBox: Box<ConsultantModel>

    /**
     * DatabaseManager.boxStore must be initialized before this class is constructed, or the box
     * lookups fail.
     */
    init {
        clientBox = DatabaseManager.boxStore.boxFor(ClientModel::class.java)
        consultantBox = DatabaseManager.boxStore.boxFor(ConsultantModel::class.java)
    }

    /**
     * Removes all stored clients before inserting, so a second save replaces the first rather than
     * adding to it. An id of 0L makes ObjectBox assign a new id on put.
     */
    fun saveClient(client: Client) {
        clearClients()

        insertClient(ClientModel(0L, client.id, client.firstName, client.lastName, client.email, client.phone,
                client.birthDate, client.hasAllowedPromotions, client.hasAcceptedTermsAndConditions, client.codLogin))
    }


    fun clearClients() {
        clientBox.removeAll()
    }

    private fun insertClient(model: ClientModel) {
        clientBox.put(model)
    }
}
