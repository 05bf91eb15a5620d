/*
 * Asks a remote update service whether newer firmware exists for a device and turns the answer
 * into upgrade info. The request runs synchronously on the calling thread with a new OkHttp
 * client. It posts the device info and, when present, the UI version as form fields. An HTTP
 * failure, an empty body or a non-zero errorCode raises IOException, and malformed JSON raises
 * JSONException. Missing data fields, an unknown hardware type, a failed scope check or an offered
 * version that is not newer all yield null.
 */
package app.device8

import app.device7.CommonUtils
import timber.log.Timber
import com.pritezo.melritec.sdk.bean.FcHardwareType
import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import app.dial.result.FcHardwareUpgradeInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object FirmwareVersionQuery {
  @JvmStatic
  @Throws(IOException::class, JSONException::class)
  fun queryFirmwareVersion(hardwareInfo: FcDeviceInfo, uiVersion: String?): FcHardwareUpgradeInfo? {

    // Returns null when bytes is absent, before any network request is made.
    if (hardwareInfo.bytes == null) return null

    Timber.tag("FcSDK")
    Timber.i("queryFirmwareVersion request => hardwareInfo:$hardwareInfo uiVersion:$uiVersion")

    var result: FcHardwareUpgradeInfo? = null
    val client = OkHttpClient()

    val requestBody = FormBody.Builder().apply {
      // Only the first 76 characters of the info's string form are sent. The string must be at
      // least that long, or substring throws.
      add("hardwareInfo", hardwareInfo.toString().substring(0, 76))
      if (!uiVersion.isNullOrEmpty()) add("uiVersion", uiVersion)
    }.build()

    val request: Request = Request.Builder()
      .url("https://updates.example/public/checkVersion/v2")
      .post(requestBody)
      .build()

    val response = client.newCall(request).execute()
    // A non-successful response is closed before the throw, so its connection is released.
    if (!response.isSuccessful) {
      response.close()
      throw IOException("Unexpected code $response")
    }

    val content = response.body?.string()
    if (content.isNullOrEmpty()) {
      throw IOException("Unexpected data $content")
    }

    Timber.tag("FcSDK")
    Timber.i("queryFirmwareVersion response => content:$content")

    // getInt and getJSONObject throw JSONException when errorCode or data is absent, unlike the
    // opt calls below.
    JSONObject(content).run {
      val errorCode = getInt("errorCode")
      if (errorCode != 0) {
        throw IOException("Unexpected result $errorCode:${optString("errorMsg")}")
      }

      val data: JSONObject = getJSONObject("data")
      val hardwareVersion = data.optString("hardwareInfo")
      if (hardwareVersion.isNullOrEmpty()) return null

      val hardwareUrl = data.optString("hardwareUrl")
      if (hardwareUrl.isNullOrEmpty()) return null

      val hardwareRemark = data.optString("hardwareRemark")
      val hardwareType = data.optString("hardwareType")
      val hardwareSize = data.optLong("hardwareSize")
      val hardwareIsForce = data.optBoolean("isHardwareForce")
      val uiVersionScope = data.optString("uiVersionScope")
      val appNumScope = data.optString("appNumScope")

      // Hardware types other than A, F and P leave result null, so the method returns null.
      val fcHardwareType = when (hardwareType) {
        "A" -> FcHardwareType.APP
        "F" -> FcHardwareType.FLASH
        "P" -> FcHardwareType.PATCH
        else -> null
      }

      if (fcHardwareType != null) {
        // The version read from the device info is held in target, and the version the server
        // offers is held in current.
        val target = fcHardwareType.getVersion(hardwareInfo)
        val current = fcHardwareType.getVersion(hardwareVersion)
        //APP 升级：uiVersion 须等于 uiVersionScope，且 appNumScope 须包含设备当前版本，否则不提示升级
        if (fcHardwareType == FcHardwareType.APP
          && !uiVersionScope.isNullOrEmpty()
        ) {
          // A blank uiVersionScope skips this gate entirely. Otherwise, a uiVersion that does not
          // match the scope, or a blank appNumScope, rejects the upgrade.
          if (uiVersion == uiVersionScope
            && !appNumScope.isNullOrEmpty()
          ) {
            // The check is a case-sensitive substring test, so target "1.2" would also match
            // inside "11.2".
            if (!appNumScope.contains(target, false)) return null
          } else {
            return null
          }
        }


        // An upgrade is offered only when the server's version is higher than the device's, for
        // example 12 over 10.
        if (current > target) {
          // The server's raw version string is converted to display form. The other fields are
          // passed through as parsed.
          result = FcHardwareUpgradeInfo(
            CommonUtils.toDisplayVersion(hardwareVersion),
            hardwareRemark,
            hardwareUrl,
            fcHardwareType,
            hardwareSize,
            hardwareIsForce
          )
        }
      }
    }
    // result stays null unless every check above has passed.
    return result
  }
}
