package com.zenteno.bscphychology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host (README: "Start"). It does the host's part only:
 * sets up Picasso's provider, launches splash as the launcher would, runs the main looper and
 * follows each started activity until mainscroll is on screen, then prints its home menus. The
 * Firebase replacement reads its seed file from the firebase.database.seed property (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Picasso.get() needs the context this provider records; without it, image loading throws.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(splash.class, launch).setup().get();
        // At most 10 steps of 500 ms, so a chain that never reaches mainscroll stops after 5 s of
        // looper time.
        for (int step = 0; step < 10 && !(activity instanceof mainscroll); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Only the latest activity is followed; earlier ones are left created and not
            // destroyed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            System.out.println("started: " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        // Runs the remaining posted work so the menus reflect loaded data before printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen: " + activity.getClass().getSimpleName());
        int[] ids = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7};
        for (int id : ids) {
            TextView menu = activity.findViewById(id);
            // menu is null when the last activity is not mainscroll; hidden menus are skipped.
            if (menu != null && menu.getVisibility() == View.VISIBLE) {
                System.out.println("  menu: " + menu.getText());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Unchecked cast: a class name that is not an Activity fails later, when it is built.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
