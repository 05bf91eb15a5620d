/*
 * Suspend callback that stores each received UserInfoBean in the caller's Ref.ObjectRef, replacing
 * any earlier value.
 */
package com.transsion.common.api

import com.transsion.common.bean.UserInfoBean
import kotlin.jvm.internal.Ref

class GetUserConsumer(
    private val userInfoBean: Ref.ObjectRef<UserInfoBean>
) : suspend (UserInfoBean) -> Unit {
    override suspend fun invoke(it: UserInfoBean) {
        userInfoBean.element = it
    }
}
