/*
 * Shows the welcome layout. Its one button marks setup as done and opens the main screen.
 */
package com.velratec.royalapp

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown on the first launch only: Next records setup_complete, which SplashActivity reads.
 */
class WelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        findViewById<Button>(R.id.btnWelcomeNext).setOnClickListener {
            getSharedPreferences("app_prefs", MODE_PRIVATE).edit()
                .putBoolean("setup_complete", true)
                .apply()
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing takes the welcome screen off the back stack, so Back from the main screen
            // does not return to it.
            finish()
        }
    }
}
