/*
 * Shows the connected device page with its history list, and reacts to firmware, battery and login
 * state. In onViewCreated the fragment reads the first-connect flag from DataStore on IO, then
 * refreshes view-model data first on Main and then on IO. If a device is connected, it binds that
 * device and starts collectors tied to the view lifecycle. onResume asks the view model to check
 * firmware, and the resulting showDialog value opens an update dialog. HistoryItemClickListener
 * dispatches history rows by entity subtype to a Flutter dial page, a function coroutine or an
 * unbinding dialog. The companion object builds the runtime permission list by SDK level.
 */
package com.transsion.module.device.view.fragment

import analytics.event.TrackEvent
import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R.anim
import com.transsion.common.bean.DialogBean
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceUntyingEntity
import com.transsion.module.device.flutter.DeviceFlutterActivity
import com.transsion.module.device.view.adapter.ItemViewClickListener
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import app.device.databinding.DeviceConnectBinding
import app.device.databinding.DeviceConnectedListBinding
import io.flutter.embedding.android.FlutterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * 设备相关界面
 */
class DeviceConnectedFragment : BaseSensorFragment<DeviceConnectBinding>() {

    // 设备列表
    val viewModel: DeviceConnectedListViewModel by viewModels()

    // 是否首次连接，从 DataStore 读取
    var isFirstConnect = true

    /**
     * Built during construction with this fragment. It reaches a context only through
     * fragment.requireContext(), which throws if a row is clicked while the fragment is detached.
     */
    val itemClickListener = HistoryItemClickListener(this)

    /**
     * 历史设备条目点击处理
     */
    class HistoryItemClickListener(
        private val fragment: DeviceConnectedFragment
    ) : ItemViewClickListener<HistoryConnectDeviceEntity>() {

        // Dispatches on the concrete subtype. Any other subtype of HistoryConnectDeviceEntity
        // matches no branch and does nothing.
        override fun onClick(view: View, data: HistoryConnectDeviceEntity) {
            when (data) {
                is HistoryConnectDeviceDialEntity -> {
                    // The cast to Activity below assumes this context is an Activity.
                    val context = fragment.requireContext()
                    // Starts DeviceFlutterActivity on the cached engine "id_main".
                    // destroyEngineWithActivity(false) keeps that engine alive after the activity
                    // closes, so the same engine can be reused.
                    context.startActivity(
                        FlutterActivity.CachedEngineIntentBuilder(DeviceFlutterActivity::class.java, "id_main")
                            .destroyEngineWithActivity(false)
                            .build(context)
                    )
                    (context as Activity).overridePendingTransition(anim.enter_anim_end, anim.exit_anim_end)
                    // Routes the already-started cached engine to the "id_dial" page, passing no
                    // arguments.
                    FlutterUtil.launchPage("id_dial", null)
                    sendAthenaData()
                }

                is HistoryConnectDeviceFunctionEntity -> fragment.lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment
                    // is destroyed.
                    operateFunction(fragment, data, view)
                }

                is HistoryConnectDeviceUntyingEntity -> fragment.showUntyingDialog(data)
            }
        }

        private fun sendAthenaData() {
            // 表盘中心点击埋点
            val logTag = "dial_center_cl"
            // The tag and the method name are joined with no separator in the log line.
            BaseLibConfig.logInfo(logTag + "sendAthenaData:")
            // The event is submitted only when AthenaConfig.appId is non-null.
            AthenaConfig.appId?.let { TrackEvent(logTag, it).submit() }
        }

    }

    /**
     * Koin resolves the device manager lazily, on first access.
     */
    val deviceManager: IDeviceManagerSpi by inject()

    override fun onResume() {
        super.onResume()
        LogUtil.debug("DeviceConnectedFragment, begin check firmware")
        // Runs on every resume, so the firmware check repeats each time the page returns. Its
        // answer arrives through viewModel.showDialog.
        viewModel.pageSwitchCheckFirmwareDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.verbose("DeviceConnectedFragment, onViewCreated() $savedInstanceState")
        // All of this block is skipped when the fragment has no activity.
        activity?.let { fragmentActivity ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Falls back to true when the key has never been stored.
                isFirstConnect = DataStoreUtil.output(requireContext(), "is_first_connect", true)
                // The history refresh runs first on the main thread, then the function rows.
                withContext(Dispatchers.Main) {
                    viewModel.initData()
                }
                withContext(Dispatchers.IO) {
                    // Starts only after initData has returned, because each withContext suspends
                    // until its block ends.
                    viewModel.asyncData(false)
                }
            }

            // Binding happens only when a device is connected now. The launch runs on
            // lifecycleScope's main dispatcher.
            deviceManager.connectedDevice?.let {
                lifecycleScope.launch {
                    bindConnectedDevice(it, this@DeviceConnectedFragment, fragmentActivity)
                }
            }

        }

        // Observing through viewLifecycleOwner stops delivery when the view is destroyed, even
        // though the fragment itself may live on.
        viewModel.showDialog.observe(viewLifecycleOwner) { isShow ->
            showDeviceUpdateDialog(isShow)
        }

        // 观测设备
        viewLifecycleOwner.lifecycleScope.launch {
            // These four children run at the same time inside the view lifecycle scope, and all of
            // them are cancelled together with the view.
            launch { observeLoginState() }
            launch { collectBattery() }
            launch { collectFirmwareUpgradeState() }
            launch { loadSalesStatistics() }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeviceConnectBinding {
        return DeviceConnectedListBinding(inflater.inflate(R.layout.device_item_device_connected, container, false), null)
    }

    /**
     * Charging overrides the level. Otherwise each band of ten picks an icon: 37 falls in 30..39
     * and gives state4, 95 gives state10. Values below 0 or above 100 leave the icon unchanged.
     * binding!! throws if the view is gone.
     */
    fun updateBatteryIcon(battery: Int, isCharging: Boolean) = when {
        isCharging -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_charge)

        battery in 0..9 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state1)
        battery in 10..19 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state2)
        battery in 20..29 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state3)
        battery in 30..39 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state4)
        battery in 40..49 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state5)
        battery in 50..59 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state6)
        battery in 60..69 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state7)
        battery in 70..79 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state8)
        battery in 80..89 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state9)
        battery in 90..100 -> binding!!.deviceIcon.setImageResource(R.drawable.device_battery_state10)
        else -> {}
    }

    private fun showDeviceUpdateDialog(isShow: Boolean) {
        // Nothing is shown when no client is connected.
        val client = viewModel.connectedClient.value ?: return
        // The fragment must also be visible, so a true emitted while it is hidden shows nothing.
        if (isShow && isVisible) showDeviceUpdateDialog(client.mac)
    }

    /**
     * 设备更新提示
     */
    private fun showDeviceUpdateDialog(address: String) {
        // getString, requireContext and childFragmentManager below all need the fragment to be
        // attached.
        if (!isAdded) {
            LogUtil.warn("DeviceConnectedFragment, showDeviceUpdateDialog() is not attached to a activity!!!")
            return
        }
        val bean = DialogBean()
        bean.mMessage = getString(R.string.health_device_download_tip)
        bean.mTitle = getString(R.string.health_device_check_new_version)
        bean.mCancelable = false
        val positiveText = requireContext().getString(R.string.health_device_update)
        // The confirm listener carries the MAC address of the client that was connected when the
        // dialog opened.
        val listener = DeviceUpdateConfirmListener(this, address)
        bean.mPositiveButtonText = positiveText
        bean.mPositiveOnClickListener = listener
        bean.mOnCancelListener = DeviceUpdateCancelListener(this)
        bean.mNegativeButtonText = getString(R.string.device_not_yet)
        bean.mNegativeOnClickListener = DeviceUpdateNotNowListener(this)
        val dialog = CurrencyDialog()
        dialog.mDialogBean = bean
        dialog.showDialog(childFragmentManager, "showDeviceUpdateDialog", false)
    }

    companion object PermissionsHelper {
        @JvmField
        var permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        /**
         * Below Android 12 (S) only the two location permissions are returned. From S on, the
         * Bluetooth scan and connect permissions are added to the returned list.
         */
        fun getPermissions(): List<String> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31 this returns four entries: the two location permissions, then scan and
                // connect. The + operator builds a new array, so the permissions field is not
                // changed.
                return (permissions + Manifest.permission.BLUETOOTH_SCAN + Manifest.permission.BLUETOOTH_CONNECT).toList()
            }
            return permissions.toList()
        }
    }

    /**
     * 显示解绑确认弹窗
     */
    fun showUntyingDialog(entity: HistoryConnectDeviceEntity) {
        // Same attachment guard as the update dialog, because getString and childFragmentManager
        // are used below.
        if (!isAdded) {
            LogUtil.warn("DeviceConnectedFragment, showUntyingDialog() is not attached to a activity!!!")
            return
        }
        val bean = DialogBean()
        bean.mMessage = getString(R.string.health_device_sure_delete)
        // Unlike the update dialog, this one is cancelable.
        bean.mCancelable = true
        val positiveText = getString(R.string.device_delete)
        // The entity is handed to the confirm listener so it knows which history device to unbind.
        val listener = UntieConnectedDeviceListener(this, entity)
        bean.mPositiveButtonText = positiveText
        bean.mPositiveOnClickListener = listener
        bean.mNegativeButtonText = getString(R.string.device_dialog_negative_bluetooth_enable)
        // The negative button uses DismissWithConfigTwo instead of a listener bound to this
        // fragment.
        bean.mNegativeOnClickListener = DismissWithConfigTwo()
        val dialog = CurrencyDialog()
        dialog.mDialogBean = bean
        dialog.showDialog(childFragmentManager, "showUntyingDialog", false)
    }
}
