package com.velratec.royalapp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter para un ViewPager2 de servicios.
 * Cada página del pager muestra la información del servicio usando ServicioDetalleFragment.
 */
class ServiciosPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val servicios: List<Servicio>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = servicios.size

    /**
     * Each page gets a new fragment built from the servicio at that position.
     */
    override fun createFragment(position: Int): Fragment {
        val servicio = servicios[position]
        return ServicioDetalleFragment.newInstance(servicio)
    }

    /**
     * ID basado en el hash del id del servicio; si no tiene id, usa la posición.
     */
    override fun getItemId(position: Int): Long {
        // This must agree with containsItem, which calls it to decide whether a page's fragment is
        // still in the list.
        return servicios[position].id?.hashCode()?.toLong() ?: position.toLong()
    }

    /**
     * Indica si algún servicio tiene el itemId que getItemId le da, posición incluida.
     */
    override fun containsItem(itemId: Long): Boolean {
        return servicios.indices.any { getItemId(it) == itemId }
    }
}
