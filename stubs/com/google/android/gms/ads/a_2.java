// Stand-in for Google Mobile Ads: an interstitial's listener. a() is called when an ad has
// loaded, a(errorCode) when none could be loaded, c() when one opens.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
