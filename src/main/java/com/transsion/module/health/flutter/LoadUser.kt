/*
 * Builds the user profile map Flutter asks for. Logged-in users are handed to
 * HealthFlutterHandler.handleLoginGetUser along with the map, result and channel. Guests get a
 * default name, an empty avatar URL and the stored gender code.
 */
package com.transsion.module.health.flutter

import android.app.Application
import android.content.Context
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.UserInfoUtil
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadUser(
    scope: CoroutineScope,
    handler: HealthFlutterHandler,
    result: MethodChannel.Result,
    context: Context,
    methodChannel: MethodChannel
) {
    val map = mutableMapOf<String, Any>()
    LogUtil.info("is login:${SeltaLioUtil.isLogin()}")
    if (SeltaLioUtil.isLogin()) {
        HealthFlutterHandler.handleLoginGetUser(handler, scope, map, result, context, methodChannel)
    } else {
        map["user_name"] =
            UserInfoUtil.getDefaultUserName(context.applicationContext as Application)
        map["avatar_url"] = ""
        // 获取性别
        val genderSp =
            DataStoreUtil.output(
                context, "key_gender", 0
            ) as Int
        // The gender is read with 0 as the given default and sent as a string, for example "0".
        map["gender_code"] = genderSp.toString()
        // Only the guest branch replies here; the logged-in branch passes result on to
        // handleLoginGetUser instead.
        result.success(map)
    }
    LogUtil.info("map:$map")
}
