/*
 * Gson reads only the client's id; other JSON fields are dropped.
 */
package com.velratec.royalapp.models

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("id") val id: String
)
