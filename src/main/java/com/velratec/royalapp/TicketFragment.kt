/*
 * Drives a ticket screen. The user enters an identity number, the view model looks up a client,
 * and once a client arrives the identification layout is hidden and the ticket layout is shown.
 * The fragment only forwards input to TicketViewModel and renders its LiveData: the loading flag,
 * one-shot errors and create results, the ticket history, and the category and contract lists that
 * fill two spinners. Both lists are also kept locally so that a spinner position can be mapped
 * back to an id when a ticket is created.
 */
package com.velratec.royalapp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velratec.royalapp.databinding.FragmentTicketBinding
import com.velratec.royalapp.models.Category
import com.velratec.royalapp.models.Contract

class TicketFragment : Fragment() {

    private var _binding: FragmentTicketBinding? = null
    /**
     * Non-null accessor that is only valid between onCreateView and onDestroyView; outside that
     * window _binding is null and this throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the view model outlives view recreation and keeps its loaded
     * client and lists.
     */
    private val viewModel: TicketViewModel by viewModels()

    private lateinit var ticketAdapter: TicketAdapter
    /**
     * Kept in the same order as the spinner items, so a selected position indexes straight into
     * this list.
     */
    private var categoryList: List<Category> = emptyList()
    private var contractList: List<Contract> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        ticketAdapter = TicketAdapter(mutableListOf())
        binding.rvTicketHistory.layoutManager = LinearLayoutManager(context)
        binding.rvTicketHistory.adapter = ticketAdapter
    }

    private fun setupClickListeners() {
        binding.btnBuscarCliente.setOnClickListener {
            val identity = binding.etCedula.text.toString().trim()
            // A blank entry, including one that is only whitespace before trimming, is ignored
            // without feedback.
            if (identity.isNotEmpty()) {
                viewModel.initializeWithIdentity(identity)
            }
        }
        binding.btnCrearTicket.setOnClickListener { createTicket() }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                // Marks the error as consumed; if the value stayed set, LiveData would hand it to
                // the observer again after the view is recreated and repeat the toast.
                viewModel.onErrorShown()
            }
        }

        viewModel.client.observe(viewLifecycleOwner) { client ->
            client?.let {
                binding.layoutIdentificacion.visibility = View.GONE
                binding.layoutGestionTickets.visibility = View.VISIBLE
            }
        }

        viewModel.history.observe(viewLifecycleOwner) { tickets ->
            ticketAdapter.updateTickets(tickets)
        }

        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            categoryList = categories
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, categories.map { it.name })
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerCategorias.adapter = adapter
        }

        viewModel.contracts.observe(viewLifecycleOwner) { contracts ->
            contractList = contracts
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, contracts)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerContratoTicket.adapter = adapter

            // Replaced on every contract emission, and it reads contractList, which was just
            // reassigned, so positions match the current spinner items.
            binding.spinnerContratoTicket.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    viewModel.setSelectedContractId(contractList[position].id)
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                    viewModel.setSelectedContractId(null)
                }
            }
            binding.spinnerContratoTicket.visibility = View.VISIBLE
            // With an empty contract list the spinner is still shown, but ticket creation is
            // disabled.
            binding.btnCrearTicket.isEnabled = contracts.isNotEmpty()
        }

        viewModel.createResult.observe(viewLifecycleOwner) { result ->
            result?.let {
                Toast.makeText(context, "Ticket creado con éxito", Toast.LENGTH_SHORT).show()
                binding.etAsunto.text?.clear()
                binding.etDescripcion.text?.clear()
                // Clears the result so that a later observer does not show the success toast
                // again.
                viewModel.onCreateResultShown()
            }
        }
    }

    private fun createTicket() {
        val contractId = viewModel.selectedContractId.value
        if (contractId.isNullOrEmpty()) {
            Toast.makeText(context, "Seleccione un contrato válido", Toast.LENGTH_SHORT).show()
            return
        }
        // Without categories there is no valid spinner position to index, so the method returns
        // silently.
        if (categoryList.isEmpty()) return

        // For example, with categories [A, B] and the second item selected, the position is 1 and
        // B's id is used.
        val categoryId = categoryList[binding.spinnerCategorias.selectedItemPosition].id
        val title = binding.etAsunto.text.toString()
        val desc = binding.etDescripcion.text.toString()

        if (title.isNotBlank() && desc.isNotBlank()) {
            // Logs the full title and description at debug level.
            Log.d("DEBUG_TICKET", "Creating ticket -> title: $title, desc: $desc, categoryId: $categoryId, contractId: $contractId")
            viewModel.createTicket(categoryId, contractId, title, desc)
        } else {
            Toast.makeText(context, "Complete los campos", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the destroyed view hierarchy is not held while the fragment
        // itself stays alive.
        _binding = null
    }
}
