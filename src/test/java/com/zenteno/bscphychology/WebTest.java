/*
 * Covers the online reader. A book is opened from its info screen into web. The answers pane
 * toggles, back steps out through the pane and then an interstitial ad. Losing the connection
 * leads to nointernet, and nothing is started after the screen has gone.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.InfoscrollTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebTest extends AppTest {

    /**
     * Opens the info screen for the book key, clicks readbook, and builds web from the intent that
     * click started. It then idles so page loads and posted work run. It is static so other tests
     * can use it.
     */
    static web readOnline(String key) {
        infoscroll info = book(key);
        click(info, "readbook");
        web activity = Robolectric.buildActivity(web.class, next(info)).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the last URL loaded into the WebView with this id.
     */
    static String loaded(web activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void answersButtonTogglesAnswersAndBackHidesThemBeforeLeavingWithAd() {
        web activity = readOnline("bk01");
        assertEquals("https://example.com/read/foundations-of-psychology", loaded(activity, R.id.web));
        Button answers = activity.findViewById(R.id.topbutton);
        View web1 = activity.findViewById(R.id.web1);
        assertEquals(View.VISIBLE, answers.getVisibility());

        // The first tap shows web1, relabels the button "Questions" and loads the answers page
        // into web1. The second tap hides web1 as INVISIBLE rather than GONE, and the third shows
        // it again.
        answers.performClick();
        assertEquals(View.VISIBLE, web1.getVisibility());
        assertEquals("Questions", answers.getText().toString());
        assertEquals("https://example.com/answers/foundations-of-psychology", loaded(activity, R.id.web1));
        answers.performClick();
        assertEquals(View.INVISIBLE, web1.getVisibility());
        answers.performClick();
        assertEquals(View.VISIBLE, web1.getVisibility());

        // Back with answers showing hides them, restores the "Answers" label and keeps the screen
        // open. The second back shows the interstitial and finishes. shown is captured before that
        // second back so the show is recorded.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, web1.getVisibility());
        assertEquals("Answers", answers.getText().toString());
        assertFalse(activity.isFinishing());
        boolean[] shown = InfovideoTest.shown(activity.mInterstitialAd);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(shown[0]);
    }

    @Test
    public void bookWithoutAnswersHasNoAnswersButton() {
        // bk02 has no answers, so its answers button is GONE.
        assertEquals(View.GONE, readOnline("bk02").findViewById(R.id.topbutton).getVisibility());
    }

    @Test
    public void leftScreenStopsWatchingTheConnection() {
        web activity = readOnline("bk02");
        // After Goback and destroy, dropping the network and idling 200 ms starts nothing.
        click(activity, "Goback");
        destroy(activity);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        idleFor(200);
        assertNull(next(activity));
    }

    @Test
    public void lostConnectionOpensNoInternet() {
        web activity = readOnline("bk02");
        // 300 ms with a connection leaves the screen open. Once the network drops, nointernet
        // starts within 100 ms and web finishes.
        idleFor(300);
        assertFalse(activity.isFinishing());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        idleFor(100);
        assertStarts(nointernet.class, next(activity));
        assertTrue(activity.isFinishing());
    }
}
