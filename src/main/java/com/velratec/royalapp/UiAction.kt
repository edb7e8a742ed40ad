/*
 * A Parcelable label with an optional link, filled by Gson from text and action_url. writeToParcel
 * and Creator must use the same order, text then actionUrl.
 */
package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UiAction(
    @SerializedName("text")
    val text: String,

    @SerializedName("action_url")
    val actionUrl: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(actionUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UiAction> {
        /**
         * The !! holds because text is non-null and so is always written as a string.
         */
        override fun createFromParcel(parcel: Parcel) = UiAction(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UiAction>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAction> = Creator()
    }
}
