/*
 * Defines the JSON request body that RegisterApi sends, with every key fixed by @SerializedName.
 */
package biz.eltara.maquillador.repository.register

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The fields are private and have no getters, so Gson reads them by reflection. Nulls are skipped
 * under Gson's default settings. registrationOrigin is a non-null Int and is always sent.
 */
class ClientRegister(
    @SerializedName("id") private val id: String?,
    @SerializedName("name") private val name: String?,
    @SerializedName("lastname") private val lastname: String?,
    @SerializedName("phone") private val phone: String?,
    @SerializedName("email") private val email: String?,
    @SerializedName("registrationOrigin") private val registrationOrigin: Int,
    @SerializedName("country") private val country: String?,
    @SerializedName("birthdate") private val birthdate: Date?,
    @SerializedName("photo") private val photo: String?,
    @SerializedName("notifications") private val notifications: Boolean?,
    @SerializedName("termsConditions") private val termsConditions: Boolean?
)
