/*
 * Stand-in for MPAndroidChart's Description, which no registry here serves: the chart's description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
