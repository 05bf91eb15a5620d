/*
 * Runs an update check and resumes the caller with a Triple: a status number, the device's current
 * version from oadSetting, and the server version. A failure resumes status 2 with an empty server
 * version. Server version info resumes status 3, and a successful check only records the file
 * path. Failure codes 11 to 16 each get their own log line, and other codes are logged by number
 * only.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.resumeSafely
import com.evmero.protocol.listener.oad.OnUpdateCheckListener
import com.evmero.protocol.model.OadFileBean
import com.evmero.protocol.model.enums.ECPUPlatform
import com.evmero.protocol.model.enums.ECpuType
import com.evmero.protocol.model.settings.OadSetting
import kotlinx.coroutines.CancellableContinuation

class OadCheckListener(
    private val resultChannel: CancellableContinuation<Triple<Int, String, String>>,
    private val oadSetting: OadSetting
) : OnUpdateCheckListener {
    override fun onCheckFail(checkResultCode: Int) {
        LogUtil.apply {
            debug("onCheckFail $checkResultCode")
            when (checkResultCode) {
                11 -> {
                    debug("网络出错")
                }

                12 -> {
                    debug("服务器连接不上")
                }

                13 -> {
                    debug("服务器无此版本")
                }

                14 -> {
                    debug("设备是最新版本")
                }

                15 -> {
                    debug("文件不存在")
                }

                16 -> {
                    debug("文件md5不一致")
                }
            }
        }
        // Every failure code, listed or not, gives Triple(2, deviceVersion, "").
        resumeSafely(Triple(2, oadSetting.deviceVersion, ""), resultChannel)
    }

    override fun onCheckSuccess(oadPath: String) {
        LogUtil.debug("版本确认无误，文件确认无误 $oadPath")
        // Does not resume, so the caller's result comes from onNetVersionInfo or onCheckFail.
        UpdateUtil.deviceAddress = oadPath
    }

    override fun onDownLoadOadFile(progress: Float) {
        LogUtil.debug("从服务器下载文件,进度=${progress}")
    }

    override fun onNetVersionInfo(
        deviceNumber: Int,
        deviceVersion: String,
        deviceVersionDes: String
    ) {
        LogUtil.debug("服务器版本信息,设备号=${deviceNumber},最新版本=${deviceVersion},升级描述=${deviceVersionDes}")
        // The server's latest version goes in the third slot, as Triple(3, current, latest).
        resumeSafely(Triple(3, oadSetting.deviceVersion, deviceVersion), resultChannel)
    }

    override fun findOadDevice(deviceAddress: String, cpuType: ECpuType) {
        LogUtil.info("找到OAD模式下的设备了:$cpuType")
    }

    override fun unKnowCpu() {
        LogUtil.info("不知道设备的CPU是什么类型")
    }

    override fun onRemoteOadFileGet(oadFileBean: OadFileBean?) {

    }

    override fun findOadDevice(
        deviceAddress: String,
        ecpuPlatform: ECPUPlatform
    ) {

    }
}
