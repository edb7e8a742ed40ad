/*
 * Robolectric tests of the help-desk screen, opened from the footer's chat button before each
 * test. Helpers look up a client by cédula, then wait until the ticket history and contract
 * spinner have filled. The tests check row order, dates, status colours, expand and collapse,
 * ticket creation and refusal of bad input. The last test calls TicketRepository directly inside
 * runBlocking.
 */
package com.velratec.royalapp

import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velratec.royalapp.models.TicketRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TicketTest {
    private lateinit var main: MainActivity

    @Before
    fun openChat() {
        main = AppHost.openFromFooter(R.id.ivChat)
    }

    /**
     * The view type is inferred from each call site and cast unchecked.
     */
    private fun <T : View> view(id: Int): T = main.findViewById(id)

    private fun buscar(cedula: String) {
        view<EditText>(R.id.etCedula).setText(cedula)
        view<View>(R.id.btnBuscarCliente).performClick()
    }

    private fun history() = view<RecyclerView>(R.id.rvTicketHistory)

    private fun row(position: Int): View {
        // Idling first lets the RecyclerView bind and lay out, for example after a tap changed a
        // row's height. A position that is not laid out has no holder, and !! fails.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        return history().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun buscarA() {
        buscar("1012345678")
        // This client has three tickets and two contracts; the wait needs both loads finished.
        AppHost.until { history().adapter!!.itemCount == 3 && view<Spinner>(R.id.spinnerContratoTicket).count == 2 }
    }

    @Test
    fun foundClientShowsHistoryThatExpandsOnTap() {
        buscarA()
        assertEquals(View.GONE, view<View>(R.id.layoutIdentificacion).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.layoutGestionTickets).visibility)
        val ids = (0..2).map { row(it).findViewById<TextView>(R.id.tvTicketId).text.toString() }
        // Newest first, so #103 is on top.
        assertEquals(listOf("Ticket: #103", "Ticket: #102", "Ticket: #101"), ids)
        val fecha = row(2).findViewById<TextView>(R.id.tvFecha).text.toString()
        // Checked with startsWith, in Spanish long form, so that any text after the time does not
        // matter.
        assertTrue(fecha, fecha.startsWith("Fecha: 20 de octubre de 2026, 09:30"))
        val colors = (0..2).map { (row(it).findViewById<TextView>(R.id.tvStatus).background as ColorDrawable).color }
        val proceso = main.getColor(R.color.status_proceso_bg)
        // The two newer tickets are in process and the oldest is closed.
        assertEquals(listOf(proceso, proceso, main.getColor(R.color.status_cerrado_bg)), colors)

        row(2).performClick()
        assertEquals(View.VISIBLE, row(2).findViewById<View>(R.id.layout_expandable).visibility)
        assertTrue(row(2).findViewById<TextView>(R.id.tvDescripcion).text.startsWith("Asunto: Sin conexión"))
        // A second tap on the same row collapses it again.
        row(2).performClick()
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.layout_expandable).visibility)
    }

    @Test
    fun createsTicketForChosenContractAndCategory() {
        buscarA()
        val categorias = view<Spinner>(R.id.spinnerCategorias)
        assertEquals(listOf("Falla en el servicio", "Facturación", "Cambio de plan"),
            (0 until categorias.count).map { categorias.getItemAtPosition(it).toString() })
        val contratos = view<Spinner>(R.id.spinnerContratoTicket)
        val planes = (0..1).map { contratos.getItemAtPosition(it).toString() }
        assertTrue(planes.toString(), planes[0].contains("Hogar 100 Mbps") && planes[1].contains("Hogar 300 Mbps"))

        contratos.setSelection(1)
        // Second contract and "Cambio de plan".
        categorias.setSelection(2)
        view<EditText>(R.id.etAsunto).setText("Router nuevo")
        view<EditText>(R.id.etDescripcion).setText("Quiero cambiar el router.")
        // Lets the spinners' selection callbacks run before creating.
        shadowOf(getMainLooper()).idle()
        view<View>(R.id.btnCrearTicket).performClick()
        AppHost.until { ShadowToast.getTextOfLatestToast() == "Ticket creado con éxito" }
        // Concatenated, the text is empty only if both fields were cleared after success.
        assertEquals("", view<EditText>(R.id.etAsunto).text.toString() + view<EditText>(R.id.etDescripcion).text)
        AppHost.until { history().adapter!!.itemCount == 4 }
        assertEquals("Ticket: #104", row(0).findViewById<TextView>(R.id.tvTicketId).text.toString())
        // Reads the new issue straight from the server (any non-blank Authorization works) and
        // checks that it carries the two ids expected for the chosen contract and category.
        val posted = java.net.URL(AppHost.startStubServer() + "api/v1/help_desk/issues?public_id_eq=104").openConnection()
            .apply { setRequestProperty("Authorization", "token") }.getInputStream().reader().readText()
        assertTrue(posted, "3d2f0002-6a4b-4c11-8e01-000000000002" in posted && "6a3d0003-9b2c-4e51-8001-000000000003" in posted)
    }

    @Test
    fun unknownClientAndBlankFieldsAreRefused() {
        buscar("999")
        AppHost.until { ShadowToast.getTextOfLatestToast() == "Cliente no encontrado." }
        // An unknown cédula keeps the identification form visible.
        assertEquals(View.VISIBLE, view<View>(R.id.layoutIdentificacion).visibility)

        buscarA()
        shadowOf(getMainLooper()).idle()
        // A subject of only a space counts as blank.
        view<EditText>(R.id.etAsunto).setText(" ")
        view<EditText>(R.id.etDescripcion).setText("Algo")
        view<View>(R.id.btnCrearTicket).performClick()
        assertEquals("Complete los campos", ShadowToast.getTextOfLatestToast())
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two seconds there are still three rows, so no ticket was sent.
        assertEquals(3, history().adapter!!.itemCount)
    }

    @Test
    fun otherStatesGetTheirColoursAndUnreadableDatesShowAsSent() {
        buscar("1098765432")
        AppHost.until { history().adapter!!.itemCount == 2 }
        // "reopened" is unknown, so gray; "Finalized" is closed whatever its case.
        val colors = (0..1).map { (row(it).findViewById<TextView>(R.id.tvStatus).background as ColorDrawable).color }
        // The first row is gray and the second has the closed colour.
        assertEquals(listOf(main.getColor(android.R.color.darker_gray), main.getColor(R.color.status_cerrado_bg)), colors)
        // An unparseable date is shown exactly as received.
        assertEquals("Fecha: 2026-11-20 10:00:00 -0500", row(1).findViewById<TextView>(R.id.tvFecha).text.toString())
    }

    /** The screen always sends both ids, so only the repository reaches the custom id. */
    @Test
    fun clientIsLookedUpByNinBeforeCustomId() = runBlocking {
        val repository = TicketRepository()
        // With both ids given, the nin decides.
        assertEquals("7c1a0002-4b2e-4f10-9a01-000000000002", repository.findClient("1098765432", "C-1001")?.id)
        assertEquals("7c1a0001-4b2e-4f10-9a01-000000000001", repository.findClient(null, "C-1001")?.id)
        // An empty nin and no custom id find nothing.
        assertEquals(null, repository.findClient("", null))
    }
}
