/*
 * Stand-in for MPAndroidChart's ILineDataSet, which no registry here serves: a data set of a line
 * chart, read by the chart stand-in to find the entry nearest to a tap.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
