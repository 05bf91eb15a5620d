/*
 * Tracks named startup tasks and sets busyState once none remain pending. addTask runs its
 * Runnable in a fresh Main-dispatcher coroutine and registers the name only when isBlock is true.
 * addSubThreadJob always registers the name and runs on a shared IO scope. Each runner times the
 * task, logs the cost, drops the name from its set and calls checkAllDone, which sets busyState to
 * true when both sets are empty and then yields.
 */
package com.transsion.common.global

import com.transsion.common.utils.LogUtil
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * 启动任务管理
 * 统计初始化任务，当所有初始化任务完成时，通知用户已可用
 */
object InitTasks {

    private val initTasks = CopyOnWriteArraySet<String>()

    private val mainTasks = CopyOnWriteArraySet<String>()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 所有任务完成后置为true
     */
    val busyState = MutableStateFlow(false)

    /**
     * 在主线程协程中启动任务
     *
     * @param initName       任务名字
     * @param isBlock        为true时将任务名加入mainTasks
     * @param addedToInitRun 要执行的任务
     */
    fun addTask(initName: String, isBlock: Boolean, addedToInitRun: Runnable) {
        // A non-blocking main task still runs but never holds back busyState, and its later remove
        // does nothing.
        if (isBlock) {
            mainTasks.add(initName)
        }
        CoroutineScope(Job() + Dispatchers.Main).launch {
            runMainTask(addedToInitRun, initName)
        }
    }

    /**
     * 在子线程协程中启动任务
     */
    fun addSubThreadJob(initName: String, addedToInitRun: Runnable) {
        // Names are set entries, so two jobs with the same name share one entry, and the first to
        // finish clears it.
        initTasks.add(initName)
        scope.launch {
            runSubThreadTask(addedToInitRun, initName)
        }
    }

    private suspend fun runMainTask(runnable: Runnable, taskName: String) {
        val startTime = System.currentTimeMillis()
        runnable.run()
        val cost = System.currentTimeMillis() - startTime
        LogUtil.debug("main task $taskName cost $cost")
        mainTasks.remove(taskName)
        checkAllDone()
    }

    private suspend fun runSubThreadTask(runnable: Runnable, taskName: String) {
        val startTime = System.currentTimeMillis()
        runnable.run()
        val cost = System.currentTimeMillis() - startTime
        LogUtil.debug("subThread task $taskName cost $cost")
        initTasks.remove(taskName)
        checkAllDone()
    }

    /**
     * initTasks和mainTasks都为空时将busyState置为true
     */
    private suspend fun checkAllDone() {
        if (initTasks.isEmpty() && mainTasks.isEmpty()) {
            busyState.value = true
        }
        // Suspension point reached after every finished task.
        yield()
    }

}
