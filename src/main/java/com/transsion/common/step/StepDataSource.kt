/*
 * Abstract base for a step source: subclasses supply setup, fetching, refreshing, the two step
 * counts, enabling, stopping and release, while lastDate and lastHour give them shared atomic
 * state.
 */
package com.transsion.common.step

import android.app.Application
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * 步数数据源抽象基类。
 */
abstract class StepDataSource(val mApplication: Application) {

    val lastDate = AtomicReference("")

    val lastHour = AtomicInteger(-1)

    abstract fun initialize()

    abstract suspend fun fetchSteps(isAddRecord: Boolean)

    abstract suspend fun refreshSteps(force: Boolean)

    abstract fun getStepCounts(): Pair<Int, Int>;

    abstract fun stop()

    abstract fun setEnabled(enabled: Boolean)

    abstract fun release()
}
