/*
 * Tries to switch Bluetooth on directly from DeviceScanDialogFragment, after checking the
 * permissions listed by DeviceConnectedFragment.PermissionsHelper. If any permission is missing,
 * it logs and stops.
 */
package com.transsion.module.device.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasAllPermissions

fun DeviceScanDialogFragment.onBluetoothEnableClick() {
        val manager  =
            requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (!requireActivity().hasAllPermissions(
                DeviceConnectedFragment.PermissionsHelper.getPermissions().toTypedArray()
            )
        ) {
            LogUtil.error("$logTag, has no permissions")
            return
        }
        // BluetoothAdapter.enable() returns false when turning the adapter on cannot begin.
        val result = manager.adapter.enable()
        LogUtil.info("$logTag, adapter.enable() result: $result")
        if (!result) {
            // As a fallback, the system enable prompt is opened with plain startActivity, so its
            // outcome never comes back here.
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).also {
                startActivity(it)
            }
        }
}
