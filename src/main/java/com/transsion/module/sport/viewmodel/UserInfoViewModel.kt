/*
 * Supplies the user's nickname and avatar URL to the UI, first from values cached in DataStore,
 * then from user info fetched through SeltaLioUtil. The init block runs showUserInfo once on the
 * IO dispatcher, so every update uses postValue. A remote value replaces the cached one only when
 * it is non-empty and different, and it is then written back to the cache.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.UserInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class UserInfoViewModel(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Starts as an empty string, so observers see an empty URL until a cached or remote one is
     * posted.
     */
    val avatarUrl = MutableLiveData("")
    val nickname = MutableLiveData<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            showUserInfo()
        }
    }

    suspend fun showUserInfo(): JSONObject? {
        var cacheName = ""
        var cacheUrl = ""
        getApplication<Application>().run {
            cacheName = DataStoreUtil.output(this, "user_name", "") as String
            if (!TextUtils.isEmpty(cacheName)) {
                nickname.postValue(cacheName)
            }
            cacheUrl = DataStoreUtil.output(this, "avatar_url", "") as String
            if (!TextUtils.isEmpty(cacheUrl)) {
                avatarUrl.postValue(cacheUrl)
            }
        }
        val userInfo = SeltaLioUtil.getUserInfo(viewModelScope)
        // A null userInfo leaves name null, which TextUtils.isEmpty treats as empty, so the
        // username fallback runs.
        var name = userInfo?.optString("nickname")
        if (!TextUtils.isEmpty(name) && name != cacheName) {
            nickname.postValue(name)
            DataStoreUtil.input(getApplication(), "user_name", name!!)
        } else if (TextUtils.isEmpty(name)) {
            // If username is empty the default name is posted, but only when nothing was cached.
            // If username equals the cache, nothing is posted: with cache "runner1" and username
            // "runner1", the cached name stays.
            name = userInfo?.optString("username")
            if (!TextUtils.isEmpty(name) && name != cacheName) {
                nickname.postValue(name)
                DataStoreUtil.input(getApplication(), "user_name", name!!)
            } else if (cacheName.isNullOrEmpty()) {
                //如果都是空默认用名
                nickname.postValue(UserInfoUtil.getDefaultUserName(getApplication()))
            }
        }
        // An empty or unchanged avatar URL posts nothing and leaves the cached value in place.
        var url = userInfo?.optString("avatarUrl") ?: ""
        if (!TextUtils.isEmpty(url) && url != cacheUrl) {
            avatarUrl.postValue(url)
            DataStoreUtil.input(getApplication(), "avatar_url", url)
        }
        return userInfo
    }

}
