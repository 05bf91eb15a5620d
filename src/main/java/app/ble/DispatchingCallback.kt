/*
 * Implements many listener and callback interfaces on one object. Each override casts `target` to
 * the type that interface needs, then either hands it to a static helper or works on it directly.
 * Only `onMessage` and `run` look at `kind`; the other overrides ignore it. A caller must build
 * the instance with a `target` of the matching type, or the cast throws `ClassCastException`.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import app.bluetooth.CommandDispatcher
import app.device.DeviceManager
import app.events.db.ContactsProvider
import app.protocol.LogConfig
import app.transfer.FileTransfer
import app.viewlisten.ViewListeners
import app.viewtree.ViewTreeSearch
import ble.callback.DfuStatusNotifier
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener
import com.caltenex.ble.trans.upgrade.callback.FileDownloadCallback
import com.caltenex.ble.util.BleLog
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_filebrowse.tool.CallbackImpl
import com.jieli.jl_filebrowse.tool.FileObserverHelper
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.tool.WatchCallbackManager
import com.transsion.devices.watchcrp.CrpWatchConnection
import com.transsion.hubsdk.aosp.app.role.TranAospRoleManager
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.accessibilityservice.TranThubAccessibilityServiceInfoManager
import com.transsion.hubsdk.core.app.TranThubActivityManager
import com.transsion.hubsdk.core.app.TranThubActivityOptions
import com.transsion.hubsdk.core.appm.TranThubAppmServiceManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.net.TranThubConnectivityManager
import com.transsion.hubsdk.core.os.TranThubPowerManager
import com.transsion.hubsdk.core.pq.TranThubPictureQuality
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import com.transsion.hubsdk.core.view.TranThubBrightnessInfoService
import com.transsion.module.sport.view.ShareLongClickListener
import com.transsion.module.sport.view.SportRunShareActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import java.io.File
import java.util.concurrent.CompletableFuture
import okhttp3.l_2

/**
 * Shared callback object; [kind] selects the branch taken by callbacks that serve several uses.
 */
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) : FileDownloadCallback, ContactsProvider.StateListener, CallbackImpl, WatchCallbackManager.WatchCallbackImpl,
    CRPStepsCategoryChangeListener, ViewTreeSearch.Matcher, TranAospRoleManager.OnResultListener,
    TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, TabLayoutMediator.TabConfigurationStrategy,
    BasicMessageChannel.MessageHandler<Any?>, ViewListeners.ViewListener, l_2.b_2 {

    /**
     * The unchecked cast to `MutableList<FileObserver>` does not check element types. The list and
     * observer go to `FileObserverHelper.g` unchanged.
     */
    override fun onCallback(observer: Any?) {
        FileObserverHelper.g(
            target as MutableList<FileObserver>,
            observer as FileObserver?
        )
    }

    /**
     * `target` must be the `BluetoothDevice`; it is passed with the callback to
     * `WatchCallbackManager.c`.
     */
    override fun onCallback(callback: OnWatchCallback?) {
        WatchCallbackManager.c(
            target as BluetoothDevice,
            callback
        )
    }

    /**
     * Forwards the category info to `onStepsCategoryChange2`, with the connection held in `target`
     * as the first argument.
     */
    override fun onStepsCategoryChange(info: CRPStepsCategoryInfo?) {
        CrpWatchConnection.onStepsCategoryChange2(
            target as CrpWatchConnection,
            info
        )
    }

    /**
     * Records one dropped-event entry per cursor row and always returns null. An empty cursor
     * records nothing. The cursor is not closed here.
     */
    override fun apply(input: Any?): Any? {
        val store = target as ContactsProvider
        val cursor = input as Cursor
        // Columns: 0 = dropped event count, 1 = log source
        while (cursor.moveToNext()) {
            // Every row is recorded with the reason `MAX_RETRIES_REACHED`. For example, a row (3,
            // "s") records a count of 3 for source "s".
            store.recordEventDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1))
        }
        return null
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SportRunShareActivity
        // `position` indexes the activity's `tabTitles` directly, so a position past its end
        // throws.
        val titleRes = activity.tabTitles[position]
        // The tab's parent supplies the resources used to resolve the title, so a detached tab
        // fails here before any text is set.
        val parent = tab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
        tab.setText(parent.resources.getText(titleRes))
        // Each configured tab gets its own new `ShareLongClickListener`.
        tab.view.setOnLongClickListener(ShareLongClickListener())
    }

    /**
     * Returns true if `view` is an instance of any class in `target`. A null view or an empty
     * array gives false. For example, with [TextView, Button] and a Button, index 1 sets `found`
     * and the result is true.
     */
    override fun matches(view: View?): Boolean {
        val classes = target as Array<Class<*>>
        var found = 0
        var index = 0
        // The loop does not stop at the first match; every class is checked.
        while (index < classes.size) {
            if (classes[index].isInstance(view)) {
                found = 1
            }
            ++index
        }
        return found != 0
    }

    /**
     * Completes the future held in `target` with the bundle through `completeWithResult`.
     */
    override fun onResult(bundle: Bundle?) {
        TranAospRoleManager.completeWithResult(
            target as CompletableFuture<Bundle>,
            bundle
        )
    }

    /**
     * Kind 18 replies with the files directory path, and any other kind sends a broadcast.
     * `message` is not read. Both branches yield a list that is passed to `reply.reply`, so
     * exactly one reply goes out per call.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            18 -> {
                val api = target as Messages.a_2
                var wrapped = ArrayList<Any?>()
                try {
                    // The context used for the paths is field `b` of `target` cast to `b_2`.
                    val context = (api as io.flutter.plugins.pathprovider.b_2).b
                    val filesDir = context.filesDir
                    wrapped.add(
                        0,
                        (filesDir ?: File(context.dataDir.path, "files")).path
                    )
                } catch (ex: Throwable) {
                    // Any throwable replaces the list with what `Messages.a` builds from it.
                    wrapped = Messages.a(ex)
                }
                wrapped
            }
            else -> {
                val api = target as io.flutter.plugins.urllauncher.Messages.b_2
                var wrapped = ArrayList<Any?>()
                try {
                    val launcher = api as io.flutter.plugins.urllauncher.a_2
                    // The broadcast uses the action string "close action" and is sent through the
                    // launcher's `a`. On success the reply list holds a single null.
                    val intent = Intent("close action")
                    launcher.a.sendBroadcast(intent)
                    wrapped.add(0, null)
                } catch (ex: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.Messages.a(ex)
                }
                wrapped
            }
        }.let { reply.reply(it) }
    }

    override fun onComplete(path: String?) {
        // Has three outcomes: an aborted handler fails, a connected session upgrades, and no
        // session sends command 99.
        val handler = target as AlarmManager2
        // The path is stored first because the transfer branch reads it back from
        // `handler.filePath`.
        handler.filePath = path
        BleLog.i("onComplete：$path")
        val tag = LogConfig.tag
        // The abort check comes after the path is stored. `fail` receives the `LogConfig` tag.
        if (handler.aborted) {
            handler.fail(tag)
            return
        }
        val session = DeviceManager.Holder.INSTANCE.current
        // The upgrade paths need both a current session and its connection to be non-null.
        if (session != null && session.connection != null) {
            if (handler.useCommandUpgrade) {
                val notifier = DfuStatusNotifier.Holder.INSTANCE
                // The notifier's type callback and reported flag are reset before the query
                // command is sent.
                notifier.typeCallback = ImageTable10(handler)
                notifier.isTypeReported = false
                val command = LogConfig.buildQueryCommand()
                CommandDispatcher.getInstance().send(command, 0)
                return
            }
            val transfer = FileTransfer.Holder.INSTANCE
            // The listener and file are assigned before `start`.
            transfer.listener = handler.listener
            transfer.file = File(handler.filePath)
            transfer.start()
            return
        }
        // With no connected session, the retry count is reset to 0, and command 99 is sent with a
        // `ClientProfileCallback` for this handler and tag.
        handler.retryCount = 0
        val command = LogConfig.buildCommand(99, null)
        val dispatcher = CommandDispatcher.getInstance()
        // The response callback is installed on the dispatcher before `send`.
        dispatcher.responseCallback = ClientProfileCallback(handler, tag)
        dispatcher.send(command, 0)
    }

    override fun run(): Any? {
        // Kinds 7 through 14 each cast `target` to one manager type and return that type's
        // `invokeService` result. Kind 15 treats `target` as a nullable String. Any other kind
        // uses the brightness info service.
        return when (kind) {
            7 -> {
                val manager = target as TranThubAccessibilityServiceInfoManager
                TranThubAccessibilityServiceInfoManager.invokeService(manager)
            }
            8 -> {
                val mAm = target as TranThubActivityManager
                TranThubActivityManager.invokeService(mAm)
            }
            9 -> {
                val options = target as TranThubActivityOptions
                TranThubActivityOptions.invokeService(options)
            }
            10 -> {
                val manager = target as TranThubAppmServiceManager
                TranThubAppmServiceManager.invokeService(manager)
            }
            11 -> {
                val manager = target as TranThubDisplayManager
                TranThubDisplayManager.invokeService(manager)
            }
            12 -> {
                val manager = target as TranThubConnectivityManager
                TranThubConnectivityManager.invokeService(manager)
            }
            13 -> {
                val manager = target as TranThubPowerManager
                TranThubPowerManager.invokeService(manager)
            }
            14 -> {
                val pictureQuality = target as TranThubPictureQuality
                TranThubPictureQuality.invokeService(pictureQuality)
            }
            // For example, kind 15 with target "x" returns `invokeGetDefaultConfig("x")`; a null
            // target is passed through as null.
            15 -> TranThubTrancareManager.invokeGetDefaultConfig(target as String?)
            else -> {
                val service = target as TranThubBrightnessInfoService
                TranThubBrightnessInfoService.invokeService(service)
            }
        }
    }
}
