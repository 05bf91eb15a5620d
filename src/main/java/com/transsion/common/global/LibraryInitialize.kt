/*
 * Runs start-up setup: starts Koin, sets UpdateUtil's dialog texts and installs the handler that
 * builds the update dialog, then queues start-up work with InitTasks. The handler sends a show
 * event, fills a DialogBean with the version, the size and a description chosen by locale, and
 * wraps it in a CurrencyDialog. It shows that dialog on the main thread and attaches a cancel
 * listener after a short delay. The initialized flag is set only when the queued engine task runs,
 * not when init returns.
 */
package com.transsion.common.global

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import athena.AthenaConfig
import app.codec.UpgradeClickHandler
import app.text.TextLogHelper
import com.transsion.baselib.update.UpdateDesc
import com.transsion.baselib.update.UpdateUtil
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

object LibraryInitialize {

    var updateStyle: Int = 0
    var updateCount = 0
    var initialized = false

    /**
     * Captured once, when this object is first accessed, so later changes to the system locale do
     * not update it.
     */
    var defaultLocale: Locale = Locale.getDefault()

    fun init(application: Application) {
        LogUtil.debug("LibraryInitialize start")
        // Koin is started with the application as its Android context and logs at INFO level.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(application)
        }
        UpdateUtil.forceQuitTextId = R.string.common_quit_application
        UpdateUtil.networkErrorTextId = null
        // The dialog is built only when the handler's `this` is an AppCompatActivity; any other
        // receiver just logs an error.
        UpdateUtil.customDialogHandler = { android, isForce, isAlwaysSHow ->
            val context = this
            if (context is AppCompatActivity) {
                Bundle().apply {
                    // The event's "type" is "1" when isAlwaysSHow is true and "0" otherwise.
                    putString("type", if (isAlwaysSHow) "1" else "0")
                    BaseLibConfig.logInfo("health_upgrade_pop_ups_show" + "sendAthenaData:")
                    // The event is sent only when AthenaConfig.appId is non-null; the id string is
                    // converted to an Int.
                    AthenaConfig.appId?.let {
                        TextLogHelper.sendBundleMessage("health_upgrade_pop_ups_show", it.toInt(), this)
                    }
                }
                DialogBean().apply {
                    mCustomViewRes = R.layout.common_dialog_update
                    mCustomsViewBinding = { _, view ->
                        view.findViewById<TextView>(R.id.tv_update_version).text = context.getString(R.string.base_update_version, android.latest_version)
                        view.findViewById<TextView>(R.id.tv_update_size).text = context.getString(R.string.base_update_size, android.file_size)
                        var langList = ArrayList<UpdateDesc>()
                        android.update_desc.forEach { desc ->
                            val locale = view.context?.resources?.configuration?.locale
                            // Substring match on the locale's text, so a key "zh" matches a locale
                            // "zh_CN". Only the first match in langList is displayed.
                            if ("$locale".contains(desc.key)) {
                                langList.add(desc)
                            }
                        }
                        // Fall back to the English description when none matches the current locale
                        view.findViewById<TextView>(R.id.tv_update_content).text =
                            if (langList.isEmpty()) {
                                langList = ArrayList()
                                android.update_desc.forEach { desc ->
                                    if (desc.key == "en_us") {
                                        langList.add(desc)
                                    }
                                }
                                // If there is no "en_us" entry either, the content text is left
                                // empty.
                                if (langList.isEmpty()) "" else langList[0].value
                            } else {
                                langList[0].value
                            }
                    }
                    mTitle = context.getString(R.string.base_find_new_version)
                    mPositiveButtonText = context.getString(R.string.common_update_now)
                    // Confirming hands off to UpgradeClickHandler. The negative button reads "quit
                    // application" for forced updates and "not update" otherwise.
                    mPositiveOnClickListener = UpgradeClickHandler(context)
                    mNegativeButtonText = context.getString(if (isForce) R.string.common_quit_application else R.string.common_not_update)
                    mNegativeOnClickListener = UpdateDialogClickListener(context, android, isForce, isAlwaysSHow)
                    // A forced update cannot be dismissed with back or an outside tap, so only its
                    // buttons close it.
                    mCancelable = !isForce
                }.let { bean -> CurrencyDialog().apply { mDialogBean = bean } }.also { updateDialog ->
                    CoroutineScope(Dispatchers.Main.immediate).launch {
                        // Dispatchers.Main.immediate shows the dialog right away when the handler
                        // is already on the main thread.
                        updateDialog.showDialog(context.supportFragmentManager, "update_dialog", false)
                    }
                    // The dialog only exists once the fragment is shown
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(200)
                        // If the dialog has still not been created after 200 ms, getDialog()
                        // returns null and no cancel listener is attached.
                        updateDialog.getDialog()?.setOnCancelListener(UpdateDialogCancelListener(context, android, isForce, isAlwaysSHow))
                    }
                }
            } else {
                LogUtil.error("context param not correct")
            }
        }

        InitTasks.addTask("initEngine", true, Runnable {
            // The flag becomes true only when InitTasks runs this task.
            initialized = true
        })
        InitTasks.addTask("LoginDetectUtil", false, LoginDetectRunnable())
        InitTasks.addTask("registerActivityLifecycleCallbacks", false, Runnable {
            // Lifecycle logging covers only activities created after this task runs.
            application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        })
        InitTasks.addSubThreadJob("screenWidth", Runnable {
            LogUtil.debug("screenWidth ${application.resources.displayMetrics.widthPixels}")
        })
        LogUtil.debug("LibraryInitialize end")
    }

}
