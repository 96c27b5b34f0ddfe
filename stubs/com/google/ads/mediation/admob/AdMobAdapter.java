/*
 * Stand-in for the AdMob mediation adapter, which no registry here serves: the app only names its
 * class to address the extras of an ad request.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
