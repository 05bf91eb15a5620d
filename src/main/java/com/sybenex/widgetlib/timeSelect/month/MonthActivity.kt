/*
 * Shows a month picker as a four-column grouped grid of years, built so that the newest year ends
 * up last. onCreate binds the list and toolbar by hand, throws if either is missing, and then
 * calls init. init fills the adapter with two full years, the current one and the one before. If
 * the current month is not December, it also adds a partial group for the year before those,
 * holding only the months after the current month. Tapping an enabled month returns its year and
 * zero-based month as the result and finishes.
 */
package com.sybenex.widgetlib.timeSelect.month

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import binding.MonthBinding
import calendar.CalendarBean
import app.ui.click.ViewClickHandler
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import grouped.GroupedAdapter
import grouped.OnChildClickListener
import monthadapter.MonthAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthActivity : AppCompatActivity() {
    lateinit var mBinding: MonthBinding
    companion object {
        const val NONE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.widgetlib_activity_month, null, false)
        // id tracks the view looked up last, so the exception below reports the first missing one.
        var id = R.id.rv_month
        val rvMonth = view.findViewById<RecyclerView>(id)
        if (rvMonth != null) {
            id = R.id.toolbar
            val toolbar = view.findViewById<Toolbar>(id)
            if (toolbar != null) {
                val root = view as LinearLayout
                mBinding = MonthBinding(root, rvMonth, toolbar)
                setContentView(root)
                // init reads mBinding, so it must run after the assignment above.
                init()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun init() {
        mBinding.toolbar.setNavigationOnClickListener(ViewClickHandler(this, 12))
        val adapter = MonthAdapter(this@MonthActivity)
        mBinding.rvMonth.setAdapter(adapter)
        val manager = GroupedGridLayoutManager(this@MonthActivity, 4, adapter)
        mBinding.rvMonth.setLayoutManager(manager)

        adapter.childClickListener = object : OnChildClickListener {
            override fun onChildClick(parent: GroupedAdapter?, groupPosition: Int, childPosition: Int) {
                val monthGroupAdapter = parent as MonthAdapter
                var monthEntity: CalendarBean? = null
                try {
                    // An out-of-range group or child index is caught and logged, which leaves
                    // monthEntity null, so no result is set.
                    monthEntity = monthGroupAdapter.groups[groupPosition].calendarBeanList?.get(childPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The month is 0 to 11 here, unlike DayActivity's one-based month_result. Future
                // months are disabled and ignored.
                if (monthEntity != null && !monthEntity.disabled && monthEntity.month != -1) {
                    val intent = Intent()
                    intent.putExtra("year_result", monthEntity.year)
                    intent.putExtra("month_result", monthEntity.month)
                    this@MonthActivity.setResult(RESULT_OK, intent)
                    this@MonthActivity.finish()
                }
            }
        }
        // Compared against zero-based months below, so the caller must send month_selected
        // zero-based.
        var yearSelected  = intent.getIntExtra("year_selected",0)
        var monthSeleced  = intent.getIntExtra("month_selected",0)
        // 创建日历对象并获取当前日期
        val calendar = Calendar.getInstance()
        // 创建日期格式对象，用于显示年份信息
        val yearFormat: DateFormat = SimpleDateFormat(getString(R.string.widgetlib_format_year), Locale.getDefault())
        // 获取当前日历的年份和月份
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH]
        // 创建列表用于存储日历分组数据
        val calendarGroupList: MutableList<CalendarGroup> = ArrayList()
        var cycles = 0
        // First pass builds the current year, inserts it at the head, then steps back a year. The
        // second pass does the same for the previous year. Because cycles is then 2, it adds the
        // optional partial group, hands the list to the adapter and returns. So at most three
        // groups are ever built.
        while (true) {
            ++cycles
            // 创建日历分组对象及其子项列表
            val calendarGroup = CalendarGroup()
            val monthList: MutableList<CalendarBean> = ArrayList()
            calendarGroup.title = yearFormat.format(calendar.time)
            // 获取当前年份
            val year = calendar[Calendar.YEAR]
            // 遍历每个月份，创建月份对象并放入子项列表
            for (m in 0..11) {
                val calendarBean = CalendarBean()
                calendarBean.year = year
                calendarBean.month = m
                // 判断月份是否在当前日期之后，设置禁用属性
                calendarBean.disabled = year > currentYear || year == currentYear && m > currentMonth
                monthList.add(calendarBean)
                // 标记开始选中的月份
                calendarBean.selected = year == yearSelected && m == monthSeleced
                // 标记当前月份
                calendarBean.today = year == currentYear && m == currentMonth
            }
            // 将当前分组的子项列表设置为日历分组的子项列表
            calendarGroup.calendarBeanList = monthList
            // 将日历分组添加到列表头部
            calendarGroupList.add(0, calendarGroup)
            // 将日历对象指向上一年
            calendar.add(Calendar.YEAR, -1)
            // 如果年份循环次数超过1次，则添加一个额外的分组用于显示更早一年中当前月份之后的月份
            if (cycles > 1) {
                // 如果当前月份不是12月，则添加一个额外的分组
                if (currentMonth != 11) {
                    // The calendar has already moved back twice, so this group is for two years
                    // before the current year. With current month 8 it holds months 9, 10 and 11.
                    // Inserted at the head, it makes the list run from there up to December of the
                    // current year.
                    val newGroup = CalendarGroup()
                    val newMonthList: MutableList<CalendarBean> = ArrayList()
                    newGroup.title = yearFormat.format(calendar.time)
                    val newYear = calendar[Calendar.YEAR]
                    // 遍历当前月份之后的每个月份，创建月份对象并放入子项列表
                    for (m in currentMonth + 1..11) {
                        // Every month here is enabled, since the whole year lies in the past.
                        val newCalendarBean = CalendarBean()
                        newCalendarBean.year = newYear
                        newCalendarBean.month = m
                        newCalendarBean.disabled = false
                        newMonthList.add(newCalendarBean)
                        // 标记开始选中的月份
                        newCalendarBean.selected = newYear == yearSelected && m == monthSeleced
                        // 标记当前月份
                        newCalendarBean.today = newYear == currentYear && m == currentMonth
                    }
                    // 将当前分组的子项列表设置为日历分组的子项列表
                    newGroup.calendarBeanList = newMonthList
                    // 将日历分组添加到列表头部
                    calendarGroupList.add(0, newGroup)
                }
                // 设置日历适配器的分组数据
                adapter.groups = calendarGroupList
                // 标记已加载完成
                adapter.loaded = true
                // 刷新适配器
                adapter.notifyDataSetChanged()
                // 结束循环
                return;
            }
        }

    }
}
