/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: the request that the
 * app builds for a banner or an interstitial, with the extras it hands to the AdMob adapter.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
