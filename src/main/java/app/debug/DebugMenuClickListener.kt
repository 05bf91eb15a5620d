/*
 * Handles clicks on debug menu items, picking the action by kind. Each case reaches the binding's
 * viewModel and does nothing when it is null. Most cases hand off to one viewModel method. Kind 3
 * writes sixteen random sport records to the local database, kind 4 clears that table, kind 9
 * toggles XLog printing and kind 10 sends a broadcast. Kinds not listed do nothing, and an owner
 * that is not a DebugActivityBindingImpl makes the cast fail.
 */
package app.debug

import android.app.Application
import android.content.Intent
import android.view.View
import app.debug.databinding.AbstractDebugActivityBinding
import app.debug.databinding.DebugActivityBindingImpl
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.ToolsUtil
import java.util.Random

internal class DebugMenuClickListener(private val owner: DebugMenuOwner, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding: AbstractDebugActivityBinding = owner as DebugActivityBindingImpl
        when (kind) {
            1 -> {
                binding.apply {
                    viewModel?.switchNetworkEnvironment()
                }
            }
            3 -> {
                // populate random sport items
                binding.apply {
                    viewModel?.apply {
                        // Holds the start time of the next record and moves forward after each
                        // insert.
                        var calendar = System.currentTimeMillis()
                        // Insert 16 random sport records, each starting three durations after the previous one
                        for (i in 0 until 16) {
                            // The duration runs from 20 to 119 minutes in milliseconds. For
                            // example, nextInt returning 10 gives 30 minutes, or 1,800,000 ms.
                            val inc = (Random().nextInt(100) + 20) * 60 * 1000L
                            val endTime: Long = calendar + inc
                            // Distance is 50 to 10049, steps 500 to 20499 and calories 50 to 249.
                            val distance = Random().nextInt(10000) + 50
                            val step = Random().nextInt(20000) + 500
                            val singleAVG = Random().nextInt(200) + 50

                            val heartRateData = ArrayList<Int>()
                            for (j in 0 until 3) {
                                // Three heart rate samples, each from 70 to 149.
                                val random = Random().nextInt(80) + 70
                                heartRateData.add(random)
                            }

                            // validTime is the duration in whole seconds. type is the loop index,
                            // so the records get types 0 to 15.
                            WatchSportListEntity(
                                startTime = calendar,
                                endTime = endTime,
                                validTime = (inc / 1000).toInt(),
                                type = i,
                                distance = distance,
                                steps = step,
                                calories = singleAVG,
                                heartRateList = heartRateData,
                                mac = "00:00:00:00:00:00",
                                deviceName = "os watch 2"
                            ).apply {
                                HealthDataBase.getInstance().getWatchSportListDao().insert(this)
                            }

                            // Starting the next record three durations on leaves a gap of two
                            // durations after this one ends.
                            calendar += inc * 3
                        }
                        ToastUtil.showForce(getApplication<Application>(), "随机插入了9条数据！")
                    }
                }
            }
            4 -> {
                // clear sport table
                binding.apply {
                    viewModel?.apply {
                        HealthDataBase.getInstance().getWatchSportListDao().deleteAll()
                        ToastUtil.showForce(getApplication<Application>(), "数据已清除！")
                    }
                }
            }
            5 -> {
                binding.apply {
                    viewModel?.clearCloudMenstrualData()
                }
            }
            6 -> {
                binding.apply {
                    viewModel?.showOkhttpLog()
                }
            }
            8 -> {
                binding.apply {
                    viewModel?.showSupportDevices()
                }
            }
            9 -> {
                // toggle XLog printing
                binding.apply {
                    viewModel?.apply {
                        // The new state is read from ToolsUtil's stored flag, then written to both
                        // LogUtil and ToolsUtil so the two agree.
                        val into = !ToolsUtil.isPrintXLog()
                        LogUtil.printXLog = into
                        ToolsUtil.setPrintXLog(into)
                        // The label names the next action: with printing now on, it offers to turn
                        // XLog off.
                        logText.value = if (into) "关闭XLog" else "打开XLog"
                    }
                }
            }
            10 -> {
                binding.apply {
                    viewModel?.apply {
                        // The broadcast is implicit, with only this action and no extras.
                        val type = Intent("com.transsion.healthlife.sport.log")
                        getApplication<Application>().sendBroadcast(type)
                    }
                }
            }
            11 -> {
                binding.apply {
                    viewModel?.getPhoneSteps()
                }
            }
            12 -> {
                binding.apply {
                    viewModel?.getWatchSteps()
                }
            }
        }
    }

    /**
     * An empty marker type for owner; onClick still needs the binding implementation behind it.
     */
    interface DebugMenuOwner
}
