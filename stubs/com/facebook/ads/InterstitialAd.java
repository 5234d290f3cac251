// Stand-in for the Facebook Audience Network SDK: an interstitial that never fills. Loading it
// reports a no-fill error to its listener, and showing it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    /**
     * Context is ignored here; the SDK uses it to load and show ads.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("ads", "Facebook interstitial " + placementId + ": no fill");
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void show() {
    }
}
