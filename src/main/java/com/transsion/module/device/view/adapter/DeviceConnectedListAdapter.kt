package com.transsion.module.device.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.databinding.DeviceItemFeatureDeviceCommonBinding
import com.transsion.module.device.databinding.DeviceItemFeatureDeviceDialBinding
import com.transsion.module.device.databinding.DeviceItemFeatureDeviceUntyingBinding
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * View type values, compared against HistoryConnectDeviceEntity.type.
 */
const val NORMAL = 1
const val FUNCTION = 2
const val UNTYING = 3

class DeviceConnectedListAdapter(
    private val mContext: FragmentActivity,
    private val mConnectedListViewModel: DeviceConnectedListViewModel,
    scope: LifecycleCoroutineScope?,
    val editable: Boolean,
    private val data: LiveData<List<HistoryConnectDeviceEntity>>,
    lifecycleOwner: LifecycleOwner,
    private val mClickListener: ItemViewClickListener<HistoryConnectDeviceEntity>
) : MultipleTypeAdapter(
    data,
    lifecycleOwner,
    UNTYING,
    itemClickListener = mClickListener
) {

    // The numbers passed with the bindings are data binding variable ids
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SampleAdapter.BindingViewHolder {
        // All three bindings are inflated and registered on every call, before handing viewType to
        // MultipleTypeAdapter.
        addType(
            NORMAL,
            Pair(
                DataBindingUtil.inflate<DeviceItemFeatureDeviceDialBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_dial,
                    parent, false
                ), 6
            )
        )
        addType(
            UNTYING,
            Pair(
                DataBindingUtil.inflate<DeviceItemFeatureDeviceUntyingBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_untying,
                    parent, false
                ), 39
            )
        )
        addType(
            FUNCTION,
            Pair(
                DataBindingUtil.inflate<DeviceItemFeatureDeviceCommonBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_common,
                    parent, false
                ), 8
            )
        )
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Falls back to FUNCTION when data has no value or the entry is null. A position outside the
     * list still throws.
     */
    override fun getItemViewType(position: Int): Int {
        data.value?.get(position)?.let {
            return it.type
        }
        return FUNCTION
    }

    override fun onCutomBindViewHolder(binding: ViewDataBinding, item: Any?) {
        val vm = item as HistoryConnectDeviceEntity?
        vm?.run {
            when (type) {
                FUNCTION -> {
                    binding.setVariable(40, mConnectedListViewModel)
                    binding.setVariable(3, mClickListener)
                    if (vm is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
                        binding as DeviceItemFeatureDeviceCommonBinding
                        // The loading view is hidden only when bit 0x20 of viewState is clear.
                        // Otherwise it is left as it was, not set back to VISIBLE.
                        if (vm.viewState and 0x20 <= 0) {
                            binding.loadingView.visibility = View.GONE
                        }
                    }
                }
            }
            when (type) {
                NORMAL -> {
                    if (vm is HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity) {
                        LogUtil.debug("DeviceConnectedListFeatureAdapter, refresh dials")
                        binding as DeviceItemFeatureDeviceDialBinding
                        val client = vm.mHealthDeviceClient
                        // When previews are off, the list is hidden and no loading starts.
                        if (!client.isShowPreviewDials()) {
                            binding.dialList.visibility = View.GONE
                            return@run
                        }
                        binding.dialList.visibility = View.VISIBLE
                        // Dial reads run on the IO dispatcher so the bind call returns at once.
                        CoroutineScope(IO).launch {
                            client.refreshService { service ->
                                service.connectedListViewModel = mConnectedListViewModel
                                val wearManager = service as IDeviceDetailDialService
                                flow {
                                    wearManager.initBegin()
                                    var begin: Int
                                    begin = 0
                                    while (true) {
                                        // Reads pages of 20 from begin. With 45 dials, begin goes
                                        // 0, 20, 40, then 45 returns an empty list and the loop
                                        // ends. It also stops between pages if previews are turned
                                        // off.
                                        val list = wearManager.readDialPreview(20, begin)
                                        if (list.isEmpty() || !client.isShowPreviewDials())
                                            break
                                        begin += list.size
                                        // Logs the index of the last dial read so far, which is
                                        // begin - 1.
                                        LogUtil.info("WatchMsgService, complete ${begin - 1}")
                                        emit(
                                            mContext.runOnUiThread {
                                                handleDialPreviewPayload(
                                                    vm, list, binding
                                                )
                                            }
                                        )
                                    }
                                }.flowOn(IO).collect()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
