// Stand-in for the ad SDK's interstitial ad (ad services are not rebuilt here): it never has an ad
// to show, so isReady() always says false.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

public class GMInterstitialFullAd {

    public GMInterstitialFullAd(Activity activity, int type) {
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }
}
