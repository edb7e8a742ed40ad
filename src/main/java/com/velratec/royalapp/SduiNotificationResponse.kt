package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SduiNotificationResponse(
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("components") val components: List<UiComponent>, // UiComponent también debe implementar Parcelable
    @SerializedName("mainAction") val mainAction: UiAction?, // UiAction también debe implementar Parcelable
    @SerializedName("html_url") val htmlUrl: String? = null
) : Parcelable {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Formato: color, tamaño de la lista seguido de cada componente, un indicador 0/1 antes de mainAction y htmlUrl
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel must read back in exactly this order: color, count, each component,
        // flag, action, htmlUrl.
        parcel.writeString(backgroundColor)
        parcel.writeInt(components.size)
        for (component in components) {
            component.writeToParcel(parcel, flags)
        }
        if (mainAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainAction.writeToParcel(parcel, flags)
        }
        parcel.writeString(htmlUrl)
    }

    class Creator : Parcelable.Creator<SduiNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): SduiNotificationResponse {
            val backgroundColor = parcel.readString()
            val size = parcel.readInt()
            // Capacity preset from the count written before the components.
            val components = ArrayList<UiComponent>(size)
            repeat(size) {
                components.add(UiComponent.CREATOR.createFromParcel(parcel))
            }
            // A flag of 0 means mainAction was null; any other value is followed by a UiAction.
            val mainAction = if (parcel.readInt() == 0) null else UiAction.CREATOR.createFromParcel(parcel)
            return SduiNotificationResponse(backgroundColor, components, mainAction, parcel.readString())
        }

        override fun newArray(size: Int): Array<SduiNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SduiNotificationResponse> = Creator()
    }
}
