/*
 * Holds a client's profile fields as a Serializable value and copies them onto a fresh Client
 * through toClient, so the view can be passed around and turned back into the core user object.
 */
package biz.eltara.maquillador.repository.client_home

import biz.eltara.maquillador.core.user.Client
import java.io.Serializable
import java.util.Date

data class ClientView(val id: String?,
                      var firstName: String?,
                      var lastName: String?,
                      var phone: String?,
                      var email: String?,
                      var birthDate: Date?,
                      var hasAllowedPromotions: Boolean,
                      var hasAcceptedTermsAndConditons: Boolean,
                      var codeLogin: String?) : Serializable {

    /**
     * Inside apply the receiver is the new Client, so this@ClientView is needed to read the view's
     * own same-named fields.
     */
    fun toClient() = Client().apply {
        this.id = this@ClientView.id
        firstName = this@ClientView.firstName
        this.lastName = this@ClientView.lastName
        phone = this@ClientView.phone
        email = this@ClientView.email
        birthDate = this@ClientView.birthDate
        hasAllowedPromotions = this@ClientView.hasAllowedPromotions
        hasAcceptedTermsAndConditions = this@ClientView.hasAcceptedTermsAndConditons
        codLogin = this@ClientView.codeLogin

    }


}
