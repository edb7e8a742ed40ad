/*
 * Gson fills a category from JSON; publicForMobile is null when public_for_mobile is missing.
 */
package com.velratec.royalapp.models

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("public_for_mobile") val publicForMobile: Boolean?
)
