/*
 * Shows one service's client details. newInstance stores the Servicio in the arguments Bundle
 * under "SERVICIO_DATA". onCreate reads it back, and onViewCreated writes it into the inflated
 * views. The plan comes from contractPlan if set, otherwise from the first invoice item's
 * description, otherwise from a fixed text.
 */
package com.velratec.royalapp

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Locale

/**
 * Fragment que muestra la información principal de cada servicio (cliente).
 */
class ServicioDetalleFragment : Fragment() {

    private var servicio: Servicio? = null

    companion object {
        /**
         * Passing data through arguments, not a constructor, lets the system restore it when it
         * recreates the fragment.
         */
        fun newInstance(servicio: Servicio): ServicioDetalleFragment {
            val fragment = ServicioDetalleFragment()
            val bundle = Bundle().apply {
                putParcelable("SERVICIO_DATA", servicio)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the class-typed getParcelable is used; older versions fall back to
        // the deprecated untyped call.
        arguments?.let { bundle ->
            servicio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SERVICIO_DATA", Servicio::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("SERVICIO_DATA")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_servicio_detalle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no Servicio was passed, nothing is filled in and the views keep their layout
        // defaults.
        servicio?.let { s ->
            val tvNombreCompleto: TextView = view.findViewById(R.id.tvNombreCompleto)
            val tvDireccion: TextView = view.findViewById(R.id.tvDireccion)
            val tvTelefono: TextView = view.findViewById(R.id.tvTelefono)
            val tvPlan: TextView = view.findViewById(R.id.tvPlan)
            val tvSaldo: TextView = view.findViewById(R.id.tvSaldo)

            tvNombreCompleto.text = s.clientName ?: "Sin nombre"
            tvDireccion.text = s.clientAddress ?: "Sin dirección"
            tvTelefono.text = s.clientPhone ?: "N/A"

            // Plan del contrato
            tvPlan.text = s.contractPlan ?: s.items?.firstOrNull()?.description ?: "Plan no disponible"

            // Saldo de la factura
            val saldo = s.getBalanceDouble()
            // Locale.US fixes comma grouping and no decimals whatever the device locale, so
            // 1234567.4 is shown as "$ 1,234,567".
            tvSaldo.text = "$ ${String.format(Locale.US, "%,.0f", saldo)}"

            // Logs the raw text balance next to the parsed value, so a parse that fell back to 0.0
            // can be spotted.
            Log.d(
                "SALDO_DEBUG",
                "invoice=${s.invoiceNumber} balanceString=${s.balance} balanceDouble=$saldo"
            )
        }
    }
}
