/*
 * Holds two ad unit id strings as public static constants that other classes read without creating
 * an instance.
 */
package com.talletor.pinsowordgraphics;

/**
 * Ad unit ids. These are placeholders: the ad stand-ins in stubs/ never fill.
 */
public class AdIds {
    public static final String admobInterstitialId = "admob-interstitial-placeholder";
    public static final String facebookPlacementId = "facebook-placement-placeholder";
}
