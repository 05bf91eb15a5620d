/*
 * Loads the Mine screen's starting state: it posts whether an app update exists, then hands off to
 * showUserInfo only if the user is logged in.
 */
package com.transsion.module.mine.viewmodel

import android.app.Application
import com.transsion.baselib.update.UpdateUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.LogUtil

class MineViewModelInitLauncher(
    private val viewModel: MineViewModel
) {

    suspend fun run() {
        LogUtil.info("MineViewModel viewModelScope.launch")
        val hasUpdate = UpdateUtil.hasUpdate(viewModel.getApplication<Application>())
        viewModel.showAboutRedPoint.postValue(hasUpdate)
        // Logged out: stop loading and blank the avatar and name, and skip the user-info fetch.
        if (!SeltaLioUtil.isLogin()) {
            viewModel.isLoading.postValue(false)
            viewModel.avatarUrl.postValue("")
            viewModel.userName.postValue("")
            return
        }

        viewModel.showUserInfo()
    }
}
