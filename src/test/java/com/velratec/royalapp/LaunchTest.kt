/*
 * Checks what the app does at start. Its Application queues one scan worker and installs a crash
 * handler that writes a report and passes the crash on. The first launch goes through the welcome
 * screen.
 */
package com.velratec.royalapp

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun startEnqueuesTheScanWorkerOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric has already run the Application's onCreate before the test, so the unique
        // work must exist as one queued entry.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeviceScanWorker").get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
    }

    @Test
    fun crashIsWrittenAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        try {
            // The recording handler is installed first, so the handler that onCreate sets wraps it
            // as the previous one.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
            (app as RoyalAppApplication).onCreate()
            val crash = IllegalStateException("boom")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, handedOn)
            val report = File(app.filesDir, "latest_crash.txt").readText()
            assertTrue(report.contains("java.lang.IllegalStateException") && report.contains("Message: boom"))
            // The external copy must match the internal report exactly.
            assertEquals(report, File(app.getExternalFilesDir(null), "royal_latest_crash.txt").readText())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun firstLaunchShowsWelcomeAndTheNextGoesStraightToMain() {
        // Without prepare, setup_complete is unset in this test's fresh preferences, so the splash
        // goes to the welcome screen.
        AppHost.startStubServer()
        StubServer.notification = "empty"
        val welcome = AppHost.launch()
        assertTrue(welcome is WelcomeActivity)
        welcome.findViewById<View>(R.id.btnWelcomeNext).performClick()
        assertTrue(welcome.isFinishing)
        val main = AppHost.follow() as MainActivity
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is InicioFragment)
        assertTrue(AppHost.launch() is MainActivity)
    }
}
