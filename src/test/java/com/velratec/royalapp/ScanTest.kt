package com.velratec.royalapp

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.RouteInfo
import android.net.wifi.WifiManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScanTest {
    /**
     * These are getters, so each use reads the current test's application and its preferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("network_prefs", Context.MODE_PRIVATE)
    /**
     * All 254 host addresses of the /24, without .0 and .255, in ascending numeric order.
     */
    private val all = (1..254).map { "127.0.0.$it" }.toSet()

    /** The active network as Wi-Fi (or another transport) on the loopback /24, gateway 127.0.0.1. */
    private fun network(bssid: String? = "aa:bb:cc:dd:ee:01", transport: Int = TRANSPORT_WIFI) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val net = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(cm).setNetworkCapabilities(net, caps)
        shadowOf(cm).setLinkProperties(net, LinkProperties().apply {
            addLinkAddress(LinkAddress("127.0.0.5/24"))
            addRoute(RouteInfo(InetAddress.getByName("127.0.0.1")))
        })
        // The SSID appears in the status text; the BSSID picks the preferences key.
        val info = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("CasaNet"); shadowOf(it).setBSSID(bssid) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /**
     * Changes what permission checks on the application report from then on.
     */
    private fun grant(granted: Boolean) = shadowOf(app).run {
        if (granted) grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        else denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun scanScreen(): Pair<MainActivity, View> {
        val main = AppHost.openFromFooter(R.id.ivScan)
        return main to main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun scanListsAnsweringHostsAndSavesThem() {
        network()
        grant(true)
        val (main, screen) = scanScreen()
        assertEquals(main.getString(R.string.scan_empty_state_prompt), text(screen, R.id.tvEmptyState))

        val button = screen.findViewById<View>(R.id.btnScanNetwork)
        button.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewDevices)
        // Waits until the button is enabled again, which marks the scan as done, and rows are
        // bound. The 30-second limit allows for probing all 254 hosts.
        AppHost.until(30_000) { button.isEnabled && list.childCount > 0 }

        assertEquals(main.getString(R.string.scan_status_connected_to, "CasaNet"), text(screen, R.id.tvSsid))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvEmptyState).visibility)
        // On a busy machine a host can miss its 300 ms probe and be left out, so the rows are
        // checked against the hosts that were saved: in address order, each with its kind.
        val saved = prefs.getStringSet("known_devices_aa:bb:cc:dd:ee:01", null)!!
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val devices = ViewModelProvider(fragment)[ScanNetworkViewModel::class.java].devices.value!!
        assertEquals(all.filter { it in saved }, devices.map { it.ipAddress })
        val kinds = mapOf("127.0.0.1" to "Router", "127.0.0.5" to "Este dispositivo")
        // The gateway .1 is "Router", our own .5 is "Este dispositivo", and every other host is
        // "Dispositivo".
        assertEquals(devices.map { kinds[it.ipAddress] ?: "Dispositivo" }, devices.map { it.deviceType })
        // The first four texts in the list are the address and kind of the first two rows.
        assertEquals(devices.take(2).flatMap { listOf(it.ipAddress, it.deviceType) }, AppHost.texts(list).take(4))
        // Guards against a scan that saved almost nothing, which would make the comparisons above
        // trivially pass.
        assertTrue(saved.size > 200)
    }

    @Test
    fun scanAsksForPermissionAndNeedsWifi() {
        grant(false)
        val (main, screen) = scanScreen()
        val pm = shadowOf(app.packageManager)
        val button = screen.findViewById<View>(R.id.btnScanNetwork)
        // Taps scan, checks that fine location is the only permission requested, delivers the
        // given result as the system would, and returns the latest toast.
        fun answer(result: Int): String? {
            button.performClick()
            val request = shadowOf(main).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
            shadowOf(getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // Denied with no rationale to show means "don't ask again".
        assertEquals(main.getString(R.string.scan_permission_denied_permanently_toast), answer(PackageManager.PERMISSION_DENIED))
        // With a rationale to show, the same denial gives the ordinary toast.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        assertEquals(main.getString(R.string.scan_permission_denied_toast), answer(PackageManager.PERMISSION_DENIED))
        // Granted, the scan starts, but the default network is mobile data.
        grant(true)
        assertEquals(main.getString(R.string.scan_error_no_wifi), answer(PackageManager.PERMISSION_GRANTED))
        assertEquals(main.getString(R.string.scan_status_not_connected), text(screen, R.id.tvSsid))
    }

    /** Runs DeviceScanWorker through WorkManager; returns the titles of the notifications posted. */
    private fun runWorker(): List<String> {
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Clears earlier posts so the titles come only from this run.
        notifications.cancelAll()
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.Builder(DeviceScanWorker::class.java).build()
        workManager.enqueue(request)
        AppHost.until(30_000) { workManager.getWorkInfoById(request.id).get().state.isFinished }
        // The worker must end SUCCEEDED even when it posts nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        return shadowOf(notifications).allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
    }

    @Test
    fun workerReportsHostsMissingFromTheSavedList() {
        network()
        grant(true)
        // commit() writes synchronously, so the worker sees the set.
        prefs.edit().putStringSet("known_devices_aa:bb:cc:dd:ee:01", all).commit()
        assertEquals(emptyList<String>(), runWorker())
        // Two missing hosts give the plural title; one gives the singular title.
        prefs.edit().putStringSet("known_devices_aa:bb:cc:dd:ee:01", all - "127.0.0.7" - "127.0.0.9").commit()
        assertEquals(listOf("2 Nuevos Dispositivos Detectados"), runWorker())
        // A withheld BSSID keys the list by SSID.
        network(bssid = "02:00:00:00:00:00")
        prefs.edit().putStringSet("known_devices_ssid_CasaNet", all - "127.0.0.7").commit()
        assertEquals(listOf("Nuevo Dispositivo Detectado"), runWorker())
        // So does a connection that reports no BSSID.
        network(bssid = null)
        assertEquals(listOf("Nuevo Dispositivo Detectado"), runWorker())
    }

    @Test
    fun workerPostsNothingWithoutBaselineWifiOrPermission() {
        network()
        grant(true)
        // No saved set exists yet for this BSSID, so even with every host answering there is no
        // baseline and nothing is posted.
        assertEquals(emptyList<String>(), runWorker())
        prefs.edit().putStringSet("known_devices_aa:bb:cc:dd:ee:01", all - "127.0.0.7").commit()
        grant(false)
        // The baseline now lacks a host, but without permission nothing is posted.
        assertEquals(emptyList<String>(), runWorker())
        grant(true)
        // With a cellular network the worker posts nothing either.
        network(transport = TRANSPORT_CELLULAR)
        assertEquals(emptyList<String>(), runWorker())
    }

    @Test
    fun fingerprintLabelJoinsTheKnownParts() {
        // The label joins the parts that are not null with " · "; with neither maker nor host it
        // is just the kind.
        fun label(maker: String?, host: String?) = DeviceFingerprint("Router", maker, host, emptyList(), 90).displayLabel()
        assertEquals(listOf("Router · TP-Link · gw", "Router · gw", "Router · TP-Link", "Router"),
            listOf(label("TP-Link", "gw"), label(null, "gw"), label("TP-Link", null), label(null, null)))
    }
}
