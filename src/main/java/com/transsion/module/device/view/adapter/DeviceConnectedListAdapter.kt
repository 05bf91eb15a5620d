/*
 * Binds the connected-device list, where each entry's getType picks one of three layouts: a dial
 * preview row (NORMAL), a function row (FUNCTION) or an unbind row (UNTYING). Before holders are
 * built, the three inflated bindings are passed to addType with their binding variable ids.
 * Per-row binding then sets the view model and click listener on function rows. On dial rows it
 * starts a coroutine on the owner's lifecycle scope that loads dials on the IO dispatcher. One
 * dial job is kept per binding, so a rebind cancels the earlier load for that view.
 */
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
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import app.device.databinding.AbstractDeviceFunctionItemBinding
import app.device.databinding.DeviceDialListBinding
import app.device.databinding.DeviceUntyingBinding
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * Row type values compared with each entry's getType and used as keys for addType.
 */
const val NORMAL = 1
const val FUNCTION = 2
const val UNTYING = 3

class DeviceConnectedListAdapter(
    val context: FragmentActivity,
    val viewModel: DeviceConnectedListViewModel,
    scope: LifecycleCoroutineScope?,
    val editable: Boolean,
    val data: LiveData<List<HistoryConnectDeviceEntity>>,
    lifecycleOwner: LifecycleOwner,
    private val mClickListener: ItemViewClickListener<HistoryConnectDeviceEntity>
) : MultipleTypeAdapter<HistoryConnectDeviceEntity>(
    data,
    lifecycleOwner,
    UNTYING,
    clickListener = mClickListener
) {

    /**
     * Dial loads run on the owner's lifecycleScope, so they are cancelled when that lifecycle is
     * destroyed.
     */
    private val dialScope: CoroutineScope = lifecycleOwner.lifecycleScope
    /**
     * Weak keys let a binding that is no longer referenced be collected together with its job
     * entry. A rebind of a live binding still finds and cancels its earlier load.
     */
    private val dialJobs = WeakHashMap<ViewDataBinding, Job>()

    // The numbers passed with the bindings are data binding variable ids
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SampleAdapter.BindingViewHolder {
        // Each call inflates all three layouts and hands them to addType before the base class
        // builds the holder for viewType.
        addType(
            NORMAL,
            Pair(
                DataBindingUtil.inflate<DeviceDialListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_dial,
                    parent, false
                ), 6
            )
        )
        addType(
            UNTYING,
            Pair(
                DataBindingUtil.inflate<DeviceUntyingBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_untying,
                    parent, false
                ), 39
            )
        )
        addType(
            FUNCTION,
            Pair(
                DataBindingUtil.inflate<AbstractDeviceFunctionItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.device_item_feature_device_common,
                    parent, false
                ), 8
            )
        )
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // A missing list or a null entry falls back to FUNCTION. An index past the end of the list
        // still throws.
        data.value?.get(position)?.let {
            return it.getType()
        }
        return FUNCTION
    }

    /**
     * Runs for each bound row with its binding and entry; a null entry binds nothing.
     */
    override fun onCutomBindViewHolder(binding: ViewDataBinding, item: HistoryConnectDeviceEntity?) {
        item?.run {
            when (getType()) {
                FUNCTION -> {
                    binding.setVariable(40, viewModel)
                    binding.setVariable(3, mClickListener)
                    if (item is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
                        binding as AbstractDeviceFunctionItemBinding
                        // The loading view is hidden only when bit 0x20 of viewState is clear. For
                        // example, 0x01 and 0x20 = 0 hides it, while 0x21 leaves it as bound.
                        if (item.viewState and 0x20 <= 0) {
                            binding.loadingView.visibility = View.GONE
                        }
                    }
                }
            }
            // A second when on the same type handles dial rows, and every other type falls to the
            // empty branch.
            when (getType()) {
                NORMAL -> {
                    if (item is HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity) {
                        LogUtil.debug("DeviceConnectedListFeatureAdapter, refresh dials")
                        binding as DeviceDialListBinding
                        val client = item.mHealthDeviceClient
                        // return@run leaves only the run block, which ends the bind for this row
                        // without starting a load.
                        if (!client.isShowPreviewDials()) {
                            binding.dialList.visibility = View.GONE
                            return@run
                        }
                        // Visibility is set back explicitly because a recycled binding may have
                        // been hidden for an earlier entry.
                        binding.dialList.visibility = View.VISIBLE
                        // Dials are loaded on the IO dispatcher so the bind call returns at once.
                        dialJobs[binding]?.cancel()
                        // The earlier job for this binding is cancelled first, so a recycled view
                        // does not receive dials meant for an older entry. loadDialList gets the
                        // adapter, the entry and the binding to fill.
                        dialJobs[binding] = dialScope.launch(IO) {
                            loadDialList(this@DeviceConnectedListAdapter, item, binding)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
