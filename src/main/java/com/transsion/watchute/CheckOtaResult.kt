/*
 * Stores the new-version check result in the caller's reference so the caller can read it
 * afterwards.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal suspend fun checkOtaResult(result: Ref.ObjectRef<Triple<Int, String?, String>?>) {
    result.element = UteVersionChecker.checkNewVersion()
    LogUtil.debug("checkOta ${result.element}")
}
