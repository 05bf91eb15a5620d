/*
 * Performs SDK start-up for an application. It installs logging, sets the BLE log options, builds
 * the SDK, tracks whether the app is in the foreground and installs a global RxJava error hook.
 * The built instance is published in the volatile sdk field only after its lazy part is forced, so
 * a non-null sdk has already run that step. Calling init a second time plants another logging tree
 * and registers another lifecycle watcher.
 */
package app.device8

import timber.log.Timber
import bleconfig.BleLogOptions
import blelog.BleLog
import blesetup.BleLogSetup
import com.polidea.rxandroidble3.exceptions.BleException
import com.pritezo.melritec.sdk.cache.FcDatabase
import com.pritezo.melritec.sdk.exception.FcException
import com.pritezo.melritec.sdk.v2.FcSDK
import app.device4.FeatureFlags
import android.app.Activity
import android.app.Application
import android.os.Bundle
import rxplugins.RxHooks
import state.ConnectorController
import java.util.concurrent.TimeoutException

object SdkInitializer {
    val lock = Any()

    @Volatile
    var sdk: FcSDK? = null

    @Volatile
    var database: FcDatabase? = null

    fun init(application: Application) {
        // 只输出优先级大于 3 的日志
        val tree: Timber.Tree = object : Timber.DebugTree() {
            override fun isLoggable(priority: Int): Boolean {
                // Priority 3 is Log.DEBUG, so debug and verbose messages are dropped.
                return priority > 3
            }
        }
        Timber.plant(tree)

        // 合并新的 BLE 日志选项与旧配置
        val logFlag: Boolean? = false
        val macAddressLogSetting: Int? = Int.MAX_VALUE
        val uuidLogSetting: Int? = Int.MAX_VALUE
        val logLevel: Int? = 4
        // Every value here is non-null, so the merged setup takes each of them and keeps only the
        // logger from the old setup.
        val options = BleLogOptions(logLevel, macAddressLogSetting, uuidLogSetting, logFlag, logFlag)
        val oldSetup = BleLog.setup
        val newSetup = BleLogSetup(
            logLevel ?: oldSetup.logLevel,
            macAddressLogSetting ?: oldSetup.macAddressLogSetting,
            uuidLogSetting ?: oldSetup.uuidLogSetting,
            logFlag ?: oldSetup.shouldLogAttributeValues,
            logFlag ?: oldSetup.shouldLogScannedPeripherals,
            oldSetup.logger
        )
        BleLog.log("Received new options (%s) and merged with old setup: %s. New setup: %s", options, oldSetup, newSetup)
        BleLog.setup = newSetup

        val builder = FcSDK.c_2(application)
        builder.b = false
        builder.c = FeatureFlags(509)
        val manager = FcSDK(builder)
        // count tracks activities that have started but not yet stopped. The connector switches to
        // foreground on the first start (0 to 1) and back to background when the last one stops (1
        // to 0), so moving between activities does not toggle it.
        val watcher = object : Application.ActivityLifecycleCallbacks {
            var count = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (count == 0) {
                    (manager.a.connector.value as ConnectorController).setForeground(true)
                }
                count++
            }

            override fun onActivityResumed(activity: Activity) {};
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                if (--count == 0) {
                    (manager.a.connector.value as ConnectorController).setForeground(false)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        application.registerActivityLifecycleCallbacks(watcher)

        val ignoredTypes: HashSet<Class<out Throwable>> = HashSet()
        val types = arrayOf<Class<out Throwable>>(
            BleException::class.java,
            FcException::class.java,
            TimeoutException::class.java,
            InterruptedException::class.java
        )
        // The handler treats these types, and their subclasses, as errors it may swallow.
        ignoredTypes.addAll(types.toSet())

        // From here on, undeliverable Rx errors go to this handler, which rethrows every type not
        // in the list.
        RxHooks.errorHandler = UndeliverableErrorHandler(ignoredTypes)

        // 触发延迟初始化
        manager.c.value
        // sdk is assigned last, after reading c.value has forced its lazy initialisation.
        sdk = manager
    }


}
