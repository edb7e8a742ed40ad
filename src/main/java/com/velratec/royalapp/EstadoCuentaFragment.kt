/*
 * Looks up the pending invoices for an entered cédula and opens ResultadosFragment with them. The
 * lookup is a chain of asynchronous Retrofit calls, each started from the previous callback:
 * contracts, then invoices, then the plan name, then payments. The contract list is passed down
 * the chain so later steps can match invoices to contracts and pick a client ID. Only an empty or
 * failed invoice request ends the chain with a toast; the other requests fall back to empty data
 * or placeholder labels and the chain goes on. setLoadingState locks the form for the whole chain,
 * and either abrirResultados or terminarConError releases it.
 */
package com.velratec.royalapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velratec.royalapp.models.Contract
import com.velratec.royalapp.models.Payment
import com.velratec.royalapp.models.Plan

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EstadoCuentaFragment : Fragment() {

    /**
     * Sent as the first argument of every service call in this fragment.
     */
    private val API_TOKEN = "YOUR_API_TOKEN"

    /**
     * These views are bound in findViews from onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var etCedula: TextInputEditText
    private lateinit var tilCedula: TextInputLayout
    private lateinit var btnConsultar: Button
    private lateinit var progressBar: ProgressBar
    // Referencias a los enlaces legales
    private lateinit var tvLinkTerminos: TextView
    private lateinit var tvLinkPolitica: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_estado_cuenta, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)

        btnConsultar.setOnClickListener { handleConsultaClick() }

        // Lógica para abrir los links legales
        tvLinkTerminos.setOnClickListener {
            abrirNavegador("https://isp.example/terminos-y-condiciones/")
        }

        tvLinkPolitica.setOnClickListener {
            abrirNavegador("https://isp.example/politicas-privacidad/")
        }
    }

    private fun findViews(view: View) {
        etCedula = view.findViewById(R.id.et_cedula)
        tilCedula = view.findViewById(R.id.til_cedula)
        btnConsultar = view.findViewById(R.id.btn_consultar)
        progressBar = view.findViewById(R.id.progressBar)
        // Enlazamos los IDs del XML
        tvLinkTerminos = view.findViewById(R.id.tv_link_terminos)
        tvLinkPolitica = view.findViewById(R.id.tv_link_politica)
    }

    private fun handleConsultaClick() {
        // Because of trim, input made only of spaces counts as empty and shows the field error
        // instead of calling the service.
        val cedula = etCedula.text.toString().trim()
        if (cedula.isEmpty()) {
            tilCedula.error = "Por favor, ingrese su cédula"
            return
        }
        // Clears an earlier error before the request starts.
        tilCedula.error = null
        ejecutarFlujoConsulta(cedula)
    }

    private fun ejecutarFlujoConsulta(cedula: String) {
        // While loading, the button and field are disabled, so the form can't start a second
        // chain.
        setLoadingState(true)

        RetrofitFactory.wisproApiService.getContractsByCedula(API_TOKEN, cedula)
            .enqueue(object : Callback<WisproApiResponse<List<Contract>>> {
                override fun onResponse(call: Call<WisproApiResponse<List<Contract>>>, response: Response<WisproApiResponse<List<Contract>>>) {
                    // An error status and a failed request both give an empty contract list.
                    // Invoices are then still fetched, but shown with "IP No disp.", "Plan
                    // Desconocido" and no payments.
                    val contratos = response.body()?.data ?: emptyList()
                    buscarFacturas(cedula, contratos)
                }
                override fun onFailure(call: Call<WisproApiResponse<List<Contract>>>, t: Throwable) {
                    buscarFacturas(cedula, emptyList())
                }
            })
    }

    private fun buscarFacturas(cedula: String, contratos: List<Contract>) {
        RetrofitFactory.wisproApiService.getWisproInvoices(API_TOKEN, cedula)
            .enqueue(object : Callback<WisproApiResponse<List<Servicio>>> {
                override fun onResponse(call: Call<WisproApiResponse<List<Servicio>>>, response: Response<WisproApiResponse<List<Servicio>>>) {
                    val todasLasFacturas = response.body()?.data ?: emptyList()
                    // An empty body or a failed parse both end up here and stop the chain with a
                    // toast.
                    if (todasLasFacturas.isEmpty()) { terminarConError("No se encontraron facturas."); return }

                    // Keeps invoices whose state is exactly "pending" and whose balance is above
                    // 0.01, so a balance of 0.01 or less counts as settled. They are sorted newest
                    // first by comparing issuedAt as strings, with missing dates last.
                    val facturasPendientes = todasLasFacturas
                        .filter { it.state == "pending" && it.getBalanceDouble() > 0.01 }
                        .sortedByDescending { it.issuedAt ?: "" }

                    if (facturasPendientes.isEmpty()) { terminarConError("Usted está al día. No tiene facturas pendientes."); return }

                    // associateBy keeps the last contract for a repeated id.
                    val mapaContratos = contratos.associateBy { it.id }
                    var planIdParaConsultar: String? = null

                    facturasPendientes.forEach { factura ->
                        val contratoAsociado = mapaContratos[factura.contractId]
                        // This writes into the Servicio objects themselves, so later steps and
                        // ResultadosFragment see the IP.
                        factura.contractIp = contratoAsociado?.ip ?: "IP No disp."
                        // The first non-null planId found in invoice order wins, and its plan name
                        // is later applied to every invoice, including those of other contracts.
                        if (planIdParaConsultar == null) planIdParaConsultar = contratoAsociado?.planId
                    }

                    // The !! is needed because a var captured and changed in a lambda can't be
                    // smart-cast; it is non-null in this branch.
                    if (planIdParaConsultar != null) obtenerNombreRealDelPlan(planIdParaConsultar!!, facturasPendientes, contratos)
                    else {
                        facturasPendientes.forEach { it.contractPlan = "Plan Desconocido" }
                        buscarPagos(contratos, facturasPendientes)
                    }
                }
                override fun onFailure(call: Call<WisproApiResponse<List<Servicio>>>, t: Throwable) { terminarConError("Error de conexión al obtener facturas.") }
            })
    }

    private fun obtenerNombreRealDelPlan(planId: String, facturas: List<Servicio>, contratos: List<Contract>) {
        RetrofitFactory.wisproApiService.getPlanDetails(API_TOKEN, planId)
            .enqueue(object : Callback<WisproApiResponse<Plan>> {
                override fun onResponse(call: Call<WisproApiResponse<Plan>>, response: Response<WisproApiResponse<Plan>>) {
                    // A missing body or name gives a label with the raw ID, while a network
                    // failure gives a generic label instead.
                    val nombrePlanReal = response.body()?.data?.name ?: "Plan ID: $planId"
                    facturas.forEach { it.contractPlan = nombrePlanReal }
                    buscarPagos(contratos, facturas)
                }
                override fun onFailure(call: Call<WisproApiResponse<Plan>>, t: Throwable) {
                    facturas.forEach { it.contractPlan = "Plan Internet" }
                    buscarPagos(contratos, facturas)
                }
            })
    }

    private fun buscarPagos(contratos: List<Contract>, facturas: List<Servicio>) {
        // The client ID comes from the first contract only, falling back to that contract's own
        // id. With no contracts, payments are skipped.
        val clientId = contratos.firstOrNull()?.clientId ?: contratos.firstOrNull()?.id
        if (clientId != null) {
            RetrofitFactory.wisproApiService.getClientPayments(API_TOKEN, clientId)
                .enqueue(object : Callback<WisproApiResponse<List<Payment>>> {
                    override fun onResponse(call: Call<WisproApiResponse<List<Payment>>>, response: Response<WisproApiResponse<List<Payment>>>) {
                        val pagos = response.body()?.data ?: emptyList()
                        // Keeps the first five payments in the order the service returns them, and
                        // every invoice shares this same list.
                        val ultimosPagos = pagos.take(5)
                        facturas.forEach { it.lastPayments = ultimosPagos }
                        abrirResultados(facturas)
                    }
                    // A failed payment request still opens the results, just without payments.
                    override fun onFailure(call: Call<WisproApiResponse<List<Payment>>>, t: Throwable) { abrirResultados(facturas) }
                })
        } else { abrirResultados(facturas) }
    }

    private fun abrirResultados(lista: List<Servicio>) {
        // A reply that arrives after the user left the screen is dropped.
        if (!isAdded) return
        setLoadingState(false)
        // Wrapped in an ArrayList for newInstance.
        val resultadosFragment = ResultadosFragment.newInstance(ArrayList(lista))
        // addToBackStack lets the Back button return from the results to this form.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.fragment_container, resultadosFragment)
            .addToBackStack(null)
            .commit()
    }

    private fun setLoadingState(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        btnConsultar.isEnabled = !isLoading
        etCedula.isEnabled = !isLoading
    }

    private fun terminarConError(msg: String) {
        // Like abrirResultados, this drops replies that arrive after the fragment left its
        // activity, where requireContext would throw.
        if (!isAdded) return
        setLoadingState(false)
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
}

// Función auxiliar para abrir el navegador; ResultadosFragment la usa también
fun Fragment.abrirNavegador(url: String) {
    // Any failure to start the activity, such as no app handling the URL, shows a short toast and
    // nothing else.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(requireContext(), "No se encontró navegador", Toast.LENGTH_SHORT).show()
    }
}
