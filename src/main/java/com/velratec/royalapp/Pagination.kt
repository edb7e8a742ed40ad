/*
 * The billing API's page fields for lists. Each one is nullable, so Gson leaves an absent key as
 * null.
 */
package com.velratec.royalapp

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("total_records") val totalRecords: Int?,
    @SerializedName("total_pages") val totalPages: Int?,
    @SerializedName("page") val page: Int?,
    @SerializedName("per_page") val perPage: Int?
)
