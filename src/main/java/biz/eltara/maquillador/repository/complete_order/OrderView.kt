/*
 * Order payload of country code, consultant code, client details, product list and device name,
 * Parcelable so it can be passed between Android components.
 */
package biz.eltara.maquillador.repository.complete_order

import android.os.Parcel
import android.os.Parcelable

data class OrderView (
        var codCountry: String? = null,
        var codConsultant: String? = null,
        var client: ClientOrderModel? = null,
        var products: List<ProductOrderModel>? = null,
        var soDevice: String? = "Android"


) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; the nested client needs its class loader, and the
     * list uses ProductOrderModel's companion as its creator. A parceled copy keeps the written
     * soDevice rather than the default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ClientOrderModel::class.java.classLoader),
            parcel.createTypedArrayList(ProductOrderModel),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codCountry)
        parcel.writeString(codConsultant)
        parcel.writeParcelable(client, flags)
        parcel.writeTypedList(products)
        parcel.writeString(soDevice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderView> {
        override fun createFromParcel(parcel: Parcel): OrderView {
            return OrderView(parcel)
        }

        override fun newArray(size: Int): Array<OrderView?> {
            return arrayOfNulls(size)
        }
    }
}
