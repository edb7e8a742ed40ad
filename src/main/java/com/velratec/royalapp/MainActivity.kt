/*
 * Hosts the main screens in one fragment container and switches between them through five footer
 * icons. Every way of opening a screen, including a first launch, an openFragment intent extra, a
 * dashboard card or a new intent, ends in performClick on a footer icon. That click highlights the
 * icon and calls loadFragment, so highlight and content stay in step. On first creation the
 * activity also asks the backend for a pending notification and, if one arrives, shows it as a
 * dialog.
 */
package com.velratec.royalapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : BaseFooterActivity(), OnPopupDismissedListener, RouterInfoFragment.OnGoToRouterListener {

    // Iconos del pie de página
    private lateinit var ivInicio: ImageView
    private lateinit var ivScan: ImageView
    private lateinit var ivFacturas: ImageView
    private lateinit var ivChat: ImageView
    private lateinit var ivOpciones: ImageView

    private val TAG = "MainActivityLifecycle"
    private val TAG_NOTIFICATION = "Notification"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
        setContentView(R.layout.activity_main)

            ivInicio = findViewById(R.id.ivInicio)
            ivScan = findViewById(R.id.ivScan)
            ivFacturas = findViewById(R.id.ivFacturas)
            ivChat = findViewById(R.id.ivChat)
            ivOpciones = findViewById(R.id.ivOpciones)

            // The icons must be bound and their listeners set before handleOpenFragment or
            // loadInitialFragment run, since both open screens only through performClick.
            setupFooterClickListeners()

            // Only on first creation. After recreation the FragmentManager restores the fragment
            // that was shown, and the notification is not requested again.
            if (savedInstanceState == null) {
                Log.d(TAG, "onCreate: Primera creación.")

                val fragmentOpenedByIntent = handleOpenFragment(intent)
                if (!fragmentOpenedByIntent) {
                    loadInitialFragment()
                }

                // Verificar si hay una notificación pendiente del backend
                getNotificationFromApi()

            } else {
                Log.d(TAG, "onCreate: Re-creando actividad.")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error en onCreate", e)
        }
    }

    private fun loadInitialFragment() {
        try {
            // Home is loaded only when the container is still empty. performClick goes through the
            // same listener as a user tap, so the home icon is highlighted too.
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (currentFragment == null) {
                Log.d(TAG, "Cargando InicioFragment por defecto.")
                ivInicio.performClick()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error al cargar fragmento inicial", e)
        }
    }

    override fun onPopupDismissed() {
        Log.d(TAG_NOTIFICATION, "Popup cerrado.")

    }

    // Función para verificar si hay notificación pendiente del backend
    private fun getNotificationFromApi() {
        try {
            Log.d("POPUP_CHECK", "Iniciando obtención de notificación...")

            // Solicitar datos al backend
            RetrofitFactory.notificationApiService.getNotification().enqueue(object : Callback<SduiNotificationResponse> {

                override fun onResponse(call: Call<SduiNotificationResponse>, response: Response<SduiNotificationResponse>) {
                    try {
                        // A non-2xx status or an empty body shows nothing and logs nothing.
                        if (response.isSuccessful && response.body() != null) {

                        // Mostrar el diálogo dinámico
                            showDynamicDialog(response.body()!!)

                        }
                    } catch (e: Exception) {
                        Log.e("POPUP_CHECK", "Error al procesar respuesta", e)
                    }
                }

                // Network or conversion failures are only logged, and the request is not retried.
                override fun onFailure(call: Call<SduiNotificationResponse>, t: Throwable) {
                    Log.e("POPUP_CHECK", "Fallo en llamada a API", t)
                }
            })
        } catch (e: Exception) {
            Log.e("POPUP_CHECK", "Error al iniciar llamada a API", e)
        }
    }

    override fun getRootLayoutId(): Int = R.id.root_container
    override fun getHeaderLayoutId(): Int = R.id.header_container
    override fun getFooterLayoutId(): Int = R.id.footer_container

    /**
     * All five icons are cleared before one is marked, so after any tap exactly one footer icon is
     * selected.
     */
    private fun updateSelectedIcon(selectedView: ImageView) {
        ivInicio.isSelected = false
        ivScan.isSelected = false
        ivFacturas.isSelected = false
        ivChat.isSelected = false
        ivOpciones.isSelected = false
        selectedView.isSelected = true
    }

    private fun setupFooterClickListeners() {
        ivInicio.setOnClickListener { updateSelectedIcon(ivInicio); loadFragment(InicioFragment(), false) }
        ivScan.setOnClickListener { updateSelectedIcon(ivScan); loadFragment(ScanFragment(), false) }
        ivFacturas.setOnClickListener { updateSelectedIcon(ivFacturas); loadFragment(EstadoCuentaFragment()) }
        ivChat.setOnClickListener { updateSelectedIcon(ivChat); loadFragment(TicketFragment(), false) }
        ivOpciones.setOnClickListener { updateSelectedIcon(ivOpciones); loadFragment(RouterInfoFragment()) }
    }

    fun navigateFromDashboard(section: String) {
        // Any key other than these four, including an unexpected one, falls through to the home
        // screen.
        when(section) {
            "FACTURAS" -> ivFacturas.performClick()
            "WIFI" -> ivOpciones.performClick()
            "SCAN" -> ivScan.performClick()
            "SOPORTE" -> ivChat.performClick()
            else -> ivInicio.performClick()
    }
    }

     fun loadFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        try {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Classes are compared, not instances. Tapping Scan while a ScanFragment is shown
            // returns here, so the new instance is dropped and no transaction or back-stack entry
            // is made.
            if (currentFragment?.javaClass == fragment::class.java) return

            val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)

            // Inicio, Scan and Ticket pass false, so back does not return to them, and they clear
            // the back stack, so back does not uncover a screen under them. Facturas, RouterInfo
            // and Browser are pushed onto the back stack.
            if (addToBackStack) transaction.addToBackStack(null)
            else supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            transaction.commit()
        } catch (e: Exception) {
            Log.e(TAG, "Error al cargar fragmento", e)
        }
    }


    private fun handleOpenFragment(intent: Intent): Boolean {
        // A missing extra returns false, and so does an unrecognized value, so onCreate then falls
        // back to the home screen.
        val fragmentTag = intent.getStringExtra("openFragment") ?: return false
        // Two names lead to the same screen for Opciones/RouterInfoFragment and for
        // ChatFragment/TicketFragment.
        return when (fragmentTag) {
            "InicioFragment" -> { ivInicio.performClick(); true }
            "Opciones", "RouterInfoFragment" -> { ivOpciones.performClick(); true }
            "ScanFragment" -> { ivScan.performClick(); true }
            "EstadoCuentaFragment" -> { ivFacturas.performClick(); true }
            "ChatFragment", "TicketFragment" -> { ivChat.performClick(); true }
            else -> false
        }
    }

    /**
     * Callback from RouterInfoFragment.OnGoToRouterListener. With the default addToBackStack =
     * true, BrowserFragment is pushed, so back pops to the screen shown before it.
     */
    override fun onGoToRouterClicked() {
        loadFragment(BrowserFragment())
    }

    /**
     * setIntent makes later getIntent calls return this intent. The result of handleOpenFragment
     * is ignored here, so an intent without a known openFragment value leaves the current screen
     * unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleOpenFragment(intent)
    }

    private fun showDynamicDialog(response: SduiNotificationResponse) {
        try {

            // The API response can arrive after the activity has started finishing or been
            // destroyed. Showing a dialog fragment at that point can throw, so the dialog is
            // skipped.
            if (isFinishing || isDestroyed) {
                return
            }

            SduiNotificationDialog.newInstance(response, this)
                .show(supportFragmentManager, "dynamic_notification_dialog")

        } catch (e: Exception) {

            Log.e(TAG_NOTIFICATION, "Error al mostrar diálogo", e)

        }
    }

}
