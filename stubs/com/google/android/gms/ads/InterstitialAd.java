// Stand-in for Google Mobile Ads: an interstitial that never fills. Loading it only logs the
// request, so no listener is called and showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("ads", "AdMob interstitial " + adUnitId + ": no fill");
    }

    /**
     * The listener is dropped, so unlike the SDK none of its callbacks ever run.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
