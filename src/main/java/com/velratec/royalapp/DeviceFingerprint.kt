/*
 * Holds a detected device's type, optional manufacturer and hostname, its ports and a confidence,
 * and builds a display label from whichever optional names are present.
 */
package com.velratec.royalapp

data class DeviceFingerprint(
    val deviceType: String,
    val manufacturer: String?,
    val hostname: String?,
    val openPorts: List<Int>,
    val confidence: Int
) {
    fun displayLabel(): String = when {
        hostname != null && manufacturer != null -> "$deviceType · $manufacturer · $hostname"
        hostname != null -> "$deviceType · $hostname"
        manufacturer != null -> "$deviceType · $manufacturer"
        else -> deviceType
    }
}
