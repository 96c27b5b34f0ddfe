/*
 * Stand-in for MPAndroidChart's ComponentBase, which no registry here serves: a part of the chart
 * that can be turned off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
