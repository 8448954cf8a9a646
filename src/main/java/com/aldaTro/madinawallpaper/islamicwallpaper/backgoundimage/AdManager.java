/*
 * Coordinates interstitial ads from AdMob, Facebook Audience Network or Unity Ads, choosing the
 * network by comparing the name given to setNetwork with keys that init reads from the "werner"
 * preferences. There are two parallel paths. loadInterstitial fetches an ad and shows it as soon
 * as it loads. preloadInterstitial only fetches, and isAdReady, showInterstitialForResult,
 * onActivityResult and showLoadedAd later present the ad. A static directShow flag, set by the
 * latest show call, tells showLoadedAd which of the two ad sets to use. Show attempts and ad
 * clicks, app exits or finished Unity ads bump per-day counters that getReversalCount and
 * getGadgetCount read back. All state is static and shared, so init and setNetwork must run before
 * a load call can match a network.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
    /**
     * Preloaded AdMob ad, created by preloadInterstitial and shown by showLoadedAd when directShow
     * is false.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Activity from the latest load or preload call; Unity calls, elected launches and the
     * activity-class checks in isAdReady and showInterstitialForResult all use it.
     */
    private static Activity currentActivity;
    /**
     * Placement name from the most recent show call.
     */
    public static String placement;
    /**
     * Replaced by each AdMob load call.
     */
    private static AdRequest adRequest;

    //loaded and shown directly by loadInterstitial / showInterstitial
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * AdMob ad from loadInterstitial; its listener calls showInterstitial once the ad loads.
     */
    private static InterstitialAd admobInterstitialAlt;
    /**
     * admobKey, facebookKey and unityKey hold network names read by init; every network branch
     * compares networkName with them, testing AdMob first, then Facebook, then Unity.
     */
    private static String admobKey;
    private static String unityKey;
    /**
     * Removed from java.sql.Date text to form the day part of the counter keys.
     */
    private static String dateSeparator;
    /**
     * Context for toasts and for the elected intent in showInterstitial; set by each load and
     * preload call.
     */
    private static Context toastContext;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Number of load and preload calls since init; isAdReady treats 0 as not ready.
     */
    private static int loadCount;

    /**
     * Placement credited by the preload listeners.
     */
    public static String preloadPlacementName;
    /**
     * Request code for the elected screen, parsed once in init and matched in onActivityResult.
     */
    private static int requestCode;
    /**
     * Application context set only by showInterstitialForResult; the toasts in isAdReady and
     * showLoadedAd use it.
     */
    private static Context appContext;
    /**
     * Unity game and placement IDs parsed from loadInterstitial's adKey; both are empty when the
     * key does not split into two parts.
     */
    public static String directUnityGameId = "";
    public static String directUnityPlacementId = "";
    /**
     * Lowercased name from setNetwork; null until it is called.
     */
    private static String networkName;
    private static String emptyString;
    /**
     * Shared preferences handle that most methods reassign from their own activity; showLoadedAd
     * and the listeners read whichever handle was set last. Every call opens the same "werner"
     * file.
     */
    private static SharedPreferences prefs;
    /**
     * Activity passed to showInterstitialForResult; the elected screen is started from it.
     */
    private static Activity resultActivity;
    /**
     * Preference text appended to logged error messages.
     */
    private static String errorSuffix;
    /**
     * Fallback used when init parses requestCode and "avoid" is absent.
     */
    private static String avoidDefault;
    private static String facebookKey;
    /**
     * true after showInterstitial and false after showInterstitialForResult; picks which ad set
     * showLoadedAd presents.
     */
    private static boolean directShow=false;
    /**
     * Placement credited by the direct-path listeners; each loadInterstitial call overwrites it.
     */
    public static String directPlacementName;
    /**
     * Placement from the most recent load or preload call, whichever came last.
     */
    public static String lastPlacementName;
    /**
     * Unity IDs parsed by preloadInterstitial; showLoadedAd uses them when directShow is false.
     */
    public static String preloadUnityGameId = "";
    public static String preloadUnityPlacementId = "";


    /**
     * Lowercases the name, so it can match a stored key only when that key is also lowercase. A
     * null name throws here, and this method has no try.
     */
    public static void setNetwork(String name) {
        networkName = name.toLowerCase();
    }

    /**
     * Reads the network keys, error suffix and request code once. After the first call facebookKey
     * holds at least the empty default, so later calls skip the block and do not reset loadCount.
     */
    public static void init(Activity a) {

        if (facebookKey == null)
        {

            prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);
            loadCount = 0;

            emptyString = "";
            errorSuffix = prefs.getString("valuable", emptyString);
            avoidDefault = prefs.getString("savesave", emptyString);
            facebookKey = prefs.getString("dade", emptyString);
            admobKey = prefs.getString("friends", emptyString);
            unityKey = prefs.getString("largest", emptyString);

            // The value must parse as a decimal int, or NumberFormatException leaves init, which
            // has no try.
            requestCode = Integer.parseInt(prefs.getString("avoid", avoidDefault));

            // Until this is set, the date keys built elsewhere pass null to String.replace, which
            // throws NullPointerException.
            dateSeparator = "-";
        }
    }

    /**
     * Returns the number of show attempts recorded today for this placement by showInterstitial
     * and showInterstitialForResult. java.sql.Date.toString yields yyyy-mm-dd in the default time
     * zone, and dropping dateSeparator leaves the day digits, so each calendar day gets a new key
     * that starts at 0.
     */
    public static long getReversalCount(Activity activity, String placementName) {

        String key = "reversal" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + placementName;
        prefs = activity.getSharedPreferences("werner", Context.MODE_PRIVATE);
        return Long.valueOf( prefs.getLong(key, 0));
    }

    /**
     * Same day-keyed lookup for the "gadgets" counter, which grows on an AdMob leave-app event, a
     * Facebook click, or a Unity finish in the COMPLETED or ERROR state.
     */
    public static long getGadgetCount(Activity activity, String placementName) {

        String key = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + placementName;
        prefs = activity.getSharedPreferences("werner", Context.MODE_PRIVATE);
        return Long.valueOf( prefs.getLong(key, 0));
    }

    /**
     * Counts this call for the placement even when it returns false. It returns true on call
     * startsAfter+1 and then every interval calls, provided the stored "mostly" count stays below
     * max. With startsAfter 2, interval 3, max 5 and a zero "mostly" count, calls 1 and 2 fail the
     * first test, call 3 gives y 0 and returns true, calls 4 and 5 give y 1 and 2 and fail, and
     * call 6 gives y 3 and returns true.
     */
    static public Boolean shouldShowAd(final Activity a, final String placementName, final Long startsAfter, final Long interval, final Long max)
    {

        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = prefs.edit();
        String key = "eight" + placementName;
        long val = prefs.getLong(key, 0);
        val++;
        prefsEdit.putLong( key, val);
        // apply updates the in-memory value at once and writes to disk later, so the next call
        // already sees the incremented count.
        prefsEdit.apply();

        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);

        // Defaults to 0, so a placement with no stored count passes the cap test whenever max is
        // above 0.
        Long max_per_AdType = prefs.getLong( "mostly"  + placementName,0);


        // The Long parameters are unboxed here and in the test below. A null throws
        // NullPointerException, and an interval of 0 throws ArithmeticException at the remainder;
        // neither is caught.
        Long y = (val - startsAfter - 1);

        if(val > startsAfter && y % interval == 0 && max_per_AdType < max) {
            return true;
        }
        return false;
    }

    /**
     * Loads one interstitial and shows it as soon as it is ready. It uses the Alt objects and
     * direct Unity IDs, so an ad fetched by preloadInterstitial is left alone. It records a as
     * currentActivity and the placement as directPlacementName for the listeners, and bumps
     * loadCount. Exceptions thrown synchronously, such as from a null networkName, go to the catch
     * at the end.
     */
    public static void loadInterstitial(final String adKey, final Activity  a, final Long betMin, final String placementName) {
        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);

        try {

            currentActivity = a;
            toastContext = a;
            directPlacementName = placementName;
            lastPlacementName = placementName;
            loadCount++;
            // An unmatched network name falls past every branch with no message in this method.
            if (networkName.equals( admobKey )) {

                // Each call replaces the previous Alt ad, although that ad's listener may still
                // fire later.
                admobInterstitialAlt = new InterstitialAd( a );
                admobInterstitialAlt.setAdUnitId( adKey );

                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener( new AdListener() {

                    public void onAdClosed() {}
                    public void onAdLoaded() {
                        if (admobInterstitialAlt != null ) {
                          // A nonzero betMin sends the user through the elected screen before
                          // the ad appears. A null value throws on unboxing here.
                          showInterstitial( currentActivity, betMin, placementName );
                        }
                    }
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println( errorCode + errorSuffix );

                        // Every toast here is gated on the "horror" preference, so with it unset,
                        // failures are only printed or logged.
                        if(prefs.getBoolean("horror", false))
                            Toast.makeText( toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG ).show();

                    }
                    public void onAdOpened() {}
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        // Credits the placement held in directPlacementName when the event fires;
                        // because the field is static, a later loadInterstitial call changes which
                        // placement this listener credits.
                        String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + directPlacementName;
                        prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                        // The same event is also counted under a second day key whose suffix is
                        // the "cocaine" preference string, independent of placement.
                        String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                        prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                        prefsEdit.apply();
                        prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);

                    }
                } );
                // Loading is asynchronous; the listener does the showing, so this method returns
                // before any ad appears.
                admobInterstitialAlt.loadAd( adRequest );
            } else if (networkName.equals( facebookKey )) {

                facebookInterstitialAlt  = new com.facebook.ads.InterstitialAd(a, adKey);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if(prefs.getBoolean("horror", false))
                            Toast.makeText( toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG ).show();


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialAlt != null) {

                            // Unlike the AdMob path, this shows straight from onAdLoaded without
                            // going through showInterstitial, so neither a "reversal" count nor an
                            // "ordinator" write happens.
                            facebookInterstitialAlt.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + directPlacementName;
                        prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                        String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                        prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                        prefsEdit.apply();
                        prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });
                
                facebookInterstitialAlt.loadAd();
            } 
            else if(networkName.equals( unityKey ))
            {
                    // adKey must have the form gameId#placementId. "1234#video" gives IDs "1234"
                    // and "video". "1234#" yields one part, because split drops trailing empty
                    // strings, and goes to the toast branch below.
                    final String[] unityGameId_placementId =  adKey.split( "#" );
                    directUnityGameId = emptyString;
                    directUnityPlacementId = emptyString;

                if(unityGameId_placementId.length == 2)
                {
                    directUnityGameId = unityGameId_placementId[0];
                    directUnityPlacementId = unityGameId_placementId[1];


                    // When the placement is already ready, it is shown at once. Otherwise the show
                    // call comes from onUnityAdsReady after initialize.
                    if(!UnityAds.isReady(directUnityPlacementId)) {


                        // The final argument is Unity's test-mode flag, taken from the "horror"
                        // preference.
                        UnityAds.initialize( currentActivity, directUnityGameId, new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(final String placementId) {

                                        // show the ad as soon as our placement is ready
                                        if (placementId.equals(directUnityPlacementId)) {
                                            // Other placements can report ready too; only the
                                            // direct placement is shown.
                                            UnityAds.show(currentActivity, directUnityPlacementId);
                                        }

                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                                        // COMPLETED and ERROR both add to the "gadgets" counters;
                                        // SKIPPED adds nothing.
                                        if(finishState == UnityAds.FinishState.COMPLETED)
                                        {
                                            SharedPreferences.Editor prefsEdit = prefs.edit();
                                            String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + directPlacementName;
                                            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                                            String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                                            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                                            prefsEdit.apply();
                                            prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);
                                        }
                                        else if(finishState == UnityAds.FinishState.SKIPPED)
                                        {

                                        }
                                        else if(finishState == UnityAds.FinishState.ERROR)
                                        {
                                            SharedPreferences.Editor prefsEdit = prefs.edit();
                                            String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + directPlacementName;
                                            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                                            String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                                            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                                            prefsEdit.apply();
                                            prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);

                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                                        System.out.println( message );
                                        if(prefs.getBoolean("horror", false))
                                            Toast.makeText( toastContext, message, Toast.LENGTH_LONG ).show();
                                    }
                                },
                                prefs.getBoolean("horror", false)
                        );
                    } 
                    else
                        UnityAds.show(currentActivity, directUnityPlacementId);
                    
                } 
                else
                {
                    // Reached when adKey does not split into exactly two parts; the text comes
                    // from the "infinity" preference.
                    if(prefs.getBoolean("horror", false))
                        Toast.makeText( toastContext, prefs.getString("infinity", emptyString), Toast.LENGTH_LONG ).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("horror", false))
                Toast.makeText( toastContext, e.getMessage(), Toast.LENGTH_LONG ).show();
        }
    }

    /**
     * Fetches an ad without showing it, into admobInterstitial, facebookInterstitial or the
     * preload Unity IDs, which showLoadedAd uses when directShow is false. It sets
     * currentActivity, so only that activity's class passes the checks in isAdReady and
     * showInterstitialForResult. A later loadInterstitial call from another activity replaces
     * currentActivity and makes those checks fail.
     */
    public static void preloadInterstitial(final String adKey, final Activity a, final String placeName) {

        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);

        try { 
            currentActivity = a;
            toastContext = a;

             preloadPlacementName = placeName;
             lastPlacementName = placeName;
             loadCount++;
             if (networkName.equals( admobKey )) {

                admobInterstitial = new InterstitialAd( a );
                admobInterstitial.setAdUnitId( adKey );
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener( new AdListener() {

                    // Left empty so the ad stays loaded until isAdReady polls isLoaded and
                    // showLoadedAd shows it.
                    public void onAdLoaded() {
                    }
                    public void onAdClosed() {}

                    public void onAdFailedToLoad(int errorCode) {
                        final String msg = errorCode + errorSuffix;

                        Log.e("marginal", msg);
                        if(prefs.getBoolean("horror", false))
                           Toast.makeText( toastContext, msg, Toast.LENGTH_LONG ).show();

                    }
                    public void onAdOpened() {}
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        // Clicks are credited to preloadPlacementName, so preloaded and direct ads
                        // count under their own placements.
                        String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + preloadPlacementName;
                        prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                        String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                        prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                        prefsEdit.apply();
                        prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);
                    }
                } );
                admobInterstitial.loadAd( adRequest );
            } else if (networkName.equals( facebookKey )) {
                facebookInterstitial  = new com.facebook.ads.InterstitialAd(a, adKey);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The log line carries errorSuffix, but the toast shows only the bare
                        // message.
                        final String msg = adError.getErrorMessage() + errorSuffix;
                        Log.e("marginal", msg);

                        if(prefs.getBoolean("horror", false))
                           Toast.makeText( toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG ).show();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEdit = prefs.edit();
                        String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + preloadPlacementName;
                        prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                        String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                        prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                        prefsEdit.apply();
                        prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });

                facebookInterstitial.loadAd();
            } 
             else if(networkName.equals( unityKey ))
            {
                // Same gameId#placementId parsing as the direct path, stored in the preload IDs
                // instead.
                final String[] unityGameId_placementId =  adKey.split( "#" );
                preloadUnityGameId = emptyString;
                preloadUnityPlacementId = emptyString;

                if(unityGameId_placementId.length == 2)
                {
                    preloadUnityGameId = unityGameId_placementId[0];
                    preloadUnityPlacementId = unityGameId_placementId[1];


                    // When the placement is already ready, nothing more is needed; isAdReady will
                    // report it as ready.
                    if(!UnityAds.isReady(preloadUnityPlacementId)) {


                        UnityAds.initialize( currentActivity, preloadUnityGameId, new IUnityAdsListener() {

                                    // Ready events are ignored; showing waits for showLoadedAd.
                                    @Override
                                    public void onUnityAdsReady(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                                        if(finishState == UnityAds.FinishState.COMPLETED)
                                        {
                                            SharedPreferences.Editor prefsEdit = prefs.edit();
                                            String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + preloadPlacementName;
                                            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                                            String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                                            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                                            prefsEdit.apply();
                                            prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);
                                        }
                                        else if(finishState == UnityAds.FinishState.SKIPPED)
                                        {

                                        }
                                        else if(finishState == UnityAds.FinishState.ERROR)
                                        {
                                            SharedPreferences.Editor prefsEdit = prefs.edit();
                                            String k1 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + preloadPlacementName;
                                            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

                                            String k2 = "gadgets" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
                                            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
                                            prefsEdit.apply();
                                            prefs = currentActivity.getSharedPreferences("werner", Context.MODE_PRIVATE);

                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                                        System.out.println( message );
                                        if(prefs.getBoolean("horror", false))
                                            Toast.makeText( toastContext, message, Toast.LENGTH_LONG ).show();
                                    }
                                },
                                prefs.getBoolean("horror", false)
                        );
                    }
                }

            }

            else
            {
                // Unlike loadInterstitial, an unmatched network name reaches this branch and
                // toasts the "infinity" text.
                if(prefs.getBoolean("horror", false))
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("werner", Context.MODE_PRIVATE).getString("infinity", emptyString), Toast.LENGTH_LONG ).show();

            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("marginal", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("horror", false))
                Toast.makeText( toastContext, e.getMessage(), Toast.LENGTH_LONG ).show();

        }
    }

    /**
     * Reports whether the preloaded ad can be shown now to an activity of the class that last
     * loaded. It returns false before any load, for a null activity, for a different class, and on
     * any exception. It checks only the preloaded objects, never the Alt ones.
     */
    public static boolean isAdReady(final Activity a) {

        if(currentActivity == null)
            return false;
        if(a == null)
            return false;
        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);
        // Compares class names rather than instances, so a recreated instance of the same activity
        // still passes.
        if(!currentActivity.getLocalClassName().equals(a.getLocalClassName()))
            return false;

        try {
            boolean result = false;

            // Within this class, loadCount only grows after init, so once any load has run this
            // guard no longer blocks.
            if( loadCount == 0)
                return false;

            if (networkName.equals( admobKey )) {
                if (admobInterstitial == null)
                    return false;

                return admobInterstitial.isLoaded();
            } else if (networkName.equals( facebookKey )) {
                if (facebookInterstitial == null)
                    return false;

                return facebookInterstitial.isAdLoaded();
            }
            else if(networkName.equals( unityKey ))
            {
                // As a side effect, the direct Unity IDs are cleared before the preloaded
                // placement is checked.
                directUnityGameId = emptyString;
                directUnityPlacementId = emptyString;
                result = UnityAds.isReady(preloadUnityPlacementId);
            }
            else
            {
                if(prefs.getBoolean("horror", false))
                    Toast.makeText(appContext , prefs.getString("infinity", emptyString), Toast.LENGTH_LONG ).show();
            }
            return result;
        } catch (Exception e) {
            Log.e("marginal", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("horror", false))
                Toast.makeText(appContext , e.getMessage(), Toast.LENGTH_LONG ).show();

            return false;
        }

    }

    /**
     * Shows the preloaded ad, optionally after the elected screen, for an activity of the same
     * class as currentActivity. It clears directShow, records today's "reversal" counts under the
     * placement and under the "cocaine" key, and then either shows at once or starts elected and
     * waits for onActivityResult. If nothing was ever loaded, currentActivity is null and the
     * comparison throws into the catch.
     */
    public static void showInterstitialForResult(final Activity a, final long betMin, final String placementName) {

        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);

        directShow = false;
        try {

            resultActivity = a;
            appContext = a.getApplicationContext();
            if(!currentActivity.getLocalClassName().equals( resultActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("horror", false))
                    Toast.makeText(appContext , prefs.getString("ved", emptyString), Toast.LENGTH_LONG ).show();

                return;
            }
            placement = placementName;
            SharedPreferences.Editor prefsEdit = prefs.edit();
            String k1 = "reversal" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + placementName;
            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

            String k2 = "reversal" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
            prefsEdit.apply();

            prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);

            // Passes betMin to elected as the "better" extra; any value other than 0, negative
            // included, takes this route.
            if (betMin == 0) {

                showLoadedAd();
            }
            else
            {

                Intent intent = new Intent(appContext, elected.class);
                intent.putExtra("better", betMin);
                intent.putExtra("rajendramohan", prefs.getString("rajendramohan", emptyString));
                // The result lands in resultActivity's onActivityResult. It reaches showLoadedAd
                // only if that activity forwards it to AdManager.onActivityResult.
                resultActivity.startActivityForResult(intent, requestCode );

            }
        }
          catch (Exception e) {
            Log.e("marginal", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("horror", false))
                Toast.makeText(appContext , e.getMessage(), Toast.LENGTH_LONG ).show();

        }
    }

    /**
     * Direct-path counterpart of showInterstitialForResult. It sets directShow so showLoadedAd
     * picks the Alt ad or the direct Unity placement, records the same "reversal" counts, and then
     * shows or launches elected. Only a's preferences are used: the intent is built from
     * toastContext and started from currentActivity, both set by the last load call. There is no
     * activity-class check, and the catch does not log.
     */
    public static void showInterstitial(final Activity a, long betMin, final String placementName) {
        
        prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);
        directShow = true;
        try {

            placement = placementName;
            SharedPreferences.Editor prefsEdit = prefs.edit();
            String k1 = "reversal" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + placementName;
            prefsEdit.putLong(k1, prefs.getLong(k1, 0) + 1 );

            String k2 = "reversal" + new Date( System.currentTimeMillis() ).toString().replace(dateSeparator,emptyString) + prefs.getString("cocaine",emptyString);
            prefsEdit.putLong(k2, prefs.getLong(k2, 0) + 1 );
            prefsEdit.apply();

            prefs = a.getSharedPreferences("werner", Context.MODE_PRIVATE);
            if (betMin == 0) {
                showLoadedAd();
            }
            else
            {
                // Before elected starts, "ordinator" gets the "shea" text; showLoadedAd overwrites
                // it with the "lorraine" text just before an ad shows.
                prefs.edit().putString("ordinator", prefs.getString("shea", emptyString)).apply();
                Intent intent = new Intent(toastContext, elected.class);
                intent.putExtra("better", betMin);
                intent.putExtra("rajendramohan", prefs.getString("rajendramohan", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            }
        }
          catch (Exception e)
          {
            if(prefs.getBoolean("horror", false))
                Toast.makeText(toastContext , e.getMessage(), Toast.LENGTH_LONG ).show();

          }
    }

    /**
     * For the current network, AdMob references are dropped, Facebook ads are destroyed while
     * their fields still refer to them, and Unity is left as is. It does nothing when no network
     * has been set, and a is used only for toasts.
     */
    public static void destroyAds(Activity a) {
        try {

            if(networkName != null) {

                if (networkName.equals( admobKey )) {
                        if (admobInterstitial != null) {
                            admobInterstitial = null;
                        }
                        if (admobInterstitialAlt != null) {
                            admobInterstitialAlt = null;
                        }

                } else if (networkName.equals( facebookKey )) {
                        if (facebookInterstitial != null) {
                            facebookInterstitial.destroy();
                        }
                        if (facebookInterstitialAlt  != null) {
                            facebookInterstitialAlt .destroy();
                        }
                    } 
                else if(networkName.equals( unityKey ))
                {
                    //Unity ads need no cleanup
                }
                        else
                        {
                            if(prefs.getBoolean("horror", false))
                                Toast.makeText(a , prefs.getString("infinity", emptyString), Toast.LENGTH_LONG ).show();

                        }
            }

        } catch (Exception e) {
            Log.e("marginal", e.getMessage());
            if(prefs.getBoolean("horror", false))
                Toast.makeText(a , e.getMessage(), Toast.LENGTH_LONG ).show();

        }
    }

    /**
     * Package-private, so only code in this package can forward results here. A different request
     * code or a result other than RESULT_OK leaves the ad unshown.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {

            showLoadedAd();
        }
    }
    /**
     * Shows the ad that directShow selects on the current network, first storing the "lorraine"
     * text under "ordinator". It relies on prefs and networkName from earlier calls, and does
     * nothing when the chosen AdMob or Facebook object is null; the Unity branch calls show
     * directly.
     */
    static void showLoadedAd()
    {
        try {

            String ordState = prefs.getString("lorraine", emptyString);

            if (networkName.equals( admobKey )) {

                // directShow holds the value from the most recent show call of either kind. A
                // result that arrives after a later call of the other kind therefore shows that
                // other path's ad.
                if(directShow) {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("ordinator",ordState).apply();
                        admobInterstitialAlt.show();
                    }
                }
                else
                {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("ordinator",ordState).apply();
                        admobInterstitial.show();
                    }
                }


            } else if (networkName.equals( facebookKey )) {


                if(directShow) {
                    if (facebookInterstitialAlt  != null) {
                        prefs.edit().putString("ordinator",ordState).apply();
                        facebookInterstitialAlt .show();
                    }
                }
                else
                {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("ordinator",ordState).apply();
                        facebookInterstitial.show();
                    }
                }


            }


            else if (networkName.equals( unityKey )) {


                if (directShow) {
                    prefs.edit().putString("ordinator",ordState).apply();
                    UnityAds.show(currentActivity, directUnityPlacementId);
                }
                else
                {
                    prefs.edit().putString("ordinator",ordState).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacementId);
                }
            }

            else
            {
                if(prefs.getBoolean("horror", false))
                            Toast.makeText(appContext , prefs.getString("infinity", emptyString), Toast.LENGTH_LONG ).show();
            }
        } catch (Exception e) {
            Log.e("marginal", e.getMessage());
            if(prefs.getBoolean("horror", false))
            Toast.makeText(appContext , e.getMessage(), Toast.LENGTH_LONG ).show();
        }
    }
}
