/*
 * Checks the video list of the BiologicalVideos node opened from sub02: rows and counts, the
 * thumbnail addresses handed to Picasso, the native ad, and a tap that counts a view and opens
 * infovideo. It also checks that leaving through the back control or the back key loads the ad
 * again with the id then stored under AdID/Na4.
 */
package com.zenteno.bscphychology;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AllvideosTest extends ListTest {

    private static allvideos biological() {
        return start(allvideos.class, "key", "sub02", "Cate", "BiologicalVideos", "Title", "Biological Psychology");
    }

    private static String headline(allvideos activity) {
        return ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void showsVideosWithThumbnailsAndAdAndTapOpensVideoDetail() {
        final Set<String> asked = new HashSet<>();
        // Picasso refuses a second singleton instance, so the static field is cleared first. The
        // request transformer records every address asked for and returns the request unchanged.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(app()).requestTransformer(request -> {
            asked.add(request.uri.toString());
            return request;
        }).build());
        pref("Ads", "AdsView", "Yes");
        pref("AdID", "Na4", "ca-app-pub-test/na4");
        allvideos activity = biological();
        assertEquals(asList("Neurons and Synapses", "The Nervous System", "Hormones and Behaviour"),
                column(activity, R.id.recentvideo, R.id.name));
        assertEquals(asList("12.0 lakh views", "34.0k views", "760 views"), column(activity, R.id.recentvideo, R.id.views));
        // Compared as a set because the three images may be requested in any order.
        assertEquals(new HashSet<>(asList("https://i3.ytimg.com/vi/bioPsych002/maxresdefault.jpg",
                "https://i3.ytimg.com/vi/bioPsych001/maxresdefault.jpg",
                "https://i3.ytimg.com/vi/bioPsych003/maxresdefault.jpg")), asked);
        assertEquals("Ad: ca-app-pub-test/na4", headline(activity));
        // Row 2 is vd03, seeded with 760 views, so the tap stores 761.
        row(activity, R.id.recentvideo, 2).performClick();
        Intent intent = opened(activity, infovideo.class);
        assertEquals("vd03", intent.getStringExtra("key"));
        assertEquals("BiologicalVideos", intent.getStringExtra("Cate"));
        assertEquals("Biological Psychology", intent.getStringExtra("Title"));
        assertEquals("761", read("Data/BiologicalVideos/vd03/views").getValue());
    }

    @Test
    public void backLoadsTheAdAgain() {
        pref("AdID", "Na4", "first");
        allvideos activity = biological();
        assertEquals("Ad: first", headline(activity));
        pref("AdID", "Na4", "second");
        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its content description "Back" rather than by an id.
        activity.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        idle();
        // After the back control, the ad already shows the new id while the screen is finishing;
        // the back key then reloads it once more with the third id.
        assertEquals("Ad: second", headline(activity));
        assertTrue(activity.isFinishing());
        pref("AdID", "Na4", "third");
        activity.onBackPressed();
        idle();
        assertEquals("Ad: third", headline(activity));
    }

    @Test
    public void closedListStopsListening() {
        assertStopsListeningWhenDestroyed(biological(), R.id.recentvideo);
    }
}
