/*
 * Holds a client's personal data, checks the email address whenever it is assigned, and converts
 * the client into the view, order and registration objects. The conversions read the current field
 * values, and only the registration conversion also reads app preferences.
 */
package biz.eltara.maquillador.core.user

import android.util.Patterns
import biz.eltara.maquillador.core.platform.AppPreferences
import biz.eltara.maquillador.repository.client_home.ClientView
import biz.eltara.maquillador.repository.complete_order.ClientOrderModel
import biz.eltara.maquillador.repository.register.ClientRegister
import java.io.Serializable
import java.util.Date

class Client : Profile(), Serializable {

    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    /**
     * The default value is set directly and does not go through the setter. Any later assignment
     * must match Android's email pattern, or the setter throws IllegalArgumentException and keeps
     * the old value.
     */
    var email: String? = "ejemplo@email.com"
        set(value) {
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                throw IllegalArgumentException("Failed requirement.")
            } else {
                field = value
            }
        }
    var birthDate : Date? = null
    var hasAllowedPromotions = true
    var hasAcceptedTermsAndConditions : Boolean = true
    var codLogin: String? = null

    fun toClientView(): ClientView {
        return ClientView(
            id, firstName, lastName, phone, email,
            birthDate, hasAllowedPromotions, hasAcceptedTermsAndConditions, codLogin
        )
    }

    /**
     * Null names appear as text in the full name; firstName "Ana" with a null lastName gives "Ana
     * null".
     */
    fun toClientOrderModel(): ClientOrderModel {
        return ClientOrderModel(
            email, "$firstName $lastName", phone
        )
    }

    fun toClientRegistration(): ClientRegister {
        // The country comes from the "pais_etiqueta" preference, and is "None" when that key is
        // unset.
        val country = AppPreferences.getPreferences()
            .getString("pais_etiqueta", "None") as String;

        return ClientRegister(codLogin, firstName, lastName,
            phone, email, 1, country, birthDate, null,
            hasAllowedPromotions, hasAcceptedTermsAndConditions)
    }
}
