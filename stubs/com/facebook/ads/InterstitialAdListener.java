// Stand-in for the Facebook Audience Network SDK: the interstitial's listener. onAdLoaded is
// called when an ad has loaded, onError when none could be loaded.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onError(Ad ad, AdError error);
}
