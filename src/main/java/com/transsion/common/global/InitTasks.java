/*
 * Tracks named startup tasks in two copy-on-write sets and sets busyState to true once both are
 * empty. addTask adds blocking task names to mainTasks and then launches the work in a new
 * coroutine on the main dispatcher. The flag changes only when checkAllDone runs while both sets
 * are empty. Nothing in this class sets busyState back to false.
 */
package com.transsion.common.global;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import java.util.concurrent.CopyOnWriteArraySet;


import kotlin.Unit;

/**
 * 统计初始化任务，当所有初始化任务完成时，通知用户已可用
 */
public final class InitTasks {

    public static final InitTasks INSTANCE = new InitTasks();

    /**
     * Copy-on-write sets let names be added on one thread while another reads isEmpty, with no
     * locking.
     */
    public static final CopyOnWriteArraySet<String> initTasks = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<String> mainTasks = new CopyOnWriteArraySet<>();

    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * 所有任务完成后置为true
     */
    public static final MutableStateFlow busyState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * 在主线程协程中启动任务
     *
     * @param initName       任务名字
     * @param isBlock        为true时将任务名加入mainTasks
     * @param addedToInitRun 要执行的任务
     */
    public void addTask(String initName, boolean isBlock, Runnable addedToInitRun) {
        // Non-blocking tasks are launched but never recorded, so they do not hold back busyState.
        if (isBlock) {
            mainTasks.add(initName);
        }
        // Each task gets a fresh parent Job, so its coroutine is independent of other tasks and of
        // the caller.
        Job job = JobKt.Job(null);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitTasks$addMainJob$1(addedToInitRun, initName, null));
    }

    /**
     * initTasks和mainTasks都为空时将busyState置为true
     */
    public static Unit checkAllDone() {
        // Both sets must be empty. For example, with one name left in initTasks the flag stays
        // false.
        if (initTasks.isEmpty() && mainTasks.isEmpty()) {
            final Boolean value = true;

            busyState.setValue(value);
            return Unit.INSTANCE;

        }
        return Unit.INSTANCE;
    }
}
