/*
 * Handles a tap on one function row of a connected device by branching on the entity's operate
 * type. Five branches open a device screen and pass the device MAC under a key of their own. Three
 * open the shared Flutter activity on the cached "id_main" engine and then pick a page. One asks
 * the device client itself to act and animates the tapped row, and it is the only branch that
 * suspends. requireActivity and requireContext throw when the fragment is detached; only the 256
 * branch checks for a null activity instead.
 */
package com.transsion.module.device.view.fragment

import android.app.Activity
import android.content.Intent
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.R as CommonR
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.flutter.DeviceFlutterActivity
import com.transsion.module.device.view.activity.AlarmActivity
import com.transsion.module.device.view.activity.AppMesActivity
import com.transsion.module.device.view.activity.CallInActivity
import com.transsion.module.device.view.activity.CameraActivity
import com.transsion.module.device.view.activity.OtherSettingsActivity
import com.transsion.module.device.view.activity.UpdateActivity
import com.transsion.module.device.view.activity.UteZenActivity
import com.transsion.module.device.view.activity.ZenActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import kotlinx.coroutines.delay
import analytics.event.TrackEvent

internal suspend fun operateFunction(fragment: DeviceConnectedFragment, functionEntity: HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity, view: android.view.View) {
    // Operate types not listed here do nothing, because this when has no else branch.
    when (functionEntity.operateType) {
        8 -> {
            // The client receives the operate type and a pair of the MAC and an empty string. This
            // call runs on every tap, whether or not the row feedback below is shown.
            functionEntity.mHealthDeviceClient.onOperate(functionEntity.operateType, Pair(functionEntity.mHealthDeviceClient.mac, ""))
            LogUtil.debug("DeviceConnectedFragment, tag = ${view.tag}")
            // Only a row whose tag string equals this entity's string form gets the toast and
            // spinner, which ties the feedback to the row built for this entity.
            if (view.tag.toString() == functionEntity.toString()) {
                ToastUtil.showForce(fragment.requireContext(), fragment.getString(R.string.device_find_device_hint))
                // Both lookups use !!, so the row layout must contain both of these ids or this
                // throws NullPointerException.
                val ivFunctionNext = view.findViewById<android.widget.ImageView>(R.id.device_iv_function_next)!!
                val ivFunctionProgress = view.findViewById<com.transsion.widgetslib.view.OSLoadingView>(R.id.device_iv_function_progress)!!
                ivFunctionNext.visibility = android.view.View.GONE
                ivFunctionProgress.visibility = android.view.View.VISIBLE
                // Show the progress for a while, then bring the arrow back
                delay(3000L)
                ivFunctionNext.visibility = android.view.View.VISIBLE
                ivFunctionProgress.visibility = android.view.View.GONE
            }
        }
        64 -> {
            val intent = Intent(fragment.requireActivity(), CallInActivity::class.java)
            intent.putExtra("key_call_int_device_mac", functionEntity.mHealthDeviceClient.mac)
            fragment.startActivity(intent)
        }
        16 -> {
            val intent = Intent(fragment.requireActivity(), AlarmActivity::class.java)
            intent.putExtra("key_alarm_device_mac", functionEntity.mHealthDeviceClient.mac)
            fragment.startActivity(intent)
        }
        256 -> {
            val activity = fragment.activity
            if (activity != null) {
                val intent: Intent
                // Clients that report a no-disturb switch get UteZenActivity and the rest get
                // ZenActivity. Both read the MAC from the same extra key.
                if (functionEntity.mHealthDeviceClient.hasNoDisturbSwitch()) {
                    intent = Intent(activity, UteZenActivity::class.java)
                    intent.putExtra("key_zen_device_mac", functionEntity.mHealthDeviceClient.mac)
                } else {
                    intent = Intent(activity, ZenActivity::class.java)
                    intent.putExtra("key_zen_device_mac", functionEntity.mHealthDeviceClient.mac)
                }
                fragment.startActivity(intent)
                BaseLibConfig.logger.log("do_not_disturb_switch_cl" + "sendAthenaData:")
                // The screen opens either way. The tracking event is submitted only when an app id
                // is configured.
                val eventId = AthenaConfig.appId
                if (eventId != null) {
                    TrackEvent("do_not_disturb_switch_cl", eventId.toInt()).submit()
                }
            }
        }
        // The engine is not destroyed with the activity, so the cached "id_main" engine can be
        // reused by the other Flutter branches.
        1048576 -> {
            val context = fragment.requireContext()
            // The transition call below casts this context to Activity and throws
            // ClassCastException if it is anything else.
            context.startActivity(
                Intent(context, DeviceFlutterActivity::class.java)
                    .putExtra("cached_engine_id", "id_main")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.opaque.name)
            )
            (context as Activity).overridePendingTransition(CommonR.anim.enter_anim_end, CommonR.anim.exit_anim_end)
            // The intent carries no page id, so this call alone sets which Flutter page the shared
            // engine shows for this branch.
            FlutterUtil.launchPage("id_contact", null)
        }
        128 -> {
            val intent = Intent(fragment.requireActivity(), AppMesActivity::class.java)
            intent.putExtra("key_app_message_device_mac", functionEntity.mHealthDeviceClient.mac)
            fragment.startActivity(intent)
        }
        512 -> {
            val intent = Intent(fragment.requireActivity(), UpdateActivity::class.java)
            intent.putExtra("key_update_device_mac", functionEntity.mHealthDeviceClient.mac)
            fragment.startActivity(intent)
        }
        // This branch runs the same launch sequence as the contact branch and changes only the
        // page id passed to launchPage.
        2097152 -> {
            val context = fragment.requireContext()
            context.startActivity(
                Intent(context, DeviceFlutterActivity::class.java)
                    .putExtra("cached_engine_id", "id_main")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.opaque.name)
            )
            (context as Activity).overridePendingTransition(CommonR.anim.enter_anim_end, CommonR.anim.exit_anim_end)
            FlutterUtil.launchPage("id_electron_card", null)
        }
        262144 -> {
            val intent = Intent(fragment.requireActivity(), CameraActivity::class.java)
            // REORDER_TO_FRONT brings an existing CameraActivity in the task to the front instead
            // of stacking a new one. No MAC is passed.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            fragment.startActivity(intent)
        }
        1073741824 -> {
            val intent = Intent(fragment.requireActivity(), OtherSettingsActivity::class.java)
            fragment.startActivity(intent)
        }
        // This branch runs the same launch sequence again and opens the quick-reply page.
        4194304 -> {
            val context = fragment.requireContext()
            context.startActivity(
                Intent(context, DeviceFlutterActivity::class.java)
                    .putExtra("cached_engine_id", "id_main")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.opaque.name)
            )
            (context as Activity).overridePendingTransition(CommonR.anim.enter_anim_end, CommonR.anim.exit_anim_end)
            FlutterUtil.launchPage("id_mes_quick_reply", null)
        }
    }
}
