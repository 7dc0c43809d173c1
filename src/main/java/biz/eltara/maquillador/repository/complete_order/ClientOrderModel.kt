/*
 * Client contact details for an order, with Gson keys naming each field in JSON, made Parcelable
 * so they can travel in an Android Parcel.
 */
package biz.eltara.maquillador.repository.complete_order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientOrderModel(
        @SerializedName("email")
        var email: String? = null,

        @SerializedName("nombre")
        var name: String? = null,


        @SerializedName("telefono")
        var numberPhone: String? = null,

        @SerializedName("direccion")
        var address: String? = ""
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them; changing either order
     * swaps fields silently.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(numberPhone)
        parcel.writeString(address)
    }

    /**
     * Zero means the content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ClientOrderModel> {
        override fun createFromParcel(parcel: Parcel): ClientOrderModel {
            return ClientOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<ClientOrderModel?> {
            return arrayOfNulls(size)
        }
    }

}
