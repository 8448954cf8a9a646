// Stand-in for AdMob's ad listener (an ad service, not rebuilt here): the events InterstitialAd reports.
package com.google.android.gms.ads;

/**
 * Fewer callbacks than the real AdListener, for example no onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
