/*
 * Tests navigation in the main activity. Footer icons and Inicio cards swap the fragment in the
 * main container and select one icon, and only some screens go on the back stack. System bar
 * insets pad the header and footer, and the openFragment extra picks the first screen or switches
 * it later. Each check idles the main looper first, so pending fragment transactions are committed
 * before the container is read.
 */
package com.velratec.royalapp

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {

    private val icons = listOf(R.id.ivInicio, R.id.ivScan, R.id.ivFacturas, R.id.ivChat, R.id.ivOpciones)

    @Before
    fun setUp() {
        // Starts the stub server and marks setup done, so launch lands on the main screen instead
        // of the welcome one.
        AppHost.prepare()
    }

    private fun shown(main: MainActivity): Fragment? {
        // Fragment transactions commit asynchronously; idling first makes the container show the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    /**
     * Every icon now selected; the tests expect exactly one.
     */
    private fun selected(main: MainActivity) = icons.filter { main.findViewById<ImageView>(it).isSelected }

    @Test
    fun footerShowsEachScreenWithOneIconSelectedAndItsBackStackRule() {
        val main = AppHost.launch() as MainActivity
        assertEquals(InicioFragment::class.java, shown(main)?.javaClass)
        assertEquals(listOf(R.id.ivInicio), selected(main))
        // Back stack counts per screen: Facturas and Opciones leave one entry, the others none.
        // E.g. Chat after Facturas brings the count from 1 to 0.
        val expected = listOf(
            Triple(R.id.ivScan, ScanFragment::class.java, 0),
            Triple(R.id.ivFacturas, EstadoCuentaFragment::class.java, 1),
            Triple(R.id.ivChat, TicketFragment::class.java, 0),
            Triple(R.id.ivOpciones, RouterInfoFragment::class.java, 1),
            Triple(R.id.ivInicio, InicioFragment::class.java, 0)
        )
        for ((icon, type, backStack) in expected) {
            main.findViewById<ImageView>(icon).performClick()
            val fragment = shown(main)
            assertEquals(type, fragment?.javaClass)
            assertEquals(listOf(icon), selected(main))
            assertEquals(backStack, main.supportFragmentManager.backStackEntryCount)
            // The shown screen tapped again stays the same instance and adds nothing.
            main.findViewById<ImageView>(icon).performClick()
            assertSame(fragment, shown(main))
            assertEquals(backStack, main.supportFragmentManager.backStackEntryCount)
        }
        // Back from Scan, opened over Facturas, uncovers nothing under it.
        main.findViewById<ImageView>(R.id.ivFacturas).performClick()
        main.findViewById<ImageView>(R.id.ivScan).performClick()
        shown(main)
        main.onBackPressedDispatcher.onBackPressed()
        shown(main)
        // Only fragments in the main container count; any others the activity holds are ignored.
        val inContainer = main.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
        assertEquals(listOf(ScanFragment::class.java), inContainer.map { it.javaClass })
    }

    @Test
    fun headerAndFooterArePaddedBySystemBarInsets() {
        val main = AppHost.launch() as MainActivity
        val header = main.findViewById<View>(R.id.header_container)
        val footer = main.findViewById<View>(R.id.footer_container)
        val (top, bottom) = header.paddingTop to footer.paddingBottom
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()
        // Dispatched twice: the paddings must end at base plus 24 and 48, not base plus 48 and 96,
        // so insets replace rather than add up.
        repeat(2) { ViewCompat.dispatchApplyWindowInsets(main.findViewById(R.id.root_container), insets) }
        assertEquals(top + 24, header.paddingTop)
        assertEquals(bottom + 48, footer.paddingBottom)
    }

    @Test
    fun inicioCardsReachTheirScreens() {
        val main = AppHost.launch() as MainActivity
        val cards = mapOf(
            R.id.cardScan to ScanFragment::class.java, R.id.cardFacturas to EstadoCuentaFragment::class.java,
            R.id.cardSoporte to TicketFragment::class.java, R.id.cardClaveWifi to RouterInfoFragment::class.java
        )
        for ((card, type) in cards) {
            // Back to Inicio before each card, since the cards live in the Inicio fragment's view.
            main.findViewById<ImageView>(R.id.ivInicio).performClick()
            shown(main)!!.requireView().findViewById<View>(card).performClick()
            assertEquals(type, shown(main)?.javaClass)
        }
    }

    @Test
    fun openFragmentExtraOpensItsScreenOnCreateAndOnNewIntent() {
        // Opciones and Chat each have two tags. An unknown tag opens Inicio on creation.
        val tags = mapOf(
            "InicioFragment" to InicioFragment::class.java, "Opciones" to RouterInfoFragment::class.java,
            "RouterInfoFragment" to RouterInfoFragment::class.java, "ScanFragment" to ScanFragment::class.java,
            "EstadoCuentaFragment" to EstadoCuentaFragment::class.java, "ChatFragment" to TicketFragment::class.java,
            "TicketFragment" to TicketFragment::class.java, "Otro" to InicioFragment::class.java
        )
        val app = RuntimeEnvironment.getApplication()
        for ((tag, type) in tags) {
            val intent = Intent(app, MainActivity::class.java).putExtra("openFragment", tag)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // The tag is the assertion message, naming which mapping failed.
            assertEquals(tag, type, shown(main)?.javaClass)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // newIntent delivers the extra to the existing activity rather than creating a new one.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("openFragment", "ChatFragment"))
        assertEquals(TicketFragment::class.java, shown(controller.get())?.javaClass)
        // An unknown tag on a new intent leaves the current screen.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("openFragment", "Otro"))
        assertEquals(TicketFragment::class.java, shown(controller.get())?.javaClass)
    }
}
