/*
 * Parcelable copy of a frame for passing between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with matching types, or every later
 * value is read back shifted.
 */
package biz.eltara.maquillador.repository.preview_share

import android.os.Parcel
import android.os.Parcelable

data class FrameView(
    val image: String = "",
    val name: String = "",
    val thumbnail: String = "",
    val id: String = "",
    val order: Int? = 0,
    val status: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(id)
        parcel.writeValue(order)
        // status is written as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so Android finds the static field it needs to rebuild FrameView
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<FrameView> {
        override fun createFromParcel(parcel: Parcel): FrameView {
            return FrameView(parcel)
        }

        override fun newArray(size: Int): Array<FrameView?> {
            return arrayOfNulls(size)
        }
    }
}
