/*
 * Keeps one shared instance that turns a load request into listener callbacks before
 * loadInterstitial returns.
 */
package com.draromex.utillib.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;

/**
 * Loads interstitial ads through the ad SDK. When no ad is ready the listener is closed at once,
 * so the screen goes on without one.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager instance() {
        return INSTANCE;
    }

    /**
     * Builds a fresh ad for the given activity and type on every call. When the ad is ready,
     * onAdLoaded comes before onAdReady and onAdClose is not called here. When it is not ready,
     * only onAdClose is called.
     */
    public void loadInterstitial(Activity activity, int type, AdListener listener) {
        GMInterstitialFullAd ad = new GMInterstitialFullAd(activity, type);
        if (ad.isReady()) {
            listener.onAdLoaded();
            listener.onAdReady(ad);
        } else {
            listener.onAdClose();
        }
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdReady(GMInterstitialFullAd ad);

        void onAdClose();
    }
}
