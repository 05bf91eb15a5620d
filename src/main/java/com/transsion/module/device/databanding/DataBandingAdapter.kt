/*
 * Static helpers that push device-list, banner, battery, upload and function-row data onto Android
 * views: each takes one view plus one model value and sets text, image, color, padding or
 * visibility on that view. No state is kept between calls; each method reads only its arguments,
 * app resources and the default locale, so the calls can run in any order. Nullable
 * HealthDeviceClient inputs return early and leave the view as it was, while the ConnectState
 * overloads treat null like a disconnected state. Function rows are driven by bit flags in
 * viewState, and each function-row method tests its own bit.
 */
package com.transsion.module.device.databanding

import base.Base
import app.format.WatchDialLayoutListener

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.Keep

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.view.widget.LoadingImageView
import com.transsion.module.device.view.widget.ProgressImageView
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity.DeviceUploadDialProgressEntity
import com.transsion.spi.devicemanager.bean.HealthDeviceBannerEntity
import com.transsion.spi.devicemanager.bean.HealthDeviceBannerEntity.HealthDeviceLocalBannerEntity
import com.transsion.spi.devicemanager.bean.HealthDeviceBannerEntity.HealthDeviceRemoteBannerEntity
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient

import java.util.Locale

object DataBandingAdapter {

    /**
     * 设置设备 banner 列表
     */
    @JvmStatic
    @Keep
    fun setBannerImage(loadingImageView: LoadingImageView, entity: HealthDeviceBannerEntity) {
        // Remote and local entities are checked separately; an entity of any other subtype leaves
        // the image untouched.
        if (entity is HealthDeviceRemoteBannerEntity) {
            loadingImageView.loadImageFromRemote(entity.url)
        }
        if (entity is HealthDeviceLocalBannerEntity) {
            loadingImageView.loadImageFromLocal(entity.localRes)
        }

    }

    /**
     * 设置设备 banner 列表（带进度的图片控件）
     */
    @JvmStatic
    @Keep
    fun setBannerImage(loadingImageView: ProgressImageView, entity: HealthDeviceBannerEntity) {
        // Same dispatch as the LoadingImageView overload; Kotlin picks the overload by the view's
        // static type.
        if (entity is HealthDeviceRemoteBannerEntity) {
            loadingImageView.loadImageFromRemote(entity.url)
        }
        if (entity is HealthDeviceLocalBannerEntity) {
            loadingImageView.loadImageFromLocal(entity.localRes)
        }
    }

    /**
     * 设置设备 banner 名称
     */
    @JvmStatic
    @Keep
    fun setBannerText(tvBannerName: TextView, entity: HealthDeviceBannerEntity) {
        // Both subtypes expose bannerName, but each smart cast needs its own check; other subtypes
        // leave the text as it was.
        if (entity is HealthDeviceRemoteBannerEntity) {
            tvBannerName.text = entity.bannerName
        }
        if (entity is HealthDeviceLocalBannerEntity) {
            tvBannerName.text = entity.bannerName
        }

    }

    /**
     * 设置设备 banner 是否 comingSoon 显示
     */
    @JvmStatic
    @Keep
    fun setBannerComingSoon(tvBannerComingSoon: TextView, entity: HealthDeviceBannerEntity) {
        if (entity is HealthDeviceRemoteBannerEntity) {
            // Only listed == 1 hides the label; any other value, such as 0, shows it. Local
            // banners always hide it.
            if (entity.listed == 1) {
                tvBannerComingSoon.visibility = View.GONE
            } else {
                tvBannerComingSoon.visibility = View.VISIBLE
            }
        }
        if (entity is HealthDeviceLocalBannerEntity) {
            tvBannerComingSoon.visibility = View.GONE
        }
    }


    /**
     * 设置设备列表图片
     */
    @JvmStatic
    @Keep
    fun setDeviceImage(loadingImageView: LoadingImageView, client: HealthDeviceClient?) {
        // A null client returns before any logging or loading, so the view keeps its previous
        // image.
        client ?: return
        // isEmpty is true for both null and "", so a missing URL falls back to the local resource.
        if (TextUtils.isEmpty(client.imageUrl)) {
            LogUtil.info("loadImageFromLocal=${client.imageRes}")
            loadingImageView.loadImageFromLocal(client.imageRes, ImageView.ScaleType.FIT_CENTER)
        } else {
            LogUtil.info("loadImageFromRemote=${client.imageUrl}")
            // The elvis only satisfies the nullable type, since the URL is non-empty in this
            // branch; the drawable resource is passed to the remote load along with the URL.
            loadingImageView.loadImageFromRemote(
                client.imageUrl ?: "",
                R.drawable.device_image_banner_empty,
                ImageView.ScaleType.FIT_CENTER
            )
        }
    }

    /**
     * 设置设备列表item背景
     */
    @JvmStatic
    @Keep
    fun setDeviceStateBackground(stateImageView: ImageView, client: HealthDeviceClient?) {
        client ?: return
        // Connecting counts as not connected here and shows the disconnect icon, unlike
        // setDeviceStateImage, which clears the image while connecting.
        stateImageView.setImageResource(if (client.mConnectState === ConnectState.STATE_CONNECTED) R.drawable.device_ic_connect else R.drawable.device_ic_disconnect)
    }

    /**
     * 设置设备列表item图片
     */
    @JvmStatic
    @Keep
    fun setDeviceStateImage(stateImageView: ImageView, client: HealthDeviceClient?) {
        client ?: return
        // Resource id 0 makes setImageResource leave the view with no drawable, so nothing is
        // shown while connecting.
        val image = when (client.mConnectState) {
            ConnectState.STATE_CONNECTING -> 0
            ConnectState.STATE_CONNECTED -> R.drawable.device_ic_connect
            else -> R.drawable.device_ic_disconnect
        }
        stateImageView.setImageResource(image)
    }

    /**
     * 根据连接状态设置设备列表item图片
     */
    @JvmStatic
    @Keep
    fun setDeviceStateImage(stateImageView: ImageView, state: ConnectState?) {
        // A null state falls into else and shows the disconnect icon.
        val image = when (state) {
            ConnectState.STATE_CONNECTED -> R.drawable.device_ic_connect
            ConnectState.STATE_CONNECTING -> 0
            else -> R.drawable.device_ic_disconnect
        }
        stateImageView.setImageResource(image)
    }

    /**
     * 设置设备列表item连接状态文本
     */
    @JvmStatic
    @Keep
    fun setDeviceStateText(stateTextView: TextView, client: HealthDeviceClient?) {
        client ?: return
        // Three outcomes: the connected string, empty text while connecting, and the disconnected
        // string for every other state.
        val text = if (client.mConnectState === ConnectState.STATE_CONNECTED) stateTextView.context.getString(R.string.device_tv_state_connected) else
            if (client.mConnectState === ConnectState.STATE_CONNECTING) "" else stateTextView.context.getString(R.string.device_tv_state_disconnected)
        stateTextView.text = text
    }

    /**
     * 根据连接状态设置连接状态文本
     */
    @JvmStatic
    @Keep
    fun setDeviceStateText(stateTextView: TextView, state: ConnectState?) {
        // Unlike the client overload, a null state is not skipped; it gets the disconnected text.
        val text = if (state === ConnectState.STATE_CONNECTED) stateTextView.context.getString(R.string.device_tv_state_connected) else
            if (state === ConnectState.STATE_CONNECTING) "" else stateTextView.context.getString(R.string.device_tv_state_disconnected)
        stateTextView.text = text
    }

    /**
     * 设置设备连接状态字体颜色
     */
    @JvmStatic
    @Keep
    fun setDeviceTextColor(stateTextView: TextView, client: HealthDeviceClient?) {
        client ?: return
        // Only two colors: connecting shares the disconnected color.
        var colorRes =
            if (client.mConnectState === ConnectState.STATE_CONNECTED) R.color.color_connected else R.color.color_disconnect
        stateTextView.setTextColor(stateTextView.context.getColor(colorRes))
    }

    /**
     *  设置设备连接背景
     */
    @JvmStatic
    @Keep
    fun setDeviceStateBackground(stateTextView: TextView, client: HealthDeviceClient?) {
        client ?: return
        val colorRes =
            if (client.mConnectState === ConnectState.STATE_CONNECTED) R.drawable.device_bg_device_state_connected else R.drawable.device_bg_device_state_disconnected
        stateTextView.setBackgroundResource(colorRes)
    }

    /**
     *  根据连接状态设置设备连接背景
     */
    @JvmStatic
    @Keep
    fun setDeviceStateBackground(stateTextView: TextView, state: ConnectState?) {
        stateTextView.setBackgroundResource(
            if (state === ConnectState.STATE_CONNECTED) R.drawable.device_bg_device_state_connected else R.drawable.device_bg_device_state_disconnected
        )
    }

    /**
     * 设置设备电量文本，充电中显示充电状态，电量为0时不更新
     */
    @JvmStatic
    @Keep
    fun setDeviceBatteryText(stateTextView: TextView, client: HealthDeviceClient?) {
        client ?: return
        // getBattery() is asserted non-null on every read, so a client with no battery data throws
        // here instead of returning. Charging takes priority over the level.
        val text = if (client.getBattery()!!.isCharging) stateTextView.context.getString(R.string.device_battery_charging) else {
            if (client.getBattery()!!.battery != 0) {
                // The percent sign goes first when isLanguage("tr") is true or the default
                // language is "ar": battery 80 gives "%80", otherwise "80%".
                if (WatchDialLayoutListener.isLanguage("tr") || Locale.getDefault().language.toString() == "ar") {
                    "%" + client.getBattery()!!.battery
                } else {
                    client.getBattery()!!.battery.toString() + "%"
                }
            } else {
                return
            }
        }
        stateTextView.text = text
    }

    /**
     * 设置设备电量文本，充电中显示充电状态
     */
    @JvmStatic
    @Keep
    fun setDeviceBatteryText(stateTextView: TextView, entity: DeviceBatteryEntity?) {
        entity ?: return
        // There is no zero check here, so a level of 0 shows as "0%" (or "%0"), unlike the client
        // overload, which keeps the old text.
        val text = if (entity.isCharging) stateTextView.context.getString(R.string.device_battery_charging) else {
            if (WatchDialLayoutListener.isLanguage("tr") || Locale.getDefault().language.toString() == "ar") {
                "%" + entity.battery
            } else {
                entity.battery.toString() + "%"
            }
        }
        stateTextView.text = text
    }

    /**
     * 设置设备扫描列表 mac 地址
     */
    @JvmStatic
    @Keep
    fun setScanDeviceMac(textView: TextView, client: HealthDeviceClient) {
        // The resource string is a format pattern; String.format with the default locale puts the
        // MAC into it.
        val s = textView.context.getString(R.string.device_tv_format_mac)
            .format(client.mac)
        textView.text = s
    }

    /**
     * 设置删除按钮可用状态
     */
    @JvmStatic
    @Keep
    fun setDeleteEnable(deleteLayout: LinearLayout, isEnable: Int) {
        // Any positive value enables the layout; 0 or a negative value disables it and dims it to
        // 60% opacity, so it stays visible but reports as disabled.
        if (isEnable > 0) {
            deleteLayout.isEnabled = true
            deleteLayout.alpha = 1.0f
        } else {
            deleteLayout.isEnabled = false
            deleteLayout.alpha = 0.6f
        }
    }


    /**
     * 设置设备下载状态
     */
    @JvmStatic
    @Keep
    fun setDownloadStatus(tvStatus: TextView, downloadStatus: Base) {
        // Only Base.Derived updates the text; any other status leaves it unchanged.
        if (downloadStatus is Base.Derived) {
            val progress = 0.0f / 0.0f
            tvStatus.text = "${(progress * 100).toInt()}%"
        }

    }

    /**
     * 设置设备下载进度
     */
    @JvmStatic
    @Keep
    fun setDownloadProgress(progressBar: RoundCornerProgressBar, downloadStatus: Base) {
        // Derived sets the progress value; any other status paints both the bar and its background
        // with the same color, so the bar looks evenly filled whatever its progress.
        if (downloadStatus is Base.Derived) {
            val progress = 0.0f / 0.0f
            progressBar.progress = progress * 100
        } else {
            progressBar.progressBackgroundColor = Color.parseColor("#FF8408")
            progressBar.progressColor = Color.parseColor("#FF8408")
        }

    }


    /**
     * 设置设备上传进度
     */
    @JvmStatic
    @Keep
    fun setUploadProgress(progressBar: RoundCornerProgressBar, uploadEntity: DeviceUploadDialEntity?) {
        // Only progress entities move the bar; other DeviceUploadDialEntity subtypes or null leave
        // it where it was.
        if (uploadEntity is DeviceUploadDialProgressEntity) {
            progressBar.setProgress(uploadEntity.progress.toFloat())
        }
    }

    /**
     * 设置设备上传进度文本
     */
    @JvmStatic
    @Keep
    fun setUploadProgressText(tvProgressBar: TextView, uploadEntity: DeviceUploadDialEntity?) {
        if (uploadEntity is DeviceUploadDialProgressEntity) {
            // For example, progress 42 gives "42%"; %d needs progress to have an integer type.
            tvProgressBar.text = "%d".format(uploadEntity.progress) + "%"
        }
    }


    /**
     * 设置二级功能页开关状态，及无动画
     */
    @JvmStatic
    @Keep
    fun jumpDrawablesToCurrentState(mSwitch: Switch, bindingBoolean: Boolean,boolean: Boolean ) {
        // The checked state is set first so that the jump snaps the drawables to the new state;
        // with boolean false the thumb moves without the toggle animation, and with true it
        // animates.
        mSwitch.isChecked = bindingBoolean
        if (!boolean) {
            mSwitch.jumpDrawablesToCurrentState()
        }
    }

    /**
     * 设置二级功能列表文本
     */
    @JvmStatic
    @Keep
    fun setTextNullable(textView: TextView, text: String?) {
        // Null keeps the previous text rather than clearing it.
        text?.let {
            textView.text = text
        }
    }

    /**
     * 设置二级功能页列表的icon
     */
    @JvmStatic
    @Keep
    fun setFunctionIcon(imageView: ImageView, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            imageView.setImageResource(historyConnectDeviceEntity.iconRes)
        }
    }

    /**
     * 设置二级功能页hor分割线
     */
    @JvmStatic
    @Keep
    fun setFunctionDividerHorVisiable(divider: View, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            // Named infix `and` binds tighter than `>`, so this tests (viewState and 0x04) > 0;
            // for example, viewState 0x0C shows both this and the vertical divider.
            divider.visibility = if (historyConnectDeviceEntity.viewState and 0x04 > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置二级功能页ver分割线
     */
    @JvmStatic
    @Keep
    fun setFunctionDividerVerVisiable(divider: View, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            // Bit 0x08 of viewState controls the vertical divider.
            if (historyConnectDeviceEntity.viewState and 0x08 > 0) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * 设置二级功能页红点显示与否
     */
    @JvmStatic
    @Keep
    fun setFunctionRedPointVisiable(redpoint: View, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            // Bit 0x10 of viewState shows the red point.
            redpoint.visibility = if (historyConnectDeviceEntity.viewState and 0x10 > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置二级功能页上next显示与否
     */
    @JvmStatic
    @Keep
    fun setFunctionNextVisiable(fuctionImage: ImageView, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            // Bit 0x02 shows the trailing image, and bit 0x20 swaps it to the search icon; for
            // example, viewState 0x22 shows the search icon, while 0x02 shows the arrow.
            if (historyConnectDeviceEntity.viewState and 0x02 > 0) {
                fuctionImage.visibility = View.VISIBLE
            } else {
                fuctionImage.visibility = View.GONE
            }
            fuctionImage.setImageResource(
                if (historyConnectDeviceEntity.viewState and 0x20 > 0) {
                    R.drawable.device_ic_search
                } else {
                    R.drawable.device_ic_arrow_next
                }
            )
            // The grandparent row is adjusted only if it is a RelativeLayout; any other
            // grandparent keeps its padding.
            val parent = fuctionImage.parent.parent
            if (parent is RelativeLayout) {
                val paddingTop = parent.paddingTop
                val paddingBottom = parent.paddingBottom
                val paddingStart = parent.paddingStart
                // The end padding is margin_48px, or margin_35px when bit 0x20 selects the search
                // icon.
                var i = fuctionImage.context.resources.getDimension(R.dimen.margin_48px).toInt()
                if (historyConnectDeviceEntity.viewState and 0x20 > 0) {
                    i = fuctionImage.context.resources.getDimension(R.dimen.margin_35px).toInt()
                }
                val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                // setPadding takes left and right, and in RTL the end side is the left, so in
                // either direction the end gets i and the start keeps its current paddingStart.
                parent.setPadding(if (isRTL) i else paddingStart, paddingTop, if (isRTL) paddingStart else i, paddingBottom)
            }
        }
    }


    /**
     * 设置二级功能页开关显示与否
     */
    @JvmStatic
    @Keep
    fun setFunctionSwitchVisiable(switch: Switch, historyConnectDeviceEntity: HistoryConnectDeviceEntity) {
        if (historyConnectDeviceEntity is HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity) {
            // Bit 0x01 shows the switch; for example, viewState 0x03 shows both the switch and the
            // next arrow.
            switch.visibility = if (historyConnectDeviceEntity.viewState and 0x01 > 0) View.VISIBLE else View.GONE
        }
    }


    /**
     * 设置设备连接LoadingImageView的padding
     */
    @JvmStatic
    @Keep
    fun setLoadingImageRect(loadingImageView: LoadingImageView, client: HealthDeviceClient?) {
        client ?: return
        // Connected removes all inset; every other state, including connecting, insets the image
        // by margin_15px horizontally and margin_7px vertically.
        if (client.mConnectState === ConnectState.STATE_CONNECTED) {
            loadingImageView.setPadding(0, 0, 0, 0)
        } else {
            val paddingHor = loadingImageView.context.resources.getDimension(R.dimen.margin_15px).toInt()
            val paddingVer = loadingImageView.context.resources.getDimension(R.dimen.margin_7px).toInt()
            loadingImageView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
        }
    }


}
