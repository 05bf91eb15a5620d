package unnamed

import analytics.AnalyticsDeferredProxy
import analytics.CrashlyticsAnalyticsListener
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.room.rxjava3.EmptyResultSetException
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver
import app.callback.Callback
import camera.RotationListener
import camera.ScanResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltenex.ble.conn.callback.CRPJieliDfuPackageLengthCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.watch.fatfs.FatFsWatch
import com.transsion.common.bean.DialogBean
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasBackgroundLocation
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute
import com.transsion.hubsdk.core.app.TranThubActivityTaskManager
import com.transsion.hubsdk.core.devicepolicy.TranThubDevicePolicyManager
import com.transsion.hubsdk.core.hardware.display.TranThubDisplayManager
import com.transsion.hubsdk.core.net.TranThubConnectivityManager
import com.transsion.hubsdk.core.nfc.TranThubNfcManager
import com.transsion.hubsdk.core.os.TranThubUserManager
import com.transsion.hubsdk.core.os.typeface.TranThubFontManager
import com.transsion.hubsdk.core.telephony.TranThubSubscriptionManager
import com.transsion.hubsdk.core.trancare.TranThubTrancareProvider
import com.transsion.module.device.R
import com.transsion.module.device.utils.Camera2Helper
import com.transsion.module.device.view.activity.DeviceWeatherActivity
import com.transsion.module.device.view.activity.WeatherSetDialogConfirm
import com.transsion.module.device.view.fragment.DeviceFragment
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.module.health.view.activity.OutputPermissionActivity
import com.transsion.module.health.view.fragment.HealthFragment
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.sport.view.FragmentLongClickListener
import connector.AnalyticsConnector
import database.DatabaseRunner
import deferred.DeferredValue
import deferred.ValueProvider
import eventlog.OriginEventLogger
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import listeners.OnItemClickListener
import logging.Logger
import app.events.db.EventStoreMonitor
import reports.SessionReport
import rx.SingleEmitter
import rx.SingleOnSubscribe
import app.provider.ResultProvider
import tasks.Continuation
import com.google.android.gms.tasks.Task
import tasks.TaskCompletionSource
import tracking.TrackerManager
import logging.ErrorLogger
import trackutils.TidUtils

/**
 * Each interface method casts target to the type its branch expects, so a type and target pair
 * that don't match fails with ClassCastException only when that callback runs.
 */
class MultiplexedCallback(
  @JvmField val target: Any?,
  @JvmField val type: Int,
)  :
  BasicMessageChannel.MessageHandler<Any?>, SingleOnSubscribe<Any>, CRPJieliDfuPackageLengthCallback, ResultProvider.ResultSupplier,
  DeferredValue.Handler, Continuation<Any?, Any?>, OnFatFsOpResultListener, Callback<Any>,
  TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable, RotationListener, OnItemClickListener,
  TabLayoutMediator.TabConfigurationStrategy, DatabaseRunner.Action, ActivityResultCallback<Any?> {
  /**
   * Type 0 expects a permission map, 1 a scan result, 2 a single Boolean and 3 a map; every other
   * type goes to MessageSettingsActivity.
   */
  override fun onActivityResult(result: Any?) {
    when (type) {
      0 -> {
        val activity = target as DeviceWeatherActivity
        val permissions = result as Map<*, *>
        LogUtil.d("RequestPermission $permissions")
        // A missing key reads as null, which also fails != true, so an absent location entry
        // counts as not granted.
        if (permissions["android.permission.ACCESS_COARSE_LOCATION"] != true &&
          permissions["android.permission.ACCESS_FINE_LOCATION"] != true
        ) {
          // Only explain the denial when at least one location permission was explicitly refused
          if (permissions["android.permission.ACCESS_COARSE_LOCATION"] == false ||
            permissions["android.permission.ACCESS_FINE_LOCATION"] == false
          ) {
            val bean = DialogBean()
            bean.mTitle = activity.getString(R.string.common_reminder)
            bean.mMessage = activity.getString(R.string.health_device_background_location)
            val confirmListener = WeatherSetDialogConfirm(activity)
            bean.mPositiveButtonText = activity.getString(R.string.common_confirm)
            bean.mPositiveOnClickListener = confirmListener
            val cancelListener = com.google.gson.internal.b_2()
            bean.mNegativeButtonText = activity.getString(R.string.device_common_cancel)
            bean.mNegativeOnClickListener = cancelListener
            val dialog = CurrencyDialog()
            dialog.dialogBean = bean
            dialog.showDialog(activity.supportFragmentManager, "PermissionDenied", false)
          }
        } else if (!activity.hasBackgroundLocation()) {
          activity.requestBackgroundLocation()
        } else {
          // Location starts only when both foreground and background location are already held.
          activity.viewModel.startLocation()
        }
      }
      1 -> DeviceFragment.onQrCodeResult(target as DeviceFragment, result as ScanResult?)
      2 -> {
        val activity = target as OutputPermissionActivity
        val granted = result as Boolean
        LogUtil.d("result is $granted")
        // This is read after the request returns, so it reflects the state the user just left.
        val shouldShowRequestPermissionRationale =
          activity.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")
        val intent = Intent()
        intent.putExtra("isGrant", granted)
        intent.putExtra("showRationale", shouldShowRequestPermissionRationale)
        // -1 is Activity.RESULT_OK. The result is set before either branch, so the caller gets
        // both extras whether the activity finishes now or after the dialog.
        activity.setResult(-1, intent)
        if (!granted) {
          activity.dialog.show(activity.supportFragmentManager, "OutputPermissionActivity_dialog")
        } else {
          activity.finish()
        }
      }
      3 -> HealthFragment.onPermissionResult(target as HealthFragment, result as Map<String, Boolean>)
      else -> MessageSettingsActivity.onPermissionResult(target as MessageSettingsActivity?, result as Map<String, Boolean>)
    }
  }

  /**
   * Each counter is overwritten with its stored value. Keys with no tracked metric are skipped,
   * and every value must be an Int. With an empty array only the clear runs.
   */
  override fun updateTidCounts(o: Any?) {
    target as MutableList<Any?>
    val tidCountArray = o as LongSparseArray<Any?>
    ErrorLogger.e("saveMemCacheToDb tidCountArray = $o")
    target.clear()
    for (index in 0..<tidCountArray.size()) {
      val key = tidCountArray.keyAt(index)
      val metric = TrackerManager.getInstance().findByTid(key)
      metric?.also { metric ->
        val counter = tidCountArray.valueAt(index)
        metric.counter.count = counter as Int
        // The flush runs inside the loop, so entries after this one are applied after it.
        if ("device" == metric.category && 9999 == TidUtils.getEventId(key)) {
          TrackerManager.getInstance().flush()
        }
      }
    }
  }

  override fun onPackageLength(len: Int) {
    com.caltenex.c0.c_2.a(target as com.caltenex.c0.c_2, len)
  }

  override fun onResult(data: Any?) = FatFsWatch.c(target as OnWatchOpCallback<*>?, data as ByteArray?)

  /**
   * Types 12 to 19 pick a manager; any other type treats target as a String.
   */
  override fun run(): Any? = when (type) {
    12 -> TranThubActivityTaskManager.c(target as TranThubActivityTaskManager?)

    13 -> TranThubDevicePolicyManager.c(target as TranThubDevicePolicyManager?)

    14 -> TranThubDisplayManager.c(target as TranThubDisplayManager?)

    15 -> TranThubConnectivityManager.d(target as TranThubConnectivityManager?)

    16 -> TranThubNfcManager.a(target as TranThubNfcManager?)

    17 -> TranThubUserManager.k(target as TranThubUserManager?)

    18 -> TranThubFontManager.c(target as TranThubFontManager?)

    19 -> TranThubSubscriptionManager.d(target as TranThubSubscriptionManager?)

    else -> TranThubTrancareProvider.m(target as String?)
  }

  /**
   * position indexes tabTitles, so it needs an entry per tab. Entries are used as string resource
   * ids.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val tabTitles = target as IntArray
    tab.setText(tabTitles[position])
    tab.view.setOnLongClickListener(
      FragmentLongClickListener()
    )
  }

  /**
   * This only begins the transaction; the caller must mark it successful and end it on the same
   * SQLiteDatabase.
   */
  override fun openTransaction(): Any? {
    (target as SQLiteDatabase).beginTransaction()
    return null
  }

  override fun get(): Any? = (target as EventStoreMonitor).metricsStore

  override fun onRotationChanged(rotation: Int) {
    val helper = target as Camera2Helper
    val displayRotation = helper.activity.windowManager.defaultDisplay.rotation
    LogUtil.d("rotationListener $rotation,${helper.cameraDevice}, $displayRotation,${helper.lastRotation}")
    // Reopen the camera when the display rotation no longer matches the one it was opened with
    if (helper.cameraDevice != null && helper.lastRotation != displayRotation) {
      // The camera is closed before it is reopened so the device is released first.
      helper.closeCamera()
      helper.openCamera()
    }
  }

  override fun onAnalyticsAvailable(provider: ValueProvider) {
    val proxy = target as AnalyticsDeferredProxy
    val logger = Logger.DEFAULT
    logger.d("AnalyticsConnector now available.")
    val connector = provider.get() as AnalyticsConnector
    val originEventLogger = OriginEventLogger(connector)
    val listener = CrashlyticsAnalyticsListener()
    // The "clx" origin is tried first and "crash" is only a fallback. The warning is logged only
    // when the fallback succeeds.
    var handle = connector.registerListener("clx", listener)
    if (handle == null) {
      // 3 is Log.DEBUG.
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
      }
      handle = connector.registerListener("crash", listener)
      if (handle != null) {
        Log.w(
          "FirebaseCrashlytics",
          "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
          null
        )
      }
    }
    if (handle != null) {
      logger.d("Registered Firebase Analytics listener.")
      val breadcrumbReceiver = BreadcrumbReceiver()
      val eventLogger = BlockingEventLogger(originEventLogger, TimeUnit.MILLISECONDS)
      // The handler copy and the four field writes share one lock on proxy. Another block
      // synchronized on proxy never sees the handlers copied but the receivers unset.
      synchronized(proxy) {
        for (handler in proxy.breadcrumbHandlers) {
          breadcrumbReceiver.registerHandler(handler)
        }
        listener.breadcrumbReceiver = breadcrumbReceiver
        listener.originReceiver = eventLogger
        proxy.breadcrumbSource = breadcrumbReceiver
        proxy.eventLogger = eventLogger
      }
    } else {
      logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }
  }

  /**
   * Type 8 returns whether the report was enqueued; a failed file delete is only logged and still
   * counts as enqueued.
   */
  override fun then(task: Task<Any?>): Any? {
    when (type) {
      8 -> {
        val enqueued: Boolean
        if (task.isSuccessful()) {
          val report = task.getResult() as SessionReport
          val logger = Logger.DEFAULT
          logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
          val file = report.getReportFile()
          if (file.delete()) {
            logger.d("Deleted report file: " + file.path)
          } else {
            logger.w("Crashlytics could not delete report file: " + file.path, null)
          }
          enqueued = true
        } else {
          Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
          enqueued = false
        }
        return enqueued
      }

      else -> {
        // A task that neither succeeded nor carries an exception leaves source incomplete.
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful()) {
          source.setResult(task.getResult())
        } else if (task.getException() != null) {
          source.setException(task.getException())
        }
        return null
      }
    }
  }

  /**
   * Only EmptyResultSetException becomes an error signal; any other exception from call() escapes
   * this method.
   */
  override fun subscribeCallable(emitter: SingleEmitter<Any>) {
    try {
      emitter.onSuccess((target as Callable<Any>).call())
    } catch (exception: EmptyResultSetException) {
      emitter.tryOnError(exception)
    }
  }

  override fun onCityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
    val activity = target as DeviceWeatherActivity
    // runCatching swallows failures such as a position no longer in the adapter. A null adapter or
    // null data skips the update.
    runCatching {
      LogUtil.d("onItemClick $i ")
      val city = activity.cityAdapter?.data?.get(i) as City?
      if (city != null) {
        activity.viewModel.cityData.update(city)
        WeatherDataManager.updateCity(city)
      }
    }
  }

  /**
   * Replies are always lists: one element holding the result on success, or the wrapped error on
   * failure.
   */
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (type) {
      0 -> {
        val api = target as WakelockPlusApi
        val wrapped: List<Any?> = try {
          listOf(api.isEnabled())
        } catch (exception: Throwable) {
          wrapError(exception)
        }
        reply.reply(wrapped)
      }

      25 -> {
        val api = target as Messages.a_2
        var wrapped: ArrayList<Any?> = ArrayList()
        val args = message as ArrayList<*>
        // The key and values are read outside the try, so a malformed message throws here instead
        // of becoming an error reply.
        val key = args[0] as String
        val values = args[1] as List<String>
        try {
          val plugin = api as io.flutter.plugins.sharedpreferences.a_2
          // commit() writes synchronously, and its Boolean is what gets replied. The fixed prefix
          // is stored ahead of the encoded list.
          wrapped.add(
            0,
            plugin.b.edit()
              .putString(
                key,
                "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" +
                  (plugin.c as io.flutter.plugins.sharedpreferences.a_2.a_3).a(values)
              )
              .commit()
          )
        } catch (exception: Throwable) {
          wrapped = Messages.a(exception)
        }
        reply.reply(wrapped)
      }

      else -> {
        val api = target as io.flutter.plugins.urllauncher.Messages.b_2
        var wrapped: ArrayList<Any?> = ArrayList()
        try {
          wrapped.add(0, (api as io.flutter.plugins.urllauncher.a_2).f())
        } catch (exception: Throwable) {
          wrapped = io.flutter.plugins.urllauncher.Messages.a(exception)
        }
        reply.reply(wrapped)
      }
    }
  } 
}
