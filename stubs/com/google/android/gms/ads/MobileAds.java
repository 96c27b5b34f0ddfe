/*
 * Stand-in for Google Mobile Ads' MobileAds, which no registry here serves: starting the ads SDK
 * does nothing, as there is no ad network on these machines.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
