package com.velratec.royalapp.models

import com.google.gson.annotations.SerializedName

data class WisproIssue(
    @SerializedName("public_id") val publicId: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("state") val state: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) {
    // Row state of the history list, not from the JSON.
    @Transient var isExpanded: Boolean = false
}
