/*
 * The invoice list arrives through fragment arguments and is read once in onCreate. It then feeds
 * both the pager adapter and the tab titles. A download takes the selected tab's invoice and runs
 * as an asynchronous Retrofit call. While it runs, a progress bar shows and the download button is
 * disabled. The callback writes the bytes to app-specific storage and reports the path in a toast.
 */
package com.velratec.royalapp

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.velratec.royalapp.databinding.FragmentResultadosBinding
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Las facturas pendientes, una pestaña por factura, con descarga del PDF y pago por PSE.
 */
class ResultadosFragment : Fragment() {

    /**
     * Sent as the first argument of each PDF download request.
     */
    private val API_TOKEN = "YOUR_API_TOKEN"

    private var _binding: FragmentResultadosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The network callbacks check _binding
     * before touching it.
     */
    private val binding get() = _binding!!
    private var servicios: List<Servicio> = emptyList()

    companion object {
        private const val ARG_SERVICIOS = "SERVICIOS_DATA"

        // Passes the list through arguments, which the framework restores when it recreates the
        // fragment.
        fun newInstance(servicios: ArrayList<Servicio>): ResultadosFragment {
            val fragment = ResultadosFragment()
            fragment.arguments = Bundle().apply { putParcelableArrayList(ARG_SERVICIOS, servicios) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getter is used; older versions use the deprecated untyped one. A
        // missing list becomes empty, which gives a pager with no pages.
        servicios = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(ARG_SERVICIOS, Servicio::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(ARG_SERVICIOS)
        } ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResultadosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = ServiciosPagerAdapter(requireActivity(), servicios)
        // Tab titles use the invoice number, or a 1-based fallback: position 0 without a number
        // reads Factura 1.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = servicios[position].invoiceNumber ?: "Factura ${position + 1}"
        }.attach()

        binding.btnDescargar.setOnClickListener { descargarFactura() }
        binding.btnPse.setOnClickListener { abrirNavegador("https://isp.example/pagos-pse/") }
    }

    private fun descargarFactura() {
        // The shown tab picks the invoice. If there is no invoice at that position, or it has no
        // id, the tap does nothing.
        val servicio = servicios.getOrNull(binding.viewPager.currentItem) ?: return
        val invoiceId = servicio.id ?: return
        setLoadingState(true)
        Toast.makeText(requireContext(), R.string.consult_toast_download_start, Toast.LENGTH_SHORT).show()

        // The invoice is captured before the request, so switching tabs while it runs does not
        // change which file is written.
        RetrofitFactory.wisproApiService.downloadWisproInvoicePdf(API_TOKEN, invoiceId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    // The answer can arrive after the view is destroyed. It is then dropped
                    // without touching binding.
                    if (_binding == null) return
                    setLoadingState(false)
                    if (!response.isSuccessful || body == null) {
                        Toast.makeText(requireContext(), "No se pudo descargar la factura.", Toast.LENGTH_LONG).show()
                        return
                    }
                    // Retrofit has already buffered the body, so this reads no network.
                    val context = requireContext()
                    // External app storage can be unavailable and return null; the internal files
                    // directory is the fallback.
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                    // E.g. number A-7 gives factura_A-7.pdf; without a number the id is used.
                    // writeBytes overwrites any existing file of that name.
                    val file = File(dir, "factura_${servicio.invoiceNumber ?: invoiceId}.pdf")
                    file.writeBytes(body.bytes())
                    Toast.makeText(context, "Factura guardada en: ${file.absolutePath}", Toast.LENGTH_LONG).show()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    if (_binding == null) return
                    setLoadingState(false)
                    Toast.makeText(requireContext(), "Error de conexión al descargar la factura.", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Disabling the button while loading keeps a second tap from starting another download.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnDescargar.isEnabled = !isLoading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
