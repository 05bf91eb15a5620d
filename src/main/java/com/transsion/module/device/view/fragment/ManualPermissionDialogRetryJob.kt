/*
 * Runnable that later shows DeviceFragment's manual-permission dialog using the captured content
 * and positive-button text.
 */
package com.transsion.module.device.view.fragment

internal class ManualPermissionDialogRetryJob(
    private val fragment: DeviceFragment,
    private val content: String,
    private val positiveText: String,
) : Runnable {
    override fun run() {
        fragment.showManualOpenPermissionDialog(content, positiveText)
    }
}
