package com.velratec.royalapp

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration

/**
 * Runs the app as its host would under Robolectric: the stub server stands in for both servers,
 * and activities are started from the intents that the app itself starts.
 */
object AppHost {

    /** Starts the stub server (stubs/StubServer.kt) once and points the app's base URLs at it. */
    fun startStubServer(): String {
        val base = StubServer.start()
        System.setProperty("royalapp.portal.url", base)
        System.setProperty("royalapp.wispro.url", base + "api/v1/")
        return base
    }

    /** The stub's seed with the given popup, and a launch that is not the first. */
    fun prepare(notification: String = "empty") {
        startStubServer()
        StubServer.reset()
        StubServer.notification = notification
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("setup_complete", true).commit()
    }

    /** The app's start after the first launch, on the main screen. */
    fun launchMain(notification: String = "empty"): MainActivity {
        prepare(notification)
        return launch() as MainActivity
    }

    /** The main screen, then the screen of the footer icon tapped. */
    fun openFromFooter(icon: Int): MainActivity = launchMain().also {
        it.findViewById<View>(icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's start: SplashActivity, then the activity it starts once its delay has passed. */
    fun launch(): Activity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        return follow()
    }

    /** Starts the activity that the app asked for last. */
    fun follow(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: error("no activity was started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Idles the main looper until the condition holds, as network answers arrive. */
    fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible text views below the view, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
