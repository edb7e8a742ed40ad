package com.velratec.royalapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs the app as its host would under Robolectric: the stub server stands in for both servers,
 * and activities are started from the intents that the app itself starts.
 */
object AppHost {

    /** Starts stubs/server.py once per JVM and points the app's base URLs at it. */
    fun startStubServer(): String {
        System.getProperty("royalapp.wispro.url")?.let { return it.removeSuffix("api/v1/") }
        val process = ProcessBuilder("python3", File("stubs/server.py").absolutePath, "0")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine() ?: error("stub server did not start")
        val base = "http://127.0.0.1:${line.removePrefix("PORT ").trim()}/"
        System.setProperty("royalapp.portal.url", base)
        System.setProperty("royalapp.wispro.url", base + "api/v1/")
        return base
    }

    /** Sends a request to the stub server's control paths, e.g. "_stub/reset". */
    fun stub(path: String) {
        val connection = java.net.URL(startStubServer() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode in 200..299) { "stub $path: ${connection.responseCode}" }
    }

    /** The stub's seed with the given popup, and a launch that is not the first. */
    fun prepare(notification: String = "empty") {
        startStubServer()
        stub("_stub/reset")
        stub("_stub/notification/$notification")
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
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
