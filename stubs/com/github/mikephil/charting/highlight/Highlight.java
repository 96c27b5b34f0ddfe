/*
 * Stand-in for MPAndroidChart's Highlight, which no registry here serves: the point of the chart
 * that a tap selected.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final float mY;

    public Highlight(float x, float y) {
        mX = x;
        mY = y;
    }
}
