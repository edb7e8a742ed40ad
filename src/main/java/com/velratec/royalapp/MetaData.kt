/*
 * Gson model for the optional JSON "pagination" object.
 */
package com.velratec.royalapp

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("pagination") val pagination: Pagination?
)
