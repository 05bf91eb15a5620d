/*
 * Handles clicks for a second set of screens, dispatching on the constructor's kind and casting
 * target to the class that kind requires. Actions include closing activities and dialogs, handing
 * a picked time to a listener and dropping a device that is mid-connection. Others open the user
 * agreement only when a network is available, send a tracking event before leaving the guide, and
 * toggle a lazily built options popup anchored to the action bar. The last branch debounces
 * TwoButtonView's bottom button through ByteUtils.lastClickTime, which ActionClickListener's
 * top-button branch also writes, so both buttons share one 300 ms window.
 */
package com.transsion.common.view.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import app.account.ui.ItemClickListener
import app.account.widget.OptionAdapter
import athena.AthenaConfig
import analytics.event.TrackEvent
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.device.view.fragment.BrightScreenSelectTimeFragment
import com.transsion.module.device.view.fragment.DeviceScanDialogFragment
import com.transsion.module.health.view.activity.AnimationActivity
import com.transsion.module.health.view.activity.HeartRateAboutActivity
import com.transsion.module.mine.R as MineR
import com.transsion.module.mine.view.activity.AboutActivity
import com.transsion.module.mine.view.activity.GuideActivity
import com.transsion.module.mine.view.activity.GuideMesActivity
import com.transsion.module.mine.view.activity.MessageSettingsActivity
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.sybenex.widgetlib.TwoButtonView
import kn.LayoutDirectionUtils
import util.LogConfig

/**
 * kind selects the branch, and target must be of the class that branch casts to; every kind other
 * than 0 to 9 falls to the last branch.
 */
class MenuClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> (target as WebviewActivity).finish()
            1 -> (target as AlarmEditFragment).dismiss()
            2 -> {
                val fragment = target as BrightScreenSelectTimeFragment
                val listener = fragment.listener
                // The listener, if set, receives the view model's calendar before dismiss runs;
                // with no listener the dialog just closes.
                listener?.onTimeSelected(fragment.viewModel.calendar)
                fragment.dismiss()
            }
            3 -> {
                val fragment = target as DeviceScanDialogFragment
                LogUtil.debug("${fragment.logTag}, click and close scanned dialog")
                // Only a device that is still connecting is disconnected, with its MAC read by
                // casting it to HealthDeviceClient; with none, the dialog simply closes.
                val connectingDevice = fragment.deviceManager.connectingDevice
                connectingDevice?.disconnect((connectingDevice as HealthDeviceClient).mac, "scan page closed")
                fragment.dismiss()
            }
            4 -> AnimationActivity.launchAthenaReport(target as AnimationActivity)
            5 -> (target as HeartRateAboutActivity).finish()
            6 -> {
                val activity = target as AboutActivity
                val connectivityManager = activity.applicationContext.getSystemService("connectivity") as ConnectivityManager
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Null capabilities, as when there is no active network, count as offline;
                // otherwise the result of hasCapability(16) decides and is logged.
                val hasNetwork = if (networkCapabilities != null) {
                    val canInternet = networkCapabilities.hasCapability(16)
                    BaseLibConfig.logInfo("isNetUsable===$canInternet")
                    canInternet
                } else {
                    false
                }
                if (hasNetwork) {
                    // If privacyLink has no value or its userAgreementUrl is null, the fixed
                    // Contants.termsUrl is opened instead.
                    val link = activity.viewModel.privacyLink.value
                    activity.openUrlInBrowser(link?.userAgreementUrl ?: Contants.termsUrl)
                } else {
                    ToastUtil.showForce(activity.applicationContext, activity.getString(MineR.string.common_network_not_available))
                }
            }
            7 -> {
                val activity = target as GuideActivity
                BaseLibConfig.logInfo("sendAthenaData:startup_homepage_bu_show")
                val athenaId = AthenaConfig.appId
                // The event is submitted only when an Athena app id is set; navigation to
                // GuideMesActivity happens either way.
                if (athenaId != null) {
                    TrackEvent("startup_homepage_bu_show", athenaId.toInt()).submit()
                }
                activity.startActivity(Intent(activity, GuideMesActivity::class.java))
                activity.finish()
            }
            8 -> {
                val activity = target as MessageSettingsActivity
                activity.mBinding.switchThird.toggle()
            }
            9 -> {
                val activity = target as UserCenterActivity
                // The popup is built once and cached on the activity, so later clicks reuse the
                // same view, adapter and item listener.
                if (activity.popupWindow == null) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.xn_option_list, null)
                    val listView = view.findViewById<ListView>(R.id.optionListView)
                    listView.adapter = OptionAdapter(activity, activity.presenter.getOptionItems())
                    listView.onItemClickListener = ItemClickListener(activity)
                    // Measuring with 0 for both specs, which is unspecified mode, gives the list's
                    // natural width; the popup is then made that width plus 36 dp.
                    view.measure(0, 0)
                    activity.popupWindow = PopupWindow(activity, null, 0, R.style.OsListPopupWindowStyle).apply {
                        contentView = view
                        width = LogConfig.dpToPx(36.0f) + view.measuredWidth
                        // Outside touches and focus let a tap elsewhere or Back dismiss the popup
                        // without another click here.
                        isOutsideTouchable = true
                        isFocusable = true
                    }
                }
                val popup = activity.popupWindow
                // Each click toggles the popup: a visible one is dismissed, and a hidden one drops
                // down below the action bar's custom view.
                if (popup.isShowing) {
                    popup.dismiss()
                } else {
                    val anchor = activity.actionBar.customView
                    // Mirror the horizontal offset for right-to-left layouts
                    val xOffset = if (LayoutDirectionUtils.isRtl()) LogConfig.dpToPx(-16.0f) else LogConfig.dpToPx(16.0f)
                    val yOffset = LogConfig.dpToPx(-1.0f)
                    popup.showAsDropDown(anchor, xOffset, yOffset, 8388613)
                }
            }
            else -> {
                val buttonView = target as TwoButtonView
                // Ignore clicks that follow the previous one within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // This uses the same timestamp as ActionClickListener's top button, so after a top
                // tap at 5000 a bottom tap at 5100 has a gap of 100 and is ignored.
                val canClick = currentTimeMillis - ByteUtils.lastClickTime >= 300L
                ByteUtils.lastClickTime = currentTimeMillis
                if (canClick) {
                    // Unlike the top-button callback, the bottom one is called without the clicked
                    // view.
                    buttonView.onBottomBtnClickListener?.onClick()
                }
            }
        }
    }
}
