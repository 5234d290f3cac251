// Stand-in for Google Mobile Ads: an interstitial that never fills. Loading it only logs the
// request, so no listener is called and showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {
    private String adUnitId;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(c_2 request) {
        Log.i("ads", "AdMob interstitial " + adUnitId + ": no fill");
    }

    public void a(a_2 listener) {
    }

    public void a() {
    }
}
