/*
 * Starts the app process by installing a crash-report handler and then scheduling an hourly
 * DeviceScanWorker run. The handler wraps the previous default one. It writes a plain-text report
 * to internal storage and, where available, to app-specific external storage, logs it, and then
 * passes the crash on. The scan is enqueued as unique periodic work, so repeated launches keep a
 * single schedule.
 */
package com.velratec.royalapp

import android.os.Build
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

open class RoyalAppApplication : MultiDexApplication() {

    companion object {
        private const val TAG = "RoyalApp"
    }

    override fun onCreate() {
        super.onCreate()

        Log.d(TAG, "Aplicación iniciada - Versión 2.1")

        // The handler is installed first, so an uncaught failure after this point, including one
        // thrown out of setupRecurringWork, gets a report.
        setupCrashHandler()
        setupRecurringWork()
    }

    private fun setupCrashHandler() {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The previous handler is read before this replaces it, so the lambda can still reach it.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                // The timestamp uses only digits, hyphens and one underscore, so it can go
                // straight into a file name. Two crashes within the same second share a name, and
                // the second overwrites the first external file.
                val timestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
                val stackTrace = StringWriter().also { sw ->
                    PrintWriter(sw).use { pw -> throwable.printStackTrace(pw) }
                }

                val crashReport = buildString {
                    appendLine("=".repeat(70))
                    appendLine("ROYAL APP - CRASH REPORT")
                    appendLine("=".repeat(70))
                    appendLine("Timestamp: $timestamp")
                    appendLine("App Version: 2.1 (3)")
                    appendLine("Build Type: ${if (BuildConfig.DEBUG) "DEBUG" else "RELEASE"}")
                    appendLine()
                    appendLine("DEVICE INFORMATION")
                    appendLine("-".repeat(70))
                    appendLine("Manufacturer: ${Build.MANUFACTURER}")
                    appendLine("Brand: ${Build.BRAND}")
                    appendLine("Model: ${Build.MODEL}")
                    appendLine("Device: ${Build.DEVICE}")
                    appendLine("Android Version: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
                    appendLine()
                    appendLine("CRASH DETAILS")
                    appendLine("-".repeat(70))
                    appendLine("Thread: ${thread.name}")
                    appendLine("Exception Type: ${throwable.javaClass.name}")
                    appendLine("Message: ${throwable.message ?: "No message"}")
                    appendLine()
                    appendLine("STACK TRACE")
                    appendLine("-".repeat(70))
                    appendLine(stackTrace.toString())
                    appendLine("=".repeat(70))
                }

                // Guardar en almacenamiento interno
                val internalFile = File(filesDir, "latest_crash.txt")
                // This file is overwritten on every crash, so only the most recent report stays in
                // internal storage. If this write throws, the catch skips the external copies and
                // the report log.
                internalFile.writeText(crashReport)

                // Guardar en almacenamiento externo (accesible)
                val externalDir = getExternalFilesDir(null)
                // getExternalFilesDir can return null when external storage is unavailable. In
                // that case only the internal copy is written.
                if (externalDir != null && externalDir.exists()) {
                    val externalFile = File(externalDir, "royal_crash_$timestamp.txt")
                    externalFile.writeText(crashReport)

                    // También guardar como "latest"
                    val latestFile = File(externalDir, "royal_latest_crash.txt")
                    // The timestamped file keeps a history of crashes, while this fixed name
                    // always points to the newest report.
                    latestFile.writeText(crashReport)

                    Log.e("ROYAL_CRASH", "Crash guardado en: ${externalFile.absolutePath}")
                } else {
                    Log.e("ROYAL_CRASH", "No se pudo acceder a almacenamiento externo")
                }

                // También loguear para Android Studio
                Log.e("ROYAL_CRASH", crashReport)

            } catch (e: Exception) {
                Log.e(TAG, "Error al guardar crash", e)
            }

            // The previous handler still runs after the report is written, or after writing fails,
            // since the catch above takes any Exception. When there was no previous handler,
            // nothing further runs.
            defaultHandler?.uncaughtException(thread, throwable)
        }

        Log.d(TAG, "Crash handler configurado")
    }

    private fun setupRecurringWork() {
        try {
            // An UNMETERED requirement means the worker runs only while the device is on an
            // unmetered network. Otherwise the run waits until one is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()

            // Each run is requested at most once per 60-minute period, and only when the
            // constraints hold.
            val workRequest = PeriodicWorkRequest.Builder(
                DeviceScanWorker::class.java, 60, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .build()

            // KEEP leaves work already scheduled under WORK_NAME as it is, so calling this on
            // every launch does not reset its timer, and a changed interval or constraint does not
            // replace the existing work.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                DeviceScanWorker.WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )

            Log.d(TAG, "WorkManager configurado")

        } catch (e: Exception) {
            Log.e(TAG, "Error al configurar WorkManager", e)
        }
    }
}
