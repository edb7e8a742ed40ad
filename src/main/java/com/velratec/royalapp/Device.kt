/*
 * Describes a network device by IP address, type, local flag and fingerprint, and implements
 * Parcelable by hand.
 */
package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val ipAddress: String,
    val deviceType: String,
    val isLocal: Boolean = false,
    val fingerprint: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. Null strings become "", and
     * the flag travels as a byte, with 1 meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipAddress)
        parcel.writeString(deviceType)
        parcel.writeByte(if (isLocal) 1 else 0)
        parcel.writeString(fingerprint)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel) = Device(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Device>(size)
    }
}
