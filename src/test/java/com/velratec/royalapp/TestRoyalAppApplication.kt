package com.velratec.royalapp

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * The host's one step that Robolectric leaves out: on a device androidx.startup's
 * InitializationProvider initializes WorkManager before the application's onCreate.
 */
class TestRoyalAppApplication : RoyalAppApplication() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
