// Stand-in for Google Mobile Ads: an interstitial's listener. onAdLoaded is called when an ad has
// loaded, onAdFailedToLoad when none could be loaded, onAdClosed when one is closed.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
