// Stand-in for the Facebook Audience Network SDK: the interstitial's listener. a(ad) is called
// when an ad has loaded, a(ad, error) when none could be loaded.
package com.facebook.ads;

public interface p {
    void a(b_2 ad);

    void b(b_2 ad);

    void c(b_2 ad);

    void d(b_2 ad);

    void e(b_2 ad);

    void a(b_2 ad, d error);
}
