/*
 * Handles logout by dropping the current device connection and clearing the screen's view-model
 * state. Each time the login flow emits false, the matching history entry is disconnected, marked
 * disconnected, flagged false in the MAC map and the connect state is reset. The function and
 * entity lists are cleared whether or not an entry was found.
 */
package com.transsion.module.device.view.fragment

import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.device.ConnectState
import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceConnectedFragment.observeLoginState() {
    SeltaLioUtil.loginStateFlow.collectLatest {
        LogUtil.info("DeviceConnectedFragment, isLogin: $it")
        if (!it) {
            val state = viewModel.connectState.value
            val mac = state?.mac
            // The !! requires a connect state with a MAC whenever a logout is observed.
            val index = viewModel.findHistoryIndex(mac!!)
            if (index != null && index >= 0) {
                // A negative or null index skips only the disconnect.
                viewModel.historyList.value?.get(index)?.mHealthDeviceClient?.disconnect(
                    viewModel.connectState.value?.mac!!,
                    "disconnect by DeviceConnectedListViewModel"
                )

                viewModel.historyList.value?.get(index)?.mHealthDeviceClient?.mConnectState =
                    ConnectState.STATE_DISCONNECTED

                viewModel.macStateMap[viewModel.connectState.value?.mac!!] =
                    false
                // postValue applies the reset later on the main thread, which is why the reads
                // above still see the old MAC.
                viewModel.connectState.postValue(viewModel.initConnectState)
            }

            viewModel.functionList.postValue(arrayListOf())

            viewModel.mEntityList.clear()

        }
    }
}
