/*
 * Round-trips the app's Parcelable models through a Parcel and checks that each comes back equal,
 * including nested lists, null fields and empty lists. It also checks how Servicio parses its
 * balance text into a number.
 */
package com.velratec.royalapp

import android.os.Parcel
import android.os.Parcelable
import com.velratec.royalapp.models.Payment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // The write leaves the position at the end, so it is rewound before reading; without
            // this the read finds no data.
            parcel.setDataPosition(0)
            // The class loader resolves the class name that writeParcelable stored, and !! fails
            // the test on a null read.
            return parcel.readParcelable(javaClass.classLoader)!!
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun modelsSurviveAParcel() {
        val payment = Payment("p1", "approved", "85000.0", "2026-10-12", null)
        val servicio = Servicio(
            "i1", "c1", "FV-1", "Ana", "Calle 1", "300", "1,234.5", "1234.5", "pending",
            listOf(InvoiceItem("Internet"), InvoiceItem(null)), "2026-11-05T08:00:00-05:00",
            contractIp = "10.0.0.2", contractPlan = "Hogar", lastPayments = listOf(payment, payment.copy(id = "p2"))
        )
        val withoutItems = servicio.copy(items = null, lastPayments = emptyList())
        val notification = SduiNotificationResponse(
            "#FFFFFF",
            listOf(UiComponent("text", "Hola", null, 20f, "#000000", "bold", null, 8), UiComponent("spacer", null, null, null, null, null, 16, null)),
            UiAction("Ver", "https://isp.example/promo"),
            "https://isp.example/promo.html"
        )
        // An empty item list and a null one come back as they went, not as each other.
        val values = listOf(servicio, withoutItems, servicio.copy(items = emptyList()), payment, Device("127.0.0.1", "Router", true, "Router TP-Link"),
            notification, notification.copy(mainAction = null, htmlUrl = null), InvoiceItem("Internet"))
        for (value in values) assertEquals(value, roundTrip(value))
    }

    @Test
    fun balanceDropsCommasAndReadsNullOrBadTextAsZero() {
        val balances = listOf("1,234.5", null, "N/A").map {
            // Balance is the seventh argument. "1,234.5" loses its comma and becomes 1234.5, while
            // null and "N/A" both give 0.0.
            Servicio(null, null, null, null, null, null, it, null, null, null, null).getBalanceDouble()
        }
        assertEquals(listOf(1234.5, 0.0, 0.0), balances)
    }
}
