/*
 * Stand-in for MPAndroidChart's LineChart, which no registry here serves. It keeps the chart's data,
 * axes, description, legend and marker; nothing draws them, as there is no renderer here. A tap
 * hands the entry nearest to it on the x axis to the marker, which then shows over the chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends FrameLayout {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The stand-in has no zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Unlike the library, which draws the marker on its canvas, this stub adds it as a hidden
     * child view.
     */
    public void setMarker(MarkerView marker) {
        if (mMarker != null)
            removeView(mMarker);
        mMarker = marker;
        marker.setVisibility(GONE);
        addView(marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null || mMarker == null || getWidth() == 0)
            return true;

        // Unlike the library, this stub maps the tap linearly over the axis range it was set,
        // ignoring y; unset, every tap gives 0.
        float x = mXAxis.getAxisMinimum()
                + event.getX() * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / getWidth();
        Entry nearest = null;
        for (ILineDataSet dataSet : mData.getDataSets()) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x))
                    nearest = e;
            }
        }
        if (nearest != null) {
            mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY()));
            mMarker.setVisibility(VISIBLE);
        }
        return true;
    }
}
