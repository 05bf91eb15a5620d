/*
 * Runnable that later shows DeviceFragment's manual-permission dialog using the content and
 * positive-button text it captured.
 */
package com.transsion.module.device.view.fragment

internal class ManualPermissionDialogJob(
    private val fragment: DeviceFragment,
    private val content: String,
    private val positiveText: String,
) : Runnable {
    override fun run() {
        fragment.showManualOpenPermissionDialog(content, positiveText)
    }
}
