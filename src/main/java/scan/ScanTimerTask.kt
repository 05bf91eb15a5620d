package scan

import com.transsion.kolun.kolunscanner.KolunScannerManager
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import logging.LogConfig

/**
 * Polls the phone's ARP table until the peer's address (LogConfig.remoteIpAddress) shows up on
 * the hotspot. tickCount counts the runs; after maxTicks runs without the peer, onTimeout runs.
 * Either outcome cancels the task.
 */
class ScanTimerTask(
    private val tickCount: Ref.IntRef,
    private val onTimeout: () -> Unit,
    private val onFound: () -> Unit
) : TimerTask() {
    private val maxTicks = 100

    override fun run() {
        val arp = KolunScannerManager.getInstance().readFileUserSystemPermission("/proc/net/arp")
        if (LogConfig.remoteIpAddress.isNotEmpty() && arp.lines().any { it.trim().split(Regex("\\s+")).firstOrNull() == LogConfig.remoteIpAddress }) {
            cancel()
            onFound()
            return
        }
        if (++tickCount.element >= maxTicks) {
            cancel()
            onTimeout()
        }
    }
}
