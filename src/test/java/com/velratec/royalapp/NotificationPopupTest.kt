/*
 * Robolectric tests of the server-driven notification popup over MainActivity. Each test launches
 * the activity, waits for the dialog fragment with tag "dynamic_notification_dialog" to show,
 * walks its view tree and checks layout, actions and dismissal. StubServer.notification is set
 * before launch to choose the popup variant, such as "html", "empty" or "error". Dismissal is
 * asserted by the tagged fragment no longer being found.
 */
package com.velratec.royalapp

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class NotificationPopupTest {

    @Before
    fun setUp() {
        // Runs before every test, so each launch starts from the same prepared host.
        AppHost.prepare("components")
    }

    /**
     * Gives null when no fragment with that tag is attached.
     */
    private fun popup(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("dynamic_notification_dialog") as SduiNotificationDialog?

    private fun shownPopup(main: MainActivity): SduiNotificationDialog {
        // The !! below holds because this wait has just seen the fragment with its dialog showing.
        AppHost.until { popup(main)?.dialog?.isShowing == true }
        return popup(main)!!
    }

    /**
     * Depth-first, parent before children; a non-group view adds only itself. For example, a
     * layout holding a TextView and a nested layout with a Button gives [layout, TextView, nested,
     * Button].
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun componentsShowInOrderAndTheMainActionOpensItsUrlAndCloses() {
        val main = AppHost.launch() as MainActivity
        val dialog = shownPopup(main)
        // The component column is the first group in that order that directly holds a Button.
        val inner = views(dialog.requireView()).filterIsInstance<ViewGroup>()
            .first { group -> (0 until group.childCount).any { group.getChildAt(it) is Button } }
        val children = (0 until inner.childCount).map { inner.getChildAt(it) }
        // text, image, spacer, text, divider; the unknown "carousel" is skipped; then the action and "No gracias".
        assertEquals(7, children.size)
        val title = children[0] as TextView
        assertEquals("¡Mejora tu plan!", title.text.toString())
        // textSize is in pixels and the config pins xhdpi (density 2), so 40 here is a size of 20
        // in scaled units.
        assertEquals(40f, title.textSize)
        assertEquals(Color.parseColor("#1E2847"), title.currentTextColor)
        assertEquals(Typeface.BOLD, title.typeface.style)
        assertTrue(children[1] is ImageView)
        // Heights are also pixels: 32 px is 16 dp, and the divider's 2 px is 1 dp.
        assertEquals(32, children[2].layoutParams.height)
        assertEquals(2, children[4].layoutParams.height)
        assertEquals("No gracias", (children[6] as TextView).text.toString())

        (children[5] as Button).performClick()
        // Runs the work the click posted, so the start of the browser intent and the dismissal
        // happen before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://isp.example/promo", opened.dataString)
        // Opening the link must also close the popup.
        assertNull(popup(main))
    }

    @Test
    fun noGraciasAndCloseDismissAndRecreationDoesNotShowItAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // "No gracias" is a TextView rather than a Button, so it is found by its text.
        views(shownPopup(controller.get()).requireView()).filterIsInstance<TextView>().first { it.text == "No gracias" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(popup(controller.get()))
        controller.recreate()
        // The pause gives a fetch started by the recreated activity time to reply before the
        // looper is idled. Without it, the null check could pass before any reply had arrived.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(popup(controller.get()))

        val again = AppHost.launch() as MainActivity
        // single() also asserts that the popup has exactly one ImageButton, the close control.
        views(shownPopup(again).requireView()).filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(popup(again))
    }

    @Test
    fun htmlUrlShowsThePageWithTheBottomBar() {
        // Set before launch so that the popup request gets the HTML variant.
        StubServer.notification = "html"
        val main = AppHost.launch() as MainActivity
        val all = views(shownPopup(main).requireView())
        assertEquals("https://isp.example/promo.html", shadowOf(all.filterIsInstance<WebView>().single()).lastLoadedUrl)
        assertTrue(all.any { it is Button && it.text == "Ver promoción" })
    }

    @Test
    fun emptyBodyOrFailedCallShowsNothing() {
        // Covers both a 204 with no body and a 500; the name is the assertion message, so a
        // failure shows which case failed.
        for (name in listOf("empty", "error")) {
            StubServer.notification = name
            val main = AppHost.launch() as MainActivity
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(name, popup(main))
        }
    }
}
