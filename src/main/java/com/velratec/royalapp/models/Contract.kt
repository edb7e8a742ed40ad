package com.velratec.royalapp.models

import com.google.gson.annotations.SerializedName

/**
 * The computed plan fields are not in the API's JSON; TicketRepository fills them from the plan.
 */
data class Contract(
    @SerializedName("id") val id: String,
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("plan_id") val planId: String?,
    @SerializedName("ip") val ip: String?
) {
    var planNameComputed: String? = null
    var planPriceComputed: String? = null

    // Shown as the spinner's text.
    override fun toString(): String = "${planNameComputed ?: "Contrato"} - ${ip ?: id}"
}
