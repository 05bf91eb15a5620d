package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.WatchDeskTopModel
import app.clicks.ActivityStatusTask
import logging.LogConfig

/**
 * 设置监听表盘状态的回调
 */
internal class WatchDesktopCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (WatchDeskTopModel, Boolean) -> Unit {
    override fun invoke(watchDesktop: WatchDeskTopModel, finish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "watchDesktop:$watchDesktop  isFinish:$finish")
        }
        // Each field is read through a safe call, so a missing watchDeskTopSupportFeature prints
        // null in every slot instead of throwing.
        activity.pendingText += "\n表盘支持的特征：\n" + "表盘支持的风格个数：" + watchDesktop.watchDeskTopSupportFeature?.maxDestTopStyleNumber +
                "；\n表盘支持的最大字体号：" + watchDesktop.watchDeskTopSupportFeature?.maxFontSize +
                "；\n表盘支持的字体风格个数：" + watchDesktop.watchDeskTopSupportFeature?.maxFontStyleNumber +
                "；\n表盘自带图片个数：" + watchDesktop.watchDeskTopSupportFeature?.maxSelfPictureNumber +
                "；\n表盘支持的最大水平像素：" + watchDesktop.watchDeskTopSupportFeature?.maxHorizontalPixel +
                "；\n表盘支持的最大垂直像素：" + watchDesktop.watchDeskTopSupportFeature?.maxVerticalPixel +
                "；\n表盘支持的最大图片大小：" + watchDesktop.watchDeskTopSupportFeature?.maxPictureSize +
                "byte；\n表盘支持的图片格式：" + watchDesktop.watchDeskTopSupportFeature?.supportPictureFormatsType?.let {
            // Each element of the picture format collection becomes two lowercase hex digits plus
            // a space, so elements 1 and 16 read "01 10 " with a trailing space. A null collection
            // skips let and shows null.
            val sb = java.lang.StringBuilder()
            it.forEach { b ->
                sb.append(String.format("%02x ", b))
            }
            return@let sb.toString()
        } + "；"

        activity.pendingText += "\n表盘当前的设置：\n" + "表盘当前风格序号：" + watchDesktop.watchDeskTopSetting?.curDestTopStyleIndex +
                "；\n表盘当前字体号：" + watchDesktop.watchDeskTopSetting?.curFontSize +
                "；\n表盘当前字体风格序号：" + watchDesktop.watchDeskTopSetting?.curFontStyleIndex +
                "；\n表盘当前使用的自带图片序号：" + watchDesktop.watchDeskTopSetting?.curSelfPictureIndex +
                "；\n表盘当前图片的水平像素：" + watchDesktop.watchDeskTopSetting?.curHorizontalPixel +
                "；\n表盘当前图片的垂直像素：" + watchDesktop.watchDeskTopSetting?.curVerticalPixel +
                "；\n表盘当前图片大小：" + watchDesktop.watchDeskTopSetting?.curPictureSize +
                "byte；\n表盘当前图片格式：" + watchDesktop.watchDeskTopSetting?.curPictureFormatType +
                "；"

        activity.runOnUiThread(ActivityStatusTask(view, activity, 6))
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
