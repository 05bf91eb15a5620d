/*
 * Holds the state of a share screen: the picked image URI, the selected background index and the
 * one before it, a fixed list of background drawables, and the user's name, avatar and login flag.
 * Creating it launches showUserInfo on the IO dispatcher, and that function uses postValue so it
 * can publish from a background thread. The background setter uses setValue, so it must run on the
 * main thread.
 */
package com.transsion.common.view

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.UserInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class CommonShareViewModel(application: Application) : AndroidViewModel(application) {

    val imageUri = MutableLiveData<Uri>()
    val bgIndex = MutableLiveData<Int>()
    val lastBgIndex = MutableLiveData<Int>()
    val backgroundResIds = arrayListOf(
        R.mipmap.ic_camera,
        R.mipmap.share_bg_one,
        R.mipmap.share_bg_two,
        R.mipmap.share_bg_three,
        R.mipmap.share_bg_four,
        R.mipmap.share_bg_five,
        R.mipmap.share_bg_six,
        R.mipmap.share_bg_seven,
    )
    /**
     * Starts as an empty string, while the other LiveData fields start with no value until
     * something is posted.
     */
    val avatarUrl = MutableLiveData("")
    val nickname = MutableLiveData<String>()
    val loggedIn = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            showUserInfo()
        }
    }

    // Shows the cached name and avatar first, then refreshes them from the account info and caches the new values.
    suspend fun showUserInfo(): JSONObject? {
        val application = getApplication<Application>()
        val _nickname = DataStoreUtil.output(application, "user_name", "") as String
        if (!TextUtils.isEmpty(_nickname)) {
            nickname.postValue(_nickname)
        }
        val _avatarUrl = DataStoreUtil.output(application, "avatar_url", "") as String
        if (!TextUtils.isEmpty(_avatarUrl)) {
            avatarUrl.postValue(_avatarUrl)
        }
        val userinfo = SeltaLioUtil.getUserInfo(viewModelScope)
        val newNickname = userinfo?.optString("nickname")
        // The name is chosen in this order: the account nickname, then the account username, then
        // the default name. The default is used only when nothing is cached. For example, with
        // "Ann" cached, an empty nickname and a username of "Ann", nothing is posted and the cache
        // stays as it is.
        if (!TextUtils.isEmpty(newNickname) && newNickname != _nickname) {
            nickname.postValue(newNickname)
            DataStoreUtil.input(application, "user_name", newNickname!!)
        } else {
            if (TextUtils.isEmpty(newNickname)) {
                val newUsername = userinfo?.optString("username")
                if (!TextUtils.isEmpty(newUsername) && newUsername != _nickname) {
                    nickname.postValue(newUsername)
                    DataStoreUtil.input(application, "user_name", newUsername!!)
                } else if (_nickname.isEmpty()) {
                    nickname.postValue(UserInfoUtil.getDefaultUserName(application))
                }
            }
        }
        // A null userinfo gives an empty string here, so a failed fetch leaves the cached avatar
        // in place.
        val newAvatarUrl = userinfo?.optString("avatarUrl") ?: ""
        if (!TextUtils.isEmpty(newAvatarUrl) && newAvatarUrl != _avatarUrl) {
            avatarUrl.postValue(newAvatarUrl)
            DataStoreUtil.input(application, "avatar_url", newAvatarUrl)
        }
        return userinfo
    }

    fun getSelectedBgIndex(): Int {
        // A result of -1 means no background has been selected yet.
        return bgIndex.value ?: -1
    }

    fun setSelectedBgIndex(index: Int) {
        // Saves the old index before overwriting it, so the first call stores -1 as the last
        // index.
        lastBgIndex.value = bgIndex.value ?: -1
        bgIndex.value = index
    }

}
