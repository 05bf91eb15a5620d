package com.transsion.common.global;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.internal.l_2;
import kotlinx.coroutines.m1_2;
import kotlinx.coroutines.q0_2;
import kotlinx.coroutines.y1_2;

import app.kotlin.f_2;

/**
 * 统计初始化任务，当所有初始化任务完成时，通知用户已可用
 */
public final class InitTasks {

    public static final InitTasks INSTANCE = new InitTasks();

    /**
     * A name counts as pending while it is present. Adding the same name twice leaves one entry,
     * so one removal clears it.
     */
    public static final CopyOnWriteArraySet<String> initTasks = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<String> mainTasks = new CopyOnWriteArraySet<>();

    public static final kotlinx.coroutines.internal.d_2 scope = d0_2.a(q0_2.b);

    /**
     * 所有任务完成后置为true
     */
    public static final StateFlowImpl busyState = nt.b_2.f(Boolean.FALSE);

    /**
     * 在主线程协程中启动任务
     *
     * @param initName       任务名字
     * @param isBlock        为true时将任务名加入mainTasks
     * @param addedToInitRun 要执行的任务
     */
    public void addTask(String initName, boolean isBlock, Runnable addedToInitRun) {
        // Only blocking tasks go into mainTasks. Non-blocking ones never hold back checkAllDone
        // through this set.
        if (isBlock) {
            mainTasks.add(initName);
        }
        m1_2 job = new y1_2(null);
        kotlinx.coroutines.f_2.b(new kotlinx.coroutines.internal.d_2(job.plus(l_2.a)), null, null, new InitTasks$addMainJob$1(addedToInitRun, initName, null), 3);
    }

    /**
     * initTasks和mainTasks都为空时将busyState置为true
     */
    public static f_2 checkAllDone() {
        // busyState becomes true only when both sets are empty. Otherwise it is left unchanged,
        // and the return value is the same either way.
        if (initTasks.isEmpty() && mainTasks.isEmpty()) {
            final Boolean value = true;

            busyState.setValue(value);
            return f_2.a;

        }
        return f_2.a;
    }
}
