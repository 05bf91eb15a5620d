/*
 * init fills the battery-exemption and login flags with setValue, so it must run on the main
 * thread, then starts MineViewModelInitLauncher on the IO dispatcher. onUserClick likewise hands
 * the view to OnUserClickMain on IO. showUserInfo posts the cached name and avatar first so the
 * header fills at once, and wraps the account fetch in isLoading. It then stores and posts only
 * values that are non-empty and differ from the cache.
 */
package com.transsion.module.mine.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.UserInfoUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the Mine tab: the account header and the red point and state of the menu rows.
 */
class MineViewModel(application: Application) : AndroidViewModel(application) {
    val isRtl = MutableLiveData(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
    val avatarUrl = MutableLiveData("")
    val userName = MutableLiveData<String>()
    val isLoggedIn = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val showAboutRedPoint = MutableLiveData(false)
    val hideBgProcess = MutableLiveData(false)
    val showBgProcessState = MutableLiveData(false)
    val isBgProcessEnabled = MutableLiveData(false)

    fun init(activity: Activity) {
        // The state is shown for the brands whose settings page offers the exemption
        val brands = BatteryOptimizationUtils.batteryOptimizationBrands.map { it.lowercase(Locale.ROOT) }
        // Both sides are lowercased with Locale.ROOT, so a device brand of "Xiaomi" matches a list
        // entry of "xiaomi".
        showBgProcessState.value = brands.contains(Build.BRAND.lowercase(Locale.ROOT))
        isBgProcessEnabled.value = BatteryOptimizationUtils.isIgnoringBatteryOptimizations()
        isLoggedIn.value = SeltaLioUtil.isLogin()
        viewModelScope.launch(Dispatchers.IO) {
            MineViewModelInitLauncher(this@MineViewModel).run()
        }
    }

    fun onUserClick(view: View) {
        viewModelScope.launch(Dispatchers.IO) {
            OnUserClickMain(this@MineViewModel, view).run()
        }
    }

    /**
     * Shows the cached name and avatar, then those of the account, and caches the new ones.
     */
    suspend fun showUserInfo() {
        val application = getApplication<Application>()
        isLoggedIn.postValue(true)
        val cachedName = DataStoreUtil.output(application, "user_name", "") as String
        val cachedAvatar = DataStoreUtil.output(application, "avatar_url", "") as String
        // An empty cached name shows the default user name instead; the cache itself is not
        // changed.
        userName.postValue(cachedName.ifEmpty { UserInfoUtil.getDefaultUserName(application) })
        avatarUrl.postValue(cachedAvatar)
        isLoading.postValue(true)
        val userInfo = SeltaLioUtil.getUserInfo(viewModelScope)
        isLoading.postValue(false)
        // A null result leaves the cached values on screen, and isLoading has already been
        // cleared.
        if (userInfo == null) return
        // The nickname wins. When it is empty the username is used, and when both are empty
        // nothing is updated.
        val name = userInfo.optString("nickname").ifEmpty { userInfo.optString("username") }
        // Comparing with the cache skips a second post and store write when the account value is
        // unchanged.
        if (name.isNotEmpty() && name != cachedName) {
            userName.postValue(name)
            DataStoreUtil.input(application, "user_name", name)
        }
        val avatar = userInfo.optString("avatarUrl")
        if (avatar.isNotEmpty() && avatar != cachedAvatar) {
            avatarUrl.postValue(avatar)
            DataStoreUtil.input(application, "avatar_url", avatar)
        }
    }
}
