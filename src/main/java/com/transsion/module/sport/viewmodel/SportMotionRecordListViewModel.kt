/*
 * Builds the sport record list screen: a list of month sections, each holding sport sessions
 * gathered from mobile, watch and extra sources, plus a type filter popup. Intents in handleEvent
 * either change the selected type, which rewrites the popup position and reloads the list on the
 * IO dispatcher, or check one month against the server. loadSelectedData merges local records into
 * month buckets and adds empty sections for months the server reports as having data. checkRemote
 * downloads the missing sources for one month and emits an item update when the stored count
 * changes.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.bean.SportMonthList
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DataEntity
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.base.BaseViewModel
import com.transsion.module.sport.global.feature.FeatureFactory
import com.transsion.module.sport.repository.SportMotionRecordListRepo
import com.transsion.module.sport.repository.StartTimeComparator
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.utils.spi.toCommonFromExtra
import com.transsion.module.sport.utils.spi.toCommonFromMobile
import com.transsion.module.sport.utils.spi.toCommonFromWatchList
import com.transsion.module.sport.utils.spi.toCommonFromWatchRecord
import com.transsion.module.sport.view.adapter.MonthSectionItem
import com.transsion.module.sport.view.adapter.SportEntityItem
import com.transsion.spi.sport.ISportTodayDistSpi
import app.health.HealthDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class SportMotionRecordListViewModel(application: Application) :
    BaseViewModel<SportScreenState, SportIntent>(application) {

    /**
     * Starts with type -1, meaning all types, an empty list and popup position 0.
     */
    override fun createInitialState(): SportScreenState = SportScreenState(
        ListState(-1, mutableListOf()),
        PopWindowState(0, FeatureFactory.SportTabIds().getTabIconIds())
    )

    override fun handleEvent(event: SportIntent) {
        when (event) {
            is SportIntent.Back ->
                setEffect { AdapterChange.FullChange(state.listState.data) }
            is SportIntent.TypeSelect -> {
                // Maps the clicked title back to a sport type by resource; an unknown title gives
                // -1, and position 0 is treated as the all-types entry.
                val res = state.popWindowState.titles[event.clickTitlePos]
                val type = SportResUtil.resList.value.find { it.strRes == res }?.type ?: -1
                // trigger full data refresh
                selectType(type, event.clickTitlePos == 0)
            }
            is SportIntent.DataSelect -> if (SeltaLioUtil.isLogin()){
                // Remote checks run only for a logged-in user, off the main thread because they
                // hit the database and network.
                viewModelScope.launch(Dispatchers.IO) { checkRemote(event.data) }
            }
            is SportIntent.LoadData ->
                selectType(event.motionType, event.motionType == -1)
            is SportIntent.Reset ->
                setEffect { AdapterChange.Idle }
            else -> {}
        }
    }

    private fun selectType(type: Int, isQueryAll: Boolean) {
        // The popup state is written synchronously before the async load, so the UI shows the new
        // selection before data arrives.
        stateFlow.value = selectState(type)
        viewModelScope.launch(Dispatchers.IO) { loadSelectedData(type, isQueryAll) }
    }

    private fun selectState(type: Int): SportScreenState {
        val currentScreenState = state
        // For a specific type the position is the title's index, which is -1 when that type has no
        // title in the popup.
        val idx = if (type == -1) 0 else {
            val stringRes = SportResUtil.getNameRes(type)
            currentScreenState.popWindowState.titles.indexOf(stringRes)
        }
        return currentScreenState.copy(popWindowState = PopWindowState(idx, currentScreenState.popWindowState.titles))
    }

    /**
     * @param type sport type, or -1 for all types
     */
    private suspend fun getMonthList(type: Int): MutableList<MonthSectionItem> {
        // One empty section per server-reported month, used later to fill gaps in the locally
        // built list.
        val result = mutableListOf<MonthSectionItem>()
        val listBean = getHasDataMonthList()
        listBean?.map?.forEach { entry ->
            if (!entry.value.contains(type) && type != -1) {
                return@forEach
            }
            // An unparsable month key falls back to epoch 0 instead of failing the whole list.
            val millis = runCatching {
                SimpleDateFormat("yyyy-MM", Locale.US).parse(entry.key)!!.time
            }.getOrDefault(0L)
            val date = Date(millis)
            result.add(MonthSectionItem(date, arrayListOf()))
        }
        return result
    }

    /**
     * The month list is cached as JSON under HAS_MONTH_KEY; only an empty cache triggers a server
     * fetch. A logged-out user gets null, which yields no extra sections.
     */
    suspend fun getHasDataMonthList(): SportMonthList? {
        if (!SeltaLioUtil.isLogin()) return null
        val json = DataStoreUtil.output(getApplication(), "HAS_MONTH_KEY", "")
        if (json.isEmpty()) {
            // Loading is shown only on the network path; the cached path returns without it.
            setEffect { AdapterChange.Loading(true) }
            val listBean = UserRepository.getUserSportList()
            // A null response is not cached, so the next call fetches again.
            listBean?.let {
                DataStoreUtil.input(getApplication(), "HAS_MONTH_KEY",
                    Gson().toJson(listBean))
            }
            return listBean
        }
        return Gson().fromJson(json, SportMonthList::class.java)

    }

    private suspend fun checkRemote(node: MonthSectionItem) {
        val monthInt = SimpleDateFormat("yyyy-MM", Locale.US).format(node.date.time)
        // Each flag is null when the month has no stored row; null counts as not yet downloaded
        // and triggers that source's download below.
        val hasPhoneSport = HealthDataProvider.getHealthRecordDao().getDataByKey(monthInt)?.let { with(DataEntity) { it.hasPhoneSport() } }
        val hasWatchSport = HealthDataProvider.getHealthRecordDao().getDataByKey(monthInt)?.hasWatchSport
        val hasExtraSport = HealthDataProvider.getHealthRecordDao().getDataByKey(monthInt)?.hasExtraSport
        val monthLong = SimpleDateFormat("yyyy-MM", Locale.US).parse(monthInt)!!.time

        LogUtil.debug("checkRemote $hasPhoneSport,$hasWatchSport,$hasExtraSport")
        // Synchronized because the three async blocks below may add to it at the same time on IO
        // threads.
        val oneMonthList = Collections.synchronizedList(mutableListOf<ISportTodayDistSpi.SportCommonEntity>())
        // When every source is already marked present, nothing is downloaded and only the loading
        // indicator is cleared.
        if (hasPhoneSport == true && hasWatchSport == true && hasExtraSport == true) {
            setEffect { AdapterChange.Loading(false) }
            return
        }

        setEffect { AdapterChange.Loading(true) }
        // coroutineScope waits for all three downloads, and a failure in one cancels the others
        // and propagates out of checkRemote.
        coroutineScope {
            listOf(
                async {
                    if (hasPhoneSport != true) {
                        val mobileSportList = SportMotionRecordListRepo.downloadOneMonthMobileData(monthLong)?.map { entity ->
                            ISportTodayDistSpi.SportCommonEntity(
                                ISportTodayDistSpi.SportSource.MOBILE,
                                entity.mStartTime,
                                entity.mEndTime,
                                entity.mDurationInSecond,
                                entity.type,
                                entity.mStepCount,
                                entity.mTotalDistance,
                                entity.mCalories
                            )
                        }
                        LogUtil.debug("checkRemote mobile size ${mobileSportList?.size}")
                        mobileSportList?.let { oneMonthList.addAll(it) }
                    }
                },
                async {
                    if (hasWatchSport != true) {
                        val watchAllList = SportMotionRecordListRepo.downloadOneMonthWatchData(monthLong)?.map { entity ->
                            entity.toCommonFromWatchList()
                        }
                        LogUtil.debug("checkRemote watch size ${watchAllList?.size}")
                        watchAllList?.let { oneMonthList.addAll(it) }
                    }
                },
                async {
                    if (hasExtraSport != true) {
                        val extraSportList = SportMotionRecordListRepo.downloadOneMonthExtraSport(monthLong)?.map { entity ->
                            entity.toCommonFromExtra()
                        }
                        LogUtil.debug("checkRemote extra size ${extraSportList?.size}")
                        extraSportList?.let { oneMonthList.addAll(it) }
                    }
                },
            ).awaitAll()
        }
        // Downloaded records are filtered by the type currently shown; if none match, the visible
        // list cannot change, so no reload is done.
        val type = state.listState.type
        val typeDownList = oneMonthList.filter { it.type == type || type == -1 }
        LogUtil.debug("checkRemote month $monthInt data size ${oneMonthList.size},${typeDownList.size}")
        if (typeDownList.isEmpty()) {
            setEffect { AdapterChange.Loading(false) }
            return
        }
        // The month is re-read through the repo and sorted newest first for the section's
        // children.
        val unit = SportMotionRecordListRepo.queryOneMonthData(type, monthLong)
        val startTime = unit.sortedWith(StartTimeDescComparator()).map { SportEntityItem(it, null) }.toMutableList()
        LogUtil.debug("""checkRemote queryOneMonthData ,${node.children?.size},${startTime.size}""")
        // An ItemChange is emitted only when the child count differs; equal counts with different
        // content are not re-sent.
        if ((node.children?.size ?: 0) != startTime.size) {
            setEffect { AdapterChange.ItemChange(node, startTime) }
        }
        setEffect { AdapterChange.Loading(false) }
    }

    private suspend fun loadSelectedData(type: Int, isQueryAll: Boolean) {
        val monthList = getMonthList(type)

        val selectedData: List<ISportTodayDistSpi.SportCommonEntity>
        if (isQueryAll.not()) {
            // For a specific type, the three sources are read separately and converted to the
            // common entity; null or empty results are skipped.
            val mobileData = HealthDataProvider.getSleepDao().findByType(type)?.map {
                it.toCommonFromMobile()
            }
            val watchData = HealthDataProvider.getHeartRateDao().getByTypeSince(type, 0L)?.map {
                it.toCommonFromWatchRecord()
            }
            val extraData = HealthDataBase.getInstance().getExtraSportDao().getTopN(type)?.map {
                it.toCommonFromExtra()
            }
            selectedData = buildList {
                if (mobileData.isNullOrEmpty().not()) addAll(mobileData!!)
                if (watchData.isNullOrEmpty().not()) addAll(watchData!!)
                if (extraData.isNullOrEmpty().not()) addAll(extraData!!)
            }
        } else {
            selectedData = SportMotionRecordListRepo.queryAll()
        }

        val temp = mutableMapOf<Date, MutableList<ISportTodayDistSpi.SportCommonEntity>>()
        selectedData.forEach { entity ->
            val startTime = entity.startTime
            // Day 0 of the next month is the last day of the entity's month at local midnight, so
            // every record in March gets the same key, the last day of March.
            val endCal = Date(startTime)
            val endDate = Date(endCal.year, endCal.month + 1, 0)
            val tmp = temp.getOrPut(endDate) { mutableListOf() }
            // binarySearch returns -(insertion point) - 1 when no equal element exists; abs gives
            // back the insertion point, e.g. -3 becomes index 2, which keeps each bucket sorted by
            // StartTimeComparator.
            val insertPos = tmp.binarySearch(entity, StartTimeComparator())
            tmp.add(if (insertPos >= 0) insertPos else abs(insertPos) - 1, entity)
        }
        //make adapter data
        val adapterData = SportMotionRecordListRepo.getAdapterConvertData(temp)
        monthList.forEach {
            if (!adapterData.contains(it)) {
                // The lambda returns a negative value for nodes dated later than the missing
                // month, so this search assumes adapterData runs newest first. A non-negative
                // result means a section with an equal date is already there, and nothing is
                // inserted.
                val insertPos = adapterData.binarySearch(0, adapterData.size) { node ->
                    it.date.compareTo(node.date)
                }
                if (insertPos < 0) {
                    adapterData.add(abs(insertPos) - 1, it)
                }
            }
        }
        // The stored list type is what checkRemote later filters downloads by.
        stateFlow.value = state.copy(listState = ListState(type, adapterData))
        setEffect { AdapterChange.FullChange(adapterData) }
        // Loading is cleared here only if the last section already has children or the list is
        // empty; otherwise it stays visible for a later checkRemote to clear.
        if (adapterData.isNotEmpty()) {
            val lastChildList = adapterData.last().children
            if (lastChildList.isNullOrEmpty().not()) {
                setEffect { AdapterChange.Loading(false) }
            }
        }else{
            setEffect { AdapterChange.Loading(false) }
        }

    }

    /**
     * Orders sessions by start time, newest first, by comparing the second argument's start time
     * against the first's.
     */
    private class StartTimeDescComparator :
        Comparator<ISportTodayDistSpi.SportCommonEntity> {
        override fun compare(
            o1: ISportTodayDistSpi.SportCommonEntity,
            o2: ISportTodayDistSpi.SportCommonEntity
        ): Int {
            return o2.startTime.compareTo(o1.startTime)
        }
    }
}
