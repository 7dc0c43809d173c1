/*
 * ObjectBox entity that stores a client's fields locally and maps them back to a Client. The store
 * assigns __id when it is 0.
 */
package biz.eltara.maquillador.core.user.models

import biz.eltara.maquillador.core.user.Client
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Date

@Entity
class ClientModel (
    @Id
    var __id: Long = 0,
    var id: String?,
    var firstName: String?,
    var lastName: String?,
    var email: String?,
    var phone: String?,
    var birthDate : Date?,
    var hasAllowedPromotions : Boolean,
    var hasAcceptedTermsAndConditions : Boolean,
    var codeLogin: String?
){
    /**
     * Each assignment runs Client's setters, so a stored email that fails the address pattern
     * makes this throw IllegalArgumentException.
     */
    fun toClient() : Client{
        return Client().also {
            it.id = id
            it.firstName = firstName
            it.lastName = lastName
            it.email = email
            it.phone = phone
            it.birthDate = birthDate
            it.hasAllowedPromotions = hasAllowedPromotions
            it.hasAcceptedTermsAndConditions = hasAcceptedTermsAndConditions
            it.codLogin = codeLogin
        }
    }
}
