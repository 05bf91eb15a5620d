/*
 * Logs and swallows uncaught throwables whose message mentions RemoteServiceException, and passes
 * all others to the handler that was the default when this one was built.
 */
package com.transsion.common.utils

import android.util.Log

class RemoteExceptionHandler : Thread.UncaughtExceptionHandler {

    /**
     * Read at construction, before this instance can be installed, so passing exceptions on does
     * not loop back into itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val handler = defaultHandler
        try {
            // 处理未捕获的异常
            if (ex.message?.contains("RemoteServiceException") == true) {
                Log.e("MyExceptionHandler", "Caught RemoteServiceException: ", ex)
            } else {
                handler?.uncaughtException(thread, ex)
            }
        } catch (e: Exception) {
            // 如果在处理异常时抛出异常，记录错误
            Log.e("MyExceptionHandler", "Error while handling exception: ", e)

            // 调用默认的异常处理器
            handler?.uncaughtException(thread, ex)
        }
    }
}
