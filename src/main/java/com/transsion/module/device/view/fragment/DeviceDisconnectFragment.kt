/*
 * Shows the watch used last from the device history and lets the user reconnect it or unbind it
 * after a confirmation dialog. onViewCreated observes the view model's history and then calls
 * initData. Each emission rebinds the image, the name and both buttons to the first client in the
 * list. The delete button opens a CurrencyDialog whose positive action is an
 * UntieDisconnectedDeviceListener built from this fragment and that client. untieDevice removes
 * the client's mac from the device manager's list and then asks the client to unbind.
 */
package com.transsion.module.device.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.device.databinding.DeviceFragmentDisconnectBinding
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.utils.showDialog
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import org.koin.android.ext.android.inject

/**
 * Device tab page shown while bound watches exist but none is connected: the latest one can be
 * connected again or unbound.
 */
class DeviceDisconnectFragment : BaseSensorFragment<DeviceFragmentDisconnectBinding>() {

    /**
     * viewModels() scopes the model to this fragment, so it lives as long as the fragment and not
     * only as long as its view.
     */
    val viewModel: DeviceConnectedListViewModel by viewModels()

    /**
     * Koin resolves the device manager lazily, on first access.
     */
    val deviceManager: IDeviceManagerSpi by inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceFragmentDisconnectBinding =
        DeviceFragmentDisconnectBinding(inflater.inflate(R.layout.device_fragment_disconnect, container, false), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The history starts with the device used last.
        viewModel.historyList.observe(viewLifecycleOwner) { list ->
            val client = list.firstOrNull()?.mHealthDeviceClient ?: return@observe
            binding!!.ivDeviceImg.setImageResource(client.getImageRes())
            binding!!.tvDeviceName.text = client.getDeviceName()
            // Both listeners are set again on each emission, so clicks act on the client from the
            // newest list.
            binding!!.deviceBtnRelinkDevice.setThrottledClickListener {
                viewModel.connectDevice(client)
            }
            binding!!.deviceBtnDelDevice.setThrottledClickListener {
                showUntyingDialog(client)
            }
        }
        // initData is called again each time the view is created.
        viewModel.initData()
    }

    /**
     * 显示解绑确认弹窗
     */
    fun showUntyingDialog(client: HealthDeviceClient) {
        // getString and childFragmentManager need an attached fragment, so a detached fragment
        // only logs and shows no dialog.
        if (!isAdded) {
            LogUtil.warn("DeviceDisconnectFragment, showUntyingDialog() is not attached to a activity!!!")
            return
        }
        val bean = DialogBean()
        bean.mMessage = getString(R.string.health_device_sure_delete)
        bean.mCancelable = true
        bean.mPositiveButtonText = getString(R.string.device_delete)
        bean.mPositiveOnClickListener = UntieDisconnectedDeviceListener(this, client)
        bean.mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
        bean.mNegativeOnClickListener = DismissWithConfigThree()
        val dialog = CurrencyDialog()
        dialog.mDialogBean = bean
        dialog.showDialog(childFragmentManager, "showUntyingDialog", false)
    }

    /**
     * Drops the device from the bound list and unbinds it; the Device tab then follows the state
     * that the device manager reports.
     */
    suspend fun untieDevice(client: HealthDeviceClient) {
        // Both steps use the same mac, and the manager call takes it wrapped in a one-element
        // list.
        deviceManager.removeConnectedClient(listOf(client.mac))
        client.unbind(client.mac)
    }
}
