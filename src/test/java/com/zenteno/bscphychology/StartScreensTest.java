/*
 * Covers the two screens that sit in front of the app. nointernet polls the connection and
 * restarts at splash once it returns. updateapp sends the user to the store page.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class StartScreensTest extends AppTest {

    @Test
    public void nointernetWaitsForNetworkThenRestartsAtSplash() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, 500 ms passes with nothing started. Once a connected Wi-Fi network is
        // set, splash starts within 100 ms.
        shadowOf(cm).setActiveNetworkInfo(null);
        nointernet activity = start(nointernet.class);
        idleFor(500);
        assertNull(next(activity));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        idleFor(100);
        assertEquals(splash.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void nointernetLeftWithBackStopsPolling() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        nointernet activity = start(nointernet.class);
        // Leaving with back and destroying the activity stops the polling. Restoring the network
        // and idling 200 ms then starts nothing.
        activity.onBackPressed();
        destroy(activity);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        idleFor(200);
        assertNull(next(activity));
    }

    @Test
    public void updateButtonOpensStorePage() {
        // The update button starts an ACTION_VIEW intent whose data is the app's store page.
        updateapp activity = start(updateapp.class, "Anim", "PlayStoreUpdate");
        activity.findViewById(R.id.update).performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenteno.bscphychology", intent.getDataString());
    }
}
