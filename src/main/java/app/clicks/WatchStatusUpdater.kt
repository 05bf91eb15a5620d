/*
 * Runnable that reacts to an integer code, either by queuing other UI runnables on the activity's
 * UI thread or by setting a fixed message on the TextView. Which of these it does depends on which
 * constructor built it. Kind 0 can also send cast-control info through the activity's
 * fileTransferHelper.
 */
package app.clicks

import android.widget.TextView
import app.ble.message.CastControlInfo
import com.obrevo.protocol.ui.ObrevoMainActivity

class WatchStatusUpdater : Runnable {

	/**
	 * Set only by the constructor used, so it cannot change after creation.
	 */
	val kind: Int
	val code: Int
	val textView : TextView
	val activity : ObrevoMainActivity
		
	// kind 0: cast-control and status case; kind 1: text case
	constructor (code: Int, textView: TextView, activity: ObrevoMainActivity) {
		kind = 1
		this.code = code
		this.textView = textView
		this.activity = activity
	}
	/**
	 * Differs from the first constructor only in argument order, so swapping the last two
	 * arguments silently switches to kind 0.
	 */
	constructor (code: Int, activity: ObrevoMainActivity, textView: TextView) {
		kind = 0
		this.code = code
		this.activity = activity
		this.textView = textView
	}

	/**
	 * A code not listed in the matching branch does nothing.
	 */
	override fun run() {
		if (kind == 0) {
			when (code) {

				100 -> {
					activity.runOnUiThread(P2pMessageTextUpdater(textView, 5))

					// 投屏控制信息
					val infoA = CastControlInfo(
						1,
						0,
						2,
						240,
						180,
						4096,
						2160,
						1920,
						1080,
						286,
						211,
						68157440,
						120,
						1,
						listOf(
							byteArrayOf(0x7F.toByte(), 0x42, 0x08, 0x88.toByte()),
							byteArrayOf(0x7F.toByte(), 0x00, 0xA0.toByte(), 0x00)
						),
						listOf<Byte>(2, 3, 4, 9)
					)

					val param = infoA
					// A null fileTransferHelper counts as failure through the elvis operator;
					// pendingText is assigned before the next task is queued.
					activity.pendingText =            if (activity.fileTransferHelper?.sendCastControlInfo(param)?: false) {
						"调用发送投屏控制信息给对端成功"
					} else {
						"调用发送投屏控制信息给对端失败"
					}
					activity.runOnUiThread(ActivityTextTask(textView, activity, 9))
				}

				101 -> {
					activity.runOnUiThread(PairingRequestRunnable(textView, 6))
				}

				201 -> {
					activity.runOnUiThread(WifiMessageTextUpdater(textView, 7))
				}

				202 -> {
					activity.runOnUiThread(StatusTextTask2(textView, 8))
				}
			}
		} else {
			when (code) {

				100 -> {
					// These branches write the view directly without runOnUiThread, so a kind-1
					// instance must itself run on the main thread.
					textView.text = "经典蓝牙spp已经连接成功!"
				}

				101 -> {
					textView.text = "经典蓝牙spp已经断开连接!"
				}

				102 -> {
					textView.text = "服务发现成功!"
				}

				103 -> {
					textView.text = "描述符写(设置通知)成功!"
				}

				200 -> {
					textView.text = "收到手表消息：拒接此来电"
				}

				201 -> {
					// For codes 201 and 202 this branch passes 9, where kind 0 passes 7 and 8.
					activity.runOnUiThread(WifiMessageTextUpdater(textView, 9))
				}

				202 -> {
					activity.runOnUiThread(StatusTextTask2(textView, 9))
				}

				203 -> {
					textView.text = "收到手表消息：关闭查找手机"
				}

				204 -> {
					textView.text = "收到手表消息：拍照"
				}

				205 -> {
					textView.text = "收到手表消息：退出拍照"
				}

				206 -> {
					textView.text = "收到手表消息：查找手机"
				}
			}
		}
	}

}
