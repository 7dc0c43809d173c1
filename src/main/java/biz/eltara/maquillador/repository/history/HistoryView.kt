/*
 * Carries one history entry between Android components as a Parcelable and converts it into a
 * storable HistoryModel. The parcel constructor reads fields in the same order writeToParcel
 * writes them, so changing one order without the other scrambles values.
 */
package biz.eltara.maquillador.repository.history

import android.os.Parcel
import android.os.Parcelable

class HistoryView(val sku: String, val guid: String, val idCategory: Long, val idSubcategory: Long, val idBrand: Long, val type: Int, val description: String): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sku)
        writeString(guid)
        writeLong(idCategory)
        writeLong(idSubcategory)
        writeLong(idBrand)
        writeInt(type)
        writeString(description)
    }

    override fun describeContents() = 0

    fun toModel(): HistoryModel {
        // Id 0 makes ObjectBox assign a fresh id on put, so each saved view becomes a new row.
        return HistoryModel(0, sku, guid, idCategory, idSubcategory, idBrand, type, description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryView> = object : Parcelable.Creator<HistoryView> {
            override fun createFromParcel(parcel: Parcel): HistoryView = HistoryView(parcel)
            override fun newArray(size: Int): Array<HistoryView?> = arrayOfNulls(size)
        }
    }
}
