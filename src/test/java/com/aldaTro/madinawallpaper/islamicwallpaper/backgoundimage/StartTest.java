/*
 * Resolves the launcher activity from the merged manifest, builds it with the launch intent and
 * checks the four labels of the rating screen. Native graphics mode lets the decor view draw into
 * a real bitmap, which is saved as a PNG, and printTexts walks the visible view tree to log every
 * non-empty label. The text helper is shared with the other test classes.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher does: the launch intent from the manifest, the shipped
 * settings loaded by the app class. Prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensRatingScreenWithShippedLabels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the class from the resolved component ties the test to whatever the manifest
        // declares; the assert below then requires it to be rulings.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getSimpleName());
        printTexts(root);
        // Bitmap.createBitmap throws for a zero width or height, so this relies on setup having
        // laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, as FileOutputStream does not create directories.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");

        assertEquals(rulings.class, screen);
        assertEquals("Madina Wallpaper", text(activity, R.id.thin));
        assertEquals("Enjoying the wallpapers? Give us five stars.", text(activity, R.id.seth));
        assertEquals("Rate now", text(activity, R.id.globes));
        assertEquals("Later", text(activity, R.id.trivia));
    }

    /**
     * The cast is unchecked, so the id must belong to a TextView or a subclass such as Button.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with all its children, so the log lists only what
        // the screen shows.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
