/*
 * Each test builds the activate screen with the shipped "werner" settings and checks it through
 * what Robolectric records: the intents the shadow activity started, whether it is finishing, and
 * AdManager's counters. Store links are rebuilt from the same preference keys the screen reads, so
 * the checks follow whatever packages the settings hold.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import static com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage.RatingScreenTest.prefs;
import static com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The more-apps screen: its texts, store links, close controls, share and its Unity offer. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void eachImageOpensItsOwnStoreLinkAndBothControlsClose() {
        activate activity = Robolectric.buildActivity(activate.class).setup().get();
        assertEquals("More apps", text(activity, R.id.strongly));
        assertEquals("Mecca Wallpaper", text(activity, R.id.season));
        int[] images = {R.id.ethical, R.id.getting, R.id.gallery, R.id.online, R.id.susan, R.id.suede, R.id.boxes, R.id.bloglines};
        // Each image is paired by index with the preference key naming the package it links to;
        // both arrays must stay in the same order.
        String[] keys = {"astoria", "fourth", "painful", "closing", "condoms", "respecting", "rotor", "etiology"};
        for (int i = 0; i < images.length; i++) {
            activity.findViewById(images[i]).performClick();
            // getNextStartedActivity pops the oldest recorded intent, so one click per pass keeps
            // each check on its own image.
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + prefs().getString(keys[i], "")),
                    shadowOf(activity).getNextStartedActivity().getData());
        }

        activity.findViewById(R.id.sarah).performClick();
        assertTrue(activity.isFinishing());
        // A fresh screen is needed because the first one is already finishing.
        activity = Robolectric.buildActivity(activate.class).setup().get();
        ArrayList<View> exit = new ArrayList<>();
        // The Exit control is found by its visible text, and the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(exit, "Exit", View.FIND_VIEWS_WITH_TEXT);
        exit.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsThePrefixAndPackageName() {
        activate activity = Robolectric.buildActivity(activate.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page prefix followed by this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playsItsUnityOfferUpToTheDailyLimit() {
        activate activity = Robolectric.buildActivity(activate.class).setup().get();
        // Creating the screen alone plays the Unity offer once, since the stub completes a ready
        // placement as soon as it is shown.
        assertEquals(1, AdManager.getGadgetCount(activity, "offer41"));
        assertEquals(1, AdManager.getGadgetCount(activity, "daily"));
        // Three more openings make four in all, but the offer41 count stops at 3, so the fourth
        // opening no longer plays it.
        for (int i = 0; i < 3; i++)
            Robolectric.buildActivity(activate.class).setup();
        assertEquals(3, AdManager.getGadgetCount(activity, "offer41"));
    }
}
