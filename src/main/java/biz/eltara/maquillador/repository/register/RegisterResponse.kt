/*
 * Gson-parsed register response; register copies its id into codLogin.
 */
package biz.eltara.maquillador.repository.register

import com.google.gson.annotations.SerializedName

class RegisterResponse {
    @SerializedName("id")
    lateinit var id: String
        private set
}
