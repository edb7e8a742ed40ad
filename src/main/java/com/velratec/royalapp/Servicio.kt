/*
 * Holds one service invoice: Gson fills the annotated fields from JSON, and the contract IP, plan
 * and last payments are assigned afterwards. The class implements Parcelable by hand, so it can
 * travel in a Bundle or Intent. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order and format, because a Parcel is read back sequentially with no field
 * names. getBalanceDouble turns the text balance into a number for display.
 */
package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velratec.royalapp.models.Payment
import kotlinx.parcelize.parcelableCreator

/**
 * Modelo de Servicio (Parcelable manual).
 */
data class Servicio(
    @SerializedName("id")               val id: String?,
    @SerializedName("contract_id")      val contractId: String?,
    @SerializedName("invoice_number")   val invoiceNumber: String?,
    @SerializedName("client_name")      val clientName: String?,
    @SerializedName("client_address")   val clientAddress: String?,
    @SerializedName("client_phone")     val clientPhone: String?,
    @SerializedName("balance")          val balance: String?,
    @SerializedName("amount")           val amount: String?,
    @SerializedName("state")            val state: String?,
    @SerializedName("items")            val items: List<InvoiceItem>?,
    @SerializedName("issued_at")        val issuedAt: String?,

    // Datos adicionales (se asignan manualmente)
    var contractIp: String? = null,
    var contractPlan: String? = null,
    var lastPayments: List<Payment> = emptyList()
) : Parcelable {

    /**
     * Rebuilds the object by reading values in the order writeToParcel wrote them; any change to
     * one side must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The list is present only when the flag read just before is nonzero; the count then
            // says how many items follow.
            val size = parcel.readInt()
            List(size) { parcelableCreator<InvoiceItem>().createFromParcel(parcel) }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { Payment.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A null items list is written as a single 0, while an empty list is written as 1 followed by
     * size 0, so null and empty stay distinct after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(contractId)
        dest.writeString(invoiceNumber)
        dest.writeString(clientName)
        dest.writeString(clientAddress)
        dest.writeString(clientPhone)
        dest.writeString(balance)
        dest.writeString(amount)
        dest.writeString(state)
        dest.writeInt(if (items == null) 0 else 1)
        if (items != null) {
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(issuedAt)
        dest.writeString(contractIp)
        dest.writeString(contractPlan)
        // lastPayments is never null, so no presence flag is needed, only the count followed by
        // each payment.
        dest.writeInt(lastPayments.size)
        lastPayments.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    // Convierte el saldo String → Double quitando las comas; 0.0 si no se puede
    fun getBalanceDouble(): Double {
        // For example, "1,250.50" becomes "1250.50" and then 1250.5, and a null balance gives 0.0.
        // Text that still fails to parse, such as "abc", throws NumberFormatException, which is
        // caught and also gives 0.0.
        return try {
            balance?.replace(",", "")?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays when reading a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Servicio> {
        override fun createFromParcel(parcel: Parcel): Servicio = Servicio(parcel)
        override fun newArray(size: Int): Array<Servicio?> = arrayOfNulls(size)
    }
}
