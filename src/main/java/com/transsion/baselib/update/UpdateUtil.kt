/*
 * Checks for an app update against a JSON version config fetched from Firebase Remote Config and,
 * when one applies, shows an update prompt. checkUpdate checks the network, fetches the config and
 * passes the parsed VersionConfig to checkUpdateFlow on an IO coroutine. checkUpdateFlow stores
 * the raw JSON and uses isUpdateAvailable to decide whether a newer version exists. It then calls
 * showUpgradeDialog when the throttle in checkNeedShowDialog allows it or the dialog is forced.
 * Throttle state is kept in DataStore as a JSON UpdateDialogBean under lastUpdateDialogDetail,
 * which recordUpdateDialogShown writes.
 */
package com.transsion.baselib.update

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.transsion.baselib.R
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.baselib.utils.DialogWindowUtil
import com.transsion.baselib.utils.ToastUtil
import com.transsion.widgetslib.dialog.PromptDialog
import athena.AthenaConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text.TextLogHelper

object UpdateUtil {

    /**
     * Dialog from the last successful built-in show, or null. showUpgradeDialog returns early
     * while it is still showing, and a lifecycle callback clears it when its activity is
     * destroyed.
     */
    var updateDialog: Dialog? = null

    //customizable settings
    var versionConfigKey = "version_config"
    var releaseChannel = "release"
    /**
     * When set, replaces base_quit on the negative button of a forced-update dialog; optional
     * updates ignore it.
     */
    var forceQuitTextId: Int? = null
    /**
     * String resource that checkUpdate toasts when the active network reports unavailable; null
     * means no toast.
     */
    var networkErrorTextId: Int? = null
    /**
     * When set, showUpgradeDialog calls this on the main thread with the activity as receiver plus
     * the info, force-update and always-show flags, and builds no PromptDialog itself.
     */
    var customDialogHandler: (Context.(Android, Boolean, Boolean) ->Unit)? = null

    /**
     * Returns false when the stored bean is for the same latest_version and the dialog was either
     * shown three or more times or last shown under three days ago (3 * 24 * 60 * 60 * 1000L =
     * 259,200,000 ms). A missing record or a changed latest_version gives true.
     */
    suspend fun checkNeedShowDialog(activity: Activity, mVersionConfig: VersionConfig): Boolean {
        val mDialogDetailString: String = DataStoreUtil.output(activity, "lastUpdateDialogDetail", "")
        if (mDialogDetailString.isNotEmpty()) {
            val bean =
                Gson().fromJson(mDialogDetailString, UpdateDialogBean::class.java)
            if (bean != null) {
                if (mVersionConfig.android.latest_version != bean.mLastDialogShowVersion) {
                    // Falls through to return true, so a new version restarts the throttle;
                    // recordUpdateDialogShown resets the stored count later.
                    BaseLibConfig.logger.logDebug("checkNeedShowDialog version change , need reset")
                } else {
                    if (bean.mShowTimes >= 3) {
                        return false
                    }
                    val lastDialogShowTime = bean.mLastDialogShowTime
                    // A null time leaves only the show-count limit. Example: same version, shown
                    // once two days ago gives false; four days ago gives true.
                    if (lastDialogShowTime != null) {
                        if ((System.currentTimeMillis() - lastDialogShowTime) < 3 * 24 * 60 * 60 * 1000L) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * isForceUpdate is true when the installed version is below require_version. It selects the
     * quit label and is passed to the click listener and the custom handler.
     */
    suspend fun showUpgradeDialog(
        activity: Activity,
        info: Android,
        isAlwaysShowDialog: Boolean
    ) {
        val isForceUpdate =
            isAppVersionBelow(activity, info.require_version)
        BaseLibConfig.logger.logDebug("showUpgradeDialog_start $isForceUpdate")
        // Avoids stacking a second dialog on one that is still visible.
        if (updateDialog?.isShowing == true) return

        // Written before any dialog is built, so ignoreTime is updated even when the show is later
        // skipped.
        DataStoreUtil.input(activity.applicationContext, "ignoreTime", System.currentTimeMillis())
        val bundle = Bundle()
        bundle.putString("new_version", info.latest_version)
        BaseLibConfig.logger.logInfo("sendAthenaData:" + "wl_update_show")
        // Both analytics events carry the same bundle holding new_version, and are sent only when
        // AthenaConfig.appId is non-null.
        AthenaConfig.appId?.let {
            TextLogHelper.sendBundleMessage(
                "wl_update_show",
                it, bundle
            )
        }
        BaseLibConfig.logger.logInfo("sendAthenaData:" + "wl_update_cl")
        AthenaConfig.appId?.let {
            TextLogHelper.sendBundleMessage(
                "wl_update_cl",
                it, bundle
            )
        }

        //show dialog on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // A custom handler takes over completely. return@launch skips the built-in dialog, the
            // updateDialog assignment and the lifecycle callback.
            customDialogHandler?.let {
                activity.it(info,isForceUpdate,isAlwaysShowDialog)
                return@launch
            }
            val builder = PromptDialog.Builder(activity, 0)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_layout, null)
            view.findViewById<TextView>(R.id.tv_update_version)!!.text =
                activity.getString(R.string.base_update_version, info.latest_version)
            view.findViewById<TextView>(R.id.tv_update_size)!!.text = activity.getString(
                R.string.base_update_size,
                info.file_size
            )
            val configuration = view.resources.configuration

            // Keeps description entries whose key occurs inside the locale string, e.g. key fr
            // matches locale fr_FR; the first match is used.
            val translateList =
                info.update_desc.filter {
                    if(configuration.locale.toString().contains(it.key)){
                        return@filter true
                    }
                    return@filter false
                }
            // With no locale match, falls back to the entry keyed en_us, and shows an empty
            // description if there is none.
            view.findViewById<TextView>(R.id.tv_update_content)!!.text = if (translateList.isEmpty()) {
                val defaultList = info.update_desc.filter { return@filter it.key == "en_us" }
                if (defaultList.isEmpty()) "" else defaultList[0].value
            } else {
                translateList[0].value
            }

            builder.setContentView(view)
                .setMessage(activity.getString(R.string.base_find_new_version))
                .setNegativeButton(
                    if (isForceUpdate) {
                        forceQuitTextId ?: R.string.base_quit
                    } else {
                        R.string.base_not_update
                    },
                    LaterClickListener(
                        activity,
                        info,
                        isForceUpdate,
                        isAlwaysShowDialog
                    )
                )
                .setPositiveButton(
                    activity.getString(R.string.base_update_now),
                    UpdateClickListener(activity)
                )
                .setDismissAfterButtonClicked(false)
                .setCancelableOutSide(false)

            // Stays null when the show is skipped or throws, and that null also clears
            // updateDialog below.
            var dialog: PromptDialog? = null
            try {
                // The show is skipped for a finishing activity or, from API 30, for a context
                // whose display is no longer valid.
                val builderContext = builder.context
                // skip showing for a finishing activity or an invalid display
                if (!(builderContext is Activity && builderContext.isFinishing) &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && builderContext.display?.isValid == false)
                ) {
                    // Buttons exist only after show, so they are styled on the shown dialog and
                    // null-checked first.
                    val shownDialog = builder.show()
                    val positiveButton = shownDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    if (positiveButton != null) {
                        positiveButton.typeface =
                            Typeface.createFromAsset(shownDialog.context.assets, "font/roboto_medium.ttf")
                        positiveButton.setTextColor(shownDialog.context.getColor(R.color.primary_F80))
                        positiveButton.background = shownDialog.context.getDrawable(R.drawable.selector_dialog_bg)
                    }
                    val negativeButton = shownDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    if (negativeButton != null) {
                        negativeButton.typeface =
                            Typeface.createFromAsset(shownDialog.context.assets, "font/roboto_medium.ttf")
                        negativeButton.setTextColor(shownDialog.context.getColor(R.color.disable_888))
                        negativeButton.background = shownDialog.context.getDrawable(R.drawable.selector_dialog_bg)
                    }
                    DialogWindowUtil.adjustBottomForNavBar(shownDialog)
                    dialog = shownDialog
                }
            } catch (ignore: WindowManager.BadTokenException) {
                // The window could not be added; the exception is printed and dialog stays null.
                ignore.printStackTrace()
            }
            updateDialog = dialog
            val shown = dialog
            if (shown != null) {
                // Registered only for a dialog that actually showed. On this activity's
                // destruction it clears updateDialog only if it still points at this dialog, so a
                // newer dialog is kept, then unregisters itself so callbacks don't pile up on the
                // application.
                activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityDestroyed(a: Activity) {
                        if (a === activity) {
                            if (updateDialog === shown) updateDialog = null
                            activity.application.unregisterActivityLifecycleCallbacks(this)
                        }
                    }
                    override fun onActivityCreated(a: Activity, b: Bundle?) {}
                    override fun onActivityStarted(a: Activity) {}
                    override fun onActivityResumed(a: Activity) {}
                    override fun onActivityPaused(a: Activity) {}
                    override fun onActivityStopped(a: Activity) {}
                    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
                })
            }
            BaseLibConfig.logger.logDebug("showUpgradeDialog_show")
        }
    }

    /**
     * Codes sent to updateResult: 1 with no usable network, 3 when the config parses to null,
     * UpdateDialogUtil.UPDATE_UNKNOWN when the fetch fails, otherwise 0 from checkUpdateFlow. The
     * flag is true only when an update exists.
     */
    fun checkUpdate(
        activity: Activity,
        isAlwaysShowDialog: Boolean,
        updateResult: ((Int, Boolean) -> Unit)? = null
    ) {
        val cm = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // A null active network reports code 1 without the toast used below.
        if (networkInfo == null) {
            updateResult?.invoke(1, false)
            return
        }
        if (!networkInfo.isAvailable) {
            BaseLibConfig.logger.logDebug("netWorkAvailable false ")
            networkErrorTextId?.let {
                ToastUtil.showForceRes(activity, it)
            }
            updateResult?.invoke(1, false)
            return
        }
        FirebaseRemoteConfig.getInstance().apply {
            val configSettings = remoteConfigSettings {
                // A zero minimum interval makes every call fetch from the server instead of
                // reusing cached values, with a 15 second timeout.
                minimumFetchIntervalInSeconds = 0
                fetchTimeoutInSeconds = 15
            }
            setConfigSettingsAsync(configSettings)
            // The listener is tied to the activity. The value for versionConfigKey is read from
            // the active config whether or not the fetch succeeded.
            fetchAndActivate().addOnCompleteListener(activity) { task ->
                val versionContent: String = getString(versionConfigKey)
                if (task.isSuccessful) {
                    BaseLibConfig.logger.logInfo(
                        "check update result : $versionContent"
                    )
                    // If the config parses to null, no flow runs and updateResult gets code 3.
                    Gson().fromJson(
                        versionContent,
                        VersionConfig::class.java
                    )?.let { versionConfig ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // Runs off the main thread because checkUpdateFlow suspends on
                            // DataStore. showUpgradeDialog then moves the UI work to
                            // Dispatchers.Main itself.
                            checkUpdateFlow(
                                activity, versionConfig, isAlwaysShowDialog, versionContent, updateResult
                            )
                        }
                    } ?: updateResult?.invoke(3, false)
                } else {
                    updateResult?.invoke(UpdateDialogUtil.UPDATE_UNKNOWN, false)
                }
            }
        }
    }

    /**
     * versionContent must be the raw JSON behind versionConfig, since hasUpdate later re-parses
     * that stored text.
     */
    suspend fun checkUpdateFlow(
        activity: Activity,
        versionConfig: VersionConfig,
        isAlwaysShowDialog: Boolean,
        versionContent: String,
        updateResult: ((Int, Boolean) -> Unit)? = null
    ) {
        val requireVersion =
            isAppVersionBelow(activity, versionConfig.android.require_version)
        // Forces the dialog past the throttle when the app is below require_version or the caller
        // asked to always show it.
        val needShowDialog =
            requireVersion || isAlwaysShowDialog
        // Saved before the availability check, so the stored config is refreshed even when no
        // update applies.
        DataStoreUtil.input(activity.applicationContext, "latestVersionConfig", versionContent)
        if (!isUpdateAvailable(activity.applicationContext, versionConfig.android)) {
            // Callbacks are switched to the main thread because this runs on IO when called from
            // checkUpdate.
            withContext(Dispatchers.Main.immediate) { updateResult?.invoke(0, false) }
            return
        }
        BaseLibConfig.logger.logInfo("check update needUpdate true")
        // checkNeedShowDialog runs first and reads DataStore even when needShowDialog already
        // forces the dialog.
        if (checkNeedShowDialog(
                activity,
                versionConfig
            ) || needShowDialog
        ) {
            showUpgradeDialog(
                activity,
                versionConfig.android,
                isAlwaysShowDialog
            )
        }
        // Reports true whether or not a dialog was shown, since an update exists at this point.
        withContext(Dispatchers.Main.immediate) { updateResult?.invoke(0, true) }
    }

    /**
     * Uses the config last saved by checkUpdateFlow, without network access. An empty stored
     * string parses to null, which == true turns into false.
     */
    suspend fun hasUpdate(application: Application): Boolean {
        val latestVersionConfig: String = DataStoreUtil.output(application, "latestVersionConfig", "")
        return Gson().fromJson(latestVersionConfig, VersionConfig::class.java)?.let {
            isUpdateAvailable(
                application, it.android
            )
        } == true
    }

    /**
     * Updates the record read by checkNeedShowDialog. For checkNeedShowDialog to match it,
     * currentVersion must equal latest_version. Example: a record for 2.0.0 with count 2, called
     * with 2.0.0, becomes 3, which then hits the limit.
     */
    suspend fun recordUpdateDialogShown(
        context: Context,
        currentVersion: String
    ) {
        val mDialogDetailString: String =
            DataStoreUtil.output(context, "lastUpdateDialogDetail", "")
        // A missing record starts from a fresh bean with count 0 and null time and version.
        val bean =
            Gson().fromJson(mDialogDetailString, UpdateDialogBean::class.java)
                ?: UpdateDialogBean()
        if (bean.mLastDialogShowVersion != currentVersion) {
            //当前版本和上次弹窗版本不一致，次数置为1
            bean.mShowTimes = 1
        } else {
            bean.mShowTimes = bean.mShowTimes + 1
        }
        bean.mLastDialogShowVersion = currentVersion
        bean.mLastDialogShowTime = System.currentTimeMillis()
        DataStoreUtil.input(context, "lastUpdateDialogDetail", Gson().toJson(bean))
    }

    @Keep
    open class UpdateDialogBean {
        var mLastDialogShowTime: Long? = null
        var mShowTimes: Int = 0
        var mLastDialogShowVersion: String? = null
    }

    private fun compareVersionLists(
        list1: List<String>,
        list2: List<String>
    ): Int {
        if (list1.size != list2.size) {
            return VERSION_PRE_FALSE
        }
        try {
            list1.forEachIndexed { index, s ->
                if (index == 2) {
                    return@forEachIndexed
                }
                val entry2 = list2[index]
                val num2 = entry2.toIntOrNull() ?: return@forEachIndexed
                if (s.toInt() < num2) {
                    return VERSION_CURRENT_BIGGER_UPDATE
                } else if (s.toInt() > num2) {
                    return VERSION_CURRENT_SMALLER_UPDATE
                }
            }
        } catch (t: Throwable) {
            return VERSION_PRE_FALSE
        }
        return 0
    }

    /**
     * compareVersionLists returns these codes: -1 when the first list's component is smaller, 1
     * when larger, 0 when equal, and 2 when the lists can't be compared.
     */
    private val VERSION_CURRENT_BIGGER_UPDATE:Int = -1
    private val VERSION_CURRENT_SMALLER_UPDATE:Int = 1
    private val VERSION_CURRENT_SAME_UPDATE:Int = 0//same
    private val VERSION_PRE_FALSE:Int = 2

    /**
     * True only when the comparison returns -1, that is when the installed versionName is lower
     * than requireVersion at the first differing compared component. A length mismatch, a null
     * versionName (the !! throws) or any other error gives false, so none of these forces an
     * update.
     */
    private fun isAppVersionBelow(
        activity: Activity,
        requireVersion: String
    ): Boolean {
        return try {
            val versionName = activity.packageManager?.getPackageInfo(activity.packageName, 0)?.versionName
            val currentVersion = versionName!!.split(".")
            val requireVersionList = requireVersion.split(".")
            //compare current version with require version
            return compareVersionLists(
                currentVersion,
                requireVersionList
            ) == VERSION_CURRENT_BIGGER_UPDATE
        } catch (t: Throwable) {
            false
        }
    }

    private fun isUpdateAvailable(
        context: Context,
        info: Android
    ): Boolean {
        return try {
            val latestVersion: List<String> = info.latest_version.split(".")
            val versionName = context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
            val currentVersion = versionName!!.split(".")
            // A versionName with fewer than three components throws here, and the catch returns
            // false.
            val dimension = currentVersion[2]
            val checkVersions = info.check_versions
            // Outside the configured range no update is offered: below min_version (-1) or above
            // max_version (1) returns false. A null bound is not checked.
            if (checkVersions?.containsKey(dimension) == true) {
                val shouldMinVersion = checkVersions[dimension]?.min_version
                val shouldMaxVersion = checkVersions[dimension]?.max_version
                if (shouldMinVersion != null && compareVersionLists(
                        currentVersion,
                        shouldMinVersion.split(".")
                    ) == VERSION_CURRENT_BIGGER_UPDATE
                ) {
                    return false
                } else if (shouldMaxVersion != null && compareVersionLists(
                        currentVersion,
                        shouldMaxVersion.split(".")
                    ) == VERSION_CURRENT_SMALLER_UPDATE
                ) {
                    return false
                }
            }

            val compareVersionLists =
                compareVersionLists(currentVersion, latestVersion)
            BaseLibConfig.logger.logDebug(
                "check version result = " + "$compareVersionLists"
            )
            // Only -1 counts as newer; equal (0), older (1) and incomparable (2) all give false.
            compareVersionLists < VERSION_CURRENT_SAME_UPDATE
        } catch (t: Throwable) {
            false
        }
    }
}
