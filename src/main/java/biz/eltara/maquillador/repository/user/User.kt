/*
 * Carries the signed-in consultant's identity and current campaign, and moves it between Android
 * components as a Parcelable. CREATOR rebuilds instances through the Parcel constructor.
 * isIncomplete gates use of the data. toConsultant maps the user onto a Consultant, filling fixed
 * values where the user has no data.
 */
package biz.eltara.maquillador.repository.user

import android.os.Parcel
import android.os.Parcelable
import biz.eltara.maquillador.repository.consultant.Consultant

data class User(
    private val consultantId: String,
    private val countryId: String,
    private val countryISO: String,
    private val consultantName: String,
    private val consultantCode: String,
    private var campaing: String,
    private val campaignCloseDate: String
    ): Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. Reordering either side shifts every
     * value. A null in any field fails the !! check.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!
    )

    /**
     * campaignCloseDate is not checked. A one-character campaign counts as incomplete: "7" returns
     * true, while "12" passes.
     */
    fun isIncomplete(): Boolean{
        return consultantId.isEmpty() || countryId.isEmpty() || countryISO.isEmpty()
                || consultantName.isEmpty() || consultantCode.isEmpty() || campaing.isEmpty()
                || campaing.length == 1
    }

    /**
     * Writes all seven fields as strings, ending with campaignCloseDate, which the constructor
     * reads last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consultantId)
        parcel.writeString(countryId)
        parcel.writeString(countryISO)
        parcel.writeString(consultantName)
        parcel.writeString(consultantCode)
        parcel.writeString(campaing)
        parcel.writeString(campaignCloseDate)
    }

    /**
     * The arguments are positional: "", 1 and 0 fill the Consultant slots User has no value for,
     * so this order must track Consultant's constructor.
     */
    fun toConsultant() = Consultant(consultantId, consultantCode, countryISO, consultantName, "", "", "", 1, campaing, 0, campaignCloseDate)

    fun getConsultantCode(): String{
        return consultantCode
    }

    fun getCampaign(): String{
        return campaing
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to unparcel a User.
     */
    companion object CREATOR: Parcelable.Creator<User> {

        override fun createFromParcel(parcel: Parcel): User{
            return User(parcel);
        }
        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<User?>{
            return arrayOfNulls(size);
        }

    }


}
