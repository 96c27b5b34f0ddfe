/*
 * Stand-in for MPAndroidChart's AxisBase, which no registry here serves. It keeps the axis' range,
 * which the chart stand-in uses to place a tap; line widths, grid and granularity only style the
 * drawing, which the stand-in doesn't do.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private float mAxisMinimum = 0f;
    private float mAxisMaximum = 0f;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisLineWidth(float width) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }
}
