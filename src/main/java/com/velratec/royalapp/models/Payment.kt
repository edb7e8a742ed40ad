/*
 * Holds one payment record that Gson fills from the JSON keys in the annotations, and lets it pass
 * between Android components as a Parcelable.
 */
package com.velratec.royalapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("id") val id: String,
    @SerializedName("state") val state: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("payment_date") val paymentDate: String,
    @SerializedName("transaction_kind") val transactionKind: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them in that same
     * order, because parcel values carry no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(state)
        dest.writeString(amount)
        dest.writeString(paymentDate)
        dest.writeString(transactionKind)
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        /**
         * The first four reads are non-null asserted, so a null in those slots throws; only
         * transactionKind may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Payment = Payment(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
