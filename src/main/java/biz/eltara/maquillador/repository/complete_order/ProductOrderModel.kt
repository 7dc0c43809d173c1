/*
 * Describes one product line of an order, both for the JSON request and for passing inside an
 * Android Parcel. Its Gson keys match the property names. The Parcel constructor and writeToParcel
 * must handle the eight fields in the same order, and CREATOR lets the platform rebuild instances
 * from a Parcel. Equality, hashing and the text form cover all fields.
 */
package biz.eltara.maquillador.repository.complete_order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductOrderModel(
    @SerializedName(value = "cuv") private val cuv: String? = null,
    @SerializedName(value = "cantidad") private val cantidad: Int? = null,
    @SerializedName(value = "id_marca") private val id_marca: String? = null,
    @SerializedName(value = "descripcion") private val descripcion: String? = null,
    @SerializedName(value = "nombre") private val nombre: String? = null,
    @SerializedName(value = "precio") private val precio: Double? = null,
    @SerializedName(value = "volumen") private val volumen: String? = null,
    @SerializedName(value = "url_imagen") private val url_imagen: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cuv)
        // writeValue is used for the nullable Int and Double because writeInt and writeDouble
        // cannot store null.
        parcel.writeValue(cantidad)
        parcel.writeString(id_marca)
        parcel.writeString(descripcion)
        parcel.writeString(nombre)
        parcel.writeValue(precio)
        parcel.writeString(volumen)
        parcel.writeString(url_imagen)
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun toString(): String {
        return "ProductOrderModel(cuv=$cuv, cantidad=$cantidad, id_marca=$id_marca, descripcion=$descripcion, nombre=$nombre, precio=$precio, volumen=$volumen, url_imagen=$url_imagen)"
    }

    override fun hashCode(): Int {
        var result = cuv?.hashCode() ?: 0
        result = 31 * result + (cantidad?.hashCode() ?: 0)
        result = 31 * result + (id_marca?.hashCode() ?: 0)
        result = 31 * result + (descripcion?.hashCode() ?: 0)
        result = 31 * result + (nombre?.hashCode() ?: 0)
        result = 31 * result + (precio?.hashCode() ?: 0)
        result = 31 * result + (volumen?.hashCode() ?: 0)
        result = 31 * result + (url_imagen?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOrderModel) return false

        if (cuv != other.cuv) return false
        if (cantidad != other.cantidad) return false
        if (id_marca != other.id_marca) return false
        if (descripcion != other.descripcion) return false
        if (nombre != other.nombre) return false
        if (precio != other.precio) return false
        if (volumen != other.volumen) return false
        if (url_imagen != other.url_imagen) return false

        return true
    }

    /**
     * Named CREATOR so that the Parcelable machinery finds it as the static field it looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProductOrderModel> {
        override fun createFromParcel(parcel: Parcel): ProductOrderModel {
            return ProductOrderModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductOrderModel?> {
            // Returns an array of nulls of the requested size for the platform to fill.
            return arrayOfNulls(size)
        }
    }
}
