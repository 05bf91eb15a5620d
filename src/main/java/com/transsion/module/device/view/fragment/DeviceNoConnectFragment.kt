/*
 * Builds the page from device_frament_no_connect. createBinding wraps the inflated view in a
 * DeviceNoConnectBinding and returns it as the CardContentBinding type the base class is declared
 * with. onViewCreated then sets a throttled click listener on the card that starts
 * DeviceScanActivity with the arguments "device" and false.
 */
package com.transsion.module.device.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.device.databinding.CardContentBinding
import app.device.databinding.DeviceNoConnectBinding
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.device.R
import com.transsion.module.device.view.activity.DeviceScanActivity

/**
 * Device tab page shown while no watch was ever bound: its add-device card opens the scan screen.
 */
class DeviceNoConnectFragment : BaseSensorFragment<CardContentBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CardContentBinding =
        DeviceNoConnectBinding(inflater.inflate(R.layout.device_frament_no_connect, container, false), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.cardAddDevice.setThrottledClickListener {
            startActivity(DeviceScanActivity.buildIntent(requireContext(), "device", false))
        }
    }
}
