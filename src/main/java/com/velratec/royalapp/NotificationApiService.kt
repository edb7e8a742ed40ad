package com.velratec.royalapp

import retrofit2.Call
import retrofit2.http.GET

/**
 * The portal's server-driven notification popup.
 */
interface NotificationApiService {
    @GET("api/notification")
    fun getNotification(): Call<SduiNotificationResponse>
}
