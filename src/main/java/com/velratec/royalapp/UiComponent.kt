/*
 * Describes one UI element parsed by Gson: a required type plus optional content, url, size,
 * color, style, height and marginTop. It writes itself to a Parcel so it can pass between Android
 * components, and reading must follow the exact write order.
 */
package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UiComponent(
    @SerializedName("type")
    val type: String,

    @SerializedName("content")
    val content: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("size")
    val size: Float?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("style")
    val style: String?,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("margin_top")
    val marginTop: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
        dest.writeString(url)
        // Los valores opcionales llevan delante un indicador de presencia (0 = null)
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(size)
        }
        dest.writeString(color)
        dest.writeString(style)
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (marginTop == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(marginTop)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UiComponent> {
        /**
         * Each readInt here is the presence flag written before an optional value. A size of 12.5
         * writes 1 then 12.5 and reads back as 12.5, while a null size writes only 0, so the float
         * read is skipped.
         */
        override fun createFromParcel(parcel: Parcel) = UiComponent(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<UiComponent>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiComponent> = Creator()
    }
}
