/*
 * Shows the list of watch alarms and a loading dialog, reading both from the AlarmViewModel shared
 * with AlarmEditFragment through the activity scope. onViewCreated binds the view model, builds
 * the loading dialog and wires the toolbar and title clicks. It then observes alarmList to update
 * the empty-state image, the count subtitle and whether another alarm can be added, and observes
 * isLoaded to close the loading dialog.
 */
package com.transsion.module.device.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.ClickRouter
import com.transsion.module.device.R
import com.transsion.module.device.viewmodel.AlarmViewModel
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import app.device.databinding.AlarmToolbarBinding
import com.transsion.widgetslib.dialog.LoadingDialog
import com.transsion.widgetslib.dialog.PromptDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlarmListFragment: BaseSensorFragment<AlarmToolbarBinding>() {
    val viewModel by sharedViewModel<AlarmViewModel>()
    var loadingDialog : PromptDialog? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AlarmToolbarBinding {
        return AlarmToolbarBinding.inflate(inflater, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.info("mAlarmViewModel:$viewModel")
        binding!!.run {
            setLifecycleOwner(this@AlarmListFragment)
            setViewModel(this@AlarmListFragment.viewModel)

            // The dialog is only created here; it is kept in loadingDialog so the isLoaded
            // observer can dismiss it.
            loadingDialog = LoadingDialog(requireContext()).apply { message = getString(R.string.common_loading) }.create()

            titleText2.setOnClickListener(ClickDispatcher(this@AlarmListFragment, 7))
            toolbar.setNavigationOnClickListener(ClickRouter(this@AlarmListFragment, 4))
            this@AlarmListFragment.viewModel.alarmList.observe(viewLifecycleOwner, Observer<List<DeviceAlarmEntity>> {
                // An empty list shows imageView; any alarm hides it.
                var visibility = if (it.size>0) View.GONE else View.VISIBLE
                imageView.visibility = visibility
                // With two alarms the subtitle ends in "(2/3)" and titleText2 stays enabled; at
                // three it reads "(3/3)" and titleText2 is disabled.
                subtitleText.text = "${getString(R.string.device_set_watch_clock)} (${it.size}/3)"
                // at most three alarms can be added
                titleText2.isEnabled = it.size < 3
            })
            this@AlarmListFragment.viewModel.isLoaded.observe(viewLifecycleOwner, Observer<Boolean> {
                // Only true triggers anything: after a 300 ms pause the dialog is dismissed, while
                // false leaves it as it is.
                if (it){
                    lifecycleScope.launch {
                        delay(300)
                        loadingDialog?.dismiss()
                    }
                }
            })
        }
    }
}
