package com.velratec.royalapp

import com.google.gson.annotations.SerializedName

/**
 * The billing API's envelope: the payload in data, and the pagination of lists in meta.
 */
data class WisproApiResponse<T>(
    @SerializedName("data") val data: T?,
    @SerializedName("meta") val meta: MetaData?
)
