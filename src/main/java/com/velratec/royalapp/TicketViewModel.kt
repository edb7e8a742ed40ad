/*
 * Keeps the ticket screen's state as pairs of a private MutableLiveData and a read-only LiveData
 * view, all set from viewModelScope coroutines. initializeWithIdentity must run first: it looks up
 * the client and, when one is found, starts separate loads of ticket history, categories and
 * contracts. createTicket relies on the client loaded there and refreshes the history after a
 * success. error and createResult act as one-shot signals that the UI clears through onErrorShown
 * and onCreateResultShown.
 */
package com.velratec.royalapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velratec.royalapp.models.Category
import com.velratec.royalapp.models.Client
import com.velratec.royalapp.models.Contract
import com.velratec.royalapp.models.TicketRepository
import com.velratec.royalapp.models.WisproIssue
import kotlinx.coroutines.launch

class TicketViewModel : ViewModel() {

    /**
     * One repository per ViewModel, so it lives as long as the ViewModel does.
     */
    private val repository = TicketRepository()

    // Estado de la UI
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    // Datos del cliente encontrado
    private val _client = MutableLiveData<Client?>()
    val client: LiveData<Client?> = _client

    // Lista de Contratos
    private val _contracts = MutableLiveData<List<Contract>>()
    val contracts: LiveData<List<Contract>> = _contracts

    // Control de selección: qué contrato está seleccionado actualmente
    private val _selectedContractId = MutableLiveData<String?>()
    val selectedContractId: LiveData<String?> = _selectedContractId

    // Categorías de tickets
    private val _categories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = _categories

    // Evento de ticket creado
    private val _createResult = MutableLiveData<WisproIssue?>()
    val createResult: LiveData<WisproIssue?> = _createResult

    // Historial de tickets del cliente
    private val _history = MutableLiveData<List<WisproIssue>>()
    val history: LiveData<List<WisproIssue>> = _history

    /**
     * Stores the id as given, without checking it against contracts; null clears the selection.
     */
    fun setSelectedContractId(id: String?) {
        _selectedContractId.value = id
    }

    fun initializeWithIdentity(identity: String) {
        viewModelScope.launch {
            _isLoading.value = true

            // Buscamos el cliente

            val foundClient = repository.findClient(identity, identity)

            // findClient received the identity in both of its arguments; only a non-null result
            // counts as found.
            if (foundClient != null) {
                _client.value = foundClient
                // Si encontramos cliente, cargamos su historial y las categorías
                loadTicketHistory(foundClient.id)
                loadCategories()

                // Cargamos la lista de contratos
                loadContracts(identity)

            } else {
                _error.value = "Cliente no encontrado."
            }
            // Runs on both branches right after the lookup, but the three loads above run in their
            // own coroutines, so isLoading may turn false before they finish.
            _isLoading.value = false
        }
    }

    private fun loadContracts(cedula: String) {
        viewModelScope.launch {
            _contracts.value = repository.findContractsWithDetails(cedula)
        }
    }

    /**
     * Fetches only while no list or an empty list is held, so repeated initializeWithIdentity
     * calls reuse the categories and an empty result is retried next time.
     */
    private fun loadCategories() {
        viewModelScope.launch {
            // Evitamos recargar si ya existen
            if (_categories.value.isNullOrEmpty()) {
                _categories.value = repository.getTicketCategories()
            }
        }
    }

    /**
     * Also called after each successful createTicket, so the new ticket shows up in the replaced
     * list.
     */
    private fun loadTicketHistory(clientId: String) {
        viewModelScope.launch {
            _history.value = repository.getClientTickets(clientId)
        }
    }

    fun createTicket(categoryId: String, contractId: String, title: String, description: String) {
        // Without a loaded client the call returns at once, with no loading flag, no error and no
        // request.
        val clientId = _client.value?.id ?: return

        viewModelScope.launch {
            _isLoading.value = true

            // Llamada al repositorio
            val newIssue = repository.createTicket(title, description, clientId, categoryId, contractId)

            if (newIssue != null) {
                _createResult.value = newIssue
                // Recargar historial para ver el nuevo
                loadTicketHistory(clientId)
            } else {
                _error.value = "Error al crear ticket"
            }
            _isLoading.value = false
        }
    }

    /**
     * LiveData hands its last value to each new observer, so clearing it after display keeps the
     * message from showing again.
     */
    fun onErrorShown() {
        _error.value = null
    }

    fun onCreateResultShown() {
        _createResult.value = null
    }
}
