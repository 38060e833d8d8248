/*
 * Covers the splash screen's startup. It caches ad ids and defaults, branches to the update or
 * no-internet screens, and hands off to the home screen after a short delay. It also decides from
 * the stored date whether ads come back. Connection checks must stop once splash is destroyed.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashTest extends AppTest {

    @Test
    public void cachesAdIdsAndOpensMainScreenAfter400ms() {
        splash activity = start(splash.class);
        // Starting splash copies the ad unit ids into the AdID preferences and sets Admin to "No"
        // in Std.
        assertEquals("ca-app-pub-test/in1", pref("AdID", "In1"));
        assertEquals("ca-app-pub-test/na5", pref("AdID", "Na5"));
        assertEquals("No", pref("Std", "Admin"));
        // Nothing has started after 300 ms, and mainscroll has started after 400 ms, so the
        // delayed hand-off falls in that window.
        idleFor(300);
        assertNull(next(activity));
        idleFor(100);
        assertEquals(mainscroll.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void closedSplashStopsWatchingTheConnection() {
        splash activity = start(splash.class);
        idleFor(400);
        assertEquals(mainscroll.class.getName(), next(activity).getComponent().getClassName());
        // After destroy, dropping the network and idling 200 ms starts nothing. The connection
        // check no longer reaches nointernet.
        destroy(activity);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        idleFor(200);
        assertNull(next(activity));
    }

    @Test
    public void requiredUpdateOpensUpdateScreen() {
        // PlayStoreUpdate1 set to "1" sends splash straight to updateapp, with "PlayStoreUpdate"
        // in Anim, before any idling.
        db("AppLogic/PlayStoreUpdate1").setValue("1");
        splash activity = start(splash.class);
        Intent intent = next(activity);
        assertEquals(updateapp.class.getName(), intent.getComponent().getClassName());
        assertEquals("PlayStoreUpdate", intent.getStringExtra("Anim"));
    }

    @Test
    public void withoutNetworkOpensNoInternet() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, nointernet starts within 100 ms.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash activity = start(splash.class);
        idleFor(100);
        assertEquals(nointernet.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void newDayAfterRewardTurnsAdsBackOn() {
        // DateCheck "Yes" with an AdsDate from an earlier day turns ads back on and sets AdsReset.
        // OfflineTest's reset case consumes that flag to zero the count.
        pref("Ads", "AdsView", "No");
        pref("Ads", "DateCheck", "Yes");
        pref("Ads", "AdsDate", "01-Jan-2020");
        start(splash.class);
        assertEquals("Yes", pref("Ads", "AdsView"));
        assertEquals("Yes", pref("Ads", "AdsReset"));
    }

    @Test
    public void sameDayKeepsAdsOff() {
        pref("Ads", "AdsView", "No");
        pref("Ads", "DateCheck", "Yes");
        // Today's date in the dd-MMM-yyyy pattern counts as the same day, so AdsView stays "No".
        pref("Ads", "AdsDate", new SimpleDateFormat("dd-MMM-yyyy").format(new Date()));
        start(splash.class);
        assertEquals("No", pref("Ads", "AdsView"));
    }
}
