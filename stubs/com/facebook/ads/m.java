// Stand-in for the Facebook Audience Network SDK: an interstitial that never fills. Loading it
// reports a no-fill error to its listener, and showing it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class m implements b_2 {
    private final String placementId;
    private p listener;

    public m(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(p listener) {
        this.listener = listener;
    }

    public void a() {
        Log.i("ads", "Facebook interstitial " + placementId + ": no fill");
        if (listener != null) {
            listener.a(this, new d("No fill"));
        }
    }

    public void b() {
    }
}
