/*
 * Hosts the device tab: it picks a child screen from the device history and runs the chain that
 * leads from the scan button to a QR-code connection. On view creation the history list selects
 * one of three child fragments, and four child coroutines start on the view lifecycle. A scan tap
 * calls requestScanPermissions, whose result lands in onPermissionResult. That step shows a
 * settings or Bluetooth dialog, opens location settings, or starts the QR scanner, and the
 * location and Bluetooth launchers feed back into requestScanPermissions. The scanner result goes
 * to onQrCodeResult, which parses the code and connects through the matching supported-device
 * entry, sharing isScanConnecting and loadingDialog with the loading-dialog helpers.
 */
package com.transsion.module.device.view.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.ActivityUtil
import com.transsion.common.utils.DeviceUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.StatusBarUtil
import com.transsion.common.utils.ViewAlphaTouchListener
import com.transsion.common.utils.showDialog
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.ToggleViewModel
import com.transsion.spi.common.MainFragmentSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import app.device.databinding.DeviceFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The binding is nullable here, so each use below asserts it with !! and relies on the view having
 * been created.
 */
class DeviceFragment : BaseSensorFragment<DeviceFragmentBinding>(), MainFragmentSpi {
    /**
     * Koin view model behind the data-bound layout; onViewCreated sets its onState and offState
     * values.
     */
    val viewModel: ToggleViewModel by viewModel()

    /**
     * Koin-injected device manager that supplies the connection history, the Bluetooth on/off
     * check and the map from product id to supported-device entries.
     */
    val deviceManager: IDeviceManagerSpi by inject()

    /**
     * Created on first use because requireContext() fails before the fragment is attached; it is
     * read only when location providers are checked.
     */
    private val mLocationManager: LocationManager by lazy {
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
    var noDeviceConnected = false
    var permissionRequested = false
    var locationDialogShown = false
    var bluetoothDialogShown = false
    var qrScanPending = false
    val TAG = "DeviceFragment"

    /**
     * Like every launcher here, it is registered as a property because AndroidX requires
     * registration before the fragment reaches STARTED.
     */
    val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            // With location still off the user declined it, so settings are not opened again.
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                requestScanPermissions()
            }
        }

    /**
     * 是否处于连接设备
     */
    var isScanConnecting: Boolean = false

    var updateDialogShown = false

    /**
     * Whatever the Bluetooth-enable activity returns, the permission chain runs again, so
     * onPermissionResult rechecks whether Bluetooth is now on.
     */
    val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestScanPermissions()
        }

    /**
     * Built once and reused, so repeated prompts show the same dialog instance with the same
     * listeners.
     */
    private val bluetoothDialog: CurrencyDialog by lazy {
        val dialogBean = DialogBean().apply {
            mMessage = getString(R.string.device_dialog_content_bluetooth_enable)
            mCancelable = true
            mTitle = getString(R.string.common_reminder)
            mPositiveButtonText = getString(R.string.device_dialog_positive_bluetooth_enable)
            mPositiveOnClickListener = BluetoothEnableClickListener(this@DeviceFragment)
            mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
            mNegativeOnClickListener = BluetoothCancelClickListener()
            mOnCancelListener = BluetoothDismissClickListener()
        }
        CurrencyDialog().apply {
            this.mDialogBean = dialogBean
        }
    }

    /**
     * Non-null from showDeviceLoadingDialog until dismissDeviceLoadingDialog clears it, which
     * keeps a second loading dialog from being created on top of the first.
     */
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Skipped while a system permission dialog is up, so the Bluetooth prompt does not stack on
     * top of it.
     */
    fun showBluetoothEnableDialog() {
        if (!ActivityUtil.isPermissionDialogShowing(requireContext())) {
            bluetoothDialog.showDialog(
                requireActivity().supportFragmentManager,
                "showBluetoothEnableDialog",
                false
            )
        }
    }

    /**
     * The null check prevents overlapping loading dialogs, for example when the state restore in
     * onViewCreated and a new QR result both ask for one.
     */
    fun showDeviceLoadingDialog() {
        if (loadingDialog == null) {
            LogUtil.info("$TAG, showDeviceLoadingDialogFragmentDialog")
            val dialog = LoadingDialogFragment()
            loadingDialog = dialog
            dialog.showDialog(
                requireActivity().supportFragmentManager,
                "deviceLoadingDialogFragment",
                false
            )
        }
    }

    /**
     * 权限跳转设置对话框
     *
     * @param message
     * @param openText
     */
    fun showManualOpenPermissionDialog(message: String, openText: String) {
        if (!ActivityUtil.isPermissionDialogShowing(requireContext())) {
            // The message may contain HTML; it is parsed and flattened to plain text, so tags are
            // stripped and styling is lost. openText becomes the positive button label and is
            // empty when the call comes from the no_remind listener.
            val spanned: Spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            val dialogBean = DialogBean().apply {
                mMessage = spanned.toString()
                mTitle = getString(R.string.common_reminder)
                mCancelable = true
                mPositiveButtonText = openText
                mPositiveOnClickListener = DeviceFragmentPermissionListener(this@DeviceFragment)
                mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
                mNegativeOnClickListener = DismissWithIntConfigOne.INSTANCE
                mOnCancelListener = DismissWithConfigOne.INSTANCE
                mWindowTranslucentNavigation = true
            }
            val permissionDialog = CurrencyDialog().apply {
                mDialogBean = dialogBean
            }
            permissionDialog.showDialog(
                requireActivity().supportFragmentManager,
                "showManualOpenPermissionDialog",
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Saves only the connecting flag; onViewCreated reads it back to reopen the loading dialog
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_scan_connecting", isScanConnecting)
    }

    /**
     * Dismissing on stop leaves no loading dialog behind when the screen leaves view; the
     * connecting flag itself is left unchanged.
     */
    override fun onStop() {
        super.onStop()
        LogUtil.info("$TAG, onStop()")
        dismissDeviceLoadingDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarPadding(view)
        // 恢复 connecting 状态
        savedInstanceState?.let {
            // Deferred until STARTED so the dialog goes to a fragment manager that can accept it;
            // a saved true value reopens the loading dialog.
            lifecycleScope.launchWhenStarted {
                isScanConnecting = it.getBoolean("is_scan_connecting")
                if (isScanConnecting) {
                    showDeviceLoadingDialog()
                }
            }
        }
        if (activity != null) {
            binding!!.apply {
                setViewModel(this@DeviceFragment.viewModel)
                lifecycleOwner = viewLifecycleOwner
            }
        }
        // Runs on the view lifecycle, so the history query and the four coroutines below are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.offState.value = true
            val tempList = deviceManager.getHistoryConnectDeviceAsync()
            // An empty history gives the no-connection screen, the scan icon and onState true. A
            // first entry in STATE_CONNECTED with Bluetooth on gives the connected screen.
            // Anything else gives the disconnected screen with the add-device icon, for example a
            // connected first entry while Bluetooth is off.
            val fragment =
                if (tempList.isEmpty()) {
                    LogUtil.verbose("$TAG,  onViewCreated-------DeviceNoConnectFragment")
                    binding!!.deviceIvScanDevice.setImageResource(R.drawable.ic_scan)
                    viewModel.onState.value = true
                    getNoConnectFragment()
                } else if (tempList.isNotEmpty() && deviceManager.getHistoryConnectDeviceAsync()[0].mConnectState == ConnectState.STATE_CONNECTED
                    && deviceManager.isBluetoothEnable()
                ) {
                    LogUtil.verbose("$TAG,  onViewCreated-------DeviceConnectedListFragment")
                    binding!!.deviceIvScanDevice.setImageResource(R.drawable.device_ic_add_device)
                    viewModel.onState.value = false
                    getConnectedFragment()
                } else {
                    LogUtil.verbose("$TAG,  onViewCreated-------DeviceDisconnectFragment")
                    binding!!.deviceIvScanDevice.setImageResource(R.drawable.device_ic_add_device)
                    viewModel.onState.value = false
                    getDisconnectFragment()
                }
            // The simple class name is the tag the get*Fragment lookups search for, so an existing
            // child is found again instead of a second instance being built.
            val transaction = childFragmentManager.beginTransaction()
            LogUtil.debug("$TAG, tag: ${fragment.javaClass.simpleName}")
            transaction
                .replace(
                    R.id.device_fl_main_container,
                    fragment,
                    fragment.javaClass.simpleName
                ).commit()
            // Derived from the same history snapshot that chose the child screen.
            noDeviceConnected =
                tempList.isEmpty()
            // These child launches run in parallel and share the view-lifecycle cancellation of
            // this coroutine.
            launch { collectConnectStateWithMac() }
            launch { collectAddNewDevice() }
            launch { collectScanQrCodeState() }
            launch { collectDeviceScanDialogDismiss() }
        }
        binding!!.deviceIvScanDevice.setOnTouchListener(ViewAlphaTouchListener())
        // The throttled listener drops rapid repeat taps; each accepted tap starts the permission
        // chain that ends in the QR scanner.
        binding!!.deviceIvScanDevice.setThrottledClickListener {
            deviceManager.getSupportDeviceMap()
            lifecycleScope.launch {
                requestScanPermissions()
            }
        }
        // Child fragments post a no_remind result with a text entry, which is shown as the
        // settings dialog with an empty positive label; a missing entry gives an empty message.
        childFragmentManager.setFragmentResultListener("no_remind", this) { _, bundle ->
            val text = bundle.getString("text", "")
            showManualOpenPermissionDialog(text, "")
        }
    }

    /**
     * Every scanner result, including a cancelled scan with null contents, goes straight to
     * onQrCodeResult.
     */
    val qrCodeLauncher = registerForActivityResult(ScanContract()) {
        onQrCodeResult(it)
    }

    /**
     * 获取位置权限
     */
    private val mPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionResult(map)
        }

    /**
     * Each branch ends in exactly one outcome: a settings dialog, the Bluetooth dialog, the
     * location settings screen or the QR scanner. A permission missing from the map counts as
     * denied, and dialogs are posted to the main dispatcher.
     */
    fun onPermissionResult(map: Map<String, Boolean>) {
            val fineLocationGranted =
                map.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            val coarseLocationGranted =
                map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            // From Android 12 both location grants are needed here; below it this is always true,
            // and the later branch tests the location grants instead. Example: on Android 12 with
            // only coarse granted, highGranted is false and the precise-location dialog appears.
            val highGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                fineLocationGranted && coarseLocationGranted
            } else {
                true
            }
            if (!highGranted) {
                val message =
                    getString(R.string.device_dialog_content_precise_location_permission)
                val openText = getString(R.string.device_dialog_positive_location_permission)
                CoroutineScope(Dispatchers.Main).launch {
                    showManualOpenPermissionDialog(message, openText)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Both Bluetooth runtime permissions, which are requested only from Android 12,
                // must be granted; if either is denied, the Bluetooth dialog is shown and nothing
                // else runs.
                val bluetoothScanGranted =
                    map.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false)
                val bluetoothConnectGranted =
                    map.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false)
                if (!(bluetoothScanGranted && bluetoothConnectGranted)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showBluetoothEnableDialog()
                    }
                    return
                }
                val gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled =
                    mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // With both GPS and network providers off, the user is sent to location settings.
                // Returning from there with location on runs the permission chain again.
                if (!gpsEnabled && !networkEnabled) {
                    CoroutineScope(Dispatchers.Main).launch {
                        locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                } else {
                    // Either enabled provider is enough to get here. With Bluetooth on, the
                    // barcode scanner starts with default ScanOptions; with Bluetooth off, the
                    // enable dialog is shown.
                    val status = deviceManager.isBluetoothEnable()
                    LogUtil.info("isBluetoothEnable: status=$status")
                    if (status) {
                        // 蓝牙已开启
                        lifecycleScope.launch(Dispatchers.IO) {
                            qrCodeLauncher.launch(ScanOptions())
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            showBluetoothEnableDialog()
                        }
                    }
                }
            } else if (fineLocationGranted && coarseLocationGranted) {
                // 检查 GPS
                val gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // Below Android 12 this repeats the location and Bluetooth steps of the branch
                // above, and it is reached only when both location permissions were granted.
                val networkEnabled =
                    mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (!gpsEnabled && !networkEnabled) {
                    CoroutineScope(Dispatchers.Main).launch {
                        locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                } else {
                    val status = deviceManager.isBluetoothEnable()
                    LogUtil.info("isBluetoothEnable: status=$status")
                    if (status) {
                        // 蓝牙已开启
                        lifecycleScope.launch(Dispatchers.IO) {
                            qrCodeLauncher.launch(ScanOptions())
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            showBluetoothEnableDialog()
                        }
                    }
                }
            } else {
                // Reached below Android 12 when either location permission is denied; the dialog
                // offers to open the permission settings.
                val message = getString(R.string.device_dialog_content_location_permission)
                val openText = getString(R.string.device_dialog_open_permission)
                CoroutineScope(Dispatchers.Main).launch {
                    showManualOpenPermissionDialog(message, openText)
                }
            }
    }

    /**
     * A null or blank result, such as a cancelled scan, does nothing. A non-blank code without the
     * expected prefix, pid= or &mac shows the invalid-code toast.
     */
    fun onQrCodeResult(result: ScanIntentResult) {
        val content = result.contents
        LogUtil.debug("$TAG,qrcode=$content")
        if (content != null && content.trim().isNotEmpty()) {
            val scanValue = content.trim()
            if (scanValue.startsWith("https://api.vendor.example/appdownload")
                && scanValue.contains("pid=") && scanValue.contains("&mac")
            ) {
                // The flag and dialog are set before the lookup; the unknown-pid and
                // failed-connect paths clear them again through cancelScanConnecting.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    isScanConnecting = true
                    withContext(Dispatchers.Main.immediate) {
                        showDeviceLoadingDialog()
                    }
                }
                // pid is the text between pid= and &mac, and mac is everything after mac=, so a
                // later parameter would stay attached. Example: pid=ab12&mac=a1b2c3d4e5f6 gives
                // pid ab12 and mac a1b2c3d4e5f6.
                val pid = scanValue.substringAfter("pid=").substringBefore("&mac")
                val mac = scanValue.substringAfter("mac=")
                // Each pair of characters gets a leading colon, then the first colon is dropped
                // and the result is uppercased: a1b2c3d4e5f6 becomes :a1:b2:c3:d4:e5:f6, then
                // A1:B2:C3:D4:E5:F6. An odd trailing character joins the last pair, so abcde
                // becomes AB:CDE.
                val sb = mac.replace("(.{2})".toRegex(), ":$1")
                val tcMac = sb.drop(1)
                val formattedMac = tcMac.uppercase()
                LogUtil.debug("$TAG,mac=$formattedMac")
                // pid is lowercased before each lookup, so a code carrying AB12 finds the entry
                // stored under ab12.
                val supportDeviceMap = deviceManager.getSupportDeviceMap()
                LogUtil.debug("$TAG,supportDeviceMap=${supportDeviceMap}")
                LogUtil.debug("$TAG,supportDeviceMap[pid.lowercase()]=${supportDeviceMap[pid.lowercase()]}")
                // An unknown pid shows the toast and ends the connecting state. The block below is
                // skipped because the lookup is null.
                if (supportDeviceMap[pid.lowercase()] == null) {
                    ToastUtil.showForce(
                        requireActivity(),
                        getString(R.string.device_scan_qr_invalid_hint)
                    )
                    cancelScanConnecting()
                }
                supportDeviceMap[pid.lowercase()]?.also {
                    // connect is tried only when the entry's supported version passes
                    // DeviceUtil.isVersionSupported, and it receives the colon-separated uppercase
                    // MAC with a fixed source label.
                    if (DeviceUtil.isVersionSupported(requireContext(), it.getSupportVersion())) {
                        val connectResult = it.connect(formattedMac, "device_scan_qrcode")
                        LogUtil.debug("$TAG,connectResult=${connectResult}")
                        // A failed connect ends the connecting state and stops here after a toast.
                        // Any other result except STATE_NOT_SUPPORT also returns. Only
                        // STATE_NOT_SUPPORT, or an unsupported version, falls through to the update dialog.
                        if (connectResult == ConnectState.STATE_CONNECT_FAIL) {
                            ToastUtil.showForceRes(requireContext(), R.string.device_connect_fail)
                            cancelScanConnecting()
                            return
                        }
                        if (connectResult != ConnectState.STATE_NOT_SUPPORT) {
                            return
                        }
                    }
                    // The update dialog's positive button is wired to OpenPlayStoreListener, and
                    // dismissal uses the second pair of dismiss handlers.
                    val dialogBean = DialogBean().apply {
                        mTitle = getString(R.string.health_device_find_new_version)
                        mMessage = getString(R.string.health_device_new_version_description)
                        mCancelable = true
                        mPositiveButtonText =
                            getString(R.string.health_device_update_right_now)
                        mPositiveOnClickListener = OpenPlayStoreListener(this@DeviceFragment)
                        mNegativeButtonText =
                            getString(R.string.health_device_update_refuse)
                        mNegativeOnClickListener = DismissWithIntConfigTwo.INSTANCE
                        mOnCancelListener = DismissWithConfigTwo.INSTANCE
                        mWindowTranslucentNavigation = true
                    }
                    val dialog = CurrencyDialog().apply {
                        mDialogBean = dialogBean
                    }
                    dialog.showDialog(
                        requireActivity().supportFragmentManager,
                        "showUpdateDialog",
                        false
                    )
                }
            } else {
                // Shown for non-blank codes that do not match the expected format; this path sets
                // no connecting state.
                ToastUtil.showForce(
                    requireActivity(),
                    getString(R.string.device_scan_qr_invalid_hint)
                )
            }
        }
    }

    /**
     * Only logs; nothing else in this fragment reacts to this callback.
     */
    override fun afterTargetDialog(context: Context) {
        LogUtil.info("$TAG, afterTargetDialog()")
    }

    /**
     * Together with the three overrides below, this reports the page through MainFragmentSpi as
     * itself, with index 2, the device title and the device icon.
     */
    override fun getFragment(): Fragment = this

    override fun getIndex(): Int = 2

    override fun getTitleId(): Int = R.string.device_title

    override fun getIconId(): Int = R.drawable.device_ic_device

    /**
     * isAdded is checked so a dialog that never attached, or was already removed, is not
     * dismissed; dismissAllowingStateLoss lets this run from onStop after state has been saved.
     */
    fun dismissDeviceLoadingDialog() {
        LogUtil.info("$TAG, dismissDeviceLoadingDialogFragmentDialog")
        val dialog: Fragment? = loadingDialog
        if (dialog != null && dialog.isAdded) {
            LogUtil.info("$TAG, dismissDeviceLoadingDialogFragmentDialog dismissAllowingStateLoss")
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * Clears the flag at once but posts the dismiss to the main dispatcher, since the dialog must
     * be touched on the main thread.
     */
    private fun cancelScanConnecting() {
        isScanConnecting = false
        CoroutineScope(Dispatchers.Main).launch { dismissDeviceLoadingDialog() }
    }

    /**
     * This and the two lookups below return the child already registered under its class-name tag,
     * or a fresh instance; the cast expects that tag to hold only that class.
     */
    fun getConnectedFragment(): DeviceConnectedFragment {
        return (childFragmentManager.findFragmentByTag(DeviceConnectedFragment::class.simpleName)
            ?: DeviceConnectedFragment()) as DeviceConnectedFragment
    }

    fun getDisconnectFragment(): DeviceDisconnectFragment {
        return (childFragmentManager.findFragmentByTag(DeviceDisconnectFragment::class.simpleName)
            ?: DeviceDisconnectFragment()) as DeviceDisconnectFragment
    }

    fun getNoConnectFragment(): DeviceNoConnectFragment {
        return (childFragmentManager.findFragmentByTag(DeviceNoConnectFragment::class.simpleName)
            ?: DeviceNoConnectFragment()) as DeviceNoConnectFragment
    }

    /**
     * 申请定位权限，Android 12 及以上同时申请蓝牙扫描与连接权限
     */
    fun requestScanPermissions() {
        // Coarse and fine location are always requested; from Android 12 both Bluetooth runtime
        // permissions are appended, giving four entries.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions + Manifest.permission.BLUETOOTH_SCAN + Manifest.permission.BLUETOOTH_CONNECT
        } else {
            permissions
        }
        // The grant map for this request reaches onPermissionResult.
        mPermissionLauncher.launch(request)
    }

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceFragmentBinding =
        DeviceFragmentBinding.inflate(inflater, container, false)
}
