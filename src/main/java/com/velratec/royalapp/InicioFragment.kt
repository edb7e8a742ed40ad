/*
 * Home dashboard with four cards. A tap on a card asks the hosting MainActivity to open a section
 * by a fixed key, and MainActivity turns that key into a click on the matching footer icon. A card
 * and its footer icon therefore load the same screen and highlight the same icon.
 */
package com.velratec.royalapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

class InicioFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_inicio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cardScan = view.findViewById<CardView>(R.id.cardScan)
        val cardFacturas = view.findViewById<CardView>(R.id.cardFacturas)
        val cardSoporte = view.findViewById<CardView>(R.id.cardSoporte)
        val cardClaveWifi = view.findViewById<CardView>(R.id.cardClaveWifi)

        // With the as? cast, a tap does nothing when the fragment sits in another activity or is
        // detached, because activity is then null.
        cardScan.setOnClickListener {
            (activity as? MainActivity)?.navigateFromDashboard("SCAN")
        }

        cardFacturas.setOnClickListener {
            (activity as? MainActivity)?.navigateFromDashboard("FACTURAS")
        }

        cardSoporte.setOnClickListener {
            (activity as? MainActivity)?.navigateFromDashboard("SOPORTE")
        }

        cardClaveWifi.setOnClickListener {
            (activity as? MainActivity)?.navigateFromDashboard("WIFI")
        }
    }

}
