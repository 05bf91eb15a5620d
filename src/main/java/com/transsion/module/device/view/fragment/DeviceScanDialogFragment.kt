/*
 * Runs the bottom-sheet dialog where a user finds a health watch to pair, either by a Bluetooth LE
 * scan or by reading a QR code. onViewCreated wires everything: it sizes the view, registers click
 * handlers, observes the Bluetooth switch, and starts coroutines that collect the device manager's
 * scan-state, scan-result and new-device flows. Those flows feed DeviceScanViewModel, whose
 * deviceList backs a SampleAdapter list. startBleScan checks permissions and the Bluetooth switch
 * before the view model scans, and the Bluetooth observer clears or restarts the scan as the radio
 * toggles. A QR result is parsed into a product id and MAC and connected directly through the
 * matching supported device, and dismissing the dialog for any reason finishes the host activity.
 */
package com.transsion.module.device.view.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.ActionCallback
import com.transsion.module.device.bean.LifeHealthDeviceClient
import com.transsion.spi.devicemanager.device.ScanctState
import kotlinx.coroutines.flow.collect
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.bean.DialogBean
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.DeviceUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.view.activity.ScanQrCodeActivity
import com.transsion.module.device.view.adapter.ItemViewClickListener
import com.transsion.module.device.view.adapter.SampleAdapter
import com.transsion.module.device.viewmodel.DeviceScanViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import app.device.databinding.DeviceScanBinding
import app.device.databinding.DeviceScanBindingImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceScanDialogFragment : DialogFragment() {

    val logTag: String = "DeviceScanDialogFragment"

    /**
     * Supplies Bluetooth state, scan control and the scan flows; Koin injects it lazily, so it is
     * resolved on first use.
     */
    val deviceManager: IDeviceManagerSpi by inject()

    private val viewModel: DeviceScanViewModel by viewModel()

    private var _binding: DeviceScanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated and null before that, so the scan-result collector notifies it
     * through safe calls.
     */
    private var deviceAdapter: SampleAdapter<LifeHealthDeviceClient>? = null

    /**
     * Filled from the display metrics in onCreate and used by onResume to size the window.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var bluetoothScanStarted = false
    /**
     * When true, tapping the support link opens the push support page as a Flutter-only page and
     * then finishes the host activity. When false, it opens the regular support list and the
     * activity stays.
     */
    var finishAfterSupport = false
    /**
     * Set while a bound watch is being swapped for a scanned one.
     */
    var isSwitchingDevice = false
    /**
     * Built once by showBluetoothEnableDialog and reused, so repeated prompts share one instance;
     * the Bluetooth observer closes it when the radio turns on.
     */
    private var bluetoothDialog: CurrencyDialog? = null

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is started; each result is passed to handleQrCodeResult.
     */
    private val scanQrLauncher = registerForActivityResult(ScanContract()) { result ->
        handleQrCodeResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captures the display size in pixels for onResume's window sizing; with no activity
        // attached, the metrics stay zero.
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels;
        // Empties the view model's list in place, so devices held from an earlier scan are not
        // shown when the dialog opens.
        viewModel.deviceList.value?.clear();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is styled before inflation: bottom-sheet animation, transparent background
        // and no decor padding, so the layout reaches the window edges.
        dialog?.window?.attributes?.windowAnimations = R.style.Device_BottomDialog_Animation
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        // Taps outside do not close the dialog; because any dismissal finishes the activity, only
        // explicit actions end it.
        dialog?.setCanceledOnTouchOutside(false)
        // Builds the generated binding implementation directly from the inflated view;
        // onDestroyView drops the reference.
        _binding = DeviceScanBindingImpl(inflater.inflate(R.layout.device_fragment_scan, container, false), null)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Stopping the scan here means the device manager no longer feeds results once the view is
        // gone.
        deviceManager.stopBleScan()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("$logTag,onResume")
        // The window size is set on each resume. Width is the screen width minus the horizontal
        // margin on both sides, height is the screen height minus the top margin, and the window
        // is anchored to the bottom centre. For a 1080×2400 screen with margins of 40 and 200 px,
        // the window is 1000×2200.
        dialog?.window?.apply {
            setDimAmount(0.2f)
            decorView.setBackgroundColor(Color.TRANSPARENT)
            navigationBarColor = Color.WHITE
            statusBarColor = Color.WHITE
            val layoutParams = attributes
            layoutParams.width =
                screenWidth - resources.getDimension(R.dimen.scan_dialog_margin_hor).toInt() * 2
            layoutParams.height =
                screenHeight - resources.getDimension(R.dimen.scan_dialog_margin_top).toInt()
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no active connected network, the user only gets a toast; the scan still goes ahead.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            ToastUtil.showForce(requireContext(), getString(R.string.common_network_not_available))
        }
        // All setup depends on an attached activity; without one the view is left unwired and no
        // scan starts.
        if (activity != null) {
            val activity: Activity = requireActivity()
            val rootView = binding.root
            // From API 31 the bottom mandatory gesture inset is read. It is added as bottom
            // padding only when it equals 24dp or 50dp in pixels, so any other gesture-bar height
            // leaves the padding unchanged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                val insets = activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics
                    .windowInsets.getInsets(WindowInsets.Type.mandatorySystemGestures())
                // Leave room for the task bar at the bottom
                if (insets.bottom == BaseLibConfig.dpIntToPx(24) || insets.bottom == BaseLibConfig.dpIntToPx(50)) {
                    rootView.setPaddingRelative(rootView.paddingStart, rootView.paddingTop, rootView.paddingEnd, insets.bottom)
                }
                LogUtil.d("adaptTaskBarInsets  $insets")
            }

            // The binding gets the view model and the view lifecycle owner, so its LiveData
            // bindings update only while the view exists.
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            val tvSubtitle = binding.tvSubtitle
            val subtitleParams = tvSubtitle.layoutParams as LinearLayout.LayoutParams
            val tvTitle = binding.tvScan
            val tvTitleParams = tvTitle.layoutParams as LinearLayout.LayoutParams
            // On each scan state change, the top margins of the subtitle and title are set to zero
            // by changing their layout parameter objects in place.
            viewModel.scanState.observe(this) {
                subtitleParams.topMargin = 0
                tvTitleParams.topMargin = 0
            }
            val resources = requireContext().resources
            // Looks up the system navigation bar height. A height above 1 px moves the support
            // link up by the margin_150px dimension, while a missing resource id of 0 gives height
            // 0 and leaves the margin alone.
            val resourceId: Int =
                resources?.getIdentifier("navigation_bar_height", "dimen", "android")!!
            if ((if (resourceId > 0 && resources != null) resources.getDimensionPixelSize(resourceId) else 0) > 1) {
                val layoutParams = binding.tvSupport.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = this.resources.getDimension(R.dimen.margin_150px).toInt()
            }
            // Closing here also finishes the host activity, through onDismiss.
            binding.ivClose.setOnClickListener { dismiss() }
            // Tapping the subtitle restarts the scan; the throttled listener ignores rapid repeat
            // taps.
            binding.tvSubtitle.setThrottledClickListener {
                Log.d(logTag, "DeviceScanDialogFragment onViewCreated click startBleScan()")
                startBleScan()
            }
            // The QR scanner opens only while Bluetooth is on, restricted to QR codes and shown in
            // ScanQrCodeActivity; with Bluetooth off, the enable prompt appears instead.
            binding.tvScan.setThrottledClickListener {
                if(deviceManager.isBluetoothEnable){
                    val options = ScanOptions()
                    options.setCaptureActivity(ScanQrCodeActivity::class.java)
                    options.setDesiredBarcodeFormats(listOf(ScanOptions.QR_CODE))
                    scanQrLauncher.launch(options)
                }else{
                    Log.d(logTag, "DeviceScanDialogFragment onViewCreated click scan-button")
                    showBluetoothEnableDialog()
                }
            }
            val tvSupportDevice = binding.tvSupport
            tvSupportDevice.setThrottledClickListener {
                if (finishAfterSupport) {
                    FlutterUtil.openPage(
                        requireContext(), "id_flutter_push_support_watch_list",
                        onlyFlutterPage = finishAfterSupport
                    )
                    requireActivity().finish()
                } else {
                    FlutterUtil.openPage(
                        requireContext(),
                        "id_support_watch_list",
                        onlyFlutterPage = finishAfterSupport
                    )
                }
            }
            val bluetoothLiveData = deviceManager.getBluetoothEnableLiveData()
            // Filtered so that repeated equal values do not restart the scan. Observing delivers
            // the current value if there is one, so this also runs once at setup. Every change
            // first stops the scan: off clears the map and list and prompts the user, and on
            // closes an open prompt and scans again.
            val bluetoothSwitchMediatorLiveData = bluetoothLiveData.distinctUntilChanged()
            bluetoothSwitchMediatorLiveData.observe(viewLifecycleOwner) { bluetoothEnable ->
                LogUtil.i("$logTag, getBluetoothEnableLiveData() bluetoothEnable: $bluetoothEnable")
                stopBleScan()
                if (!bluetoothEnable) {
                    viewModel.deviceMap.clear()
                    viewModel.deviceList.value = ArrayList()
                    deviceAdapter?.notifyDataSetChanged()
                    showBluetoothEnableDialog()
                } else {
                    val mBluetoothDialog = bluetoothDialog
                    if (mBluetoothDialog?.dialog?.isShowing == true) {
                        bluetoothDialog?.dismiss()
                    }
                    startBleScan()
                }
            }

            // These collectors run in the fragment's lifecycleScope, so they are cancelled when
            // the fragment is destroyed, not when its view is.
            lifecycleScope.launch {
                launch { observeScanState() }
                launch { observeScanResults() }
                launch {
                    // A newly connected watch ends the host activity, not just this dialog.
                    deviceManager.addNewDeviceFlow.collect {
                        requireActivity().finish()
                    }
                }
            }

            // The adapter observes deviceList through viewLifecycleOwner. The collector below
            // changes that list in place and notifies this adapter itself.
            deviceAdapter = SampleAdapter<LifeHealthDeviceClient>(viewLifecycleOwner, viewModel.deviceList as LiveData<List<LifeHealthDeviceClient>>,
                R.layout.device_item_scan_result_device, 5, 40,
                viewModel, itemClickListener = object : ItemViewClickListener<LifeHealthDeviceClient>() {
                    override fun onClick(view: View, data: LifeHealthDeviceClient) {
                        super.onClick(view, data)
                        // The scan is stopped before connecting to the tapped device; both steps
                        // run in a lifecycleScope coroutine, which is cancelled if the fragment is
                        // destroyed.
                        lifecycleScope.launch {
                            stopBleScan()
                            viewModel.connectDevice(data)
                        }
                    }
                }, listenerId = 3)
            val layoutManager =
                LinearLayoutManager(context)

            binding.rvDevices.layoutManager = layoutManager
            binding.rvDevices.adapter = deviceAdapter
            Log.d(logTag, "DeviceScanDialogFragment onViewCreated startBleScan()")
            // The first scan; startBleScan itself checks the permissions and the Bluetooth switch.
            startBleScan()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal finishes the host activity, so the dialog and its activity always end
        // together. That includes the close button, failed permission checks and QR handling.
        activity?.finish()
    }

    /**
     * Codes with null or blank contents, such as a cancelled scan, are ignored. A code must start
     * with the app's download address and contain both pid= and &mac; otherwise a toast reports it
     * as invalid.
     */
    fun handleQrCodeResult(result: ScanIntentResult) {
        LogUtil.d("$logTag,qrcode=${result.contents}")
        if (!result.contents.isNullOrBlank()) {
            val resultString = result.contents.trim()
            if (resultString.startsWith("https://download.health.example/appdownload") &&
                resultString.contains("pid=") && resultString.contains("&mac")
            ) {
                // Stops the manager's scan on an IO coroutine not tied to this fragment;
                // stopBleScan runs again after the connect call.
                CoroutineScope(Dispatchers.IO).launch {
                    deviceManager.stopBleScan()
                }
                // For a code ending in pid=AB12&mac=a1b2c3d4e5f6, productId is AB12. The regex
                // puts a colon before each pair of the MAC text, giving :a1:b2:c3:d4:e5:f6, and
                // dropping the first character and uppercasing gives A1:B2:C3:D4:E5:F6. Everything
                // after mac= is taken as the MAC.
                val productId = resultString.substringAfter("pid=").substringBefore("&mac")
                val mac = resultString.substringAfter("mac=").replace("(.{2})".toRegex(), ":\$1")
                    .drop(1).uppercase()
                LogUtil.d("$logTag,mac=$mac")
                val supportDeviceMap = deviceManager.getSupportDeviceMap()
                LogUtil.d("$logTag,supportDeviceMap=$supportDeviceMap")
                LogUtil.d("$logTag,supportDeviceMap[pid.lowercase()]=${supportDeviceMap[productId.lowercase()]}")
                // The supported-device map is keyed by lowercased product id, so AB12 is looked up
                // as ab12.
                val device: IHealthDevice? = supportDeviceMap[(productId.lowercase())]
                if (device != null) {
                    // An app version that fails the device's supportVersion check shows the update
                    // dialog, but the connection is still attempted.
                    val versionSupported = DeviceUtil.isVersionSupported(requireContext(), device.supportVersion)
                    if (!versionSupported) {
                        showUpdateDialog()
                    }
                    val connectState = device.connect(mac, "device_scan_qrcode")
                    stopBleScan()
                    LogUtil.d("$logTag,connectResult=${connectState}")
                    // STATE_NOT_SUPPORT shows the update dialog. Any other state closes this
                    // dialog, and with it the activity, only if the version check passed.
                    if(connectState == ConnectState.STATE_NOT_SUPPORT){
                        showUpdateDialog()
                    } else if (versionSupported) {
                        dismiss()
                    }
                } else {
                    // An unknown product id closes the dialog, and so the activity, without
                    // connecting.
                    dismiss()
                }
            } else {
                ToastUtil.showForce(
                    requireActivity(),
                    getString(R.string.device_scan_qr_invalid_hint)
                )
            }
        }
    }

    /**
     * Shows a non-cancelable prompt on the activity's fragment manager. Its positive action opens
     * this package's Google Play listing through ACTION_VIEW and only logs if no activity can
     * handle that intent.
     */
    fun showUpdateDialog() {
        val context: Context = requireContext().applicationContext
        val dialogBean = DialogBean()
        dialogBean.mTitle = getString(R.string.health_device_find_new_version)
        dialogBean.mMessage = getString(R.string.health_device_new_version_description)
        dialogBean.mCancelable = false
        dialogBean.mIsFromAct = false
        val positiveButtonText = getString(R.string.health_device_update_right_now)
        val positiveClick: ActionCallback = object : ActionCallback {
            override fun onAction(dialog: AlertDialog) {
                dialog.dismiss()
                try {
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)))
                } catch (e: ActivityNotFoundException) {
                    LogUtil.e("google play activity not found ")
                }
            }
        }
        val negativeButtonText = getString(R.string.health_device_update_refuse)
        val negativeClick: ActionCallback = object : ActionCallback {
            override fun onAction(dialog: AlertDialog) {
                dialog.dismiss()
            }
        }
        dialogBean.mPositiveButtonText = positiveButtonText
        dialogBean.mPositiveOnClickListener = positiveClick
        dialogBean.mNegativeButtonText = negativeButtonText
        dialogBean.mNegativeOnClickListener = negativeClick
        dialogBean.mOnCancelListener = ActionCallback { dialog -> dialog.dismiss() }
        dialogBean.mWindowTranslucentNavigation = true
        val dialog = CurrencyDialog()
        dialog.mDialogBean = dialogBean
        dialog.showDialog(requireActivity().supportFragmentManager, "showUpdateDialog", false)
    }

    /**
     * Does nothing without an attached activity. On API 31 and later, BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT must both be granted, or the dialog dismisses and the activity finishes.
     * With Bluetooth off the enable prompt shows, and the view model starts scanning only when
     * every check passes.
     */
    fun startBleScan() {
        Log.d(logTag, "startBleScan:activity=$activity")
        activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val hasBleScanPermission = ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
                Log.d(logTag, "hasBleScanPermission=$hasBleScanPermission")
                if (!hasBleScanPermission) {
                    dismiss()
                    return
                }
                val hasBleConnectPermission = (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED)
                Log.d(logTag, "hasBleConnectPermission=$hasBleConnectPermission")
                if (!hasBleConnectPermission) {
                    dismiss()
                    return
                }
            }
            if (!deviceManager.isBluetoothEnable) {
                showBluetoothEnableDialog()
                return
            }
            Log.d(logTag, "mDeviceScanViewModel.startBleScan()")
            viewModel.startBleScan()
        }

    }

    /**
     * Stops the scan at the device manager directly; the Bluetooth observer, item clicks and QR
     * handling all call it.
     */
    fun stopBleScan() {
        deviceManager.stopBleScan()
    }

    private fun showBluetoothEnableDialog() {
        // The dialog is created once and cached, and later calls only show it again. The isAdded
        // check avoids adding the same fragment twice, which the fragment manager rejects.
        if (bluetoothDialog == null) {
            val context: Context = requireContext().applicationContext
            val dialogBean = DialogBean()
            dialogBean.mMessage = getString(R.string.device_dialog_content_bluetooth_enable)
            dialogBean.mCancelable = true
            dialogBean.mIsFromAct = true
            dialogBean.mTitle = getString(R.string.common_reminder)
            dialogBean.mPositiveButtonText = getString(R.string.device_dialog_positive_bluetooth_enable)
            dialogBean.mPositiveOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                    // The enable action runs on an IO coroutine that is not tied to this
                    // fragment's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        onBluetoothEnableClick()
                    }

                }
            }
            dialogBean.mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
            dialogBean.mNegativeOnClickListener = object : ActionCallback {
                override fun onAction(dialog: AlertDialog) {
                    dialog.dismiss()
                }
            }
            dialogBean.mOnCancelListener = ActionCallback { dialog -> dialog.dismiss() }
            val dialog = CurrencyDialog().also {
                it.mDialogBean = dialogBean
            }
            bluetoothDialog = dialog
        }
        LogUtil.i("$logTag, showBluetoothEnableDialog() isAdded: ${bluetoothDialog?.isAdded}")
        if (bluetoothDialog?.isAdded == false) {
            // Shown on the child fragment manager, so the prompt belongs to this dialog fragment.
            bluetoothDialog?.showDialog(childFragmentManager, "showBluetoothEnableDialog", false)
        }
    }

    /** 观察蓝牙开关状态 */

    private suspend fun observeBluetoothEnable() {
        // When bluetoothEnableFlow emits false, this stops scanning, clears the lookup map and
        // replaces deviceList with a new empty list; true values are only logged.
        deviceManager.bluetoothEnableFlow.collect { bluetoothEnable ->
            LogUtil.info("$logTag, getBluetoothEnableFlow() bluetoothEnable: $bluetoothEnable")
            if(!bluetoothEnable){
                stopBleScan()
                viewModel.deviceMap.clear()
                viewModel.deviceList.value = ArrayList()
            }
        }
    }

    /** 观察扫描状态 */
    private suspend fun observeScanState() {
        // A scan that completes empty is reported as STATE_COMPLETE_DEVICE_FOUND when deviceList
        // already holds entries, so earlier finds stay presented as found. For example,
        // COMPLETE_DEVICE_EMPTY with 2 listed devices becomes FOUND, and every other state passes
        // through unchanged.
        deviceManager.scanStateFlow.collect { newScanState ->
            LogUtil.debug("$logTag ,newScanState:$newScanState")
            if (newScanState == ScanctState.STATE_COMPLETE_DEVICE_EMPTY
                && viewModel.deviceList.value!!.size > 0) {
                viewModel.scanState.value = ScanctState.STATE_COMPLETE_DEVICE_FOUND
                return@collect
            }
            viewModel.scanState.value = newScanState
        }
    }

    /** 观察扫描结果 */
    private suspend fun observeScanResults() {
        // Each result is compared by MAC with every saved device-history row, and devices already
        // in history are never listed. A new MAC goes into deviceMap, which prevents duplicates,
        // and is appended to deviceList in place. Because the LiveData value is not reassigned,
        // the adapter is told of the insertion at the last index directly.
        deviceManager.scanResulFlow.collect { newScanClient ->
            val isExist = HealthDataBase.getInstance().getDeviceHistoryDao().all?.any { devices ->
                devices.mac == newScanClient.mac
            } == true
            // only the last five characters of the MAC are logged
            val mac = newScanClient.mac
            LogUtil.debug("$logTag ,newScanClient:${if (mac.length > 5) mac.substring(mac.length - 5, mac.length) else mac}, isExist=$isExist")
            if (!isExist) {
                if (!viewModel.deviceMap.containsKey(newScanClient.mac)) {
                    val device = LifeHealthDeviceClient(newScanClient)
                    viewModel.deviceList.value?.add(device)
                    viewModel.deviceMap[newScanClient.mac] = device
                    deviceAdapter?.notifyItemInserted(viewModel.deviceList.value!!.size - 1)
                }
            }
            // With more than one entry, the last item is refreshed too. With three devices,
            // notifyItemChanged(2) runs after every result, including skipped ones.
            if(viewModel.deviceList.value!!.size > 1) {
                deviceAdapter?.notifyItemChanged(viewModel.deviceList.value!!.size - 1)
            }
            // The scan button row is hidden as soon as any device is listed and shown while the
            // list is empty.
            binding!!.llButtons.visibility = if(viewModel.deviceList.value!!.size > 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * This and the three callbacks below each only dismiss the dialog they are handed.
     */
    private class DismissDialogAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogSecondAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogThirdAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    private class DismissDialogFourthAction : ActionCallback {
        override fun onAction(dialog: AlertDialog) {
            dialog.dismiss()
        }
    }

    /**
     * For a given scan state, sets both layout weights to 1 when the scan completed with no
     * devices, and to 0 for any other state.
     */
    private class WeightUpdateAction(
        private val lp1: LinearLayout.LayoutParams,
        private val lp2: LinearLayout.LayoutParams,
    ) :
        (ScanctState) -> Unit {
        override fun invoke(newState: ScanctState) {
            val weight =
                if (newState == ScanctState.STATE_COMPLETE_DEVICE_EMPTY) 1f else 0f
            lp1.weight = weight
            lp2.weight = weight
        }
    }
}
