/*
 * Resets the connected AI service, ignoring the argument; does nothing while no service is held.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.service.AiServiceConnManager

internal object AiServiceResetAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val aivaService = AiServiceConnManager.aivaService ?: return
        aivaService.reset()
    }
}
