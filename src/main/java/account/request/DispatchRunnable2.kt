/*
 * Runs one posted task picked by the integer kind. Each branch casts target and arg to the types
 * it needs, so a caller must pair every kind with matching objects or the cast throws
 * ClassCastException. Kind 0 builds a country list for an account callback: it reads a cached JSON
 * file named after the device language and falls back to a built-in list when that file yields no
 * text. Most other kinds hand the pair to a static helper or a listener, or write a status line
 * into a TextView. Any kind without its own branch, such as 1, 3, 11 or 24, is handled as a
 * weather update.
 */
package account.request

import account.SdkConfig
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import app.ble.message.AppRemindInfoModel
import app.ble.message.BloodOxygen
import app.ble.message.CastControlModel
import app.binding2.ShareBinding
import app.device5.BpFunctionCommand
import app.device5.TextAlarmSyncHandler
import app.device5.WatchUiSender
import app.device5.WeatherSender
import api.AccountApiCallback
import com.google.gson.Gson
import com.jieli.jl_bt_ota.model.DataInfo
import com.jieli.jl_bt_ota.tool.DataHandlerModify
import com.jieli.jl_fatfs.FatFileSystem
import com.jieli.jl_fatfs.interfaces.OnFatFsOpResultListener
import com.jieli.jl_rcsp.model.base.CommandBase
import com.jieli.jl_rcsp.tool.UpdateResourceTask
import com.jieli.jl_rcsp.tool.datahandles.DataHandlerOld
import com.gardedex.sdk.ScoreDialogPresenter
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.common.view.CommonShareFragment
import com.transsion.common.view.PhotoCropLauncher
import com.transsion.healthlife.appwidget.outscreen.customview.RootRemoteView
import com.transsion.healthlife.appwidget.outscreen.customview.UpdateAction
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.CountryData
import com.transsion.xuanniao.account.model.data.CountryListReq
import com.evmero.protocol.model.datas.BpFunctionData
import com.evmero.protocol.model.datas.TextAlarmData
import com.evmero.protocol.model.datas.UIDataCustom
import com.evmero.protocol.model.datas.WeatherStatusData
import com.evmero.protocol.model.enums.EMultiAlarmOprate
import com.zhpan.bannerview.BannerViewPager
import flutter.channel.ResultReplier
import io.flutter.plugin.common.MethodChannel
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import questionnaire.db.QuestionnaireDbProvider
import com.obrevo.protocol.ui.AppRemindCallback
import com.obrevo.protocol.ui.CastControlHandler
import com.obrevo.protocol.ui.ThumbnailListHandler
import com.obrevo.protocol.ui.TcpDataLambda
import app.format.WatchDialLayoutListener

/** Runs one of several posted tasks, chosen by [kind], on [target] and [arg]. */
class DispatchRunnable2(val target: Any?, val kind: Int, val arg: Any?) :
  Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val context = target as Context
        val callback = arg as AccountApiCallback<CountryData>
        val req = CountryListReq()
        req.appId = SdkConfig.Holder.INSTANCE.appId
        // The language string fills the request and also names the cache file, so each language
        // reads its own cached list.
        req.language = context.resources.getString(R.string.xn_language)
        // The path is the cache directory, a slash, the language and ".txt"; a language value of
        // en gives <cacheDir>/en.txt.
        val path = WatchDialLayoutListener.appendWithSuffix(
          StringBuilder().append(context.cacheDir.absolutePath).append("/"),
          req.language,
          ".txt"
        )
        val builder = StringBuilder()
        val file = File(path)
        // A missing or unreadable cache file is only logged; the built-in list is used then.
        if (file.isDirectory) {
          // A directory at that path is only logged and never read, so the builder stays empty and
          // the built-in list is used below.
          Log.d("com.palm.id.log", WatchDialLayoutListener.appendWithSuffix(StringBuilder(), path, ",The File doesn't not exist."))
        } else {
          try {
            val stream = FileInputStream(file)
            val reader = BufferedReader(InputStreamReader(stream))
            while (true) {
              // readLine drops line breaks, so the lines are joined with nothing between them;
              // JSON still parses because breaks inside it are only whitespace.
              val line = reader.readLine() ?: break
              builder.append(line)
            }
            stream.close()
          } catch (e: FileNotFoundException) {
            Log.d("com.palm.id.log", WatchDialLayoutListener.appendWithSuffix(StringBuilder(), path, ",The File doesn't not exist."))
          } catch (e: IOException) {
            Log.d("com.palm.id.log", e.message)
          }
        }
        val json = builder.toString()
        // Empty text covers a directory path, a missing file, an empty file and a read error
        // before the first line, and all of these give the built-in list. A read error after some
        // lines leaves partial JSON, which fails to parse and is reported as a failure below.
        if (TextUtils.isEmpty(json)) {
          callback.postSuccess(CountryData.makeCountryData(context))
        } else {
          try {
            val data = Gson().fromJson(json, CountryData::class.java) as CountryData
            // Every stored selection flag is cleared, so no country starts out selected, whatever
            // the cached file holds.
            for (country in data.countries) {
              country.isSelected = false
            }
            callback.postSuccess(data)
          } catch (e: Exception) {
            // Any exception while converting the cached text reports a failure. The built-in list
            // is not used as a fallback here.
            callback.postFailure(BaseData())
          }
        }
      }

      2 -> {
        // The result may be null; the safe call then skips the reply and nothing is sent.
        val result = target as MethodChannel.Result?
        val mainHandler: Handler? = ResultReplier.mainHandler
        // arg is passed unchanged as the success value of the Flutter method call.
        result?.success(arg)
      }

      4 -> {
        DataHandlerModify.e(
          target as DataHandlerModify,
          arg as DataInfo
        )
      }

      5 -> {
        FatFileSystem.h(target as OnFatFsOpResultListener, arg as ArrayList<String?>)
      }

      6 -> {
        FatFileSystem.j(target as FatFileSystem, arg as OnFatFsOpResultListener)
      }

      7 -> {
        UpdateResourceTask.c(target as UpdateResourceTask, arg as String)
      }

      // Kind 8 uses the same simple class names as kind 4, but from the jl_rcsp packages, not the
      // jl_bt_ota ones.
      8 -> {
        com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify.f(
          target as com.jieli.jl_rcsp.tool.datahandles.DataHandlerModify,
          arg as com.jieli.jl_rcsp.model.DataInfo
        )
      }

      // Here target is the DataInfo and arg the command, unlike kinds 4 and 8, where the handler
      // is the target.
      9 -> {
        DataHandlerOld.c(
          target as com.jieli.jl_rcsp.model.DataInfo,
          arg as CommandBase
        )
      }

      10 -> {
        val presenter = target as ScoreDialogPresenter
        val clientData = arg as QuestionClientData
        // The database is reached through the presenter's client context, so the client must still be
        // set when this runs.
        QuestionnaireDbProvider.getInstance(presenter.uploader.context)
          .deleteByQuestionnaireId(clientData.questionnaireId)
      }

      13 -> {
        val fragment = target as CommonShareFragment<*>
        val uri = arg as Uri?
        if (!fragment.isDetached) {
          val activity = fragment.requireActivity()
          // The crop size is the background image's current size. It is 0 by 0 if the view has not
          // been laid out yet.
          val width = (fragment.binding!! as ShareBinding).bgImage.width
          // A null uri, a null binding or a binding that is not a ShareBinding all throw here.
          PhotoCropLauncher.startCrop(activity, uri!!, width, (fragment.binding!! as ShareBinding).bgImage.height)
        }
      }

      14 -> {
        val drawable = target as GradientDrawable
        val view = arg as View
        // Half the height rounds the short ends fully, giving a pill shape: a height of 48 gives a
        // radius of 24. Before layout the height is 0, so the corners stay square.
        drawable.setCornerRadius(view.height / 2.0f)
        view.setBackgroundDrawable(drawable)
      }

      15 -> {
        RootRemoteView.applyUpdate(target as UpdateAction, arg as RootRemoteView)
      }

      17 -> {
        // The text is a fixed prefix followed by the info's toString, or the word null when arg is
        // null.
        val textView = target as TextView
        val info = arg as WifiP2pInfo?
        textView.text = "\u6536\u5230\u4e8b\u4ef6: p2p\u5df2\u8fde\u63a5\uff0cwifiP2pInfo is " + info
      }

      18 -> {
        TcpDataLambda.showTcpData(target as TextView, arg as ByteArray)
      }

      19 -> {
        // The text is a fixed prefix followed by the device's toString, or null when arg is null.
        val textView = target as TextView
        val device = arg as WifiP2pDevice?
        textView.text =
          "\u6536\u5230\u4e8b\u4ef6: \u672c\u8bbe\u5907\u7684\u72b6\u6001\u53d1\u751f\u53d8\u5316\uff0cwifiP2pDevice is " + device
      }

      20 -> {
        CastControlHandler.setCastControlInfoText(target as TextView, arg as CastControlModel)
      }

      21 -> {
        ThumbnailListHandler.setThumbnailListText(target as TextView, arg as List<Pair<String, ByteArray>>)
      }

      22 -> {
        AppRemindCallback.showAppRemindInfo(target as TextView, arg as AppRemindInfoModel)
      }

      23 -> {
        val textView = target as TextView
        val bloodOxygen = arg as BloodOxygen
        // Both saturation values are shown, each followed by a percent sign: vein 97 and artery 98
        // appear as 97% and then 98%.
        textView.text =
          "\u6536\u5230\u624b\u8868\u5b9e\u65f6\u4e0a\u62a5\u7684\u8840\u6c27\u9971\u548c\u5ea6\uff1a\u9759\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
            bloodOxygen.veinBloodOxygen + "%\uff0c\u52a8\u8109\u8840\u6c27\u9971\u548c\u5ea6\uff1a" +
            bloodOxygen.arteryBloodOxygen + "%"
      }

      25 -> {
        BannerViewPager.d(target as BannerViewPager, arg as List<*>)
      }

      26 -> {
        // The alarm list is wrapped in TextAlarmData tagged as a device switch-change event before
        // the handler's listener gets it.
        val handler = target as TextAlarmSyncHandler
        val alarms = arg as List<Nothing>
        handler.dataListener.onAlarmDataChangeListListener(
          TextAlarmData(EMultiAlarmOprate.DEVICE_TEXT_ALARM_SWITCH_CHANGED, alarms)
        )
      }

      // arg may be null and is passed on as is; the listener must accept a null BpFunctionData.
      27 -> {
        (target as BpFunctionCommand).bpListener.onDataChange(arg as BpFunctionData?)
      }

      // A null arg reaches the UI listener unchanged as a null UIDataCustom.
      28 -> {
        (target as WatchUiSender).uiBaseInfoListener.onBaseUiInfo(arg as UIDataCustom?)
      }

      else -> {
        (target as WeatherSender).weatherListener!!.onWeatherDataChange(arg as WeatherStatusData?)
      }
    }
  }
}
