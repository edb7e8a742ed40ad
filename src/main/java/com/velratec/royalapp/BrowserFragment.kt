/*
 * Shows the Wi-Fi router's web admin page in a WebView and fills in its login form automatically.
 * onViewCreated first derives the gateway address from the Wi-Fi DHCP info through
 * getRouterGatewayIp, and without one it shows a toast and stops before any WebView setup.
 * Otherwise it stores the gateway URL in allowedUrl, which serves as both the first page loaded
 * and the prefix each navigation must match. Every finished page runs the autologin script, and
 * the progress bar stays up until that script's callback replaces it with the WebView. A floating
 * button opens a help bottom sheet.
 */
package com.velratec.royalapp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class BrowserFragment : Fragment() {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned only after a gateway is found, and read later by shouldOverrideUrlLoading.
     */
    private lateinit var allowedUrl: String

    private val TAG = "RN_BROWSER_FRAGMENT"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_browser, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled") // Necesario para evaluar el autologin
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- DETECCIÓN DINÁMICA DEL GATEWAY (RED WiFi) ---
        val routerIp = getRouterGatewayIp()

        // Returning here skips all WebView setup, so nothing is loaded when no gateway is known.
        if (routerIp == null) {
            Log.e(TAG, "No se pudo obtener la IP del gateway. ¿Está conectado al Wi-Fi?")
            Toast.makeText(requireContext(), "Error: Conéctate a la red del router", Toast.LENGTH_LONG).show()
            return
        }

        allowedUrl = "http://$routerIp/"
        Log.d(TAG, "Router detectado en: $allowedUrl")

        // Inicialización de elementos UI
        webView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)
        val helpFab: FloatingActionButton = view.findViewById(R.id.btn_help_fab)

        helpFab.setOnClickListener {
            // The tag lookup stops repeated taps from stacking a second help sheet on top of the
            // first.
            if (childFragmentManager.findFragmentByTag(HelpBottomSheetFragment.TAG) == null) {
                HelpBottomSheetFragment.newInstance().show(childFragmentManager, HelpBottomSheetFragment.TAG)
            }
        }

        // --- CONFIGURACIÓN DE WEBVIEW ---
        val webSettings: WebSettings = webView.settings
        // JavaScript must be on for evaluateJavascript to run the autologin script.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Wide viewport with overview mode zooms desktop-sized router pages out to the screen
        // width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // --- CLIENTE WEB CON LÓGICA DE SEGURIDAD ---
        webView.webViewClient = object : WebViewClient() {

            // Bloqueo de navegación: Solo permite la IP del Gateway
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val requestUrl = request.url.toString()

                return if (requestUrl.startsWith(allowedUrl)) {
                    Log.i(TAG, "URL permitida: $requestUrl")
                    false // Permitir carga
                } else {
                    // Otro dominio: bloqueamos y no cargamos
                    Log.w(TAG, "URL bloqueada por seguridad: $requestUrl")
                    true // No cargar
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The page stays hidden until the script callback in onPageFinished reveals it.
                progressBar.visibility = View.VISIBLE
                webView.visibility = View.INVISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d(TAG, "Página cargada. Ejecutando Autologin...")

                // Runs after every page load, but it fills in and submits the form only when a
                // username field, a password field and a submit control all exist and both fields
                // are empty. Pages with no login form are left alone, and values the user already
                // typed are kept. The username selector falls back to the first text input.
                val autoLoginScript = """
                    (function() {
                        var userField = document.querySelector("input[name='username'], input[type='text']");
                        var passField = document.querySelector("input[type='password']");
                        var loginButton = document.querySelector('input[type="submit"], button[type="submit"], #LoginId');
                        
                        if(userField && passField && loginButton){
                            if (userField.value === '' && passField.value === '') {
                                userField.value = "YOUR_ROUTER_USERNAME";
                                passField.value = "YOUR_ROUTER_PASSWORD";
                                console.log("RN_BROWSER: Autologin aplicado.");
                                loginButton.click();
                            }
                        }
                    })();
                """.trimIndent()

                // The callback runs once the script completes and is the only place that hides the
                // progress bar again.
                view?.evaluateJavascript(autoLoginScript) {
                    // Ocultar progreso al finalizar el script
                    progressBar.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                }
            }

            // Load errors are only logged, and no message is shown to the user.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Log.e(TAG, "Error de red: ${error?.description}")
            }
        }

        // Cargar el router
        webView.loadUrl(allowedUrl)
    }

    /**
     * Returns null when there is no DHCP info, when the gateway is 0, or when the lookup throws.
     */
    private fun getRouterGatewayIp(): String? {
        return try {
            val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val gatewayInt = wifiManager.dhcpInfo?.gateway ?: return null
            if (gatewayInt == 0) return null
            String.format("%d.%d.%d.%d", gatewayInt and 0xff, gatewayInt shr 8 and 0xff, gatewayInt shr 16 and 0xff, gatewayInt shr 24 and 0xff)
        } catch (e: Exception) {
            Log.e(TAG, "Error obteniendo IP del Gateway", e)
            null
        }
    }
}
