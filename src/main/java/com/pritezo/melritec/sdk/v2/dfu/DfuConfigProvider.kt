/*
 * Supplies a newly built DfuConfig on each call, with automatic activation and battery checks on,
 * IC, section size and version checks and breakpoint resume off, and two error actions added.
 */
package com.pritezo.melritec.sdk.v2.dfu

import com.realsil.sdk.dfu.model.DfuConfig

internal object DfuConfigProvider : () -> DfuConfig? {
    override fun invoke(): DfuConfig? {
        val config = DfuConfig()
        config.setChannelType(0)
        config.setAutomaticActiveEnabled(true)
        config.setBatteryCheckEnabled(true)
        config.setIcCheckEnabled(false)
        config.setLogLevel(1)
        config.setSectionSizeCheckEnabled(false)
        config.setVersionCheckEnabled(false)
        config.setBreakpointResumeEnabled(false)
        config.addErrorAction(1)
        config.addErrorAction(2)
        return config
    }
}
