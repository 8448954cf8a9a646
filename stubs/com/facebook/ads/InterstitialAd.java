// Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt here). A load
// with a placement id succeeds at once and a show displays the loaded ad once; both are reported
// to the InterstitialAdListener.
package com.facebook.ads;

import android.content.Context;

/**
 * Loads answer synchronously without a network call, unlike the real SDK's later callbacks;
 * dismissal is never reported.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded)
            listener.onAdLoaded(this);
        else
            listener.onError(this, new AdError("No placement id"));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
