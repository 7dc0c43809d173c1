/*
 * Holds consultant data for display and passes it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must stay in step, writing and reading the same eight
 * values in the same order. toConsultant turns the view back into a domain Consultant.
 */
package biz.eltara.maquillador.repository.consultant

import android.os.Parcel
import android.os.Parcelable

class ConsultantView(private val id: String = "",
                     val code: String = "",
                     private val iso: String = "",
                     val fullName: String = "",
                     private val email: String = "",
                     private val phone: String = "",
                     val address: String = "",
                     private val status: Int,
                     private var campaign: String = "",
                     private val campaignId: Int = 0,
                     private val campaignCloseDate: String = "",
                     private var isSelected: Boolean = false) : Parcelable {
    /**
     * Reads id through address as strings, then status as an int, mirroring writeToParcel; the
     * remaining fields keep their constructor defaults.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt())

    /**
     * Both status 0 and status 1 count as active; any other code, such as 2, gives false.
     */
    fun isActive() = status == 1 || status == 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(iso)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeInt(status)
    }

    override fun describeContents() = 0

    /**
     * CREATOR is the name Android's Parcelable mechanism looks up to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ConsultantView> {
        override fun createFromParcel(parcel: Parcel) = ConsultantView(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ConsultantView?>(size)
    }

    fun toConsultant() = Consultant(id,code,iso,fullName,email,phone,address,status,campaign,campaignId)
}
