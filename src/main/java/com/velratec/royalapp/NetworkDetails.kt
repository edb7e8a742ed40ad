package com.velratec.royalapp

/**
 * The Wi-Fi network a scan runs on; networkPrefix is the /24 with its trailing dot, e.g. "192.168.1.".
 */
data class NetworkDetails(
    val ssid: String,
    val bssid: String,
    val localIp: String,
    val gateway: String,
    val networkPrefix: String
)
