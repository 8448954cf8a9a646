// Stand-in for Unity Ads (an ad service, not rebuilt here). initialize makes ready the placement
// last asked about through isReady; a show plays a ready placement once, reporting start, then
// finish COMPLETED, to the listener given to initialize.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /**
     * The real UnityAdsError has more values.
     */
    public enum UnityAdsError { NOT_READY }

    private static final Set<String> readyPlacements = new HashSet<>();
    private static String askedPlacement;
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        askedPlacement = placementId;
        return readyPlacements.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        readyPlacements.add(askedPlacement);
        listener.onUnityAdsReady(askedPlacement);
    }

    /**
     * Finishes COMPLETED at once, where the real show reports finish after playback.
     */
    public static void show(Activity activity, String placementId) {
        if (!readyPlacements.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.NOT_READY, placementId + " is not ready");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
