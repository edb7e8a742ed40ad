package com.velratec.royalapp

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * The host's steps that Robolectric leaves out: on a device androidx.startup's
 * InitializationProvider initializes WorkManager before the application's onCreate, and the VM
 * reports Android's name.
 */
class TestRoyalAppApplication : RoyalAppApplication() {
    override fun onCreate() {
        // Libraries tell Android from the VM's name; with it Retrofit hands callbacks to the main
        // thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik")
        // Robolectric keeps static fields between tests: the last test's instance, which holds that
        // test's application, is dropped.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
