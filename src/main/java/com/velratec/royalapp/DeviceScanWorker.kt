/*
 * Runs in the background under WorkManager to warn when unfamiliar addresses appear on the current
 * Wi-Fi network. doWork reads the network's details, turns them into a SharedPreferences key, and
 * loads the saved set of known addresses. If a set exists, it probes the 254 host addresses that
 * share the first three octets of the phone's IPv4 address and subtracts the known set from the
 * addresses that answered. Any leftover addresses raise one notification. The companion functions
 * hold no state, so ScanFragment can call them in the same order to build the list this worker
 * compares against.
 */
package com.velratec.royalapp

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class DeviceScanWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val NOTIFICATION_CHANNEL_ID = "NETWORK_SCAN_CHANNEL"
    /**
     * A fixed ID means a later alert replaces the one already shown instead of stacking beside it.
     */
    private val NOTIFICATION_ID = 101

    override suspend fun doWork(): Result {
        Log.d(TAG, "Worker iniciado. Verificando dispositivos en la red.")
        // Returning success rather than retry means WorkManager does not rerun the work early when
        // the phone is off Wi-Fi or lacks permission.
        val networkDetails = getNetworkDetails(appContext) ?: run {
            Log.d(TAG, "Worker detenido: No está conectado a WiFi o no se pudieron obtener detalles básicos.")
            return Result.success()
        }

        // --- LÓGICA PARA OBTENER LA KNOWN DEVICE LIST ---
        val knownDeviceListKey = knownDevicesKey(networkDetails)

        val prefs = appContext.getSharedPreferences("network_prefs", Context.MODE_PRIVATE)
        // A null default tells a missing key apart from a saved empty set; with an empty set,
        // every address that answers counts as new.
        val knownDevices = prefs.getStringSet(knownDeviceListKey, null)

        if (knownDevices == null) {
            Log.d(TAG, "No hay lista de dispositivos conocidos para la clave '$knownDeviceListKey'. El worker no hará nada.")
            return Result.success()
        }

        val currentDevices = performFullScan(appContext, networkDetails)
        // An empty result is treated as a failed scan, not as every device having left, so it
        // never triggers an alert.
        if (currentDevices.isEmpty()) {
            Log.d(TAG, "No se pudo escanear la red.")
            return Result.success()
        }

        // Simplemente restamos los conocidos de los actuales. No comprobamos la IP del router.
        val newUnknownDevices = currentDevices - knownDevices

        Log.d(TAG, "Escaneo completo para clave '$knownDeviceListKey'. Conocidos: ${knownDevices.size}, Encontrados ahora: ${currentDevices.size}, Nuevos desconocidos: ${newUnknownDevices.size}")

        if (newUnknownDevices.isNotEmpty()) {
            Log.d(TAG, "¡Nuevos dispositivos detectados para clave '$knownDeviceListKey'! IPs: $newUnknownDevices")
            sendNotification(newUnknownDevices.size)
        }

        return Result.success()
    }

    // The network and probe logic is shared with ScanFragment, so a scan there and this worker key
    // and probe the same way.
    companion object {
        const val WORK_NAME = "DeviceScanWorker"
        private const val TAG = "DeviceScanWorker"

    /**
     * The network_prefs key of the known-device list of this network; ScanFragment saves it there.
     */
    fun knownDevicesKey(networkDetails: NetworkDetails): String {
        val knownDeviceListKey: String
        // Android reports 02:00:00:00:00:00 when the real BSSID is withheld, and getNetworkDetails uses all
        // zeros when there is no connection info. Either way the list is keyed by SSID instead.
        if (networkDetails.bssid.isBlank() || networkDetails.bssid == "02:00:00:00:00:00" || networkDetails.bssid == "00:00:00:00:00:00") {
            Log.w(TAG, "BSSID inválido detectado en Worker. Usando SSID '${networkDetails.ssid}' como fallback.")
            knownDeviceListKey = "known_devices_ssid_${networkDetails.ssid}"
        } else {
            knownDeviceListKey = "known_devices_${networkDetails.bssid}"
        }
        return knownDeviceListKey
    }

    suspend fun performFullScan(context: Context, details: NetworkDetails): Set<String> {
        return withContext(Dispatchers.IO) {
            val activeIps = ConcurrentHashMap<String, Unit>()
            (1..254).map { i ->
                async {
                    val host = "${details.networkPrefix}$i"
                    // Each probe waits at most 300 ms. Because the probes overlap, the whole sweep
                    // takes far less than 254 times that.
                    if (pingHost(host, 300)) {
                        activeIps[host] = Unit
                    }
                }
            }.awaitAll()
            // awaitAll has already finished every writer at this point, so the returned key view
            // no longer changes.
            activeIps.keys
        }
    }

    fun getNetworkDetails(context: Context): NetworkDetails? {
        val permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "El worker no tiene permiso de ubicación. Se detiene.")
            return null
        }

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network: Network = cm.activeNetwork ?: return null
        val capabilities = cm.getNetworkCapabilities(network) ?: return null

        // Only Wi-Fi networks are scanned; mobile data or Ethernet yields null, and the worker
        // stops.
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return null

        val linkProperties = cm.getLinkProperties(network) ?: return null
        // Uses the first IPv4 link address. A network with only IPv6 addresses returns null.
        val localIp = linkProperties.linkAddresses.firstOrNull { it.address is Inet4Address }
            ?.address?.hostAddress ?: return null
        val gateway = linkProperties.routes.firstOrNull { it.isDefaultRoute }
            ?.gateway?.hostAddress ?: "0.0.0.0"
        val networkPrefix = localIp.substringBeforeLast(".") + "."

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        // Android reports the SSID in double quotes, which are stripped here. A blank result falls
        // back to "Red Desconocida", and that name then becomes part of the SSID-based key.
        val ssid = connectionInfo?.ssid?.removeSurrounding("\"")?.takeIf { it.isNotBlank() } ?: "Red Desconocida"
        val bssid = connectionInfo?.bssid ?: "00:00:00:00:00:00"

        return NetworkDetails(ssid, bssid, localIp, gateway, networkPrefix)
    }

    fun pingHost(host: String, timeout: Int): Boolean {
        return try {
            // Any exception, such as a name that cannot be resolved, counts as unreachable, so a
            // single bad host cannot fail the whole scan.
            InetAddress.getByName(host).isReachable(timeout)
        } catch (e: Exception) {
            false
        }
    }
    }

    private fun sendNotification(newDeviceCount: Int) {
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = "Alertas de Red"
        val channelDescription = "Notificaciones sobre nuevos dispositivos en la red"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance).apply {
            description = channelDescription
        }
        // Creating a channel that already exists does not duplicate it, so doing this on every
        // alert is harmless.
        notificationManager.createNotificationChannel(channel)

        val launchIntent = Intent(appContext, MainActivity::class.java).apply {
            // Tapping the alert clears any existing task and starts MainActivity fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Android 12 and later require a mutability flag; this intent is never filled in later, so
        // immutable is enough.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(appContext, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)

        val notificationTitle = if (newDeviceCount == 1) "Nuevo Dispositivo Detectado" else "$newDeviceCount Nuevos Dispositivos Detectados"
        val notificationText = "Un dispositivo desconocido se conectó. Abre la app para revisar."

        val builder = NotificationCompat.Builder(appContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
