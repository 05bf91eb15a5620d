// Stand-in for MPAndroidChart's Description. The stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
