/*
 * Exercises the static AdManager against the ad classes under stubs, whose loads answer at once,
 * so every outcome can be checked right after the call. setUp builds a plain host activity and
 * passes it to AdManager.init before each test. The tests then choose a network with setNetwork,
 * preload or load for a tag, and read back readiness, toasts and counters from the "werner"
 * preferences opened through RatingScreenTest.prefs().
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import static com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage.RatingScreenTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules the offers rest on: entry parsing, the frequency rule, daily counters, errors. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(host);
    }

    @Test
    public void offerEntryParsesEightFieldsOrFallsBack() {
        OfferEntry entry = new OfferEntry("5, 10, 3, 0, 0, 2, Banner, x");
        assertEquals(5, entry.firstLimit);
        assertEquals(10, entry.reward);
        assertEquals(3, entry.secondLimit);
        assertEquals(1, entry.period);
        assertEquals(2, entry.quota);
        assertEquals("banner", entry.kind);
        assertEquals("x", entry.url);

        // The four inputs have too few fields, a non-numeric reward, a non-numeric period and an
        // empty quota; each must reach the fallback.
        for (String bad : new String[] {"5, 10, 3, 0, 0, 2, Banner", "5, ten, 3, 0, 0, 2, Banner, x", "5, 10, 3, 0, often, 2, Banner, x", "5, 10, 3, 0, 0, , Banner, x"}) {
            entry = new OfferEntry(bad);
            // One sum checks all five counts at once; period is 0 here, not 1, because the
            // fallback skips the minimum of 1.
            assertEquals(0, entry.firstLimit + entry.reward + entry.secondLimit + entry.period + entry.quota);
            assertEquals("", entry.kind + entry.url);
        }
    }

    @Test
    public void shouldShowAdStartsAfterThenEveryIntervalUnderMax() {
        boolean[] shown = new boolean[7];
        for (int i = 0; i < shown.length; i++)
            shown[i] = AdManager.shouldShowAd(host, "rule", 2L, 3L, 1L);
        // With the arguments 2, 3 and 1, only the third and sixth of seven calls return true: two
        // calls pass first, then every third call shows.
        assertEquals("[false, false, true, false, false, true, false]", java.util.Arrays.toString(shown));

        // Once 1 is stored under "mostly" plus the tag, matching the last argument 1, every
        // further call returns false.
        prefs().edit().putLong("mostlyrule", 1).apply();
        assertFalse(AdManager.shouldShowAd(host, "rule", 2L, 3L, 1L));
        assertFalse(AdManager.shouldShowAd(host, "rule", 2L, 3L, 1L));
    }

    @Test
    public void showsAndCompletionsCountTodayForPlacementAndDaily() {
        // The counter keys embed today's date as yyyyMMdd, so the test builds the same string
        // rather than using a fixed date.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AdManager.setNetwork("unity");
        // Unity ids here take the form game#placement, as the check on placement "ready" in the
        // next test shows.
        AdManager.preloadInterstitial("game#counted", host, "pre");
        assertTrue(AdManager.isAdReady(host));
        AdManager.showInterstitialForResult(host, 0, "pre");
        // One show raises four counters: "reversal" and "gadgets", each keyed by the date plus the
        // tag and by the date plus "daily".
        for (String key : new String[] {"reversal" + today + "pre", "reversal" + today + "daily", "gadgets" + today + "pre", "gadgets" + today + "daily"})
            assertEquals(key, 1, prefs().getLong(key, 0));
        assertEquals(1, AdManager.getReversalCount(host, "pre"));
        assertEquals(1, AdManager.getGadgetCount(host, "pre"));
    }

    @Test
    public void directUnityLoadShowsAnAlreadyReadyPlacement() {
        AdManager.setNetwork("unity");
        AdManager.preloadInterstitial("game#ready", host, "pre");
        // A direct load of a placement already readied by the preload plays it straight away, so
        // the stub no longer holds it as ready.
        AdManager.loadInterstitial("game#ready", host, 0L, "direct");
        assertFalse(UnityAds.isReady("ready"));
    }

    @Test
    public void loadErrorsToastOnlyWithHorror() {
        // An unknown network name fails the preload; the toast appears only while "horror" is true
        // in the preferences.
        AdManager.setNetwork("nonesuch");
        AdManager.preloadInterstitial("unit", host, "p");
        assertNull(ShadowToast.getLatestToast());

        prefs().edit().putBoolean("horror", true).apply();
        AdManager.preloadInterstitial("unit", host, "p");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());

        AdManager.setNetwork("Unity");
        // An id with three '#'-separated parts ends in a second toast and leaves
        // directUnityPlacementId empty.
        AdManager.loadInterstitial("game#placement#x", host, 0L, "p");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", AdManager.directUnityPlacementId);

        AdManager.setNetwork("admob");
        // The empty ad unit id reaches the AdMob stub, whose error code 1 comes back in the toast
        // as "1 (ad error)".
        AdManager.loadInterstitial("", host, 0L, "p");
        assertEquals("1 (ad error)", ShadowToast.getTextOfLatestToast());

        AdManager.setNetwork("facebook");
        // The Facebook stub's error message is shown as the toast text unchanged.
        AdManager.loadInterstitial("", host, 0L, "p");
        assertEquals("No placement id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showFromAnotherScreenIsRefused() {
        prefs().edit().putBoolean("horror", true).apply();
        AdManager.setNetwork("admob");
        AdManager.preloadInterstitial("unit", host, "mine");
        // The preload belongs to host: an elected activity sees no ready ad and gets a refusal
        // toast, no counter moves, and the ad stays ready for host.
        elected other = Robolectric.buildActivity(elected.class).setup().get();
        assertFalse(AdManager.isAdReady(other));
        AdManager.showInterstitialForResult(other, 0, "mine");
        assertEquals("This ad belongs to another screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdManager.getReversalCount(host, "mine"));
        assertTrue(AdManager.isAdReady(host));
    }

    @Test
    public void destroyAdsDropsPreloadedAds() {
        // destroyAds must clear the ready state for each network in turn; the network name labels
        // the assert that fails.
        for (String network : new String[] {"admob", "facebook"}) {
            AdManager.setNetwork(network);
            AdManager.preloadInterstitial("unit", host, "gone");
            assertTrue(AdManager.isAdReady(host));
            AdManager.destroyAds(host);
            assertFalse(network, AdManager.isAdReady(host));
        }
    }
}
