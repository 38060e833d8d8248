/*
 * Covers the NewRelease book list: rows with authors and views, a native ad whose headline shows
 * the id stored under AdID/Na4, and a tap that counts a view and opens infoscroll. The ad is left
 * out when AdsView is not "Yes" or when the Std Admin flag is "Yes".
 */
package com.zenteno.bscphychology;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class AllnotesTest extends ListTest {

    private static allnotes newRelease() {
        return start(allnotes.class, "Cate", "NewRelease", "Title", "New release");
    }

    @Test
    public void showsBooksAndAdAndTapOpensBookDetail() {
        // The headline echoes the stored id, which shows which id the ad request used.
        pref("Ads", "AdsView", "Yes");
        pref("AdID", "Na4", "ca-app-pub-test/na4");
        allnotes activity = newRelease();
        assertEquals(asList("Perception and Attention", "Exam Revision Notes", "Psychology Question Bank"),
                column(activity, R.id.rrecent, R.id.name));
        assertEquals(asList("Sample Author Eleven", "Sample Author Twelve", "Sample Author Ten"),
                column(activity, R.id.rrecent, R.id.author));
        assertEquals(asList("540 views", "88.0k views", "1.2k views"), column(activity, R.id.rrecent, R.id.views));
        assertEquals("Ad: ca-app-pub-test/na4", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        // Row 1 is nr03, seeded with 88000 views and shown as 88.0k; the tap stores 88001 and
        // passes key, Cate and Title on.
        row(activity, R.id.rrecent, 1).performClick();
        Intent intent = opened(activity, infoscroll.class);
        assertEquals("nr03", intent.getStringExtra("key"));
        assertEquals("NewRelease", intent.getStringExtra("Cate"));
        assertEquals("New release", intent.getStringExtra("Title"));
        assertEquals("88001", read("Data/NewRelease/nr03/views").getValue());
    }

    @Test
    public void noAdWhenAdsAreOffOrForAdmin() {
        pref("Ads", "AdsView", "No");
        allnotes adsOff = newRelease();
        assertEquals(View.GONE, adsOff.findViewById(R.id.nativead).getVisibility());
        // A null headline means the ad's views are not in the hierarchy at all, not merely hidden.
        assertNull(adsOff.findViewById(R.id.ad_headline));

        pref("Ads", "AdsView", "Yes");
        pref("Std", "Admin", "Yes");
        allnotes admin = newRelease();
        assertEquals(View.GONE, admin.findViewById(R.id.nativead).getVisibility());
        assertNull(admin.findViewById(R.id.ad_headline));
    }

    @Test
    public void closedListStopsListening() {
        assertStopsListeningWhenDestroyed(newRelease(), R.id.rrecent);
    }
}
