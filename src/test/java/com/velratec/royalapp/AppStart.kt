/*
 * Starts the app against the stub server, prints each screen's texts, and optionally taps views by
 * id name. It then saves a PNG of the last screen with its dialogs drawn over it. Each tap idles
 * the main looper once and moves on to the next activity when the current one finishes.
 */
package com.velratec.royalapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, its host here (not a test; surefire leaves it out):
 * `mvn -q test -Dtest=AppStart`. With -Dclicks=id,id,... it taps those views in turn ("launch"
 * starts the app again), following each activity the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        AppHost.startStubServer()
        var activity = AppHost.launch()
        show(activity)
        // Blank entries are dropped, so an unset clicks property runs no taps.
        for (name in System.getProperty("clicks", "").split(",").filter { it.isNotBlank() }) {
            if (name == "launch") {
                activity = AppHost.launch()
            } else {
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                activity.findViewById<android.view.View>(id).performClick()
                // A condition already true idles the main looper once, running what the tap
                // posted.
                AppHost.until { true }
                // A finishing activity has started its successor, which becomes the one tapped
                // next. follow fails if no activity was started.
                if (activity.isFinishing) activity = AppHost.follow()
            }
            show(activity)
        }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size under the configured qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // Dialogs have windows of their own, drawn over the activity.
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView }.forEach { it.draw(canvas) }
        // The path is relative to the working directory, so the file lands in the target folder of
        // a mvn run.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${file.absolutePath}")
    }

    private fun show(activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        println("Activity: ${activity.javaClass.simpleName}; fragments: ${fragments.map { it.javaClass.simpleName }}")
        AppHost.texts(activity.window.decorView).forEach { println("  | $it") }
        fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window }.forEach { window ->
            AppHost.texts(window.decorView).forEach { println("  [dialog] $it") }
        }
    }
}
