/*
 * Marker that shows the y value of the tapped chart entry as text in the txtNotaMarker view of the
 * layout it is given.
 */
package com.belvinex.irregularverbs;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class CustomMarkerView extends MarkerView {

    private TextView txtNota;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        txtNota = (TextView) findViewById(R.id.txtNotaMarker);
    }

    // Muestra la nota del test que el usuario ha pulsado en la gráfica.
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf on the float adds a decimal point, so a y of 7 shows as 7.0.
        txtNota.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
