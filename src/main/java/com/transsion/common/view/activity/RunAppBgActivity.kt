/*
 * A settings screen for letting the app keep running in the background, built on a view binding
 * that onCreate must set before onResume reads it. Each time the screen resumes, it shows the
 * process item only for brands in BatteryOptimizationUtils.batteryOptimizationBrands and labels it
 * with whether battery optimizations are currently ignored. Tapping that item does nothing when
 * the exemption is already granted. Otherwise it either opens a confirmation dialog that leads to
 * app settings or requests the exemption directly, depending on the brand. Tapping the alive item
 * builds a help page URL from device details and opens it in WebviewActivity.
 */
package com.transsion.common.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding2.BgSettingBinding
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.R
import com.transsion.common.bean.DialogBean
import com.transsion.common.global.Contants
import com.transsion.common.utils.BatteryOptimizationUtils
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getStringByName
import com.transsion.common.utils.isDarkMode
import com.transsion.common.utils.openAppSettings
import com.transsion.common.view.ActionCallback
import com.transsion.common.view.CurrencyDialog
import foldadapt.BaseFoldActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RunAppBgActivity : BaseFoldActivity() {
  lateinit var mBinding: BgSettingBinding
  private val TAG = RunAppBgActivity::class.java.simpleName


  companion object {
    const val DEFAULT_CODE = 0
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = BgSettingBinding.inflate(layoutInflater)
    setContentView(mBinding.root)
    mBinding.toolbar.setNavigationOnClickListener { finish() }

    // When the exemption is already granted the tap is ignored, so the user is not sent back to a
    // system prompt they have already accepted.
    mBinding.processItem.setOnItemClickListener {
      if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations()) {
        return@setOnItemClickListener
      }

      // This check compares Build.BRAND exactly as reported, without the lowercasing that onResume
      // uses. Brands in this set get the dialog route instead of the direct request.
      if (BatteryOptimizationUtils.xiaomiBrands.contains(Build.BRAND)) {
        goToPermissionSettingDialog()
      } else {
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed. Its
        // result is only logged, and the label catches up in onResume.
        lifecycleScope.launch {
          val requestSettingPermission =
            with(BatteryOptimizationUtils) { this@RunAppBgActivity.requestIgnoreBatteryOptimization() }
          LogUtil.debug("$TAG requestSettingPermission=$requestSettingPermission")
        }
      }
    }

    mBinding.aliveItem.setOnItemClickListener {
      // The DataStore read runs on the IO dispatcher. A missing key yields false, which selects
      // the normal URL.
      lifecycleScope.launch(Dispatchers.IO) {
        val booleanValue = DataStoreUtil.output(
          application,
          "SWITCH_TEST_ENVIRONMENT",
          false
        )
        // Starting an activity and reading the package info are done back on the main thread.
        withContext(Dispatchers.Main) {
          val url = if (booleanValue)
            Contants.testTwsModalUrl
          else
            Contants.twsModalUrl
          val brand = Build.BRAND
          val lang = Locale.getDefault().toString()
          val version = Build.VERSION.RELEASE
          val packageInfo = packageManager.getPackageInfo(packageName, 0)
          val appVersion = packageInfo.versionName
          val darkMode = if (this@RunAppBgActivity.isDarkMode()) 1 else 0
          // Values are inserted without URL encoding, giving something like
          // url?privilegeName=autoBoot&brand=X&lang=en_US&androidVersion=13&appVersion=1.0&appName=HEALTH&dark=1.
          val h5 =
            "$url?privilegeName=autoBoot&brand=$brand&lang=$lang&androidVersion=$version&appVersion=$appVersion&appName=HEALTH&dark=$darkMode"
          LogUtil.debug("$TAG h5=$h5")
          val intent = Intent(this@RunAppBgActivity, WebviewActivity::class.java)
          // WebviewActivity.onCreate reads these exact "url" and "title" keys.
          intent.putExtra("url", h5)
          intent.putExtra("title", getString(R.string.common_app_bg_alive))
          startActivity(intent)
        }
      }
    }

  }


  /**
   * Running in onResume refreshes the item after the user returns from a system prompt or from app
   * settings.
   */
  override fun onResume() {
    super.onResume()
    //check if show on permission setting item
    val batteryOptimizationBrands = BatteryOptimizationUtils.batteryOptimizationBrands
    // Both sides are lowercased with Locale.ROOT so the match ignores case: a listed "Abc" matches
    // a device brand of "ABC".
    val brands = batteryOptimizationBrands.map { it.lowercase(Locale.ROOT) }
    val brand = Build.BRAND.lowercase(Locale.ROOT)
    mBinding.processItem.visibility = if (brands.contains(brand)) View.VISIBLE else View.GONE

    val isEnabled = if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations()) {
      R.string.common_enable
    } else {
      R.string.common_disenable
    }
    mBinding.processItem.rightText = getString(isEnabled)

  }


  /**
   * Builds a cancelable dialog. Its negative button only dismisses, and its positive button
   * dismisses and then opens this app's settings page.
   */
  private fun goToPermissionSettingDialog() {
    val bean = DialogBean().apply {
      mCancelable = true
      mTitle = application.getString(R.string.common_bg_process_title)
      mMessage = application.getString(R.string.common_save_power_tips)

      mNegativeOnClickListener = DismissDialogListener()
      mNegativeButtonText = getStringByName("device_not_yet")

      mPositiveOnClickListener = OpenPermissionSettingsListener(this@RunAppBgActivity)
      mPositiveButtonText = getStringByName("device_dialog_open_permission")
    }
    val dialog = CurrencyDialog().apply {
      mDialogBean = bean
    }
    dialog.show(
      supportFragmentManager,
      "goToPermissionSettingDialog"
    )
  }

  /**
   * Keeps the activity so the positive action can call openAppSettings on it after closing the
   * dialog.
   */
  private class OpenPermissionSettingsListener constructor(private val activity: RunAppBgActivity) :
    ActionCallback {
    override fun onAction(dialog: AlertDialog) {
      dialog.dismiss()
      activity.openAppSettings()
    }
  }

  private class DismissDialogListener : ActionCallback {
    override fun onAction(dialog: AlertDialog) {
      dialog.dismiss()
    }
  }


}
