/*
 * Reads clients, contracts, ticket categories and tickets from a remote API through a Retrofit
 * service, and creates tickets. Each method runs the blocking execute() call on Dispatchers.IO and
 * catches exceptions, returning null or an empty list instead, so callers must read those as
 * "nothing found or the call failed".
 */
package com.velratec.royalapp.models

import com.velratec.royalapp.RetrofitFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class TicketRepository {
    private val wisproApiService = RetrofitFactory.wisproApiService
    private val apiToken = "YOUR_API_TOKEN"

    /**
     * A non-empty nin wins, so when both ids are given only nin is queried. With both null or
     * empty, no request is made and the result is null. Otherwise the first client in the
     * response's data list is returned.
     */
    suspend fun findClient(nin: String?, customId: String?): Client? = withContext(Dispatchers.IO) {
        try {
            val response = when {
                !nin.isNullOrEmpty() -> wisproApiService.getClientByNIN(apiToken, nin).execute()
                !customId.isNullOrEmpty() -> wisproApiService.getClientByCustomId(apiToken, customId).execute()
                else -> return@withContext null
            }
            if (response.isSuccessful) {
                response.body()?.data?.firstOrNull()
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun findContractsWithDetails(cedula: String?): List<Contract> = withContext(Dispatchers.IO) {
        try {
            val response = wisproApiService.getContractsByCedula(apiToken, cedula).execute()
            val contracts = response.body()?.data ?: emptyList()
            
            // Resolve Plans Before Returning
            val deferredPlans = contracts.map { contract ->
                async {
                    val planId = contract.planId
                    // Contracts without a plan id skip the lookup and keep their computed fields
                    // unchanged.
                    if (!planId.isNullOrEmpty()) {
                        try {
                            val planResponse = wisproApiService.getPlanDetails(apiToken, planId).execute()
                            val plan = planResponse.body()?.data
                            contract.planNameComputed = plan?.name
                            contract.planPriceComputed = plan?.price
                        } catch (e: Exception) {
                            // A failed lookup affects only this contract: its price field is left
                            // untouched, and the exception never reaches awaitAll.
                            contract.planNameComputed = "Plan Desconocido"
                        }
                    }
                    contract
                }
            }
            deferredPlans.awaitAll()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun getTicketCategories(): List<Category> = withContext(Dispatchers.IO) {
        try {
            // Because the filter compares with true, categories whose publicForMobile is null are
            // dropped.
            val response = wisproApiService.getCategories(apiToken).execute()
            // Keep only categories marked public for mobile
            response.body()?.data?.filter { it.publicForMobile == true } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun createTicket(title: String?, description: String?, clientId: String?, categoryId: String?, contractId: String?): WisproIssue? = withContext(Dispatchers.IO) {
        try {
            val response = wisproApiService.createIssue(apiToken, title, description, clientId, categoryId, contractId).execute()
            // An HTTP error and a thrown exception both yield null, so callers cannot tell them
            // apart.
            if (response.isSuccessful) {
                response.body()?.data
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
    
    suspend fun getClientTickets(clientId: String?): List<WisproIssue> = withContext(Dispatchers.IO) {
        try {
            val response = wisproApiService.getIssues(apiToken, clientId).execute()
            response.body()?.data ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
