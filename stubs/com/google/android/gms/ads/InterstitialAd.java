// Stand-in for AdMob's interstitial (an ad service, not rebuilt here). A load with an ad unit id
// succeeds at once and a show opens the loaded ad once; both are reported to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ignores the context, answers loads synchronously and never reports a closed ad, unlike the real
 * SDK.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Without an ad unit id the load fails with error code 1 (an invalid request). */
    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded)
            listener.onAdLoaded();
        else
            listener.onAdFailedToLoad(1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
        }
    }
}
