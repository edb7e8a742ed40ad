/*
 * Tests the invoice lookup from the form to the results pager, against the stub server. Each test
 * starts on the lookup form via its footer icon, types a customer id and taps the query button. It
 * then idles the main looper until the expected fragment or toast shows. Browser openings are
 * checked through the intent the app starts, and the downloaded PDF through the path its toast
 * reports.
 */
package com.velratec.royalapp

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import stubs.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EstadoCuentaTest {
    private lateinit var main: MainActivity

    @Before
    fun openFacturas() {
        // Each test reaches the lookup form as a user would, by tapping the footer icon on the
        // main screen.
        main = AppHost.openFromFooter(R.id.ivFacturas)
    }

    private fun consultar(cedula: String) {
        main.findViewById<EditText>(R.id.et_cedula).setText(cedula)
        main.findViewById<View>(R.id.btn_consultar).performClick()
    }

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun untilToast(text: String) = AppHost.until { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Pops the app's last started activity, so each call reads the next opened link; it must be a
     * view intent.
     */
    private fun browserUrl() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        .let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }

    /** The texts of the pager's page at the position, once the tab is selected. */
    private fun page(position: Int): List<String> {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A ViewPager2's first child is its inner RecyclerView, which holds the page views.
        val pages = main.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        return AppHost.texts(pages.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun emptyCedulaShowsFieldErrorAndSendsNothing() {
        // Blank input counts as empty: text of only spaces must be rejected like no text.
        consultar("  ")
        assertEquals("Por favor, ingrese su cédula", main.findViewById<TextInputLayout>(R.id.til_cedula).error)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
        // Two seconds of looper time let any stray request finish. The form must still show, and
        // no toast may appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shown() is EstadoCuentaFragment)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pendingInvoicesOpenOneTabEachNewestFirstWithPdfAndPse() {
        consultar("1012345678")
        AppHost.until { shown() is ResultadosFragment }
        shadowOf(getMainLooper()).idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs come newest first, with the higher invoice number first.
        assertEquals(listOf("FV-2026-0102", "FV-2026-0101"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val first = page(0)
        assertTrue(first.toString(), first.containsAll(listOf("María Fernanda Gómez Rojas",
            "Calle 45 # 12-30, Bogotá", "3001234567", "Hogar 300 Mbps", "$ 129,900")))
        val second = page(1)
        assertTrue(second.toString(), "$ 1,234,567" in second)

        // page(1) left the second tab selected, so the download is of the second tab's invoice, as
        // the file name check confirms.
        main.findViewById<View>(R.id.btnDescargar).performClick()
        AppHost.until { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Factura guardada en: ") }
        val file = File(ShadowToast.getTextOfLatestToast().removePrefix("Factura guardada en: "))
        // The package name in the path shows the file went to app-specific storage.
        assertTrue(file.path, file.name == "factura_FV-2026-0101.pdf" && main.packageName in file.path)
        // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without loss for
        // the text checks.
        val pdf = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "Factura FV-2026-0101" in pdf)

        main.findViewById<View>(R.id.btnPse).performClick()
        assertTrue(browserUrl().startsWith("https://"))
    }

    @Test
    fun lookupAnsweredAfterBackIsDropped() {
        consultar("1012345678")
        // Back leaves the lookup form before the answer arrives. Two real seconds of idling then
        // give the answer time to arrive and be ignored.
        main.onBackPressedDispatcher.onBackPressed()
        val end = System.currentTimeMillis() + 2000
        AppHost.until { System.currentTimeMillis() > end }
        assertTrue(shown() is InicioFragment)
    }

    /** A page whose invoice has no id keeps its fragment: its position id is still in the list. */
    @Test
    fun pagerKnowsThePageOfAnInvoiceWithoutId() {
        // Every field is null, including the id and the invoice number.
        val adapter = ServiciosPagerAdapter(main, listOf(Servicio(null, null, null, null, null, null, null, null, null, null, null)))
        assertTrue(adapter.containsItem(adapter.getItemId(0)))
    }

    @Test
    fun customersWithNothingPendingGetToasts() {
        consultar("1055555555")
        untilToast("No se encontraron facturas.")
        consultar("1098765432")
        untilToast("Usted está al día. No tiene facturas pendientes.")
        assertTrue(shown() is EstadoCuentaFragment)
    }

    @Test
    fun legalLinksOpenBrowser() {
        main.findViewById<View>(R.id.tv_link_terminos).performClick()
        val terminos = browserUrl()
        main.findViewById<View>(R.id.tv_link_politica).performClick()
        val politica = browserUrl()
        assertTrue(terminos.startsWith("https://") && politica.startsWith("https://") && terminos != politica)
    }

    /** A real connection failure: the stub server is stopped for the query, then started again. */
    @Test
    fun connectionFailureGetsToast() {
        // With the server stopped, the lookup's connection is refused, which must give the
        // connection error toast.
        StubServer.stop()
        try {
            consultar("1012345678")
            untilToast("Error de conexión al obtener facturas.")
        } finally {
            // Restarted in finally, so the server is up for the tests that follow even when this
            // one fails.
            AppHost.startStubServer()
        }
    }
}
