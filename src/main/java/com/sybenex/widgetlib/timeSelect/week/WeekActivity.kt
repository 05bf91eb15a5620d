/*
 * Shows the weeks of the current month and the 23 months before it as a grouped grid, one group
 * per month, and returns the picked week through the activity result. onCreate builds the view
 * binding and only then calls init, which needs mBinding. init reads an optional selected date
 * from the launching intent. It then walks back month by month, making one CalendarBean for each
 * week whose Sunday lies in that month, and flags each bean as disabled, this week or selected. A
 * click on an enabled week sends back the year, the zero-based month and the day of that week's
 * Sunday, then finishes.
 */
package com.sybenex.widgetlib.timeSelect.week

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.view.activity.ActionClickListener
import com.sybenex.widgetlib.R
import com.sybenex.widgetlib.timeSelect.base.GroupedGridLayoutManager
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup
import calendar.CalendarBean
import calendar.CalendarDateRange
import binding.WeekBinding
import adapter.WeekAdapter
import grouped.GroupedAdapter
import grouped.OnChildClickListener
import account.request.DispatchRunnable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeekActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Assigned in onCreate before init runs; because it is lateinit, reading it earlier throws.
     */
    lateinit var mBinding: WeekBinding

    fun init() {
        mBinding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 15))
        val adapter = WeekAdapter(this)
        mBinding.recyclerView.adapter = adapter
        val gridLayoutManager = GroupedGridLayoutManager(this, 4, adapter)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        adapter.childClickListener = object : OnChildClickListener {
            override fun onChildClick(adapter: GroupedAdapter, groupIndex: Int, childIndex: Int) {
                val weekAdapter = adapter as WeekAdapter
                // A child index outside the list throws and is caught here, and a null child list
                // yields null, so either way the click is ignored.
                val calendarBean: CalendarBean? = try {
                    weekAdapter.groups[groupIndex].calendarBeanList?.get(childIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (calendarBean == null || calendarBean.isDisabled) return
                val intent = Intent()
                // The month is Calendar's zero-based month, so a week in March comes back as 2,
                // and the day is the week's Sunday.
                intent.putExtra("year_result", calendarBean.year)
                intent.putExtra("month_result", calendarBean.month)
                intent.putExtra("day_result", calendarBean.day)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // -1 marks a missing extra. Only when all three are present does cld move to the given
        // date's Sunday; otherwise it stays at the current time.
        val year = intent.getIntExtra("year_selected", -1)
        val month = intent.getIntExtra("month_selected", -1)
        val day = intent.getIntExtra("day_selected", -1)
        val cld = Calendar.getInstance()
        if (year != -1 && month != -1 && day != -1) {
            cld[Calendar.YEAR] = year
            cld[Calendar.MONTH] = month
            cld[Calendar.DAY_OF_MONTH] = day
            // Moves the selected date back to the Sunday of its week so it can equal a week's
            // start date below. Sunday is 1, so a Wednesday (4) moves back 3 days.
            cld.add(Calendar.DATE, Calendar.SUNDAY - cld[Calendar.DAY_OF_WEEK])
        }
        val groups: MutableList<CalendarGroup> = ArrayList()
        val yearFormat: DateFormat =
            SimpleDateFormat(getString(R.string.widgetlib_format_year_month), Locale.getDefault())
        val dateFormat: DateFormat =
            SimpleDateFormat(getString(R.string.widgetlib_format_month_dot_day), Locale.getDefault())

        // calendar starts at today and steps back one month per pass, while thisYear, thisMonth
        // and thisDay keep today's date for the disabled check.
        val calendar = Calendar.getInstance()
        val thisYear = calendar[Calendar.YEAR]
        val thisMonth = calendar[Calendar.MONTH]
        val thisDay = calendar[Calendar.DAY_OF_MONTH]
        val cld0 = Calendar.getInstance()
        // Sunday of the current week, used for isThisWeek; on a Thursday (5) it moves back 4 days.
        cld0.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cld0.get(Calendar.DAY_OF_WEEK))
        //当前月往前推24个月
        for (index in 1..24) {
            val bean = CalendarGroup()
            bean.title = yearFormat.format(calendar.time)
            val beanList: MutableList<CalendarBean> = ArrayList()
            val thisMonthOfYear = calendar[Calendar.YEAR]
            val thisMonth0 = calendar[Calendar.MONTH]
            val weeksOfMonth: MutableList<CalendarDateRange> =
                ArrayList()
            //getWeeksOfMonth
            val cld1 = Calendar.getInstance()
            cld1[Calendar.YEAR] = thisMonthOfYear
            cld1[Calendar.MONTH] = thisMonth0
            // Together these two fields resolve to the first Sunday of the month, so each week
            // belongs to the month that holds its Sunday.
            cld1[Calendar.DAY_OF_WEEK_IN_MONTH] = 1
            cld1[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
            // This caps the loop, and the month check below ends it once the next Sunday falls in
            // the following month. For a 31-day month starting on Wednesday the 1st, weeks start
            // on the 5th, 12th, 19th and 26th, and the 2nd of the next month stops it.
            val maximumOfMonth = cld1.getActualMaximum(Calendar.WEEK_OF_MONTH)

            var allStart = cld1.time

            for (week in 1..maximumOfMonth) {
                if (cld1[Calendar.MONTH] != thisMonth0) break
                // Six days after the Sunday is the Saturday that ends the week, which may lie in
                // the next month.
                cld1.add(Calendar.DAY_OF_YEAR, 6)
                val allEnd = cld1.time
                weeksOfMonth.add(
                    CalendarDateRange(
                        allStart,
                        allEnd
                    )
                )
                // Calendar.SUNDAY is 1, so this steps from the Saturday to the next Sunday.
                cld1.add(Calendar.DAY_OF_YEAR, Calendar.SUNDAY)
                allStart = cld1.time
            }
            if (weeksOfMonth.size > 0) {
                for (obj in weeksOfMonth) {
                    val calendarBean = CalendarBean()
                    calendarBean.year = calendar[Calendar.YEAR]
                    calendarBean.month = calendar[Calendar.MONTH]
                    val cld3 = Calendar.getInstance()
                    cld3.time = obj.startDate
                    calendarBean.day = cld3[Calendar.DAY_OF_MONTH]
                    calendarBean.startText = dateFormat.format(cld3.time)
                    // A week is disabled only when its Sunday is after today, so the current week
                    // stays enabled even though it ends later.
                    calendarBean.isDisabled =
                        cld3[Calendar.YEAR] > thisYear || cld3[Calendar.YEAR] == thisYear && cld3[Calendar.MONTH] > thisMonth ||
                                cld3[Calendar.YEAR] == thisYear && cld3[Calendar.MONTH] == thisMonth && cld3[Calendar.DAY_OF_MONTH] > thisDay
                    calendarBean.isThisWeek =
                        cld3[Calendar.YEAR] == cld0[Calendar.YEAR] && cld3[Calendar.MONTH] == cld0[Calendar.MONTH] && cld3[Calendar.DAY_OF_MONTH] == cld0[Calendar.DAY_OF_MONTH]
                    // Compares with cld, which holds the given date's Sunday when all three extras
                    // were passed.
                    calendarBean.isSelected =
                        cld3[Calendar.YEAR] == cld[Calendar.YEAR] && cld3[Calendar.MONTH] == cld[Calendar.MONTH] && cld3[Calendar.DAY_OF_MONTH] == cld[Calendar.DAY_OF_MONTH]
                    cld3.time = obj.endDate
                    calendarBean.endText = dateFormat.format(cld3.time)
                    beanList.add(calendarBean)
                }
            }
            bean.calendarBeanList = beanList
            // Inserting at the front while stepping back puts the oldest month first and the
            // current month last.
            groups.add(0, bean)
            calendar.add(Calendar.MONTH, -1)
        }
        // The adapter gets the full list at once and then redraws.
        adapter.groups = groups
        adapter.ready = true
        adapter.notifyDataSetChanged()
        mBinding.recyclerView.post(DispatchRunnable(this, 9, adapter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is inflated without a parent and must be a LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.widgetlib_activity_week, null, false)
        // id tracks the view being looked up, so the exception below names whichever view was
        // missing.
        var id = R.id.rv_week
        val recyclerView = view.findViewById<RecyclerView>(id)
        if (recyclerView != null) {
            id = R.id.toolbar
            val toolbar = view.findViewById<Toolbar>(id)
            if (toolbar != null) {
                mBinding = WeekBinding(view as LinearLayout, recyclerView, toolbar)
                setContentView(mBinding.root)
                // init runs only after mBinding is assigned.
                init()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
