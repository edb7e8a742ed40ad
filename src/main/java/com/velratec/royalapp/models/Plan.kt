/*
 * Holds a plan's id, name and optional price as Gson maps them from JSON.
 */
package com.velratec.royalapp.models

import com.google.gson.annotations.SerializedName

data class Plan(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String?
)
