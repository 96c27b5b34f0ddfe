/*
 * Stand-in for Google Mobile Ads' AdView, which no registry here serves: a plain View that takes
 * the banner's requests. There is no ad network on these machines, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the real AdView fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
