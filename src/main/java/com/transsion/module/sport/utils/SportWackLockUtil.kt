/*
 * Keeps a partial wake lock held while a sport session is active and the app is not in the
 * foreground, by following LoginDetectUtil.foregroundFlow. Going to the foreground cancels the
 * renew loop and releases the lock. Going to the background starts a loop that reacquires the lock
 * with a ten-minute timeout every five minutes. When OutputSportState reports no active session,
 * the lock is released and dropped. Calling start again cancels the earlier scope first.
 */
package com.transsion.module.sport.utils

import android.os.PowerManager
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.LoginDetectUtil
import com.transsion.module.sport.global.OutputSportState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object SportWackLockUtil {

    private var scope: CoroutineScope? = null
    private var wackLockJob: Job? = null
    var wakeLock: PowerManager.WakeLock? = null

    fun start() {
        scope?.cancel()
        // collectLatest cancels the handling of an older value when a new one arrives.
        CoroutineScope(Dispatchers.Default).also { scope = it }.launch {
            LoginDetectUtil.foregroundFlow.collectLatest {
                if (!OutputSportState.isActive) {
                    try {
                        stop()
                        wakeLock = null
                    } catch (_: Throwable) {

                    }

                    return@collectLatest
                }
                if (it) {
                    LogUtil.debug("stopWackLock")
                    wackLockJob?.cancel()
                    try {
                        if (wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (_: Throwable) {
                    }
                } else {
                    LogUtil.debug("startWackLock")
                    wackLockJob?.cancel()
                    // Launched in the outer scope rather than the collector, so the loop outlives
                    // each flow value until it is cancelled here or by stop.
                    wackLockJob = scope?.launch {
                        while (isActive) {
                            LogUtil.debug("startWackLock")
                            if (wakeLock == null) {
                                wakeLock = globalApplication
                                    .getSystemService(PowerManager::class.java)
                                    ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "health:sport")
                                    ?: return@launch
                            }
                            try {
                                // Releasing before acquiring keeps the hold count at one instead
                                // of stacking acquisitions.
                                if (wakeLock?.isHeld == true) {
                                    wakeLock?.release()
                                }
                                wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
                            } catch (_: Throwable) {
                            }
                            // Waiting half the timeout renews the lock well before it expires.
                            delay(10 * 60 * 1000L / 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the inactive-session path in start, this keeps the wakeLock object and the running
     * collector, so a later background value reuses the same lock.
     */
    fun stop() {
        LogUtil.debug("stopWackLock")
        wackLockJob?.cancel()
        try {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (_: Throwable) {
        }
    }

}
