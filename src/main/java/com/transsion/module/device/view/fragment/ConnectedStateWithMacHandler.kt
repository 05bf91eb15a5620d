/*
 * Reacts to each connection-state update that carries a MAC address. It rewrites DeviceFragment's
 * shared flags, shows or hides its loading dialog, and then rebuilds the page in
 * device_fl_main_container. invoke derives permissionRequested, locationDialogShown and
 * isScanConnecting from the new state before anything else. refreshPage reads those flags together
 * with the saved-device count from HealthDataBase, so the flag updates must come first. All state
 * lives on the fragment and is shared with its other handlers.
 */
package com.transsion.module.device.view.fragment

import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac

internal class ConnectedStateWithMacHandler(
    private val fragment: DeviceFragment,
) {

    operator fun invoke(connectStateWithMac: ConnectStateWithMac) {
        LogUtil.verbose(fragment.TAG + " ---addConnectedStateWithMacFlow, " + connectStateWithMac.connectState)
        // Exactly one of these holds per update: permissionRequested is true only for
        // STATE_CONNECTED, and the other two are true only for STATE_CONNECTING.
        fragment.permissionRequested =
            connectStateWithMac.connectState == ConnectState.STATE_CONNECTED
        fragment.locationDialogShown =
            connectStateWithMac.connectState == ConnectState.STATE_CONNECTING
        fragment.isScanConnecting =
            connectStateWithMac.connectState == ConnectState.STATE_CONNECTING
        // The loading dialog appears once per connecting phase. updateDialogShown blocks repeats,
        // and bluetoothDialogShown must already be set.
        if (fragment.locationDialogShown && !fragment.updateDialogShown && fragment.bluetoothDialogShown) {
            fragment.updateDialogShown = true
            fragment.let {
                LogUtil.info(it.TAG + ", addConnectedStateWithMacFlow show deviceLoadingDialogFragment")
                it.showDeviceLoadingDialog()
            }
        } else if (fragment.loadingDialog?.isAdded == true) {
            fragment.updateDialogShown = false
            fragment.let {
                LogUtil.info(it.TAG + ", addConnectedStateWithMacFlow dismiss deviceLoadingDialogFragment")
                it.dismissDeviceLoadingDialog()
            }
        }

        // A failure toasts only while bluetoothDialogShown is set. Clearing it means repeated
        // failure updates do not repeat the toast.
        if (connectStateWithMac.connectState == ConnectState.STATE_CONNECT_FAIL) {
            if (fragment.bluetoothDialogShown) {
                fragment.bluetoothDialogShown = false
                ToastUtil.showForce(
                    fragment.requireContext(),
                    fragment.getString(R.string.device_connect_fail)
                )
            }
        }
        // Once connected, both dialog flags reset so a later connecting attempt starts from a
        // clean state.
        if (fragment.permissionRequested) {
            fragment.bluetoothDialogShown = false
            fragment.updateDialogShown = false
        }
        refreshPage()
    }

    private fun refreshPage() {
        // A null list from the DAO counts as zero saved devices.
        val deviceSize = HealthDataBase.getInstance().getDeviceHistoryDao().all?.size ?: 0
        LogUtil.verbose(fragment.TAG + ", refreshPage() deviceSize: $deviceSize")
        // Any DeviceConnectedFragment tagged with its class name is removed from both the child
        // and the parent fragment manager before the container is refilled.
        val connectedFragmentInContainer =
            fragment!!.getChildFragmentManager().findFragmentByTag(
                DeviceConnectedFragment::class.simpleName,
            )
        val transactionContainer = fragment!!.getChildFragmentManager().beginTransaction()
        if (connectedFragmentInContainer != null) {
            transactionContainer.remove(connectedFragmentInContainer)
            transactionContainer.commit()
        }
        val connectedFragmentInMain =
            fragment!!.getParentFragmentManager().findFragmentByTag(
                DeviceConnectedFragment::class.simpleName,
            )
        val transactionMain = fragment!!.getParentFragmentManager().beginTransaction()
        if (connectedFragmentInMain != null) {
            transactionMain.remove(connectedFragmentInMain)
            transactionMain.commit()
        }
        val transaction = fragment!!.getChildFragmentManager().beginTransaction()
        val binding = fragment!!.binding!!
        binding.deviceIvScanDevice.setImageResource(
            if (deviceSize == 0) R.drawable.ic_scan
            else R.drawable.device_ic_add_device
        )
        // Worked cases: with 2 saved devices and CONNECTING or FAIL, the disconnect page is shown.
        // With 2 saved devices and CONNECTED, the next branch shows the connected page. With 0
        // saved devices, the no-connect page is shown for any state.
        if (deviceSize > 0 && !fragment!!.permissionRequested) {
            LogUtil.verbose(fragment!!.TAG + ", refreshPage() replace-------DeviceDisconnectFragment")
            val disconnectedFragment = fragment!!.getDisconnectFragment()
            transaction.replace(
                R.id.device_fl_main_container,
                disconnectedFragment,
                null
            )
            fragment!!.noDeviceConnected = false
            transaction.commit()
            // This clears isScanConnecting even when invoke just set it for a CONNECTING update.
            fragment!!.isScanConnecting = false
        } else {
            if (!fragment!!.locationDialogShown && deviceSize != 0) {
                LogUtil.verbose(fragment!!.TAG + ", refreshPage() replace-------DeviceConnectedFragment")
                // onState is false for the connected page and true for the no-connect page.
                fragment!!.viewModel.onState.value = false
                transaction.replace(
                    R.id.device_fl_main_container,
                    fragment!!.getConnectedFragment(),
                    null
                )
                fragment!!.noDeviceConnected = false
            } else {
                LogUtil.verbose(fragment!!.TAG + ", refreshPage() replace-------DeviceNoConnectFragment")
                fragment!!.viewModel.onState.value = true
                transaction.replace(
                    R.id.device_fl_main_container,
                    fragment!!.getNoConnectFragment(),
                    null
                )
                fragment!!.noDeviceConnected = true
            }
            transaction.commit()
        }
    }
}
