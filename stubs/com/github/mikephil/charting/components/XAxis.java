/*
 * Stand-in for MPAndroidChart's XAxis, which no registry here serves.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Ignored in this stub; MPAndroidChart stores the position.
     */
    public void setPosition(XAxisPosition pos) {
    }
}
