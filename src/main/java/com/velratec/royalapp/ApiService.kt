/*
 * Declares the Retrofit endpoints the app calls on its remote API: client lookups, invoices and
 * their PDF, payments, contracts, plans, and help-desk issues and categories. Each method takes
 * the Authorization header value from the caller and returns an unexecuted Call, so the caller
 * decides whether to execute or enqueue it. JSON replies are decoded into WisproApiResponse,
 * holding a list for searches and a single object for plan details and issue creation. The PDF
 * download returns the raw ResponseBody instead.
 */
package com.velratec.royalapp

import com.velratec.royalapp.models.Category
import com.velratec.royalapp.models.Client
import com.velratec.royalapp.models.Contract
import com.velratec.royalapp.models.Payment
import com.velratec.royalapp.models.Plan
import com.velratec.royalapp.models.WisproIssue
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // Conexión a Wispro: Usa el Header y Query String para la búsqueda
    @GET("clients")
    fun getClientByNIN(
        @Header("Authorization") token: String,
        @Query("national_identification_number_eq") nin: String
    ): Call<WisproApiResponse<List<Client>>>

    
        @GET("invoicing/invoices")
        fun getWisproInvoices(
            @Header("Authorization") token: String,
            @Query("client_national_identification_number_eq") nationalId: String
        ): Call<WisproApiResponse<List<Servicio>>>
    
        /**
         * The invoiceId is substituted into the {id} path segment, and the caller must read and
         * close the returned body.
         */
        @GET("invoicing/invoices/{id}/download_pdf")
        fun downloadWisproInvoicePdf(
            @Header("Authorization") token: String,
            @Path("id") invoiceId: String
        ): Call<ResponseBody>
    
        /**
         * Filters by client id rather than by the national ID used by the invoice and contract
         * searches.
         */
        @GET("invoicing/payments")
        fun getClientPayments(
            @Header("Authorization") token: String,
            @Query("client_id_eq") clientId: String
        ): Call<WisproApiResponse<List<Payment>>>
    
        @GET("clients")
        fun getClientByCustomId(
            @Header("Authorization") token: String,
            @Query("custom_id_eq") customId: String
        ): Call<WisproApiResponse<List<Client>>>
    
        /**
         * When cedula is null, Retrofit drops the query parameter, so the request goes out with no
         * client filter.
         */
        @GET("contracts")
        fun getContractsByCedula(
            @Header("Authorization") token: String,
            @Query("client_national_identification_number_eq") cedula: String?
        ): Call<WisproApiResponse<List<Contract>>>
    
        @GET("plans/{id}")
        fun getPlanDetails(
            @Header("Authorization") auth: String,
            @Path("id") planId: String
        ): Call<WisproApiResponse<Plan>>
    
        /**
         * A null clientId is omitted in the same way, which leaves the issue list unfiltered.
         */
        @GET("help_desk/issues")
        fun getIssues(
            @Header("Authorization") token: String,
            @Query("client_id_eq") clientId: String?
        ): Call<WisproApiResponse<List<WisproIssue>>>
    
        @GET("help_desk/categories")
        fun getCategories(@Header("Authorization") token: String): Call<WisproApiResponse<List<Category>>>
    
        /**
         * Every field is sent in the query string of the POST, with no request body, and any null
         * argument is left out of the URL.
         */
        @POST("help_desk/issues")
        fun createIssue(
            @Header("Authorization") token: String,
            @Query("title") title: String?,
            @Query("description") description: String?,
            @Query("client_id") clientId: String?,
            @Query("category_id") categoryId: String?,
            @Query("contract_id") contractId: String?
        ): Call<WisproApiResponse<WisproIssue>>
    }
