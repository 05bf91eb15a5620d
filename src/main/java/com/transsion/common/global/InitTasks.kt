package com.transsion.common.global

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.yield

/**
 * 启动任务管理
 */
object InitTasks {

    /**
     * LinkedHashMap keeps tasks in insertion order.
     */
    private val initTasks = LinkedHashMap<String, Runnable>()

    private val mainTasks = LinkedHashMap<String, Runnable>()


    private suspend fun runMainTask(runnable: Runnable, taskName: String) {
        val s = System.currentTimeMillis()
        runnable.run()
        val cost = System.currentTimeMillis() - s
        LogUtil.debug("main task $taskName cost $cost")
        // The entry is removed only after run() returns, so a task that throws stays in the map.
        mainTasks.remove(taskName)
        checkAllDone()
    }

    private suspend fun runSubThreadTask(runnable: Runnable, taskName: String) {
        val s = System.currentTimeMillis()
        runnable.run()
        val cost = System.currentTimeMillis() - s
        LogUtil.debug("subThread task $taskName cost $cost")
        initTasks.remove(taskName)
        checkAllDone()
    }

    // Suspension point reached after every finished task.
    private suspend fun checkAllDone() = yield()

}
