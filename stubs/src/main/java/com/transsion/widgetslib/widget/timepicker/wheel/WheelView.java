// Stand-in for the platform widget library's wheel picker (com.transsion.widgetslib ... WheelView), built on NumberPicker.
package com.transsion.widgetslib.widget.timepicker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onScrollStart();

        void onValueChanged(int oldValue, int newValue);

        void onScrollIdle();

        void onScrollEnd();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows each item's text; positions run from 0 to size - 1
    public void setData(List<?> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, values.length - 1));
        setDisplayedValues(values.length == 0 ? null : values);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setWheelBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChanged(oldVal, newVal));
        setOnScrollListener((view, scrollState) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                listener.onScrollIdle();
                listener.onScrollEnd();
            } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                listener.onScrollStart();
            }
        });
    }
}
