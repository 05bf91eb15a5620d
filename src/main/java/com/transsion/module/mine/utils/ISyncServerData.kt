/*
 * For a logged-in user, syncPersonData reads the local values and change flags, pushes each
 * flagged field to the remote side, then pulls gender and birthday through getProfileFromCloud and
 * height through UserRepository. The three isXSync flags carry each field's choice from the push
 * step to the pull steps, so a field pushed in a run is not overwritten from remote in that same
 * run.
 */
package com.transsion.module.mine.utils

import android.app.Application
import android.text.TextUtils
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.utils.LogUtil
import com.transsion.spi.common.SyncServerDataSpi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Reconciles the logged-in user's gender, birthday and height between the local store and the
 * SeltaLio profile.
 */
class ISyncServerData : SyncServerDataSpi {

    override suspend fun syncData(application: Application) {
        syncPersonData(application)
    }

    private suspend fun syncPersonData(application: Application) {
        if (SeltaLioUtil.isLogin()) {
            val gender =
                DataStoreUtil.output(application, "key_gender", 0).toInt()
            val birthday =
                DataStoreUtil.output(application, "key_birthday", "") as String
            // A stored 0 counts as unset, so 0 becomes 170 while 182 stays 182; this same value is
            // used for the push and for the later comparison.
            val height =
                DataStoreUtil.output(application, "key_height", 170).toInt().let {
                    if (it == 0) {
                        170
                    } else {
                        it
                    }
                }
            // A value changed locally is pushed to the server and not taken back from it
            var isHeightSync = true
            var isBirthdaySync = true
            var isGenderSync = true

            // One IO scope is shared by the gender and birthday saves and by the profile fetch,
            // while the height save takes no scope.
            val syncScope = CoroutineScope(Dispatchers.IO)
            val changeGender =
                DataStoreUtil.output(application, "key_change_gender", false) as Boolean
            if (changeGender) {
                LoadDataUtil.saveGenderToRemote(syncScope, application, gender, false)
                isGenderSync = false
            }
            val changeHeight =
                DataStoreUtil.output(application, "key_change_height", false) as Boolean
            if (changeHeight) {
                LoadDataUtil.saveHeightToRemote(application, height, false)
                isHeightSync = false
            }
            val changeBirthday =
                DataStoreUtil.output(application, "key_change_birthday", false) as Boolean
            if (changeBirthday) {
                LoadDataUtil.saveBirthdayToRemote(syncScope, application, birthday, false)
                isBirthdaySync = false
            }

            getProfileFromCloud(
                syncScope,
                isGenderSync,
                application,
                isBirthdaySync,
                birthday
            )

            // Height comes from the user returned by UserRepository, not from the profile object
            // read in getProfileFromCloud.
            val user = UserRepository.getUser()
            if (isHeightSync && user != null) {
                val userHeightSeltaLio = user.stature
                if (!userHeightSeltaLio.isNullOrEmpty()) {
                    // toInt throws NumberFormatException if the stature string is not a plain
                    // integer.
                    val heightSeltaLio = userHeightSeltaLio.toInt()

                    // On a mismatch with the local height (0 already mapped to 170), the remote
                    // stature is stored locally.
                    if (heightSeltaLio != height) {
                        DataStoreUtil.input(application, "key_height", heightSeltaLio)
                    }
                }
            }
        } else {
            // When logged out, nothing is read or written.
            LogUtil.warn("ISyncServerData#syncPersonData, not login")
        }
    }

    /**
     * Gender is adopted only when the remote value is 1 or 2, so any other value keeps the local
     * one. A birthday is written only when it is non-empty and differs from the local string, e.g.
     * an empty local value with a set remote value gives a write.
     */
    private suspend fun getProfileFromCloud(
        syncScope: CoroutineScope,
        isGenderSync: Boolean,
        application: Application,
        isBirthdaySync: Boolean,
        birthday: String
    ) {

        // A null profile ends the method with no local change.
        val remoteObj = SeltaLioUtil.getUserInfo(syncScope) ?: return

        if (isGenderSync) {
            val genderSeltaLio = remoteObj.getInt("gender")
            if (genderSeltaLio == 1 || genderSeltaLio == 2) {
                DataStoreUtil.input(application, "key_gender", genderSeltaLio)
            }
        }

        if (isBirthdaySync) {
            val birthdaySeltaLio = remoteObj.getString("birthday")
            LogUtil.info("birthdaySeltaLio:$birthdaySeltaLio  birthday:$birthday")
            if (!TextUtils.isEmpty(birthdaySeltaLio)) {
                if (birthday != birthdaySeltaLio) {
                    DataStoreUtil.input(application, "key_birthday", birthdaySeltaLio)
                }
            }
        }
    }
}
