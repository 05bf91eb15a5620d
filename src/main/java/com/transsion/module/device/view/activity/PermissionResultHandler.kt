/*
 * Routes an activity result by mode. Mode 0 reads a permission-name-to-granted map and walks
 * DeviceScanActivity through a chain of checks: location permissions, then Bluetooth permissions
 * on Android 12 (S) and later, then whether GPS or network location is on, then whether Bluetooth
 * is enabled. Each outcome ends in exactly one permissionLauncher call or in finishing the
 * activity. Every check reads state held by the activity (locationManagerLazy, hasPendingFlag,
 * deviceManager), so that state must be ready before the launcher delivers its result. Any other
 * mode hands control to DeviceFragment instead.
 */
package com.transsion.module.device.view.activity

import android.Manifest
import android.location.LocationManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.view.fragment.DeviceFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mode 0 handles the permission result of [DeviceScanActivity];
 * any other mode forwards an activity result to [DeviceFragment].
 */
class PermissionResultHandler(private val target: Any, private val mode: Int) : ActivityResultCallback<Any?> {
    /**
     * mode is fixed at construction and decides how result is cast, so a result of the wrong type
     * for the mode throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                val activity = target as DeviceScanActivity
                // getOrDefault makes any permission absent from the map count as denied; for
                // example, {ACCESS_FINE_LOCATION=true} yields coarse=false.
                val permissions = result as Map<String, Boolean>
                val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
                LogUtil.info("DeviceScanActivityDebug#fineLocationGranted=$fineLocationGranted")
                LogUtil.info("DeviceScanActivityDebug#coarseLocationGranted=$coarseLocationGranted")
                // From S onward, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions, so
                // this branch also checks them, but only after location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    // If the user grants only approximate location, fine=false and coarse=true, so
                    // the precise-location dialog is shown rather than continuing to Bluetooth.
                    if (!fineLocationGranted || !coarseLocationGranted) {
                        val content = activity.getString(R.string.device_dialog_content_precise_location_permission)
                        val btnText = activity.getString(R.string.device_dialog_positive_location_permission)
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.permissionLauncherPrecise(content, btnText)
                        }
                    } else{
                        // Both location permissions are granted at this point; missing Bluetooth
                        // keys again count as denied.
                        val permissionBluetoothScan = permissions.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false)
                        val permissionBluetoothConnect = permissions.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false)
                        // One missing Bluetooth permission is enough to re-run the Bluetooth
                        // permission flow.
                        if (!permissionBluetoothScan || !permissionBluetoothConnect) {
                            CoroutineScope(Dispatchers.Main).launch {
                                activity.permissionLauncherBluetooth()
                            }
                        }else{
                            if (fineLocationGranted && coarseLocationGranted) {
                                val isGpsProviderEnabled = (activity.locationManagerLazy.value as LocationManager).isProviderEnabled(
                                    LocationManager.GPS_PROVIDER)
                                val isNetProviderEnabled = (activity.locationManagerLazy.value as LocationManager).isProviderEnabled(
                                    LocationManager.NETWORK_PROVIDER)
                                LogUtil.info("DeviceScanActivityDebug#isGpsProviderEnabled=$isGpsProviderEnabled")
                                LogUtil.info("DeviceScanActivityDebug#isNetProviderEnabled=$isNetProviderEnabled")
                                // Location counts as off only when both providers are disabled;
                                // either one being enabled lets the flow continue to the Bluetooth
                                // check.
                                if (!isGpsProviderEnabled && !isNetProviderEnabled) {
                                    // With hasPendingFlag set, the activity closes instead of
                                    // prompting the user to turn location on.
                                    if (activity.hasPendingFlag){
                                        activity.finish()
                                    }else{
                                        CoroutineScope(Dispatchers.Main).launch {
                                            activity.permissionLauncherLocationOff()
                                        }
                                    }
                                } else {
                                    // The current adapter state chooses the next step: if it is
                                    // enabled, scanning proceeds on IO inside the activity's
                                    // lifecycleScope, and if it is disabled, the Bluetooth-off
                                    // prompt runs on the main dispatcher.
                                    val isBluetoothEnable = activity.deviceManager.isBluetoothEnable()
                                    LogUtil.debug("isBluetoothEnable: status=$isBluetoothEnable")
                                    if (isBluetoothEnable) {
                                        activity.lifecycleScope.launch(Dispatchers.IO) {
                                            activity.permissionLauncherBluetoothOn()
                                        }
                                    } else {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            activity.permissionLauncherBluetoothOff()
                                        }
                                    }
                                }
                            } else {
                                val content = activity.getString(R.string.device_dialog_content_location_permission)
                                val btnText = activity.getString(R.string.device_dialog_open_permission)
                                CoroutineScope(Dispatchers.Main).launch {
                                    activity.permissionLauncherOpenLocation(content, btnText)
                                }
                            }
                        }
                    }
                }else{
                    // Before S there is no Bluetooth runtime check, so a granted location
                    // permission leads straight to the provider and Bluetooth checks, which mirror
                    // the S branch.
                    if (fineLocationGranted && coarseLocationGranted) {
                        val isGpsProviderEnabled = (activity.locationManagerLazy.value as LocationManager).isProviderEnabled(
                            LocationManager.GPS_PROVIDER)
                        val isNetProviderEnabled = (activity.locationManagerLazy.value as LocationManager).isProviderEnabled(
                            LocationManager.NETWORK_PROVIDER)
                        LogUtil.info("DeviceScanActivityDebug#isGpsProviderEnabled=$isGpsProviderEnabled")
                        LogUtil.info("DeviceScanActivityDebug#isNetProviderEnabled=$isNetProviderEnabled")
                        if (!isGpsProviderEnabled && !isNetProviderEnabled) {
                            if (activity.hasPendingFlag){
                                activity.finish()
                            }else{
                                CoroutineScope(Dispatchers.Main).launch {
                                    activity.permissionLauncherLocationOff()
                                }
                            }
                        } else {
                            val isBluetoothEnable = activity.deviceManager.isBluetoothEnable()
                            LogUtil.debug("isBluetoothEnable: status=$isBluetoothEnable")
                            if (isBluetoothEnable) {
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    activity.permissionLauncherBluetoothOn()
                                }
                            } else {
                                CoroutineScope(Dispatchers.Main).launch {
                                    activity.permissionLauncherBluetoothOff()
                                }
                            }
                        }
                    } else {
                        // Either location permission being denied shows the general
                        // location-permission dialog, not the precise-location text used on S and
                        // later.
                        val content = activity.getString(R.string.device_dialog_content_location_permission)
                        val btnText = activity.getString(R.string.device_dialog_open_permission)
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.permissionLauncherOpenLocation(content, btnText)
                        }
                    }
                }
            }
            else -> {
                // Whatever the returned result code, DeviceFragment is asked to request Bluetooth
                // permissions again; the cast still throws if result is not an ActivityResult.
                val fragment = target as DeviceFragment
                val it = result as ActivityResult
                fragment.requestBluetoothPermissions()
            }
        }

    }

}
