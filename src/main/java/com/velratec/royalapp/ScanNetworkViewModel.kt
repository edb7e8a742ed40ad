/*
 * Holds the scanned device list as one mutable list that is emptied and refilled in place, then
 * re-posted so observers are notified.
 */
package com.velratec.royalapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScanNetworkViewModel : ViewModel() {
    private val _devices = MutableLiveData<MutableList<Device>>(mutableListOf())
    val devices: LiveData<MutableList<Device>> = _devices

    fun addDevices(devicesList: List<Device>) {
        _devices.value?.clear()
        _devices.value?.addAll(devicesList)
        // postValue delivers on the main thread later, and it hands observers the same list
        // instance each time.
        _devices.postValue(_devices.value)
    }

    fun clearDevices() {
        _devices.value?.clear()
        _devices.postValue(_devices.value)
    }
}
