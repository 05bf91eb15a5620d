/*
 * Shows the groups of a picker as a grouped list: one title row per CalendarGroup, then one cell
 * per CalendarBean in that group. Views are built by createHeaderView and createChildView, both
 * through newText, and filled by bindHeader and bindChild, which look up their data in groups by
 * position. Subclasses give each cell its text through cellText and can change its mark through
 * markDrawable.
 */
package com.sybenex.widgetlib.timeSelect.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.widgetlib.R;
import com.sybenex.widgetlib.timeSelect.bean.CalendarGroup;

import java.util.ArrayList;
import java.util.List;

import calendar.CalendarBean;
import grouped.GroupedAdapter;

/**
 * Groups of a time-select picker: a title row per group, then one cell per CalendarBean. A
 * disabled cell is greyed, today's or this week's gets a grey mark, the selected one a blue mark.
 */
public abstract class CalendarGroupAdapter extends GroupedAdapter {
    /**
     * Group and child positions index straight into this list and each group's bean list, so
     * getBean throws IndexOutOfBoundsException if either position is out of range.
     */
    public List<CalendarGroup> groups = new ArrayList<>();
    public boolean loaded;

    protected CalendarGroupAdapter(Context context) {
        super(context);
    }

    /** The text of a cell; blank cells give an empty one. */
    protected abstract String cellText(CalendarBean bean);

    /**
     * bindChild only asks for a mark when the bean is selected, today or this week, so the grey
     * circle covers both the today and the this-week cases.
     */
    protected int markDrawable(boolean selected) {
        return selected ? R.drawable.widgetlib_circle_blue : R.drawable.widgetlib_circle_gray;
    }

    public CalendarBean getBean(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCalendarBeanList().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CalendarBean> list = groups.get(groupPosition).getCalendarBeanList();
        // A group whose bean list is null counts as having no cells.
        return list == null ? 0 : list.size();
    }

    protected TextView newText(ViewGroup parent, int heightDp) {
        TextView view = new TextView(parent.getContext());
        // Converts dp to pixels with the display density: 44 dp at density 2.0 gives 88 px, and
        // the cast drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                parent.getResources().getDisplayMetrics());
        // Width fills the row and height is fixed, so every header and every cell of one kind has
        // the same size.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // Title rows are 40 dp tall; cells, made below, are 44 dp.
        return newText(parent, 40);
    }

    @Override
    public View createChildView(ViewGroup parent) {
        return newText(parent, 44);
    }

    @Override
    public void bindHeader(View view, int groupPosition) {
        ((TextView) view).setText(groups.get(groupPosition).getTitle());
    }

    @Override
    public void bindChild(View view, int groupPosition, int childPosition) {
        CalendarBean bean = getBean(groupPosition, childPosition);
        TextView text = (TextView) view;
        text.setText(cellText(bean));
        // Disabled is checked first, so a bean that is both disabled and selected gets light grey
        // text while still getting the blue mark.
        text.setTextColor(bean.disabled ? Color.LTGRAY : bean.selected ? Color.WHITE : Color.BLACK);
        if (bean.selected || bean.today || bean.thisWeek) {
            text.setBackgroundResource(markDrawable(bean.selected));
        } else {
            // The background is cleared so that a reused view does not keep the mark of the bean
            // it showed before.
            text.setBackground(null);
        }
    }
}
