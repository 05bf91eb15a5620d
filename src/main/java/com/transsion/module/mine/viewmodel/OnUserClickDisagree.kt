/*
 * Refusal callback for the privacy dialog; it only logs and changes no state.
 */
package com.transsion.module.mine.viewmodel

import com.transsion.common.utils.LogUtil

object OnUserClickDisagree : () -> Unit {

    override fun invoke() {
        LogUtil.info("palm#onUserClick disagreeMethod")
    }
}
