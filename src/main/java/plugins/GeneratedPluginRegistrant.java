package plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.concurrent.Callable;

/**
 * The Flutter plugins of the app, added to an engine when it is created (the Flutter tool writes
 * this file). A plugin that fails is logged and the others are still added.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        add(flutterEngine, "flutter_plugin_android_lifecycle", io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin::new);
        add(flutterEngine, "image_picker_android", io.flutter.plugins.imagepicker.ImagePickerPlugin::new);
        add(flutterEngine, "path_provider_android", io.flutter.plugins.pathprovider.PathProviderPlugin::new);
        add(flutterEngine, "permission_handler_android", com.baseflow.permissionhandler.PermissionHandlerPlugin::new);
        add(flutterEngine, "share_plus", dev.fluttercommunity.plus.share.SharePlusPlugin::new);
        add(flutterEngine, "shared_preferences_android", io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin::new);
        add(flutterEngine, "sqflite", com.tekartik.sqflite.SqflitePlugin::new);
        add(flutterEngine, "url_launcher_android", io.flutter.plugins.urllauncher.UrlLauncherPlugin::new);
        add(flutterEngine, "image_cropper", io.flutter.plugins.imagecropper.ImageCropperPlugin::new);
        add(flutterEngine, "flutter_image_compress", io.flutter.plugins.imageCompress.ImageCompressPlugin::new);
        add(flutterEngine, "contacts_service", io.flutter.plugins.contactsService.ContactsServicePlugin::new);
        add(flutterEngine, "flutter_native_image", io.flutter.plugins.flutterNativeImage.FlutterNativeImagePlugin::new);
        add(flutterEngine, "flutter_vap", com.transsion.flutter_vap.FlutterVapPlugin::new);
        add(flutterEngine, "wakelock_plus", iq.a_2::new);
        add(flutterEngine, "connectivity", gq.d_2::new);
        add(flutterEngine, "flutter_udid", fq.a_2::new);
        add(flutterEngine, "fl_a_analytics", app.analytics.AthenaAnalyticsPlugin::new);
        add(flutterEngine, "device_info_plus", hq.a_2::new);
        add(flutterEngine, "flutter_qr_reader", jt.b_2::new);
    }

    private static void add(FlutterEngine flutterEngine, String name, Callable<FlutterPlugin> plugin) {
        try {
            flutterEngine.getPlugins().add(plugin.call());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin " + name, e);
        }
    }
}
