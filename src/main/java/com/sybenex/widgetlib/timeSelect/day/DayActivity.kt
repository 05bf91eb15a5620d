/*
 * Shows a day picker: a seven-column weekday header over a grouped, reverse-laid-out grid of
 * months that runs from the current month back to January 2010. onCreate binds the three required
 * views by hand and then calls init, which fills the adapter. init builds one CalendarGroup per
 * month, newest first. Each group is padded to whole weeks, and its rows are flipped end for end.
 * Cells are flagged as selected, today or disabled. Tapping an enabled cell returns its year,
 * one-based month and day as the activity result. After loading, a position is counted up to the
 * preselected day and a scroll to it is posted.
 */
package com.sybenex.widgetlib.timeSelect.day

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.DayBinding
import calendar.CalendarBean
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import dayadapter.DateGroupAdapter
import dayadapter.ScrollToPositionTask
import dayadapter.WeekHeaderAdapter
import grouped.GroupedAdapter
import grouped.OnChildClickListener
import app.ui.listeners.ClickDispatcher2
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DayActivity : AppCompatActivity() {
    lateinit var mBinding: DayBinding
    companion object {
        const val NONE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.widgetlib_activity_day, null, false)
        // id always holds the view ID looked up last, so the exception below names the first view
        // that is missing.
        var id = R.id.rv_date
        val rvDate = view.findViewById<RecyclerView>(id)
        if (rvDate != null) {
            id = R.id.rv_week
            val rvWeek = view.findViewById<RecyclerView>(id)
            if (rvWeek != null) {
                id = R.id.toolbar
                val toolbar = view.findViewById<Toolbar>(id)
                if (toolbar != null) {
                    mBinding = DayBinding(view as LinearLayout, rvDate, rvWeek, toolbar)
                    setContentView(mBinding.root)
                    // init must run only after mBinding is assigned, because it reads every view
                    // through it.
                    init()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun init() {
        var days = ArrayList<String>()
        // shortWeekdays has an empty entry at index 0 and Sunday through Saturday at 1 to 7.
        // Removing index 0 leaves seven labels starting on Sunday, which matches the leading
        // blanks counted from DAY_OF_WEEK.
        days.addAll(DateFormatSymbols().shortWeekdays)
        mBinding.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 11))
        mBinding.rvWeek.layoutManager = GridLayoutManager(this@DayActivity, 7)
        days.removeAt(0)
        mBinding.rvWeek.adapter = WeekHeaderAdapter(this@DayActivity, days)
        var dateGroupAdapter = DateGroupAdapter(this);
        var layoutManager = GroupedGridLayoutManager(this, 7, dateGroupAdapter)
        // Combined with the row flip inside each month group below.
        layoutManager.reverseLayout = true
        mBinding.rvDate.layoutManager = layoutManager
        mBinding.rvDate.adapter = dateGroupAdapter
        // Keeps up to 1000 off-screen item views cached instead of rebinding them.
        mBinding.rvDate.setItemViewCacheSize(1000)
        try {
            // Sets RecyclerView's private fling limit by reflection. Any exception is swallowed,
            // so if the field is absent the default limit stays.
            val field =
                mBinding.rvDate.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.setAccessible(true)
            field.set(mBinding.rvDate, 6000)
        } catch (e: java.lang.Exception) {
        }
        dateGroupAdapter.childClickListener = object : OnChildClickListener {
            override fun onChildClick(
                parent: GroupedAdapter?,
                groupPosition: Int,
                childPosition: Int
            ) {
                val dateGroupAdapter = parent as DateGroupAdapter
                var dayEntity: CalendarBean? = null
                try {
                    // An out-of-range index throws and is only logged. A null calendarBeanList
                    // leaves dayEntity null, so nothing is returned.
                    dayEntity = dateGroupAdapter.groups[groupPosition].calendarBeanList?.get(
                        childPosition
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Padding cells and disabled (future) days are ignored; the day != -1 check
                // screens out cells with no day set.
                if (dayEntity != null && !dayEntity.disabled && dayEntity.day != -1) {
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("year_result", dayEntity.year)
                        putExtra("month_result", dayEntity.month)
                        putExtra("day_result", dayEntity.day)
                    })
                    finish()
                }
            }
        }

        val monthFormat = SimpleDateFormat(getString(R.string.widgetlib_format_year_month), Locale.getDefault())
        // 获取當前時間
        val calendar = Calendar.getInstance()
        // -1 is the default when the caller sends no preselection.
        val yearSelected  = intent.getIntExtra("year_selected",-1)
        val monthSeleced  = intent.getIntExtra("month_selected",-1)
        val daySelected   = intent.getIntExtra("day_selected",-1)
        // 計算從2010年1月到當前月份的總月份數
        var monthCount: Int = (calendar.get(Calendar.YEAR) - 2010) * 12 + calendar[Calendar.MONTH] + 1
        //生成日历列表
        val calendarGroups: MutableList<CalendarGroup> = ArrayList<CalendarGroup>()
        //停止循环的条件：循环次数 == 月份跨度
        var cycles = 0
        // 标记是否已选中
        var selected = false
        // 标记是否是今天
        var today = false
        // monthCount is (year − 2010) × 12 + zero-based month + 1. For example, March two years
        // after 2010 gives 24 + 2 + 1 = 27. The cycles check at the end stops after exactly that
        // many groups, so the last one is January 2010.
        while (monthCount > 0) {
            cycles++
            var year = calendar[Calendar.YEAR]
            // Calendar months are zero-based, so one is added. The beans store months as 1 to 12.
            var month = calendar[Calendar.MONTH] + 1
            // 日历组需要展示的数据为 日期列表
            var beans = ArrayList<CalendarBean>()
            //创建日历组数据对象
            var calendarGroup = CalendarGroup()
            //设置当前时间的天数为1为号
            calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
            //获取当月一号的星期（天）
            var firstDayOfWeek: Int = calendar[Calendar.DAY_OF_WEEK]
            //获取当月天数
            val maxDayOfMonth: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            //用空数据填充当月一号之前的位置
            for (i in 0 until firstDayOfWeek - 1) {
                // DAY_OF_WEEK is 1 for Sunday, so a month starting on Wednesday (4) gets 3 blank
                // cells.
                beans.add(CalendarBean())
            }
            // 填充当前月日期到集合里
            for (d in 0 until maxDayOfMonth) {
                //创建日期对象
                var bean = CalendarBean()
                //打标是否为选中,今天
                if (!selected) {
                    // Once a match is found, selected stays true, so every later cell in this and
                    // the older months gets false. The same sticky pattern applies to today.
                    selected = yearSelected == year && monthSeleced == month && daySelected == d + 1
                    bean.selected = selected
                } else {
                    bean.selected = false
                }
                if (!today) {
                    val cn = Calendar.getInstance()
                    // A fresh Calendar is read for each cell, so the comparison uses the clock at
                    // that moment.
                    today = cn[Calendar.YEAR] == year && cn[Calendar.MONTH] + 1 == month && cn[Calendar.DAY_OF_MONTH] == d + 1
                    bean.today = today
                } else {
                    bean.today = false
                }
                //打标disabled
                var calendarNow = Calendar.getInstance()
                // A cell is disabled when it lies after today. This covers a later year, a later
                // day in the current month, or a later month of the same year. With today being
                // the 15th of the current month, days 16 onward are disabled.
                bean.disabled = (calendarNow[Calendar.YEAR] < year || calendarNow[Calendar.YEAR] == year && calendarNow[Calendar.MONTH] == month - 1 && calendarNow[Calendar.DAY_OF_MONTH] < d + 1 || calendarNow[Calendar.YEAR] <= year && calendarNow[Calendar.MONTH] < month - 1)
                //日
                bean.day = d + 1
                //月，从1开始
                bean.month = month
                //年
                bean.year = year
                // 添加日期到集合中
                beans.add(bean)
            }
            //补全一周的空数据,确保列表的大小能完整被7整除
            if (beans.size % 7 != 0) {
                // Pads the grid to a multiple of seven. Three blanks plus 31 days make 34, and 34
                // % 7 = 6, so one cell is added for 35.
                for (i in beans.size % 7 until 7) {
                    beans.add(CalendarBean())
                }
            }
            val rows = beans.size / 7
            //把行的顺序上下颠倒
            val centerLimit = rows % 2 == 1
            //中点行的行号，单数时，size/2就能算出中点行,0开始的
            val center = rows / 2
            //其实就是把从0行开始连同中点行为止的这部分行进行反转，就可以完成顺序调换
            if (centerLimit) {
                //单数行，连同中点行在内一起反转
                for (row in 0..center) {
                    for (col in 0..6) {
                        //max为7，循环为列，两次循环相加就是数组的取值范围
                        val from = row * 7 + col
                        // Row r swaps with row rows − r − 1. With 5 rows, center = 2 and the pairs
                        // are 0↔4, 1↔3 and 2↔2 (the middle row stays put). With 6 rows, only rows
                        // 0 to 2 run, swapping with 5, 4 and 3.
                        val to = (rows - row - 1) * 7 + col
                        val temp = beans[from]
                        beans[from] = beans[to]
                        beans[to] = temp
                    }
                }
            } else {
                //双数行，从0到中点行之前进行反转
                for (row in 0..center - 1) {
                    for (col in 0..6) {
                        //max为7，循环为列，两次循环相加就是数组的取值范围
                        val from = row * 7 + col
                        val to = (rows - row - 1) * 7 + col
                        val temp = beans[from]
                        beans[from] = beans[to]
                        beans[to] = temp
                    }
                }
            }
            // 设置日历组标头
            calendarGroup.title = monthFormat.format(calendar.time)
            // 设置日历组数据
            calendarGroup.calendarBeanList = beans
            //缓存日历组
            calendarGroups.add(calendarGroup)
            //将日历指向上一个月
            calendar.add(Calendar.MONTH, -1)
            // cycles reaches monthCount on the last wanted month, so the loop ends even though
            // monthCount itself never shrinks.
            if (cycles == monthCount) {
                break
            }
        }
        // 设置适配器数据
        dateGroupAdapter.groups = calendarGroups
        // loaded is set before the refresh so the adapter treats the new groups as loaded when it
        // rebinds.
        dateGroupAdapter.loaded = true
        // 通知数据更新
        dateGroupAdapter.notifyDataSetChanged()
        // 定位到选中的日期
        if (calendarGroups.isEmpty()) {
            monthCount = 0
        } else {
            monthCount = 0
            // Adds one per group and one per cell in the flipped row order, stopping at the
            // matching cell. If the first cell of the first group matches, the result is 2. If
            // nothing matches, it ends as the group count plus all cells.
            outer@ for (group in calendarGroups) {
                monthCount++
                for (day in group.calendarBeanList!!) {
                    monthCount++
                    if (day.year == yearSelected && day.month == monthSeleced && day.day == daySelected) {
                        break@outer
                    }
                }
            }
        }

        Log.v("DayActivity", "scrollToPosition = " + monthCount)
        // Posting the scroll delays it until the RecyclerView has processed the data change above.
        mBinding.rvDate.post(ScrollToPositionTask(monthCount, this))
    }
}
