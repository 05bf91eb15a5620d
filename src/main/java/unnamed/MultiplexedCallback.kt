/*
 * Routes several Android callback interfaces through one object: target holds the receiver and
 * type chooses how an activity result is handled. Activity results branch on type into location
 * permission, scan result, activity-recognition permission and two other permission-map handlers.
 * The tab, orientation and item-click callbacks never read type and cast target directly, so each
 * instance must be built with the target kind that its callback expects.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import camera.OrientationListener
import com.journeyapps.barcodescanner.ScanIntentResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.transsion.common.bean.DialogBean
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasBackgroundLocationPermission
import com.transsion.common.utils.showDialog
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.device.R
import com.transsion.module.device.utils.Camera2Helper
import com.transsion.module.device.view.activity.DeviceTypeFilter
import com.transsion.module.device.view.activity.DeviceWeatherActivity
import com.transsion.module.device.view.activity.WeatherSetDialogConfirm
import com.transsion.module.device.view.fragment.DeviceFragment
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.module.health.view.activity.OutputPermissionActivity
import com.transsion.module.health.view.fragment.HealthFragment
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.module.sport.view.FragmentLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class MultiplexedCallback(
  @JvmField val target: Any?,
  @JvmField val type: Int,
)  :
  OrientationListener.OrientationChangeCallback, OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?> {
  override fun onActivityResult(result: Any?) {
    // Any type other than 0 to 3 goes to the MessageSettingsActivity path, the only branch that
    // casts target to a nullable type.
    when (type) {
      0 -> {
        val activity = target as DeviceWeatherActivity
        // A permission missing from the map reads as null, so it never passes the != true test
        // below as granted.
        val permissions = result as Map<*, *>
        LogUtil.d("RequestPermission $permissions")
        // Example: {COARSE=false, FINE=false} shows the denial dialog, while an empty map gives
        // null for both and shows nothing.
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
            val cancelListener = DeviceTypeFilter()
            bean.mNegativeButtonText = activity.getString(R.string.device_common_cancel)
            bean.mNegativeOnClickListener = cancelListener
            val dialog = CurrencyDialog()
            dialog.mDialogBean = bean
            dialog.showDialog(activity.supportFragmentManager, "PermissionDenied", false)
          }
        } else if (!activity.hasBackgroundLocationPermission()) {
          activity.showBackgroundLocationDialog()
        } else {
          activity.viewModel.updateLocation()
        }
      }
      1 -> (target as DeviceFragment).onQrCodeResult(result as ScanIntentResult)
      2 -> {
        val activity = target as OutputPermissionActivity
        val granted = result as Boolean
        LogUtil.d("result is $granted")
        val shouldShowRequestPermissionRationale =
          activity.shouldShowRequestPermissionRationale("android.permission.ACTIVITY_RECOGNITION")
        val intent = Intent()
        intent.putExtra("isGrant", granted)
        intent.putExtra("showRationale", shouldShowRequestPermissionRationale)
        // -1 is Activity.RESULT_OK, so the caller gets RESULT_OK carrying the grant and rationale
        // flags whether or not permission was granted.
        activity.setResult(-1, intent)
        if (!granted) {
          // On denial the activity stays open behind its dialog; only a grant finishes it here.
          activity.dialog.show(activity.supportFragmentManager, "OutputPermissionActivity_dialog")
        } else {
          activity.finish()
        }
      }
      3 -> HealthFragment.onPermissionResult(target as HealthFragment, result as Map<String, Boolean>)
      else -> MessageSettingsActivity.onPermissionResult(target as MessageSettingsActivity?, result as Map<String, Boolean>)
    }
  }

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // target holds string resource IDs indexed by tab position, so a position past the array's end
    // throws.
    val tabTitles = target as IntArray
    tab.setText(tabTitles[position])
    tab.view.setOnLongClickListener(
      FragmentLongClickListener()
    )
  }

  override fun onOrientationChange(rotation: Int) {
    val helper = target as Camera2Helper
    // The display's current rotation is compared with the rotation recorded when the camera was
    // opened.
    val displayRotation = helper.mActivity.windowManager.defaultDisplay.rotation
    LogUtil.d("rotationListener $rotation,${helper.cameraDevice}, $displayRotation,${helper.openedOrientation}")
    // Reopen the camera when the display rotation no longer matches the one it was opened with
    if (helper.cameraDevice != null && helper.openedOrientation != displayRotation) {
      // The camera is closed and opened again so that it is reopened under the display's current
      // rotation.
      helper.releaseCamera()
      helper.openCamera()
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
    val activity = target as DeviceWeatherActivity
    // runCatching swallows any failure, such as an index outside the adapter's data or a failed
    // cast, so a bad click is ignored.
    runCatching {
      LogUtil.d("onItemClick $i ")
      val city = activity.getCityAdapter()?.data?.get(i) as City?
      if (city != null) {
        // The result of tryEmit is ignored, so WeatherDataManager is updated even if the flow does
        // not take the city.
        activity.viewModel.cityFlow.tryEmit(city)
        WeatherDataManager.updateCity(city)
      }
    }
  }
}
