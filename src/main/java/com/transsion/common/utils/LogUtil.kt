package com.transsion.common.utils

import android.os.Process
import android.util.Log
import com.transsion.baselib.utils.TagLogger
import com.transsion.common.global.Contants
import com.elvishew.xlog.XLog
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * warn and error always write to XLog; debug, verbose and info write to it only while printXLog
 * is on. All levels also go to logcat.
 */
object LogUtil {

    private val logger = TagLogger("HealthLife.full")

    /**
     * Stays false until the background load in init finishes, so messages logged before then reach
     * logcat only.
     */
    var printXLog = false

    init {
        // Load the stored x-log switch once in the background
        CoroutineScope(Dispatchers.IO).launch {
            printXLog = ToolsUtil.isPrintXLog()
        }
    }

    @JvmStatic
    fun debug(mes: String) {
        if (printXLog) {
            XLog.log(Log.DEBUG, "${Contants.dateTimeFormat.format(Date())}  $mes")
        }
        logger.logDebug(mes)
    }

    @JvmStatic
    fun verbose(mes: String) {
        if (printXLog) {
            XLog.log(Log.VERBOSE, "${Contants.dateTimeFormat.format(Date())}  $mes")
        }
        Log.v(logger.tag, mes)
    }

    @JvmStatic
    fun warn(mes: String) {
        XLog.log(Log.WARN, "${Contants.dateTimeFormat.format(Date())}  $mes")
        Log.w(logger.tag, mes)
    }

    @JvmStatic
    fun error(mes: String) {
        XLog.log(Log.ERROR, "${Contants.dateTimeFormat.format(Date())}  $mes")
        Log.e(logger.tag, mes)
    }

    @JvmStatic
    fun info(mes: String) {
        if (printXLog) {
            XLog.log(Log.INFO, "${Contants.dateTimeFormat.format(Date())}  $mes")
        }
        logger.logInfo(mes)
    }

    // Short names that many callers use
    @JvmStatic fun d(mes: String) = debug(mes)
    @JvmStatic fun i(mes: String) = info(mes)
    @JvmStatic fun w(mes: String) = warn(mes)
    @JvmStatic fun e(mes: String) = error(mes)
    @JvmStatic fun v(mes: String) = verbose(mes)

    fun logOomScoreAdj() {
        // Does nothing while the switch is off, so no coroutine is launched.
        if (!printXLog) return
        val adjPath = "/proc/${Process.myPid()}/oom_score_adj"
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val file = File(adjPath)
                if (file.canRead()) {
                    // An empty file is logged as an empty adj value.
                    val adj = BufferedReader(FileReader(file)).readLines().firstOrNull() ?: ""
                    debug("sport : adj is $adj")
                }
            }.onFailure {
                // Reported through error(), which writes to XLog even with the switch off.
                error("read adj failed $it")
            }
        }
    }
}
