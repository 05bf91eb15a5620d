/*
 * Routes many unrelated callback interfaces through one object: each override casts the captured
 * target to the type that callback needs and hands the work to it. An instance therefore works
 * only for the callbacks whose expected target type matches, and any other call throws
 * ClassCastException at the cast. Only onMessage and run read kind: onMessage serves the
 * image-picker channel for 20 and the path-provider channel for any other value, while run picks
 * one guarded manager call for 12 to 18. Nothing is stored beyond the two constructor values, so
 * calls need no particular order.
 */
package app.bridge

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.util.Log
import callbacks.CompletionCallback
import androidx.core.content.PermissionChecker
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener
import com.caltenex.ble.ota.jieli.JieliDfuController
import com.caltenex.ble.trans.upgrade.callback.FileDownloadCallback
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback
import com.jieli.jl_rcsp.tool.callback.BaseCallbackManager
import com.jieli.jl_rcsp.tool.callback.RcspCallbackManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.devices.watchcrp.CrpWatchConnection
import com.transsion.hubsdk.api.os.TranUEventObserverManager
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityManager
import com.transsion.hubsdk.core.devicepolicy.TranThubDevicePolicyManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.os.TranThubTraceManager
import com.transsion.hubsdk.core.os.TranThubUserManager
import com.transsion.hubsdk.core.statusbar.TranThubStatusBarManager
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager
import crashlytics.NativeComponent
import crashlytics.NativeComponentHolder
import deferred.ComponentProvider
import deferred.DeferredComponent
import device.alarm.AlarmSwipeDeleter
import device.alarm.CacheCoordinator
import emitter.Emitter
import emitter.EmitterSource
import events.BatterySavingListener
import events.EventContinuation
import events.ListenerEvent
import events.SuccessHandler
import melritec.connect.ConnectionManager
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import io.flutter.plugins.imagepicker.`ImagePickerDelegate$a`
import io.flutter.plugins.imagepicker.ImagePickerPlugin
import io.flutter.plugins.imagepicker.Messages
import io.flutter.plugins.imagepicker.`Messages$d_2$a`
import mediaquery.MediaPicker
import mediaquery.MultipleMediaPicker
import paths.PathUtil
import registry.ListenerRegistry
import requester.PermissionRequester
import signal.CancelSignal
import java.util.concurrent.CountDownLatch

/**
 * One callback object for many interfaces; [kind] selects the behaviour where
 * an interface method is shared, [target] is the captured object.
 */
class MultiCallbackHandler(
    private val target: Any,
    private val kind: Int
) : CancelSignal.OnCancelListener, FileDownloadCallback, CompletionCallback, DeferredComponent.Handler,
    EventContinuation, SuccessHandler,
    BaseCallbackManager.CallbackImpl<Any?>, EmitterSource, CRPPhoneOperationListener,
    ListenerRegistry.Listener, TranUEventObserverManager.ITranUEventObserver,
    TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable,
    TranTimeOutOrExceptionExecute.ExceptionRunnable, BasicMessageChannel.MessageHandler<Any>,
    io.flutter.plugins.urllauncher.a_2.a_3 {

    /**
     * Loads both caches of the CacheCoordinator target, combines the two results and chains
     * AlarmSwipeDeleter on the coordinator's executor. The deleter receives the coordinator and
     * both loaded values, and the caller gets back the chained event.
     */
    override fun onSuccess(value: Any?): ListenerEvent<*> {
        return with(target as CacheCoordinator) {
            val primary = primaryCache.load()
            val secondary = secondaryCache.load()
            BatterySavingListener.combine(primary, secondary)
                .continueWith(executor, AlarmSwipeDeleter(this, primary, secondary))
        }
    }

    override fun subscribe(encoder: Emitter) {
        with(target as ConnectionManager) {
            try {
                // Polls once a second for as long as the emitter is not disposed. A missing or
                // disposed reconnectObserver signals completion, and the loop goes on checking
                // isDisposed to decide when to stop.
                while (!encoder.isDisposed) {
                    val observer = reconnectObserver
                    if (observer == null || observer.isDisposed) {
                        encoder.onComplete()
                    }
                    Thread.sleep(1000)
                }
            } catch (e: Exception) {
                // Any Exception is reported through tryOnError instead of escaping subscribe,
                // including the InterruptedException that Thread.sleep throws when the thread is
                // interrupted.
                encoder.tryOnError(e)
            }
        }
    }

    /**
     * Ignores the event itself and only counts down the latch target, which releases a waiter once
     * the count reaches zero. The null return is the continuation's result.
     */
    override fun then(result: ListenerEvent<*>): Any? {
        with(target as CountDownLatch) {
            countDown()
        }
        return null
    }

    override fun handle(crashlyticsNativeComponentDeferred: ComponentProvider) {
        with(target as NativeComponentHolder) {
            // 3 is Log.DEBUG, so the message is logged only when debug logging is enabled for the
            // FirebaseCrashlytics tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }

            val provider = crashlyticsNativeComponentDeferred.get()
            // The provider's component is cast to a nullable type, so a null from get() is stored
            // as null rather than throwing.
            crashlyticsNativeComponent.set(provider as NativeComponent?)
        }
    }

    override fun onCancel() {
        with(target as LocationHelper.CancellableListener) {
            // The triggered flag is checked and set under the listener's own lock, which makes the
            // cleanup run once: a second or concurrent cancel returns here. The cleanup below runs
            // outside the lock.
            synchronized(this) {
                if (triggered) return
                triggered = true
            }
            consumer = null
            // Detaches this listener from the location manager after the consumer is cleared, then
            // removes any pending timeout so it cannot fire after cancellation.
            locationManager.removeUpdates(this)
            timeoutRunnable?.let {
                timeoutHandler.removeCallbacks(it)
                timeoutRunnable = null
            }
        }
    }

    override fun onComplete(md5: String?) {
        JieliDfuController.a(target as JieliDfuController, md5)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        with(target) {
            when (kind) {
                20 -> {
                    val api = this as Messages.d_2
                    val list = ArrayList<Any?>()
                    // For kind 20 the message must be a list holding, in order, the source, the
                    // selection options and the general options. Any other shape fails at these
                    // casts.
                    val params = message as ArrayList<*>
                    val source = params[0] as Messages.i_2
                    val selectionOptions = params[1] as Messages.f_2
                    val generalOptions = params[2] as Messages.c_2
                    val result = `Messages$d_2$a`(list, reply)
                    val delegate = (api as ImagePickerPlugin).h()
                    // Without a delegate from h(), the reply is an error and no picker is
                    // launched.
                    if (delegate == null) {
                        result.b(
                            Messages.FlutterError(
                                "no_activity",
                                "image_picker plugin requires a foreground activity.",
                                null
                            )
                        )
                    } else {
                        val camera = source.b
                        // The camera choice is written only when source.b is set: FRONT selects
                        // the front camera and every other value the rear one. A null leaves the
                        // delegate's earlier choice in place.
                        if (camera != null) {
                            delegate.i = when (camera) {
                                Messages.SourceCamera.FRONT -> ImagePickerDelegate.CameraDevice.FRONT
                                else -> ImagePickerDelegate.CameraDevice.REAR
                            }
                        }
                        val imageOnly = MediaPicker.ImageOnly
                        val activity = delegate.b
                        // generalOptions.a selects the multi-image path, which ignores the source.
                        // Otherwise source.a.name decides between gallery and camera.
                        if (generalOptions.a) {
                            val usePhotoPicker = generalOptions.b
                            // When delegate.l returns false, ImagePickerDelegate.b(result) runs
                            // instead and nothing is launched. The gallery and camera branches
                            // repeat the same check.
                            if (!delegate.l(selectionOptions, null, result)) {
                                ImagePickerDelegate.b(result)
                            } else {
                                val intent: Intent
                                if (usePhotoPicker) {
                                    val picker = MultipleMediaPicker()
                                    val request = androidx.activity.result.g_2()
                                    request.a = imageOnly
                                    intent = picker.createIntent(activity, request)
                                } else {
                                    intent = Intent("android.intent.action.GET_CONTENT")
                                    intent.setType("image/*")
                                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                                }
                                // Request code 2346 separates this launch from the single-image
                                // 2342 request and the camera-permission 2345 request.
                                activity.startActivityForResult(intent, 2346)
                            }
                        } else {
                            // A source name other than GALLERY or CAMERA matches no branch, so
                            // nothing further happens in this call.
                            when (source.a.name) {
                                "GALLERY" -> {
                                    val usePhotoPicker = generalOptions.b
                                    if (!delegate.l(selectionOptions, null, result)) {
                                        ImagePickerDelegate.b(result)
                                    } else {
                                        val intent: Intent
                                        if (usePhotoPicker) {
                                            val picker = MediaPicker()
                                            val request = androidx.activity.result.g_2()
                                            request.a = imageOnly
                                            intent = picker.createIntent(activity, request)
                                        } else {
                                            intent = Intent("android.intent.action.GET_CONTENT")
                                            intent.setType("image/*")
                                        }
                                        activity.startActivityForResult(intent, 2342)
                                    }
                                }
                                "CAMERA" -> {
                                    if (!delegate.l(selectionOptions, null, result)) {
                                        ImagePickerDelegate.b(result)
                                    } else {
                                        val permissionManager =
                                            if (delegate.k()) delegate.e as `ImagePickerDelegate$a` else null
                                        // checkSelfPermission returns 0 for a granted permission,
                                        // so the camera permission is requested with code 2345
                                        // only when it is not yet granted, and the capture is not
                                        // started in this call. When k() is false there is no
                                        // permission manager, and delegate.i() runs without any
                                        // check.
                                        if (permissionManager != null &&
                                            PermissionChecker.checkSelfPermission(permissionManager.`val$a`, "android.permission.CAMERA") != 0
                                        ) {
                                            PermissionRequester.request(
                                                permissionManager.`val$a`,
                                                arrayOf("android.permission.CAMERA"),
                                                2345
                                            )
                                        } else {
                                            delegate.i()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    with(this as io.flutter.plugins.pathprovider.b_2) {
                        // The reply is sent exactly once either way. It is either a one-element
                        // list with the directory for b, or the list that Messages.a returns for
                        // any Throwable thrown while getting it.
                        var outputs = ArrayList<Any?>()
                        try {
                            outputs.add(0, PathUtil.getDirectory(b))
                        } catch (exception: Throwable) {
                            outputs = io.flutter.plugins.pathprovider.Messages.a(exception)
                        }
                        reply.reply(outputs)
                    }
                }
            }
        }
    }

    override fun onOperationChange(key: Int) {
        with(target as CrpWatchConnection) {
            val application = CrpWatchConnection.application
            LogUtil.debug("$logTag,it.toByte()=${key.toByte()}")
            // Only the low byte of key is matched: 263 becomes 7 and takes the 7 branch. Keys
            // whose low byte is 8 or more, or negative after conversion, do nothing beyond the
            // debug log.
            when (key.toByte().toInt()) {
                // Keys 7 and 0 both pass 2 to doAction when the connected device merges play and
                // pause, and 0 otherwise; key 6 passes 2 or 1. A null device manager or device
                // counts as not merged.
                7 -> {
                    WatchMediaControlUtil.doAction(
                        application,
                        if (getDeviceManagerSpi()?.connectedDevice?.isMediaControlPlayPauseMerge == true) 2 else 0
                    )
                    // Each of the 7, 6 and 0 branches also reports a player state to
                    // bleConnection, which is skipped when bleConnection is null.
                    bleConnection?.setMusicPlayerState(0)
                }

                6 -> {
                    WatchMediaControlUtil.doAction(
                        application,
                        if (getDeviceManagerSpi()?.connectedDevice?.isMediaControlPlayPauseMerge == true) 2 else 1
                    )
                    bleConnection?.setMusicPlayerState(1)
                }

                0 -> {
                    WatchMediaControlUtil.doAction(
                        application,
                        if (getDeviceManagerSpi()?.connectedDevice?.isMediaControlPlayPauseMerge == true) 2 else 0
                    )
                    // The state comes from isMusicPlaying, read after doAction has been called: 1
                    // when not playing, 0 when playing.
                    bleConnection?.setMusicPlayerState((if (!WatchMediaControlUtil.isMusicPlaying(application)) 1 else 0).toByte())
                }

                1 -> {
                    WatchMediaControlUtil.doAction(application, 4)
                }

                2 -> {
                    WatchMediaControlUtil.doAction(application, 3)
                }

                4 -> {
                    // Keys 4 and 5 go to adjustVolume, up and down respectively. Keys 1, 2 and 3
                    // pass the fixed codes 4, 3 and 7 and send no player state.
                    adjustVolume(volumeUp = true)
                }

                5 -> {
                    adjustVolume(volumeUp = false)
                }

                3 -> {
                    WatchMediaControlUtil.doAction(application, 7)
                }
            }
        }
    }

    override fun onPost(callback: Any?) {
        RcspCallbackManager.h(target as BluetoothDevice, callback as OnRcspCallback?)
    }

    override fun onUEvent() {
        TranUEventObserverManager.notifyObserver(target as TranUEventObserverManager.ITranUEventObserver)
    }

    override fun run(): Any? {
        with(target) {
            // Kinds 12 to 18 each pick one manager type for target. Any other kind, 20 included,
            // treats target as a String, so a non-String target in that case throws
            // ClassCastException.
            return when (kind) {
                12 -> TranThubActivityManager.runGuarded(this as TranThubActivityManager)
                13 -> TranThubDevicePolicyManager.runGuarded(this as TranThubDevicePolicyManager)
                14 -> TranThubDisplayManager.runGuarded(this as TranThubDisplayManager)
                15 -> TranThubTraceManager.runGuarded(this as TranThubTraceManager)
                16 -> TranThubUserManager.runGuarded(this as TranThubUserManager)
                17 -> TranThubStatusBarManager.runGuarded(this as TranThubStatusBarManager)
                18 -> TranThubTelephonyManager.runGuarded(this as TranThubTelephonyManager)
                else -> TranThubTrancareManager.runGuarded(this as String)
            }
        }
    }
}
