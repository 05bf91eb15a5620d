/*
 * Runs the privacy-consent flow. It shows a consent dialog and routes the user's click, through a
 * fragment result listener, to handlers. Those handlers switch analytics on or off and store the
 * consent flag, the agreed version and the time in DataStoreUtil. Other methods read these stored
 * keys later: showGdpr and initThirdSdk read the consent flag, and checkPrivacyDialog reads the
 * clicked version. checkPrivacyDialog shows the dialog again when the remote agreement version is
 * newer than the stored one. Each dialog is shown before its listener is registered under the
 * fragment's requestKey.
 */
package com.transsion.module.mine.utils

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.ApplicationHolder
import athena.AthenaConfig
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.PrivacyVersionBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.healthlife.view.MainActivity
import com.transsion.module.mine.view.fragment.GdprDialogFragment
import logging.ErrorLogger
import tracking.TrackerCore
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GdprHelper {

    /**
     * Sets the analytics flag first, then writes all four consent keys. A null version is stored
     * as "", which compareVersions reads as 0, so any later remote version above 0 brings the
     * dialog back.
     */
    private suspend fun savePrivacyPolicyTags(context: Context, version: String?, isEnable: Boolean) {
        ErrorLogger.i("setEnable isEnable = $isEnable")
        AnalyticsTracker.enabled = isEnable
        if (TrackerCore.instance == null) {
            ErrorLogger.e("Init method not called.")
        } else if (TrackerCore.state == 0) {
            // Stop pending uploads once the user withdraws consent
            val uploader = TrackerCore.instance.currentTask()
            // Only a withdrawal stops the current task; consenting does not restart it here.
            if (uploader != null && !isEnable) {
                uploader.stop()
            }
        }
        DataStoreUtil.input(context.applicationContext, "key_privacy_policy_click",  isEnable)
        DataStoreUtil.input(context.applicationContext, "key_privacy_click_version", version ?: "")
        DataStoreUtil.input(context.applicationContext, "key_privacy_click_time", System.currentTimeMillis().toString())
        DataStoreUtil.input(context.applicationContext, "key_privacy_agreement_upload", isEnable)
    }

    suspend fun showGdpr(
        context: Context,
        manager: FragmentManager,
        agreeMethod: (() -> Unit)? = null,
        disagreeMethod: (() -> Unit)? = null,
        isFirstLaunch: Boolean = false,
        isNeedShow: Boolean = true
    ) {
        // Defaults to false when no choice was ever stored, so a first run always reaches the
        // dialog branch.
        val beUsedMobileDataStore = DataStoreUtil.output(context, "key_privacy_policy_click", false)
        LogUtil.debug("showGdpr:$beUsedMobileDataStore")
        // Consent is already stored, so analytics is switched on and agreeMethod runs at once,
        // without any dialog.
        if (beUsedMobileDataStore) {
            ErrorLogger.i("setEnable isEnable = true")
            AnalyticsTracker.enabled = true
            if (TrackerCore.instance == null) {
                ErrorLogger.e("Init method not called.")
            } else if (TrackerCore.state == 0) {
                TrackerCore.instance.currentTask()
            }
            agreeMethod?.invoke()
            return
        }

        LogUtil.debug("isNeedShow:$isNeedShow")
        // When isNeedShow is false and no consent is stored, the method returns without calling
        // either callback.
        if (isNeedShow) {
            val fragment = GdprDialogFragment(isFirstLaunch)
            fragment.showDialog(manager, "gdpr", true)
            // The cast needs context to be a ComponentActivity, otherwise it throws. The listener
            // is scoped to that activity's lifecycle, and the result is handled in its
            // lifecycleScope.
            manager.setFragmentResultListener(fragment.requestKey, (context as ComponentActivity)) { _, result ->
                context.lifecycleScope.launch {
                    handleGdprResult(result, context, disagreeMethod, agreeMethod)
                }
            }
        }
    }

    /**
     * Turns the analytics SDK on once consent is stored; without consent it stays as it is.
     */
    suspend fun initThirdSdk() {
        if (DataStoreUtil.output(ApplicationHolder.sApplication, "key_privacy_policy_click", false)) {
            AnalyticsTracker.enabled = true
        }
    }

    /**
     * Missing parts are padded with 0, so "2" equals "2.0" and "2" vs "2.0.1" returns -1. "a.3" is
     * read as [0, 3]. The result is negative, zero or positive, like compareTo.
     */
    private fun compareVersions(a: String?, b: String?): Int {
        val pa = a.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
        val pb = b.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val diff = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    suspend fun checkPrivacyDialog(activity: MainActivity) {
        // A null remote answer ends the check silently, and nothing is stored.
        val privacyVersionBean = UserRepository.getPrivacyVersion() ?: return

        try {
            // "2.0" is the default when no click was stored, which is the same version
            // handleGdprResult writes.
            val oldVersion = DataStoreUtil.output(activity.applicationContext, "key_privacy_click_version", "2.0")
            LogUtil.debug("checkPrivacyDialog click_version = $oldVersion newVersion = ${privacyVersionBean.agreementVersion}")
            // The remote version is stored before the comparison, whatever its outcome, and null
            // is stored as "".
            DataStoreUtil.input(
                activity.applicationContext,
                "key_privacy_policy_version_remote",
                privacyVersionBean.agreementVersion ?: ""
            )

            // Versions are compared part by part as integers. For example "2.1" > "2.0" and
            // "2.10" > "2.9" show the dialog. A part that does not parse counts as 0.
            if (compareVersions(privacyVersionBean.agreementVersion, oldVersion) > 0) {
                // Showing the fragment and registering the listener are moved to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    val fragment = GdprDialogFragment(false)
                    // KEY_CONTENT is set only when the remote popup text is non-null; otherwise
                    // the fragment gets no arguments.
                    privacyVersionBean.privacyPopupContent?.let {
                        fragment.arguments = Bundle().apply {
                            putString("KEY_CONTENT", it)
                        }
                    }
                    fragment.showDialog(activity.supportFragmentManager, "privacy_new", true)
                    activity.supportFragmentManager.setFragmentResultListener(fragment.requestKey, activity) { _, result ->
                        activity.lifecycleScope.launch {
                            handleNewPrivacyResult(result, activity, privacyVersionBean)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable raised in this block, including one from showing the dialog, is only
            // logged.
            LogUtil.debug("checkPrivacyDialog failed $e")
        }
    }

    /**
     * Clicks -1 and 0 both count as refusal, and 1 counts as consent. Any other value changes
     * nothing and calls neither callback. Both cases store version "2.0", not a remote version.
     */
    internal suspend fun handleGdprResult(clickBundle: Bundle, context: Context, disagreeMethod: (() -> Unit)?, agreeMethod: (() -> Unit)?) {
        when (clickBundle.getInt("click")) {
            -1, 0 -> {
                savePrivacyPolicyTags(context, "2.0", false)
                LogUtil.debug("GdprDialogFragment, user disagree the terms stated")
                disagreeMethod?.invoke()
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("status", "0")
                bundle.putString("version", "2.0")
                BaseLibConfig.logInfo("privacy_policy_clsendAthenaData:")
                val athenaId = AthenaConfig.appId
                // The Athena event is sent only when appId is non-null; the consent is saved
                // either way.
                athenaId?.let {
                    TextLogHelper.sendBundleMessage(
                        "privacy_policy_cl",
                        it.toInt(),
                        bundle
                    )
                }
                savePrivacyPolicyTags(context, "2.0", true)
                // Only two values are stored: "fr" for French and "en" for every other language,
                // so "de" becomes "en".
                val language = if (Locale.getDefault().language != "fr") "en" else "fr"
                DataStoreUtil.input(context, "key_privacy_click_language", language)
                LogUtil.debug("GdprDialogFragment, user agree the terms stated and the language is ${Locale.getDefault().language}")
                agreeMethod?.invoke()
            }
            else -> {
            }
        }
    }

    /**
     * Records the answer to the updated agreement, storing the remote version for every known
     * click so an equal remote version compares as 0 next time. Unlike handleGdprResult, it
     * invokes no callbacks.
     */
    internal suspend fun handleNewPrivacyResult(clickBundle: Bundle, activity: AppCompatActivity, privacyVersionBean: PrivacyVersionBean) {
        when (clickBundle.getInt("click")) {
            -1 -> {
                // The remote version is saved even on refusal, so the same version does not pass
                // the version check again.
                savePrivacyPolicyTags(activity, privacyVersionBean.agreementVersion, false)
            }
            // 0 is handled the same as -1.
            0 -> {
                savePrivacyPolicyTags(activity, privacyVersionBean.agreementVersion, false)
            }
            1 -> {
                savePrivacyPolicyTags(activity, privacyVersionBean.agreementVersion, true)
                // The raw locale language is stored here, for example "de", unlike the en/fr
                // choice in handleGdprResult.
                val language = Locale.getDefault().language
                DataStoreUtil.input(activity.applicationContext, "key_privacy_click_language", language)
            }
            else -> {
            }
        }
    }
}
