/*
 * Exposes update and privacy-link state for an about screen. On creation it loads on the IO
 * dispatcher whether an update exists. checkUpdate wraps a user-started check in true and false
 * emissions on checkingUpdate, and maps UpdateUtil's callback code to toasts and updateAvailable.
 * getRemotePrivacy fetches the privacy link once and caches it in privacyLink.
 */
package com.transsion.module.mine.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.update.UpdateUtil
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.PrivacyLinkBean
import com.transsion.common.utils.LogUtil
import com.transsion.module.mine.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AboutViewModel(application: Application) : AndroidViewModel(application) {
    val updateAvailable = MutableLiveData<Boolean>()
    /**
     * No replay and one buffer slot, so tryEmit does not suspend; a value emitted while nothing
     * collects is dropped.
     */
    val checkingUpdate = MutableSharedFlow<Boolean>(0, 1)
    val privacyLink = MutableLiveData<PrivacyLinkBean?>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue, unlike setValue, may be called from the IO thread.
            updateAvailable.postValue(UpdateUtil.hasUpdate(getApplication()))
        }
    }

    fun checkUpdate(activity: Activity) {
        checkingUpdate.tryEmit(true)

        UpdateUtil.checkUpdate(
            activity,
            true
        ) { t1: Int, t2: Boolean ->
            when (t1) {
                1 -> ToastUtil.showForceRes(
                    activity,
                    R.string.common_network_not_available
                )

                2 -> ToastUtil.showForceRes(
                    activity,
                    R.string.common_check_network
                )

                3 -> {
                    updateAvailable.postValue(false)
                    ToastUtil.showForceRes(activity, R.string.common_latest_version)
                }

                0 -> {
                    // For code 0, t2 alone decides availability, and false also shows the
                    // latest-version toast.
                    updateAvailable.postValue(t2)
                    if (!t2) {
                        ToastUtil.showForceRes(activity, R.string.common_latest_version)
                    }
                }
            }
            LogUtil.debug("checkUpdate $t1,$t2")
            // This runs for every code, so once the callback fires the check always ends with
            // false.
            checkingUpdate.tryEmit(false)
        }
    }

    fun getRemotePrivacy() {
        // A loaded link is kept; a null result leaves the next call free to fetch again.
        if (privacyLink.value != null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            privacyLink.postValue(UserRepository.getPrivacyLink())
        }
    }
}
