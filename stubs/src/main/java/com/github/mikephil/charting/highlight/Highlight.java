// Stand-in for MPAndroidChart's Highlight, the name the renderer's callers use for d8.Highlight.
package com.github.mikephil.charting.highlight;

public class Highlight extends d8.Highlight {
    public Highlight(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
