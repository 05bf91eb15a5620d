/*
 * MultiTypeCallback adapts one wrapped object to many callback interfaces: each override casts
 * `wrapped` to the type it needs and forwards to it, so an instance works only through the
 * interface that matches what it wraps, and any other call throws ClassCastException. `kind` picks
 * the branch where one interface serves several targets: 18, 19 and 20 in onMessage, with any
 * other value going to the URL-launch branch, and 8 to 13 in run, with any other value going to
 * TranThubSchedManager. The Flutter message branches read positional arguments from an ArrayList.
 * They build a result list and call reply once, with either that list or an error list from the
 * plugin's Messages helper.
 */
package app.ime

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.Browser
import android.text.format.DateFormat
import android.view.View
import androidx.activity.result.g_2
import app.crash.breadcrumb.BreadcrumbHandler
import app.crash.breadcrumb.BreadcrumbRegistrar
import app.crash.breadcrumb.Listener
import app.crash.proxy.ListenerHub
import app.events.db.OadDownloader
import logging.LogHelper
import callbacks.ArgCallback
import com.caltenex.ble.conn.callback.CRPJieliDfuPackageLengthCallback
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.tool.WatchCallbackManager
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy
import com.transsion.common.step.KolunStep
import com.transsion.common.utils.LogUtil
import com.transsion.devices.evrevan.CustomSettingListener
import com.transsion.devices.evrevan.FunctionSupportListener
import com.transsion.devices.evrevan.PwdDataListener
import com.transsion.devices.evrevan.SocialMsgListener
import com.transsion.devices.evrevan.EvreVanConnection
import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.net.TranThubConnectivityManager
import com.transsion.hubsdk.core.os.TranThubPowerManager
import com.transsion.hubsdk.core.persistentdata.TranThubPersistentDataBlockManager
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager
import com.transsion.hubsdk.core.uiawarescheduling.TranThubSchedManager
import com.transsion.kolun.living.KolunLiving
import com.transsion.kolun.oxygenbus.common.RealRemoteConnection
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.INotifyResponse
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import io.flutter.plugins.imagepicker.ImagePickerPlugin
import io.flutter.plugins.imagepicker.Messages
import java.util.ArrayList
import java.util.HashSet
import me.jessyan.autosize.AutoAdaptStrategy
import me.jessyan.autosize.ScreenAdapterProvider
import dfu.DfuStatus
import functions.Function0
import functions.Function1
import mediaquery.CameraIntentBuilder
import mediaquery.GalleryIntentBuilder
import v1.PermissionListener

/**
 * MultiTypeCallback contains all implementations of interfaces that have :
 *  1> wrapped another instance of another class.
 *  2> act as a proxy to a listener/implementation of sort.
 */
class MultiTypeCallback(val wrapped: Any, val kind: Int) :
            BridgeCallback,
            CRPJieliDfuPackageLengthCallback,
            OadDownloader.StateListener,
            PermissionListener,
            BreadcrumbHandler,
            WatchCallbackManager.WatchCallbackImpl,
            KolunLiving.KolunDiedListener,
            INotifyResponse,
            TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable,
            ArgCallback,
            ApiIInterfaceProxy.Callback,
            ImagePickerDelegate.e_2,
            BasicMessageChannel.MessageHandler<Any>,
            AutoAdaptStrategy {
    override fun a(s: String) {
        (wrapped as ImagePickerDelegate).e(s)
    }

    /**
     * Groups cursor rows by column 0 as the contact id and adds a ContactRecord built from columns
     * 1 and 2 to that id's set in the wrapped map. The map is the real output, and null is always
     * returned. Rows are read from the cursor's current position onward, and the cursor is left
     * open.
     */
    override fun apply(t: Any?): Any? {
        val map = wrapped as MutableMap<Long, MutableSet<OadDownloader.ContactRecord>>
        @Suppress("UNCHECKED_CAST")
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val contactId: Long = cursor.getLong(0)
            var contactRecords = map[contactId]
            // The set is created on the first row for an id, so a later row with the same id, for
            // example a second row for id 7, joins the same set. Equal records collapse into one
            // entry because the set is a HashSet.
            if (contactRecords == null) {
                contactRecords = HashSet<OadDownloader.ContactRecord>()
                map[contactId] = contactRecords
            }
            contactRecords.add(OadDownloader.ContactRecord(cursor.getString(1),
                    cursor.getString(2)))
        }
        return null
    }

    override fun applyAdapt(target: Any?, activity: Activity) {
        ScreenAdapterProvider.a(wrapped as Application, target, activity)
    }

    override fun register(listener: Listener) {
        val breadcrumbListener = wrapped as ListenerHub
        // Locking the hub keeps the placeholder check and the pendingListeners add together
        // against other code that locks the same hub object.
        synchronized(breadcrumbListener) {
            // while the source is still the placeholder, remember the listener for later
            if (breadcrumbListener.source is BreadcrumbRegistrar) {
                breadcrumbListener.pendingListeners.add(listener)
            }
            // The listener is handed to the current source in both cases, not only when the source
            // is already real.
            breadcrumbListener.source.register(listener)
        }
    }

    override fun binderDied() {
        RealRemoteConnection.disconnect(wrapped as RealRemoteConnection)
    }

    override fun call(value: Any?) {
        (wrapped as Function1<Any?, Any?>).invoke(value)
    }

    override fun kolunDied() {
        KolunStep.onKolunDied(wrapped as KolunStep)
    }

    /**
     * State 0 starts the password confirmation, and every other state reports a failed connection.
     * The four listeners all share the same wrapped action.
     */
    override fun notifyState(state: Int) {
        val action = wrapped as Function0<Boolean>
        LogHelper.logWithValue("EvreVanConnection#connect, state: ", state, LogUtil.instance)
        if (state == 0) {
            VPOperateManager.getInstance()
                    .confirmDevicePwd(EvreVanConnection.WriteResponse("confirmDevicePwd"),
                            PwdDataListener(action), FunctionSupportListener(action), SocialMsgListener(action),
                            CustomSettingListener(action), "0000", DateFormat.is24HourFormat(EvreVanConnection.getContext()))
        } else {
            EvreVanConnection.onConnectFailed()
        }
    }

    override fun onCallback(callback: OnWatchCallback) {
        WatchCallbackManager.h(wrapped as BluetoothDevice, callback)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Image picker branch: `reply` is wrapped into `callback`, and results and errors go
            // through that callback rather than through a direct reply here.
            18 -> {
                val api = wrapped as Messages.d_2
                // This local `wrapped` shadows the property for the rest of the branch, so the
                // wrapped API has to be taken into `api` first.
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val arg_type = args[0] as Messages.g_2?
                val arg_options = args[1] as Messages.c_2?
                val callback = Messages.d_2.c(wrapped, reply)
                val delegate = (api as ImagePickerPlugin).h()
                if (delegate == null) {
                    callback.b(Messages.FlutterError("no_activity", "image_picker plugin requires a foreground activity.",  /*details=*/null))
                } else if (!delegate.l(arg_type!!.a,  /*methodCall=*/null, callback)) {
                    ImagePickerDelegate.b(callback)
                } else {
                    // options.b chooses between the intent builders and a plain GET_CONTENT
                    // intent. Inside the builder path, options.a chooses the camera builder over
                    // the gallery builder, and both builders get the same image source type.
                    val isMultiImage = arg_options!!.b
                    val activity = delegate.b
                    val intent: Intent
                    if (isMultiImage) {
                        val useAnyImage = arg_options.a
                        val imageSource = GalleryIntentBuilder.ImageSourceType
                        intent = if (useAnyImage) {
                            CameraIntentBuilder().buildIntent(activity, g_2().apply { a = imageSource })
                        } else {
                            GalleryIntentBuilder().buildIntent(activity, g_2().apply { a = imageSource })
                        }
                    } else {
                        // The intent type accepts anything, and the video and image types travel
                        // only under the EXTRA_MIME_TYPES extra.
                        intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "*/*"
                        val mimeTypes = arrayOf("video/*", "image/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        // In this path options.a controls whether several items can be picked.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, arg_options.a)
                    }
                    // The activity result for this launch comes back with the same request code
                    // 2347.
                    activity.startActivityForResult(intent, 2347)
                }
            }
            19 -> {
                // Path provider branch: it replies with a one-element list that holds the external
                // files directory path. The element is null when getExternalFilesDir returns null.
                val api = wrapped as io.flutter.plugins.pathprovider.Messages.a_2
                val wrapped = ArrayList<Any?>()
                try {
                    val impl = api as io.flutter.plugins.pathprovider.b_2
                    val output = impl.b
                    val externalFilesDirRoot = output.getExternalFilesDir(null)
                    val path = externalFilesDirRoot?.absolutePath
                    wrapped.add(0, path)
                } catch (exception: Throwable) {
                    val errorList = io.flutter.plugins.pathprovider.Messages.a(exception)
                    reply.reply(errorList)
                    return
                }
                reply.reply(wrapped)
            }
            20 -> {
                // Shared preferences branch: it stores a long and replies with the result of
                // commit. The value comes through Number, so both Integer and Long values from the
                // channel are accepted.
                val api = wrapped as io.flutter.plugins.sharedpreferences.Messages.a_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val keyArg = args[0] as String?
                val valueArg = (args[1] as Number?)?.toLong()
                try {
                    val impl = api as io.flutter.plugins.sharedpreferences.a_2
                    val sp = impl.b
                    // A null preferences object or a null value throws here, and the catch below
                    // turns that into an error reply.
                    val succcess = sp!!.edit().putLong(keyArg, valueArg!!).commit()
                    wrapped.add(0, succcess)
                } catch (exception: Throwable) {
                    val errorList = io.flutter.plugins.sharedpreferences.Messages.wrapError(exception)
                    reply.reply(errorList)
                    return
                }
                reply.reply(wrapped)
            }
            else -> {
                // Default branch, used for any kind other than 18, 19 and 20: it opens the URL
                // with a VIEW intent that carries the given headers.
                val api = wrapped as io.flutter.plugins.urllauncher.Messages.b_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val urlArg = args[0] as String?
                val headersMapArg = args[1] as Map<String?, String?>?
                try {
                    val impl = api as io.flutter.plugins.urllauncher.a_2
                    // Throwing inside the try sends this error through the same error-list reply
                    // as any other failure.
                    if (impl.c == null) {
                        throw io.flutter.plugins.urllauncher.Messages.FlutterError("NO_ACTIVITY", "Launching a URL requires a foreground activity.",  /*details=*/null
                        )
                    }
                    val launchIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlArg!!))
                            .putExtra(Browser.EXTRA_HEADERS, io.flutter.plugins.urllauncher.a_2.c(headersMapArg))
                    val success: Boolean
                    // A missing handler activity gives a false result, not an error. Other
                    // exceptions reach the outer catch.
                    success = try {
                        impl.c.startActivity(launchIntent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                    wrapped.add(0, success)
                } catch (exception: Throwable) {
                    val errorList = io.flutter.plugins.urllauncher.Messages.a(exception)
                    reply.reply(errorList)
                    return
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun onPackageLength(packageLength: Int) {
        // Clears the holder's callback, then derives the package count c from b's size, rounded
        // up. With 256 this gives 4 for both 1000 and 1024 bytes. A packageLength of 0 throws
        // ArithmeticException.
        val caller = (wrapped as com.caltenex.c0.a_2);DfuStatus.AdapterStateHolder.instance.callback = null;caller.d = packageLength;caller.c = (caller.b.size + packageLength - 1) / packageLength
    }

    /**
     * When handle.c is false, the sheet is left unchanged and false is returned. Otherwise the new
     * sheet state comes from L and b. For example, L 4 with b false gives 6, L 4 with b true gives
     * 3, L 3 with b true gives 4, and any other L gives 3 or 4 depending on handle.d.
     */
    override fun perform(view: View?, arguments: PermissionListener.PermissionCallback?): Boolean {
        val handle = wrapped as BottomSheetDragHandleView
        val interact = if (handle.c) {
            val sheet = handle.a
            val canHalfExpand = !sheet.b
            val state = sheet.L
            // collapsed -> expanded/half, expanded -> collapsed/half, otherwise by the handle's preference
            sheet.m(if (state == 4) (if (canHalfExpand) 6 else 3) else if (state != 3) (if (handle.d) 3 else 4) else if (canHalfExpand) 6 else 4)
            true
        } else false
        return interact
    }


    /**
     * Kind 13 casts the wrapped value to the callback interface, not to a manager class like the
     * other kinds do.
     */
    override fun run(): Any? = when (kind) {
        8 -> TranThubActivityManager.runGuarded(wrapped as TranThubActivityManager)
        9 -> TranThubDisplayManager.runGuarded(wrapped as TranThubDisplayManager)
        10 -> TranThubConnectivityManager.runGuarded(wrapped as TranThubConnectivityManager)
        11 -> TranThubPowerManager.runGuarded(wrapped as TranThubPowerManager)
        12 -> TranThubPersistentDataBlockManager.runGuarded(wrapped as TranThubPersistentDataBlockManager)
        13 -> TranThubResMonitorManager.runGuarded(wrapped as ITranResMonitorCallback)
        else -> TranThubSchedManager.runGuarded(wrapped as TranThubSchedManager)
    }
}
