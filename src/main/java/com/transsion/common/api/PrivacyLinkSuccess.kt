/*
 * Saves a received privacy link into a shared mutable holder and logs it at debug level.
 */
package com.transsion.common.api

import com.transsion.common.bean.PrivacyLinkBean
import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal class PrivacyLinkSuccess(
    private val bean: Ref.ObjectRef<PrivacyLinkBean?>,
) : suspend (PrivacyLinkBean) -> Unit {
    override suspend fun invoke(bean: PrivacyLinkBean) {
        // The code that created this handler reads the holder after the call returns.
        this.bean.element = bean
        LogUtil.debug("getPrivacyLink onSuccess $bean")
    }
}
