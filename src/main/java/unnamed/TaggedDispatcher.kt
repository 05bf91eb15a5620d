package unnamed

import `as`.CompletionEmitter
import `as`.CompletionSource
import app.codec.AnalyticsConfig
import app.text.TextLogHelper
import bc.BundleReceiver
import device.alarm.RemoteConfig
import ha.EventContinuation
import ha.EventMapper
import ha.Listener
import ha.ListenerEvent
import ha.ListenerEvents
import ha.SuccessListener
import hd.ConfigSnapshot
import app.ble4.StateCallback
import tn.CurveInterpolator
import app.events.db.ContactsProvider
import zb.BundleForwarder
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.caltenex.ble.conn.callback.CRPTempUnitCallback
import com.google.firebase.abt.AbtException
import com.jieli.jl_filebrowse.interfaces.FileObserver
import com.jieli.jl_filebrowse.tool.CallbackImpl
import com.jieli.jl_filebrowse.tool.FileObserverHelper
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager
import com.transsion.baselib.utils.DebugLog
import com.transsion.common.utils.LogUtil
import com.transsion.devices.watchcrp.CrpWatchConnection
import com.transsion.healthlife.view.MainActivity
import com.transsion.healthlife.view.TabIconAnimatorListener
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityManager
import com.transsion.hubsdk.core.content.pm.TranThubPackageManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.nfc.TranThubNfcManager
import com.transsion.hubsdk.core.os.storage.TranThubStorageManager
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareProvider
import com.transsion.hubsdk.core.uiawarescheduling.TranThubSchedManager
import com.transsion.module.health.R
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import com.transsion.watchute.UteWatchDevice
import com.transsion.widgetslib.widget.FootOperationBar
import com.zaidothman.tecnowatch2.R as AppR
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.imagepicker.ImagePickerPlugin
import io.flutter.plugins.imagepicker.Messages
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException

/**
 * A callback shared by several call sites: [kind] picks which handler runs,
 * and [target] is the object that handler works on.
 */
class TaggedDispatcher(
    val target: Any?,
    val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?>,
    ContactsProvider.DatabaseFunction<Any?, Any?>,
    BundleReceiver,
    EventContinuation<Any?, Any?>,
    EventMapper<Any?, Any?>,
    CallbackImpl,
    BaseCallbackManager.CallbackImpl<Any?>,
    CompletionSource,
    CRPTempUnitCallback,
    SuccessListener<Any?>,
    FootOperationBar.OnTabSelectedListener,
    TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable<Any?>,
    Toolbar.OnMenuItemClickListener,
    StateCallback {
    /**
     * The incoming value is ignored. The event always completes with the target.
     */
    override fun toEvent(value: Any?): ListenerEvent<Any?> {
        val response = target as com.google.firebase.remoteconfig.internal.a_2.a_3
        return ListenerEvents.completed(response)
    }
    override fun apply(value: Any?): Any? {
        val provider = target as ContactsProvider
        val database = value as SQLiteDatabase
        // Dropped-event rows are cleared first, then the upload time is stamped from the
        // provider's clock. Both run on the database handed in by the caller.
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + provider.clock.now()).execute()
        return null
    }
    override fun completeWithError(emitter: CompletionEmitter) {
        // A null error means completion without failure.
        val error = (target as AtomicReference<Throwable?>).get()
        if (error != null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
    /**
     * Kind 5 relays the result to a listener and always returns null. Every other kind treats the
     * target as a RemoteConfig and returns true or false for whether the result succeeded.
     */
    override fun handleConfigResult(result: ListenerEvent<Any?>): Any? = when (kind) {
        5 -> {
            val a = target as Listener<Any?>
            if (result.isSuccessful()) {
                a.complete(result.getResult())
            } else if (result.getException() != null) {
                a.fail(result.getException())
            }
            null
        }

        else -> {
            val remoteConfig = target as RemoteConfig
            if (result.isSuccessful()) {
                val cache = remoteConfig.activatedCache
                // The cached task and the backing file are cleared under their own locks, so a
                // concurrent reader sees either the old state or the cleared state.
                synchronized(cache) {
                    cache.cachedTask = ListenerEvents.completed(null)
                }
                val storage = cache.storage
                synchronized(storage) {
                    storage.context.deleteFile(storage.fileName)
                }
                // A successful result with a null payload still returns true. Only the experiment
                // update is skipped.
                if (result.getResult() != null) {
                    val experiments = (result.getResult() as ConfigSnapshot).experiments
                    val abTesting = remoteConfig.abTesting
                    if (abTesting != null) {
                        try {
                            abTesting.replaceExperiments(RemoteConfig.toExperimentList(experiments))
                        } catch (e: JSONException) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                        } catch (e: AbtException) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                }
                true
            } else {
                false
            }
        }
    }
    override fun selectTab(index: Int) {
        val a = target as MainActivity
        LogUtil.log("replace fragment to $index")
        val bundle = Bundle()
        bundle.putString(
            "type",
            when (index) {
                0 -> "health"
                1 -> "sport"
                2 -> "device"
                3 -> "my"
                else -> ""
            }
        )
        DebugLog.instance.log("health_tab_open" + "sendAthenaData:")
        val trackingId = AnalyticsConfig.trackingId
        // Tracking only happens when a tracking id is configured.
        if (trackingId != null) {
            TextLogHelper.track("health_tab_open", trackingId.toInt(), bundle)
        }
        val footer: View = a.mBinding.mainFooterNavigation
        // Animates the selected tab's icon; any failure is ignored.
        runCatching {
            // If the container has no child at index, or the child is not a RelativeLayout, the
            // animation is skipped. The tab still switches below.
            val childAt = footer.findViewById<LinearLayout>(AppR.id.os_foot_opt_bar_container).getChildAt(index)
            val icon = (childAt as RelativeLayout).findViewById<ImageView>(AppR.id.os_foot_opt_bar_item_icon)
            icon.animate().translationY(10.0f).setDuration(100L).setInterpolator(CurveInterpolator(0.33f, 0.66f))
                .setListener(TabIconAnimatorListener(a, icon)).start()
        }
        a.currentTabIndex = index
        // Passing false switches pages without a smooth scroll.
        a.mBinding.mainViewPager.setCurrentItem(index, false)
    }
    override fun onReceive(bundle: Bundle?) {
        (target as BundleForwarder).receiver.onReceive(bundle)
    }
    override fun onCallback(callback: Any?) {
        FileObserverHelper.f(target as List<FileObserver>?, callback as FileObserver?)
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val a = target as BloodOxygenDataActivity
        if (item.itemId == R.id.action_information) {
            val intent = Intent(a, BloodOxygenAboutActivity::class.java)
            intent.putExtra("ISSHOWADDDEVICE", false)
            a.startActivity(intent)
        }
        // Returns true for every item, so all menu clicks count as handled.
        return true
    }
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Each reply is a list. On success the result sits at index 0, and on failure the list
        // comes from the matching error wrapper.
        when (kind) {
            0 -> {
                val a = target as WakelockPlusApi
                val toggleMessage = (message as List<Any?>)[0] as ToggleMessage
                val wrapped: List<Any?> = try {
                    a.toggle(toggleMessage)
                    // The toggle has no result, so success replies with a single null.
                    listOf(null)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply.reply(wrapped)
            }

            25 -> {
                val a = target as Messages.d_2
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    wrapped.add(0, (a as ImagePickerPlugin).i())
                } catch (e: Throwable) {
                    wrapped = Messages.a(e)
                }
                reply.reply(wrapped)
            }

            26 -> {
                val a = target as io.flutter.plugins.pathprovider.Messages.a_2
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    val plugin = a as io.flutter.plugins.pathprovider.b_2
                    val paths = ArrayList<String>()
                    // Entries can be null when a storage volume is unavailable. Those entries are
                    // skipped.
                    for (file in plugin.b.externalCacheDirs) {
                        if (file != null) {
                            paths.add(file.absolutePath)
                        }
                    }
                    wrapped.add(0, paths)
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.Messages.a(e)
                }
                reply.reply(wrapped)
            }

            27 -> {
                val a = target as io.flutter.plugins.sharedpreferences.Messages.a_2
                var wrapped: ArrayList<Any?> = ArrayList()
                // The arguments are cast before the try. A malformed message throws here instead
                // of producing an error reply.
                val args = message as ArrayList<Any?>
                val key = args[0] as String?
                val value = args[1] as Double?
                try {
                    val plugin = a as io.flutter.plugins.sharedpreferences.a_2
                    // A null value throws inside the try and comes back as an error reply.
                    val text = value!!.toString()
                    // Doubles are stored as strings behind a fixed prefix.
                    wrapped.add(0, plugin.b.edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + text).commit())
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.sharedpreferences.Messages.a(e)
                }
                reply.reply(wrapped)
            }

            else -> {
                val a = target as io.flutter.plugins.urllauncher.Messages.b_2
                var wrapped: ArrayList<Any?> = ArrayList()
                val args = message as ArrayList<Any?>
                val url = args[0] as String?
                val flag = args[1] as Boolean?
                val options = args[2] as io.flutter.plugins.urllauncher.Messages.d_2?
                val extraOptions = args[3] as io.flutter.plugins.urllauncher.Messages.a_2?
                try {
                    // Any null argument throws inside the try and is replied as an error.
                    wrapped.add(0, (a as io.flutter.plugins.urllauncher.a_2).e(url!!, flag!!, options!!, extraOptions!!))
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.Messages.a(e)
                }
                reply.reply(wrapped)
            }
        }
    }
    override fun onPost(callback: Any?) {
        RcspCallbackManager.c(target as BluetoothDevice?, callback as OnRcspCallback?)
    }
    override fun onSuccess(value: Any?) {
        // The target must be a one-argument function, and it receives the success value unchanged.
        val a = target as (Any?) -> Unit
        a(value)
    }
    override fun onTempUnitChange(unit: Int) {
        val a = target as CrpWatchConnection
        a.currentTemperatureFormat = unit
        LogUtil.e("currentTemperatureFormat = $unit")
    }
    override fun run(): Any? {
        // Kinds 14 to 21 each pick one manager call. Every other kind falls through to the
        // scheduling manager.
        return when (kind) {
            14 -> TranThubActivityManager.k(target as TranThubActivityManager?)
            15 -> TranThubPackageManager.d(target as TranThubPackageManager?)
            16 -> TranThubDisplayManager.b(target as TranThubDisplayManager?)
            17 -> TranThubNfcManager.b(target as TranThubNfcManager?)
            18 -> TranThubStorageManager.a(target as TranThubStorageManager?)
            19 -> TranThubTelephonyManager.d(target as TranThubTelephonyManager?)
            20 -> TranThubTrancareManager.m(target as String?)
            21 -> TranThubTrancareProvider.c(target as Context?)
            else -> TranThubSchedManager.f(target as TranThubSchedManager?)
        }
    }
    override fun onStateChanged(state: Int) {
        UteWatchDevice.handleStateChange(target as UteWatchDevice?, state)
    }
}
