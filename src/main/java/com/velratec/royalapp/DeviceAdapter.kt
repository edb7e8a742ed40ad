/*
 * Shows each found device as a row with its IP and its type label, reading from a list the adapter
 * owns. updateDevices swaps that list's contents and redraws every row.
 */
package com.velratec.royalapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velratec.royalapp.databinding.ItemDeviceBinding

// Adapter para la lista de dispositivos encontrados en la red
class DeviceAdapter(private val devices: MutableList<Device>) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    inner class DeviceViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    override fun getItemCount(): Int = devices.size

    /**
     * Fills a recycled row from the device at its position. Both texts are set each time, so no
     * text from the row's earlier use is left behind.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.binding.deviceIp.text = device.ipAddress
        holder.binding.deviceStatus.text = device.deviceType
    }

    // Copies the list, since the ViewModel refills its own list in place.
    fun updateDevices(newList: List<Device>) {
        devices.clear()
        devices.addAll(newList)
        notifyDataSetChanged()
    }
}
