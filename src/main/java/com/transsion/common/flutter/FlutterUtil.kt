/*
 * Keeps one Flutter engine cached under the id "id_main", together with the method channel that
 * native code uses to send page launches and sensor readings to the Dart side. initEngine builds
 * the engine, starts the default Dart entrypoint and caches it. It then calls registerPlugins,
 * which reads the engine back from the cache, creates the channel, installs DataMethodCallHandler
 * and adds the plugins. getMainChannel and refreshEngine rebuild the engine on demand, and
 * openPage can open CustomFlutterActivity on that cached engine before launchPage sends the page
 * name. mainChannel and currentPage are mutable state shared by every caller of this singleton.
 */
package com.transsion.common.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baseflow.permissionhandler.PermissionHandlerPlugin
import app.analytics.AthenaAnalyticsPlugin
import com.google.gson.Gson
import com.tekartik.sqflite.SqflitePlugin
import com.transsion.common.R
import com.transsion.common.utils.LogUtil
import com.transsion.flutter_vap.FlutterVapPlugin
import dev.fluttercommunity.plus.share.SharePlusPlugin
import gq.d_2
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.contactsService.ContactsServicePlugin
import io.flutter.plugins.flutterNativeImage.FlutterNativeImagePlugin
import io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin
import io.flutter.plugins.imageCompress.ImageCompressPlugin
import io.flutter.plugins.imagecropper.ImageCropperPlugin
import io.flutter.plugins.imagepicker.ImagePickerPlugin
import io.flutter.plugins.pathprovider.PathProviderPlugin
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
import io.flutter.plugins.urllauncher.UrlLauncherPlugin

object FlutterUtil {
   /**
    * Assigned only in registerPlugins and stays null until an engine has been registered; the
    * senders below use safe calls, so messages sent while it is null are silently dropped.
    */
   var mainChannel: MethodChannel? = null
   val gson = Gson()
   /**
    * Holds the exact string last sent by launchPage, including any JSON suffix.
    */
   var currentPage = "id_step"

   /**
    * Rebuilds only when no channel is held, without checking whether the engine is still cached;
    * any engine already under "id_main" is destroyed first so the new one can take over the id.
    */
   fun getMainChannel(context : Context): MethodChannel {
      //判断是否初始化过
      if(mainChannel == null){
         LogUtil.info("FlutterUtil#getMainChannel isInitialized:")
         LogUtil.info("refreshEngine")
         FlutterEngineCache.getInstance().get("id_main")?.destroy()
         initEngine(context)
      }
      return mainChannel!!
   }

   /**
    *  打开特定页面
    * */
   fun openPage(context: Context, page: String, params: Map<*, *>? = null, onlyFlutterPage: Boolean = false) {
      if (!onlyFlutterPage) {
         // The extras attach the activity to the cached engine, keep that engine alive after the
         // activity finishes and use an opaque background.
         context.startActivity(
            Intent(context, CustomFlutterActivity::class.java)
               .putExtra("cached_engine_id", "id_main")
               .putExtra("destroy_engine_with_activity", false)
               .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.opaque.name)
         )
         (context as Activity).overridePendingTransition(R.anim.enter_anim_end, R.anim.exit_anim_end)
      }
      // Runs in both cases, so the Dart side switches page even when no new activity was started.
      launchPage(page, params)
   }

   /**
    * Any exception from building the engine or registering plugins is logged and not rethrown.
    */
   fun initEngine(context: Context) {
      try {
         val flutterEngine = FlutterEngine(
            context,
            null,
            PlatformViewsController(),
            true,
            false
         )
         // The initial route has to be set before the entrypoint runs, because Dart reads it at
         // startup.
         flutterEngine.navigationChannel.setInitialRoute("id_main")
         flutterEngine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault(),
            null
         )
         // Must come before registerPlugins, which finds the engine through the cache and does
         // nothing if it is missing.
         FlutterEngineCache.getInstance().put("id_main",flutterEngine)
         registerPlugins(context)
      } catch (e: Exception) {
         LogUtil.warn("FlutterUtil#initEngine error: $e" )
      }
   }

   /**
    * Builds a new engine only when none is cached under "id_main"; a cached engine is left as it
    * is.
    */
   fun refreshEngine(context: Context) {
      val isAlive = FlutterEngineCache.getInstance().contains("id_main")
      if (!isAlive) {
         LogUtil.info("refreshEngine")
         FlutterEngineCache.getInstance().get("id_main")?.destroy()
         initEngine(context)
      }
   }

   /**
    * Params are appended as JSON after a "####" separator, e.g. page "detail" with mapOf("id" to
    * 3) becomes "detail####{\"id\":3}"; with null params the bare name is sent.
    */
   fun launchPage(pageName: String, params: Map<*, *>?) {
      var mPageName = pageName
      if (params != null) {
         mPageName += "####" + gson.toJson(params)
      }
      // Updated even when mainChannel is null and the message goes nowhere.
      currentPage = mPageName
      mainChannel?.invokeMethod("launch_page", mPageName)
   }

   /**
    * data must hold at least six values in the fixed order read below, or indexing throws; each
    * value is truncated toward zero, so 97.8 becomes 97.
    */
   fun sendHeartRateBloodOxygenData(data: FloatArray, bloodOxygenCountDownTimeSetting: String) {
      val map =
         mapOf(
            "bloodOxygen" to data[0].toInt(),
            "heartRate" to data[1].toInt(),
            "leaveState" to data[2].toInt(),
            "liveState" to data[3].toInt(),
            "algorithmState" to data[4].toInt(),
            "sportState" to data[5].toInt(),
            "countDownTime" to try {
               // A numeric setting such as "30" gives 30; a non-numeric one such as "abc" throws
               // NumberFormatException, which is caught and replaced by 16.
               val countDownTime = bloodOxygenCountDownTimeSetting.toInt()
               LogUtil.debug("HeartRateBloodOxygen#sendHeartRateBloodOxygenData countDownTimeInt:$countDownTime" )
               countDownTime
            } catch (e:Exception){
               LogUtil.error("HeartRateBloodOxygen#sendHeartRateBloodOxygenData error:$e")
               16
            }
         )
      LogUtil.debug("HeartRateBloodOxygen#sendHeartRateBloodOxygenData map:$map" )
      mainChannel?.invokeMethod("heart_rate_blood_oxygen_data", map)
   }


   /**
    * 关联插件，需在每次创建engine后都进行调用
    * */
   fun registerPlugins(context: Context) {
      // If no engine is cached, the block is skipped and mainChannel keeps whatever value it had
      // before.
      val flutterEngine = FlutterEngineCache.getInstance()["id_main"]
      flutterEngine?.apply {
         val messenger: BinaryMessenger = dartExecutor.binaryMessenger

         // The Dart side must open a channel with this same name for calls to pass in either
         // direction.
         val channel = MethodChannel(messenger, "com.transsion.healthlife.platform_channel")
         mainChannel = channel
         // The handler receives the application context, so it does not hold on to any Activity,
         // and it gets the channel that was just assigned.
         channel.setMethodCallHandler(DataMethodCallHandler(context.applicationContext, mainChannel))

         // Each plugin is added in its own try block, so a plugin that throws is logged and the
         // rest are still added.
         plugins.apply {
            try {
               add(FlutterAndroidLifecyclePlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin flutter_plugin_android_lifecycle, io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin")
            }
            try {
               add(ImagePickerPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin image_picker_android, io.flutter.plugins.imagepicker.ImagePickerPlugin")
            }

            try {
               add(PathProviderPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin path_provider_android, io.flutter.plugins.pathprovider.PathProviderPlugin")
            }

            try {
               add(PermissionHandlerPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin permission_handler_android, com.baseflow.permissionhandler.PermissionHandlerPlugin")
            }

            try {
               add(SharePlusPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin share_plus, dev.fluttercommunity.plus.share.SharePlusPlugin")
            }
            try {
               add(SharedPreferencesPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin shared_preferences_android, io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin")
            }
            try {
               add(SqflitePlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin sqflite, com.tekartik.sqflite.SqflitePlugin")
            }
            try {
               add(UrlLauncherPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin url_launcher_android, io.flutter.plugins.urllauncher.UrlLauncherPlugin")
            }
            try {
               add(ImageCropperPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin image_cropper, io.flutter.plugins.imagecropper.ImageCropperPlugin")
            }
            try {
               add(ImageCompressPlugin())
            } catch (e: Exception) {
               LogUtil.error("Error registering plugin flutter_image_compress, io.flutter.plugins.imageCompress.ImageCompressPlugin")
            }
            try {
               // Created through reflection, so reflection failures and a failed cast to
               // FlutterPlugin are caught here along with errors from add.
               add(ContactsServicePlugin::class.java.newInstance() as FlutterPlugin)
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin contacts_service, io.flutter.plugins.contactsService.ContactsServicePlugin")
            }

            try {
               add(FlutterNativeImagePlugin::class.java.newInstance() as FlutterPlugin)
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin flutter_native_image, io.flutter.plugins.flutterNativeImage.FlutterNativeImagePlugin")
            }
            //注册vap效果
            try {
               add(FlutterVapPlugin::class.java.newInstance() as FlutterPlugin)
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin FlutterVapPlugin")
            }
            //wakelock_plus
            try {
               add(iq.a_2::class.java.newInstance() as FlutterPlugin)
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin WakelockPlusPlugin")
            }
            //ConnectivityPlugin
            try {
               add(d_2())
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin ConnectivityPlugin")
            }
            //FlutterUdidPlugin
            try {
               add(fq.a_2())
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin FlutterUdidPlugin")
            }
            try {
               add(AthenaAnalyticsPlugin())
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin fl_a_analytics, com.example.fl_a_analytics.FlAAnalyticsPlugin")
            }
            //DeviceInfoPlusPlugin
            try {
               add(hq.a_2())
            }catch (e : java.lang.Exception){
               LogUtil.error("Error registering plugin DeviceInfoPlusPlugin")
            }
            //FlutterQrReaderPlugin
            try {
               add(jt.b_2())
            } catch (e:Exception){
               LogUtil.error("Error registering plugin FlutterQrReaderPlugin")
            }
         }
      }

   }
}
