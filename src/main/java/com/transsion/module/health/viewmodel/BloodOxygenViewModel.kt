/*
 * Supplies a blood oxygen bar chart plus device connection and measuring state. initData collects
 * the stored readings and posts them to recentEntities. barEntries turns each list into seven
 * centred bars and refills entryMap, and hasData rebuilds barLabels from those bars. Device SPI
 * implementations loaded in init drive isConnected and clear isMeasuring. entryMap and barLabels
 * are filled as side effects of the mapped LiveData, so they are current only while those LiveData
 * are observed.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarEntry
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.device.ConnectState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import record.OxygenRecord

class BloodOxygenViewModel(application: Application) : AndroidViewModel(application) {
    
    /** 是否已连接 */
    val isConnected = MutableLiveData(false)
    
    /** 值和对应的时间 */
    val entryMap = mutableMapOf<Float, OxygenRecord>()
    
    val isMeasuring = MutableLiveData(false)
    
    /** bar chart data */
    val recentEntities = MutableLiveData<List<WatchBloodOxygenEntity>>()
    
    /**
     * Example with 3 readings: position is 2, so the real bars sit at x = 3, 4 and 5 and lastIndex
     * is 4; zero bars are then added at x = 1, 2, 6 and 7, giving seven bars in ascending x.
     */
    val barEntries: LiveData<ArrayList<BarEntry>> = recentEntities.map {
        entryMap.clear()
        arrayListOf<BarEntry>().also { list ->
            if (it.isNotEmpty()) {
                // Centre the entries within the seven chart slots
                val position = 3 - it.size / 2
                
                // This is the slot index of the last real bar, so the padding after it starts one
                // slot later.
                val lastIndex = it.size - 1 + position
                it.forEachIndexed { index, item ->
                    val x = (index + position) + 1F
                    val y = item.bloodOxygen.toFloat()
                    // The reading time is stored as the bar data; hasData reads it back as a Long
                    // for the label, and padding bars carry no data, so their labels are empty.
                    list += BarEntry(x, y, item.time)
                    // Keyed by the bar's x value, so a chart position can be mapped back to its
                    // reading and time.
                    entryMap[x] = OxygenRecord(y.toInt(), item.time)
                }
                // Inserting at index i in increasing order keeps the front padding ahead of the
                // real bars.
                for (i in 0 until position) {
                    list.add(i, BarEntry(i + 1F, 0F))
                }
                for (i in lastIndex + 1 until 7) {
                    list.add(i, BarEntry(i + 1F, 0F))
                }
            }
        }
    }
    
    val barLabels = arrayListOf<String>()
    
    /**
     * Labels line up index by index with the bars; an empty bar list gives false.
     */
    val hasData: LiveData<Boolean> = barEntries.map {
        val s = SimpleDateFormat("M/d", Locale.US)
        barLabels.clear()
        it.forEach { item ->
            val data = item.data
            barLabels += if (data is Long) {
                s.format(Date(data))
            } else {
                ""
            }
        }
        it.isNotEmpty()
    }
    
    init {
        // 使用 SPI 获取连接状态
        ServiceLoader.load(IDeviceManagerSpi::class.java, BloodOxygenViewModel::class.java.classLoader)
            .forEach { spi ->
                viewModelScope.launch {
                    val device = spi.connectedDevice
                    // Connected only when a device is present and the 4 bit is set in its function
                    // flags; the same test is repeated on every later state change.
                    isConnected.postValue(
                        device != null && (spi.connectedDeviceFunctions and 4) > 0
                    )
                    spi.connectStateFlow.collectLatest { state ->
                        isConnected.postValue(
                            state == ConnectState.STATE_CONNECTED &&
                                    (spi.connectedDeviceFunctions and 4) > 0
                        )
                    }
                }
                
                viewModelScope.launch {
                    spi.bloodOxyMeasureResulFlow.collectLatest { result ->
                        LogUtil.info("getBloodOxyMeasureResulFlow $result")
                        // Any result ends the measuring state; the result itself is only logged.
                        isMeasuring.postValue(false)
                    }
                }
            }
    }
    
    fun initData(isRTL: Boolean) {
        // Runs on IO, so every update goes through postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            HealthDataBase.getInstance().getWatchBloodOxygenDao().observeAll()
                .collectLatest { bloodOxygenList ->
                    LogUtil.info("getRecentBloodOxygenList start")
                    // A failure while building the list is logged, and collection continues with
                    // the next emission; a null list posts nothing.
                    runCatching {
                        bloodOxygenList?.let { list ->
                            recentEntities.postValue(
                                if (isRTL) {
                                    list
                                } else {
                                    // For left-to-right layouts a reversed copy is posted, while
                                    // right-to-left layouts keep the DAO order.
                                    if (list.size <= 1) {
                                        list.toList()
                                    } else {
                                        list.toMutableList().apply {
                                            reverse()
                                        }
                                    }
                                }
                            )
                        }
                    }.exceptionOrNull()?.let {
                        LogUtil.info("getRecentBloodOxygenList exception $it")
                    }
                    LogUtil.info("getRecentBloodOxygenList end")
                }
        }
    }
    
}
