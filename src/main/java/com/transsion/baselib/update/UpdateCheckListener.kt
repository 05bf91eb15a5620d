/*
 * Turns a finished remote config fetch into an update check. On success it reads the JSON under
 * UpdateUtil.versionConfigKey, parses it with Gson into VersionConfig and launches
 * UpdateUtil.checkUpdateFlow on GlobalScope. On failure it reports code 2 through the callback.
 * The same class also serves as a timeout runnable, so its four fields are untyped and each path
 * casts them back to the types of the constructor it expects.
 */
package com.transsion.baselib.update

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.trancare.trancare.TranTrancareManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Handles the result of the remote config fetch. When built with the string
 * constructor, it instead serves as a timeout runnable whose fields hold the
 * arguments forwarded to [TranTrancareManager].
 */
class UpdateCheckListener : OnCompleteListener<Boolean>, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<Any?> {

    /**
     * The runtime type of these fields depends on which constructor built the instance.
     */
    val remoteConfig: Any?
    private val callback: Any?
    private val activity: Any?
    private val forceUpdate: Boolean

    constructor(
        remoteConfig: FirebaseRemoteConfig,
        callback: ((Int, Boolean) -> Unit)?,
        activity: Activity,
        forceUpdate: Boolean
    ) {
        this.remoteConfig = remoteConfig
        this.callback = callback
        this.activity = activity
        this.forceUpdate = forceUpdate
    }

    constructor(first: String?, second: String?, third: String?, flag: Boolean) {
        remoteConfig = first
        callback = second
        activity = third
        forceUpdate = flag
    }

    /**
     * Valid only on instances built with the Firebase constructor; on a string-built instance the
     * casts below throw ClassCastException.
     */
    override fun onComplete(task: Task<Boolean>) {
        val remoteConfig = remoteConfig as FirebaseRemoteConfig
        @Suppress("UNCHECKED_CAST")
        val callback = callback as ((Int, Boolean) -> Unit)?
        val activity = activity as Activity
        val forceUpdate = forceUpdate

        when {
            task.isSuccessful -> {
                // task.result is only logged. The check goes on with the config string whatever
                // its value.
                val remoteUpdate = task.result
                BaseLibConfig.logger.logInfo("checkUpdate: APP_BUILD_TYPE=" + UpdateUtil.releaseChannel)
                val configKey = UpdateUtil.versionConfigKey
                val versionConfig = remoteConfig.getString(configKey)
                BaseLibConfig.logger.logInfo("check update :$remoteUpdate versionConfig:$versionConfig")

                // runCatching covers only parsing and the launch call; a malformed config reports
                // code 3. A null parse result launches nothing and also reports code 3.
                val throwable = runCatching {
                    val gson = Gson()
                    val version = gson.fromJson(versionConfig, VersionConfig::class.java)
                    if (version != null) {
                        @OptIn(DelicateCoroutinesApi::class)
                        GlobalScope.launch {
                            UpdateUtil.checkUpdateFlow(activity, version, forceUpdate, versionConfig, callback)
                        }
                    } else {
                        throw IllegalStateException("version config is empty")
                    }
                }.exceptionOrNull()

                if (throwable != null) {
                    BaseLibConfig.logger.logInfo("checkUpdate: throwable $throwable")
                    // Code 3 means the config fetch succeeded but parsing threw or gave no config.
                    callback?.invoke(3, false)
                }
            }
            else -> {
                BaseLibConfig.logger.logInfo("checkUpdate: error")
                // Code 2 means the fetch itself failed, and nothing is parsed.
                callback?.invoke(2, false)
            }
        }
    }

    /**
     * Valid only on string-built instances. The arguments go out in the order first, second, flag,
     * third, which differs from the constructor order.
     */
    override fun run(): Any? {
        return TranTrancareManager.getAsStringDef(remoteConfig as String?, callback as String?, forceUpdate, activity as String?)
    }
}
