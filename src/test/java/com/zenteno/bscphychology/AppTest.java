/*
 * Base class for every screen check under Robolectric. Before each one it registers Picasso's
 * content provider and points Std/Logic at Data, so screens read their nodes under the Data root
 * that the seeded paths use. Static helpers write and read preferences, reach database paths, run
 * the paused main looper, start and end screens, take started intents, click layout-wired handlers
 * and read values. Database callbacks arrive through the main looper, so checks call idle after
 * each write before looking at views.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The host's part for every test: Picasso's provider, the seeded Firebase replacement, and
 * screens started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void host() {
        // Picasso.get() needs the application context that PicassoProvider stores, so the provider
        // is created by hand here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        pref("Std", "Logic", "Data");
    }

    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    static void pref(String file, String key, String value) {
        // commit writes synchronously, so a screen started next already sees the value.
        app().getSharedPreferences(file, 0).edit().putString(key, value).commit();
    }

    static String pref(String file, String key) {
        // Returns null when the key was never written.
        return app().getSharedPreferences(file, 0).getString(key, null);
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    static void idle() {
        // Runs every task already due on the main looper, including database callbacks and posted
        // UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Also moves the looper clock forward, so delayed tasks that fall due within millis run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * extras must alternate key and value. setup drives the screen through create, start and
     * resume to visible, and the idle after it delivers the first data.
     */
    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(app(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Ends a screen as the system does once it has finished: paused, stopped, destroyed. */
    static void destroy(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        idle();
    }

    /**
     * Takes the next intent from the queue of started activities, or null when none remain, so
     * each call sees a later start.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarts(Class<?> cls, Intent intent) {
        // Compares the intent's target by its full class name.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Clicks the view that the layout wires (android:onClick) to the handler. */
    static void click(Activity activity, String handler) {
        // The handler name is the assertion message, and performClick returns true only when a
        // listener ran.
        assertTrue(handler, wired(activity.getWindow().getDecorView(), handler).performClick());
        idle();
    }

    /**
     * Searches the view tree depth first and returns the first view whose listener is the one
     * inflation creates for android:onClick, with mMethodName equal to the handler name.
     */
    private static View wired(View view, String handler) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null && listener.getClass().getName().contains("DeclaredOnClickListener")
                && handler.equals(ReflectionHelpers.getField(listener, "mMethodName"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = wired(((ViewGroup) view).getChildAt(i), handler);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The data at path, as a value listener hears it. */
    static DataSnapshot read(String path) {
        // A one-slot array lets the anonymous listener store the snapshot; it stays null if no
        // event arrives while the looper runs.
        final DataSnapshot[] snapshot = new DataSnapshot[1];
        db(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                snapshot[0] = data;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return snapshot[0];
    }
}
