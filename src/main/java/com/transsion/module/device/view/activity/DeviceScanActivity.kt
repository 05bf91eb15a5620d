/*
 * Gates a Bluetooth LE device scan behind a chain of runtime checks, then shows the scan dialog
 * fragment. onCreate requests the permissions, and the result callback tests, in order,
 * nearby-device permissions, location permissions, the GPS provider and the Bluetooth adapter,
 * showing a dialog for the first check that fails. When all pass, checkNoRemind reads a stored
 * flag, may show a notice dialog for Russian locales, and then shows DeviceScanDialogFragment.
 * While the activity lives, a broadcast receiver reacts to GPS being switched off and a LiveData
 * observer reacts to Bluetooth being switched off, and both act on the shared deviceScanDialog
 * reference. openBluetooth turns the adapter on and then replaces this activity with a fresh
 * instance, which runs the whole chain again.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.core.content.ContextCompat
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.SensorEvent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasAllPermissions
import com.transsion.common.utils.isDarkMode
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.view.DeviceConnectNoticeDialog
import com.transsion.module.device.view.fragment.DeviceScanDialogFragment
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import athena.AthenaConfig
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.Locale

class DeviceScanActivity : BaseFoldActivity() {

    companion object {
        /**
         * Shared by every instance because it lives in the companion; the init block can replace
         * it with a longer array, so read it only after an instance exists.
         */
        @JvmField
        var requiredPermissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        /**
         * The extra keys must match the reads in onCreate ("KEY_SCCAN_TYPE") and
         * showScanDialogFragment ("is_from_flutter").
         */
        fun buildIntent(context: Context, scanModule: String, isFromFlutter: Boolean) = Intent(
            context,
            DeviceScanActivity::class.java
        ).apply {
            putExtra("KEY_SCCAN_TYPE", scanModule)
            putExtra("is_from_flutter", isFromFlutter)
        }

        /**
         * Returns early while ActivityUtil reports a permission dialog as showing, so this dialog
         * is not stacked on top of one; it is added under the tag "GpsEnable".
         */
        private fun showGpsEnableDialog(activity: DeviceScanActivity) {
            if (ActivityUtil.isPermissionDialogShowing(activity.applicationContext)) {
                return
            }
            val dialogBean = DialogBean()
            dialogBean.mMessage = activity.getString(R.string.device_dialog_content_gps_enable)
            dialogBean.mTitle = activity.getString(R.string.common_reminder)
            dialogBean.mCancelable = true
            dialogBean.mIsFromAct = true
            dialogBean.mPositiveButtonText = activity.getString(R.string.device_dialog_positive_location_permission)
            dialogBean.mPositiveOnClickListener = GpsEnableSetupClick(activity)
            dialogBean.mNegativeButtonText = activity.getString(R.string.device_dialog_negative_bluetooth_enable)
            dialogBean.mNegativeOnClickListener = GpsEnableCancelClick(activity)
            dialogBean.mOnCancelListener = ScanCancelClick(activity)
            dialogBean.mWindowTranslucentNavigation = true
            val currencyDialog = CurrencyDialog()
            currencyDialog.mDialogBean = dialogBean
            currencyDialog.showDialog(activity.supportFragmentManager, "GpsEnable", false)
        }

        /**
         * Used both when nearby-device permissions are denied with no rationale and when location
         * permissions are denied; content is parsed as HTML and flattened with toString, so the
         * dialog gets the text without its markup.
         */
        private fun showManualPermissionDialog(activity: DeviceScanActivity,
                                               content: String,
                                               positiveButtonText: String) {
            if (ActivityUtil.isPermissionDialogShowing(activity.applicationContext)) {
                return
            }

            val htmlContent = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            LogUtil.info("DeviceScanActivityDebug#showManualOpenPermissionDialog--htmlContent=$htmlContent")
            val dialogBean = DialogBean()
            dialogBean.mMessage = htmlContent.toString()
            dialogBean.mTitle = activity.getString(R.string.common_reminder)
            dialogBean.mCancelable = true
            dialogBean.mIsFromAct = true
            dialogBean.mPositiveButtonText = positiveButtonText
            dialogBean.mPositiveOnClickListener = PermissionSetupClick(activity)
            dialogBean.mNegativeButtonText = activity.getString(R.string.device_dialog_negative_bluetooth_enable)
            dialogBean.mNegativeOnClickListener = ManualPermissionCancelClick(activity)
            dialogBean.mOnCancelListener = ScanDismissListener(activity)
            dialogBean.mWindowTranslucentNavigation = true

            val currencyDialog = CurrencyDialog()
            currencyDialog.mDialogBean = dialogBean
            currencyDialog.showDialog(activity.supportFragmentManager, "showManualOpenPermissionDialog", false)
        }
    }

    init {
        // Nearby devices permissions are needed from Android 12 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !requiredPermissions.contains(Manifest.permission.BLUETOOTH_SCAN)
        ) {
            // The contains check above keeps a second instance from prepending again. For example,
            // on Android 12 the first instance turns 2 entries into 4, and later instances leave
            // it at 4.
            requiredPermissions = arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            ) + requiredPermissions
        }
    }

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val deviceManager: IDeviceManagerSpi by inject()

    /**
     * Recovered from the fragment manager in onCreate after recreation, and cleared in onDestroy
     * so the activity drops the fragment.
     */
    private var deviceScanDialog: DeviceScanDialogFragment? = null
    @JvmField
    var hasPendingFlag = false

    private val locationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * While true, the GPS receiver does not show the GPS dialog again; only the receiver sets it
     * in this class.
     */
    @JvmField
    var gpsDialogShown = false

    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent yields a null action, which compares unequal, so such broadcasts are
            // ignored.
            if (intent?.action.equals(LocationManager.PROVIDERS_CHANGED_ACTION, false)) {
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                LogUtil.info("DeviceScanActivityDebug#mGpsDialogShowFlag=$gpsDialogShown")
                LogUtil.info("DeviceScanActivityDebug#mLocationManager.enabled=$isGpsEnabled")
                // Acts only when GPS has just become disabled; the running BLE scan is stopped as
                // well as the dialog being shown.
                if (!isGpsEnabled && !gpsDialogShown) {
                    lifecycleScope.launch {
                        gpsDialogShown = true
                        showGpsEnableDialog(this@DeviceScanActivity)
                        deviceScanDialog?.stopBleScan()
                    }
                }
            }
        }
    }

    /**
     * Result of the system Bluetooth enable request: on RESULT_OK a new scan activity starts with
     * scan type "device", and in either case this instance finishes.
     */
    private val bluetoothEnableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            LogUtil.debug("bluetoothEnableLauncher: result ok!")
            startActivity(buildIntent(this, "device", false))
        } else {
            LogUtil.debug("bluetoothEnableLauncher: result=${result}")
        }
        finish()
    }


    /**
     * Whatever the settings screen returns, the permissions are requested again, which reruns
     * every check in permissionLauncher's callback.
     */
    @JvmField
    val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        permissionLauncher.launch(requiredPermissions)
    }

    private var isDarkMode: Boolean = false

    /**
     * isDarkMode holds the mode recorded in onCreate; a change of mode finishes the activity
     * instead of letting it redraw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isDarkMode != this.isDarkMode()) {
            isDarkMode = this.isDarkMode()
            Log.d("DeviceScanActivityDebug", "onConfigurationChanged: darkmode diff to finish")
            finish()
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a dialog. For example, with
     * BLUETOOTH_SCAN and ACCESS_FINE_LOCATION both denied, only the nearby-devices branch runs.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val deniedPermissions = result.filterValues { granted -> !granted }.keys
        val positiveText = getString(R.string.device_dialog_positive_location_permission)
        if (deniedPermissions.any { it == Manifest.permission.BLUETOOTH_SCAN || it == Manifest.permission.BLUETOOTH_CONNECT }) {
            // If no denied permission wants a rationale, the manual-permission dialog with the
            // nearby text is shown; otherwise the nearby-permission dialog is.
            if (deniedPermissions.none { shouldShowRequestPermissionRationale(it) }) {
                val content = getString(R.string.device_dialog_content_nearby_devices_permission)
                lifecycleScope.launch {
                    showManualPermissionDialog(this@DeviceScanActivity, content, positiveText)
                }
            } else {
                lifecycleScope.launch {
                    showNearbyPermissionDialog()
                }
            }
        } else if (deniedPermissions.isNotEmpty()) {
            val content = getString(R.string.device_dialog_content_location_permission)
            lifecycleScope.launch {
                showManualPermissionDialog(this@DeviceScanActivity, content, positiveText)
            }
        } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lifecycleScope.launch {
                showGpsEnableDialog(this@DeviceScanActivity)
            }
        } else if (!deviceManager.isBluetoothEnable) {
            lifecycleScope.launch {
                showBluetoothEnableDialog()
            }
        } else {
            // Every check passed, so the flow moves on toward the scan dialog.
            checkNoRemind()
        }
    }

    /**
     * Records the dark mode, restores the fragment reference, requests permissions, logs the scan
     * type, registers the GPS receiver and observes Bluetooth state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_activity_ble_scan)
        isDarkMode = this.isDarkMode()
        LogUtil.info("DeviceScanActivityDebug, hasAllPermission: ${hasAllPermissions(requiredPermissions)}")
        // After recreation the fragment manager has already re-added the scan fragment, so the
        // existing instance is reused rather than a second one being created.
        if (savedInstanceState != null) {
            val dialog = supportFragmentManager.findFragmentByTag("DeviceScanDialogFragment")
            LogUtil.info("DeviceScanActivityDebug, this: $this, fragment: $dialog")
            if (dialog != null) {
                deviceScanDialog = dialog as DeviceScanDialogFragment
            }
        }
        // Runs on every creation, including recreation, so all checks are repeated each time.
        permissionLauncher.launch(requiredPermissions)

        if (intent.hasExtra("KEY_SCCAN_TYPE")) {
            val bundle = Bundle()
            bundle.putString("button", intent.getStringExtra("KEY_SCCAN_TYPE"))
            BaseLibConfig.logInfo("add_device_cl" + "sendAthenaData:")
            // The event is sent only when AthenaConfig.appId is non-null.
            AthenaConfig.appId?.let { trackId ->
                TextLogHelper.sendBundleMessage("add_device_cl", trackId.toInt(), bundle)
            }
        }
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(gpsReceiver, IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        })

        // Only an explicit false reacts; true and null leave the scan dialog alone.
        deviceManager.bluetoothEnableLiveData.observe(this, Observer { bluetoothEnable ->
            if (bluetoothEnable == false) {
                // Dismisses only when the fragment is currently added to the fragment manager.
                deviceScanDialog?.takeIf { it.isAdded }?.also {
                    lifecycleScope.launch {
                        dismissDeviceScanDialog()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceScanDialog = null
        unregisterReceiver(gpsReceiver)
    }

    /**
     * Only when mScreenState is 1 is the device still connecting asked to disconnect; other states
     * just log.
     */
    override fun onSensorChanged(event: SensorEvent){
        super.onSensorChanged(event)
        Log.d("DeviceScanActivityDebug", "onSensorChanged: mScreenState=$mScreenState")
        if(mScreenState == 1){
            deviceManager.getConnectingDevice()?.also { device ->
                Log.d("DeviceScanActivityDebug", "onSensorChanged: disconnect ${(device as HealthDeviceClient).mac}")
                device.disconnect(device.mac, "scan page closed by fold screen variable")
            }
        }

    }

    /**
     * Emits true on the device manager's dismiss flow before dismissing, so collectors of that
     * flow hear about the dismissal; the flow is cast to MutableSharedFlow to allow emitting.
     */
    private suspend fun dismissDeviceScanDialog() {
        (deviceManager.getIsDeviceScanDialogDismissFlow() as MutableSharedFlow<Boolean>).emit(true)
        deviceScanDialog?.dismiss()
    }

    /**
     * On Android 12 and later it returns silently unless BLUETOOTH_CONNECT is granted (0 is
     * PackageManager.PERMISSION_GRANTED).
     */
    fun openBluetooth() {
        lifecycleScope.launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) != 0
            ) {
                return@launch
            }
            val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = bluetoothManager.adapter
            val result = adapter.enable()
            LogUtil.info("adapter.enable(): result=$result")
            // When enable() returns false, the system's enable-Bluetooth screen is launched, and
            // bluetoothEnableLauncher handles its result.
            if (!result) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothEnableLauncher.launch(intent)
            } else {
                // wait for bluetoothAdapter enable.
                // Polls up to 20 times at 200 ms, about 4 s, then waits another 200 ms. The new
                // scan activity is started whether or not Bluetooth reports enabled.
                for (i in 0 until 20) {
                    if (deviceManager.isBluetoothEnable) {
                        break
                    }
                    LogUtil.debug("delay 200ms")
                    delay(200L)
                }
                delay(200L)
                LogUtil.info("open bluetooth: mIDeviceManagerSpi.isBluetoothEnable()=${deviceManager.isBluetoothEnable}")
                // A fresh instance reruns the permission and state checks with the adapter now on.
                startActivity(buildIntent(this@DeviceScanActivity, "device", false))
                finish()
            }
        }
    }

    /**
     * Shown when a denied nearby-device permission still wants a rationale; it uses the tag
     * "NearbyDevices" and the same concurrency guard as the other dialogs.
     */
    private fun showNearbyPermissionDialog() {
        if (ActivityUtil.isPermissionDialogShowing(applicationContext)) {
            return
        }
        val htmlContent = Html.fromHtml(
            getString(R.string.device_dialog_content_nearby_devices_permission),
            Html.FROM_HTML_MODE_LEGACY)

        val dialogBean = DialogBean()
        dialogBean.mMessage = htmlContent.toString()
        dialogBean.mCancelable = true
        dialogBean.mIsFromAct = true
        dialogBean.mTitle = getString(R.string.common_reminder)
        dialogBean.mPositiveButtonText = getString(R.string.device_dialog_positive_location_permission)
        dialogBean.mPositiveOnClickListener = NearbyPermissionSetupClick(this)
        dialogBean.mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
        dialogBean.mNegativeOnClickListener = NearbyPermissionCancelClick(this)
        dialogBean.mOnCancelListener = ScanCloseListener(this)
        dialogBean.mWindowTranslucentNavigation = true

        val currencyDialog = CurrencyDialog()
        currencyDialog.mDialogBean = dialogBean
        currencyDialog.showDialog(supportFragmentManager, "NearbyDevices", false)
    }

    /**
     * Offered when permissions and GPS are fine but the device manager reports Bluetooth off; its
     * positive listener is built with this activity.
     */
    private fun showBluetoothEnableDialog() {
        if (ActivityUtil.isPermissionDialogShowing(applicationContext)) {
            return
        }

        val dialogBean = DialogBean()
        dialogBean.mMessage = getString(R.string.device_dialog_content_bluetooth_enable)
        dialogBean.mCancelable = true
        dialogBean.mIsFromAct = true
        dialogBean.mTitle = getString(R.string.common_reminder)
        dialogBean.mPositiveButtonText = getString(R.string.device_dialog_positive_bluetooth_enable)
        dialogBean.mPositiveOnClickListener = OpenBluetoothDialogConfirm(this)
        dialogBean.mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
        dialogBean.mNegativeOnClickListener = ScanFinishOnConfirm(this)
        dialogBean.mOnCancelListener = ScanFinishOnDismiss(this)

        val currencyDialog = CurrencyDialog()
        currencyDialog.mDialogBean = dialogBean
        currencyDialog.showDialog(supportFragmentManager, "showBluetoothEnableDialog", false)
    }

    /**
     * Reuses one fragment instance; if its dialog is already showing, the scan is restarted by
     * stopping and then starting it rather than showing it twice.
     */
    private fun showScanDialogFragment() {
        if (deviceScanDialog == null) deviceScanDialog = DeviceScanDialogFragment()
        if (deviceScanDialog?.dialog?.isShowing == true) {
            LogUtil.info("DeviceScanActivityDebug, mDeviceScanDialogFragment is showing!!!")
            deviceScanDialog?.stopBleScan()
            deviceScanDialog?.startBleScan()
        } else {
            // need pass extra info: isFlutter or not
            val bFromFlutter = this.intent.takeIf { it.hasExtra("is_from_flutter") }?.getBooleanExtra("is_from_flutter", false) ?: false
            deviceScanDialog?.finishAfterSupport = bFromFlutter
            deviceScanDialog?.show(supportFragmentManager, "DeviceScanDialogFragment")
        }
    }

    /**
     * Only a Russian locale with bRemind false shows the notice first, and the scan dialog then
     * waits for the "no_remind" fragment result. Every other case, such as English with any flag
     * or Russian with bRemind true, shows the scan dialog at once.
     */
    private fun showRemindOrFragment(bRemind: Boolean) {
        val bRu = Locale.getDefault().language == "ru"
        if (bRu && !bRemind) {
            val mNoticeDialog = DeviceConnectNoticeDialog()
            mNoticeDialog.showDialog(supportFragmentManager, "DeviceConnectNoticeDialog", false)
            supportFragmentManager.setFragmentResultListener("no_remind", this@DeviceScanActivity) { _, _ ->
                showScanDialogFragment()
            }
        } else {
            showScanDialogFragment()
        }
    }

    /**
     * Reads the stored "no_remind" flag, defaulting to false when absent, and shows the next
     * dialog on the main dispatcher.
     */
    private fun checkNoRemind() {
        lifecycleScope.launch {
            val bRemind = DataStoreUtil.output(applicationContext, "no_remind", false)
            withContext(Dispatchers.Main) {
                showRemindOrFragment(bRemind)
            }
        }
    }

}
