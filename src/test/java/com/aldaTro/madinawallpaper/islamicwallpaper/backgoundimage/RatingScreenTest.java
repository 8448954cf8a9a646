/*
 * Drives the rulings screen through Robolectric, with the shipped "werner" settings loaded by
 * SettingsApp and the stub ad networks answering at once. Two helpers are shared: prefs() opens
 * the same file the app reads, and start() builds and resumes a fresh rulings screen. A test can
 * therefore change preferences first and then start a screen to see them applied. Outcomes are
 * read from view visibility and layout rules, from the intents the shadow activity recorded, and
 * from preference keys such as "ordinator" that the screen writes.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import static com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The rating screen's rules and buttons, with the shipped settings and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RatingScreenTest {

    /**
     * Other test classes import this, so all of them read and write the same file; Robolectric
     * gives each test a fresh application and preferences.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("werner", Context.MODE_PRIVATE);
    }

    static ActivityController<rulings> start() {
        // setup() runs create, start, post-create, resume and visible, so the screen has applied
        // its preferences before the caller sees it.
        return Robolectric.buildActivity(rulings.class).setup();
    }

    @Test
    public void ratingBlockGivesWayToThanksOrSingleButton() {
        // These three values give the single-button layout: Later is gone, Rate now moves from the
        // right edge to the centre, and the screen writes 1 under "investing".
        prefs().edit().putLong("neelotpal", 1).putLong("mandarin", 1).putLong("warnings", 16).apply();
        rulings single = start().get();
        assertEquals(View.VISIBLE, single.findViewById(R.id.lush).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.trivia).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) single.findViewById(R.id.globes).getLayoutParams();
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(1, prefs().getLong("investing", 0));

        // Once "parasmani" is 1 the rating block is hidden and the message turns to thanks; the
        // rate button's first click in the next test stores that same 1.
        prefs().edit().putLong("parasmani", 1).apply();
        rulings rated = start().get();
        assertEquals(View.GONE, rated.findViewById(R.id.lush).getVisibility());
        assertEquals("Thank you for your support!", text(rated, R.id.seth));
    }

    @Test
    public void rateButtonOpensStoreThenLinkOrMoreApps() {
        rulings activity = start().get();
        // With no store app resolvable, the first click opens the web store page and stores 1
        // under "parasmani".
        activity.findViewById(R.id.globes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("parasmani", 0));

        // A second click no longer goes to the store but opens the more-apps screen by default.
        activity.findViewById(R.id.globes).performClick();
        assertEquals(activate.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "parasmani" is already 1, so the first click on this fresh screen takes the after-rating
        // path; with "bentley" set to "apps" it opens a web link and stores "link" in "ordinator".
        prefs().edit().putString("bentley", "apps").apply();
        activity = start().get();
        activity.findViewById(R.id.globes).performClick();
        assertEquals(Uri.parse("https://example.com/wallpapers"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("link", prefs().getString("ordinator", ""));
    }

    @Test
    public void rateButtonPrefersTheStoreApp() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        rulings activity = start().get();
        // The resolve info is registered after the screen has started, so the button must look up
        // the store app at click time.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), store);
        activity.findViewById(R.id.globes).performClick();
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void laterShowsThePreloadedAdOrCloses() {
        rulings activity = start().get();
        // The first Later click shows the ad preloaded under offer32, stores "advert" in
        // "ordinator" and keeps the screen open.
        activity.findViewById(R.id.trivia).performClick();
        assertEquals(1, AdManager.getReversalCount(activity, "offer32"));
        assertEquals("advert", prefs().getString("ordinator", ""));
        assertFalse(activity.isFinishing());

        // After "natesh" is set to false, the second Later click finishes the screen.
        prefs().edit().putBoolean("natesh", false).apply();
        activity.findViewById(R.id.trivia).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        rulings activity = start().get();
        activity.findViewById(R.id.travesti).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningStaysByOrdinatorAndRestartsThePreload() {
        ActivityController<rulings> controller = start();
        rulings activity = controller.get();
        // Showing the preloaded ad consumes it, so none is ready until the screen resumes.
        activity.findViewById(R.id.trivia).performClick();
        assertFalse(AdManager.isAdReady(activity));

        // On resume with "ordinator" at "countdown" the screen stays and preloads again; with
        // "apps" it finishes.
        prefs().edit().putString("ordinator", "countdown").apply();
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertTrue(AdManager.isAdReady(activity));

        prefs().edit().putString("ordinator", "apps").apply();
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothScreensWorkWhenNoEntriesAreStored() {
        // Without "electrons" no offer entries exist; neither screen may fail, the offer count
        // stays 0, and Later simply closes.
        prefs().edit().remove("electrons").putLong("neelotpal", 1).apply();
        rulings activity = start().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trivia).getVisibility());
        activity.findViewById(R.id.globes).performClick();
        // The store intent from the first click is popped so that the next check reads the
        // more-apps intent.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.globes).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(activate.class.getName(), more.getComponent().getClassName());
        // The more-apps screen is started from the exact intent the button sent.
        Robolectric.buildActivity(activate.class, more).setup();
        assertEquals(0, AdManager.getGadgetCount(activity, "offer41"));
        activity.findViewById(R.id.trivia).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownShowsTheMessageThenTheOffer() {
        // With "sahdev" at "apps" and an offer string in geneva31, starting the screen launches
        // elected for a result before any tap.
        prefs().edit().putString("electrons", "{\"sahdev\": \"apps\", \"geneva31\": \"3, 3000, 3, 0, 1, 1, admob, unit31\"}").apply();
        ActivityController<rulings> controller = start();
        rulings activity = controller.get();
        Intent countdown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(elected.class.getName(), countdown.getComponent().getClassName());

        elected screen = Robolectric.buildActivity(elected.class, countdown).setup().get();
        assertEquals("Your ad starts in a moment", screen.message);
        // The main looper is advanced by 3000 ms, the same number as the entry's second field, so
        // the countdown can run out and finish with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The result is passed back by hand, as Robolectric does not route one built activity's
        // result to another.
        shadowOf(activity).receiveResult(countdown, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("advert", prefs().getString("ordinator", ""));
        // With "ordinator" at "advert", resuming leaves the screen open.
        controller.pause().resume();
        assertFalse(activity.isFinishing());
    }
}
