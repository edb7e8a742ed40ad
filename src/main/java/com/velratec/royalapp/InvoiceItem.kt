package com.velratec.royalapp

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

// --- Modelos para la carga de facturas ---
@Parcelize
data class InvoiceItem(
    @SerializedName("description") val description: String?
) : Parcelable
