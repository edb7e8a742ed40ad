/*
 * Each scan first checks that the active network is Wi-Fi and has IPv4 details. It then clears the
 * list, runs DeviceScanWorker's full scan in the view's coroutine scope, and labels the gateway
 * and this device. The rows go to the ViewModel, whose LiveData drives the adapter and the
 * empty-state text. A non-empty result also replaces the stored set for that network.
 */
package com.velratec.royalapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velratec.royalapp.databinding.FragmentScanNetworkBinding
import kotlinx.coroutines.launch

/**
 * Scans the Wi-Fi network's /24 as DeviceScanWorker does, lists the hosts that answer, and saves
 * their IPs as the known-device list that the worker compares against.
 */
class ScanFragment : Fragment() {

    private var _binding: FragmentScanNetworkBinding? = null
    private val binding get() = _binding!!
    /**
     * The ViewModel keeps the device list across a rotation, and LiveData hands the current list
     * to the new view's observer.
     */
    private val viewModel: ScanNetworkViewModel by viewModels()
    private lateinit var deviceAdapter: DeviceAdapter

    /**
     * Registered as a field because result launchers must be registered before the fragment is
     * created. A grant starts the scan directly.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        when {
            granted -> startScan()
            // No rationale after a denial means the user chose not to be asked again.
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ->
                Toast.makeText(context, R.string.scan_permission_denied_permanently_toast, Toast.LENGTH_LONG).show()
            else -> Toast.makeText(context, R.string.scan_permission_denied_toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScanNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter for each view, since the old view's RecyclerView is gone after
        // onDestroyView.
        deviceAdapter = DeviceAdapter(mutableListOf())
        binding.recyclerViewDevices.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewDevices.adapter = deviceAdapter

        viewModel.devices.observe(viewLifecycleOwner) { devices ->
            deviceAdapter.updateDevices(devices)
            binding.tvEmptyState.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.btnScanNetwork.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startScan()
            } else {
                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    private fun startScan() {
        // The application context serves the system service, toasts and preferences, so none of
        // them hold the fragment's activity.
        val context = requireContext().applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        // No active network, no capabilities, or a network without the Wi-Fi transport all compare
        // as not true and stop here.
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) != true) {
            binding.tvSsid.text = getString(R.string.scan_status_not_connected)
            Toast.makeText(context, R.string.scan_error_no_wifi, Toast.LENGTH_LONG).show()
            return
        }
        // On Wi-Fi, no details means the network has no IPv4 address.
        val details = DeviceScanWorker.getNetworkDetails(context) ?: run {
            Toast.makeText(context, R.string.scan_error_no_ip, Toast.LENGTH_LONG).show()
            return
        }
        binding.tvSsid.text = getString(R.string.scan_status_connected_to, details.ssid)
        binding.progressBar.visibility = View.VISIBLE
        binding.btnScanNetwork.isEnabled = false
        // Clears old rows before the scan, so the list shows only this scan's hosts.
        viewModel.clearDevices()

        // Launched in the view's lifecycle scope, so the scan's coroutine is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val activeIps = DeviceScanWorker.performFullScan(context, details)
            // Sorts by the last octet as a number, so .9 comes before .10; a plain string sort
            // would reverse them.
            val devices = activeIps.sortedBy { it.substringAfterLast('.').toInt() }.map { ip ->
                val type = when (ip) {
                    details.gateway -> "Router"
                    details.localIp -> "Este dispositivo"
                    else -> "Dispositivo"
                }
                Device(ip, type, isLocal = ip == details.localIp)
            }
            // An empty result is a failed scan: saving it would make every later host look new.
            if (activeIps.isNotEmpty()) {
                context.getSharedPreferences("network_prefs", Context.MODE_PRIVATE).edit()
                    .putStringSet(DeviceScanWorker.knownDevicesKey(details), activeIps.toSet())
                    .apply()
            }
            // Hands the rows to the ViewModel, whose observed list then refreshes the adapter and
            // the empty-state text.
            viewModel.addDevices(devices)
            binding.progressBar.visibility = View.GONE
            binding.btnScanNetwork.isEnabled = true
            if (devices.isEmpty()) {
                Toast.makeText(context, R.string.scan_error_no_devices_found, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
