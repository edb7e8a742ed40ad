/*
 * Shows the splash screen, then waits 1.5 seconds and opens MainActivity if the "setup_complete"
 * flag in "app_prefs" is true, or WelcomeActivity otherwise. After opening the next screen it
 * finishes itself.
 */
package com.velratec.royalapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashActivity : AppCompatActivity() {

    /**
     * Prevents posting a second navigation callback within the same instance.
     */
    private var navigationScheduled = false
    private val TAG = "AppLifecycle"

    // ⚠️ Cambiá este valor si querés acelerar o ralentizar el Splash
    private val SPLASH_DELAY_MS = 1500L

    /**
     * A main-looper handler, so the delayed callback runs on the UI thread where starting
     * activities is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        Log.d(TAG, "SplashActivity: onCreate")

        scheduleNavigation()
    }

    private fun scheduleNavigation() {
        if (navigationScheduled) return
        navigationScheduled = true

        handler.postDelayed({
            Log.d(TAG, "SplashActivity: Handler disparado. Decidiendo flujo...")

            val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
            val setupComplete = prefs.getBoolean("setup_complete", false)
            val target = if (setupComplete) {
                Log.d(TAG, "SplashActivity: setup_complete = true → MainActivity")
                MainActivity::class.java
            } else {
                Log.d(TAG, "SplashActivity: setup_complete = false → WelcomeActivity")
                WelcomeActivity::class.java
            }

            val intent = Intent(this, target)
            startActivity(intent)
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish()
        }, SPLASH_DELAY_MS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending callback so an activity destroyed before the delay ends does not
        // navigate afterwards.
        handler.removeCallbacksAndMessages(null)
        Log.d(TAG, "SplashActivity: onDestroy")
    }
}
