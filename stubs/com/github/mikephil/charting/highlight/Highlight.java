/*
 * Stand-in for MPAndroidChart's Highlight, which no registry here serves: the point of the chart
 * that a tap selected. The app only passes it on, so the stand-in keeps nothing of it.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    /**
     * This stub drops x and y; MPAndroidChart's Highlight keeps them.
     */
    public Highlight(float x, float y) {
    }
}
