/*
 * Stand-in for MPAndroidChart's Legend, which no registry here serves: the chart's legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
