// Stand-in for MPAndroidChart's IDataSet: a list of entries drawn in one colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    // The entry whose x is closest to xValue; of several at that x, the one closest to yValue.
    T getEntryForXValue(float xValue, float yValue);

    int getColor();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
