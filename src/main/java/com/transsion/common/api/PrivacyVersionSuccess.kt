/*
 * Saves a received privacy-version bean into a caller-held holder and logs it.
 */
package com.transsion.common.api

import com.transsion.common.bean.PrivacyVersionBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class PrivacyVersionSuccess(
    private val bean: Ref.ObjectRef<PrivacyVersionBean?>,
) : suspend (PrivacyVersionBean) -> Unit {
    override suspend fun invoke(bean: PrivacyVersionBean) {
        // The caller reads this holder once the handler has run.
        this.bean.element = bean
        LogUtil.error("getPrivacyVersion request $bean")
    }
}
