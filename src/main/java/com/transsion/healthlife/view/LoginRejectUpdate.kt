/*
 * Suspending wrapper that has LoginDetectUtil update its reject count.
 */
package com.transsion.healthlife.view

import com.transsion.common.utils.LoginDetectUtil

suspend fun MainActivity.updateLoginRejectCount() {
        LoginDetectUtil.updateRejectCount()
    }
