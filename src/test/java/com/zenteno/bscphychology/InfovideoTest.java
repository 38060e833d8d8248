/*
 * Checks the lecture video screen for vd01: fields read from the database, a thumbnail request
 * built from the video id, a watch button that opens the video link, and an interstitial ad that
 * shows when leaving with ads on and is skipped when the Ads preference turns ads off.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class InfovideoTest extends AppTest {

    static infovideo video() {
        return start(infovideo.class, "key", "vd01", "Cate", "BiologicalVideos", "Title", "Videos");
    }

    static boolean[] shown(InterstitialAd ad) {
        // A one-element array lets the anonymous callback record the show for the caller to read.
        boolean[] shown = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0] = true;
            }
        });
        return shown;
    }

    @Test
    public void showsVideoWithThumbnailWatchOpensLinkAndBackShowsAd() {
        // Dropping any cached copy makes Picasso queue a request for the poster instead of setting
        // a cached bitmap at once, so the request can be found below.
        Picasso.get().invalidate("https://i3.ytimg.com/vi/bioPsych001/maxresdefault.jpg");
        infovideo activity = video();
        assertEquals("The Nervous System", text(activity, R.id.name));
        assertEquals("Sample Lecturer One", text(activity, R.id.imdb));
        assertEquals("A sample lecture video: The Nervous System.", text(activity, R.id.descri));
        assertEquals("34.0k views", text(activity, R.id.views));
        // Picasso keeps pending loads in a private map keyed by target view; reflection reads the
        // poster's request to check its URI.
        Map<?, ?> loads = ReflectionHelpers.getField(Picasso.get(), "targetToAction");
        Request thumbnail = ReflectionHelpers.getField(loads.get(activity.findViewById(R.id.poster)), "request");
        assertEquals("https://i3.ytimg.com/vi/bioPsych001/maxresdefault.jpg", thumbnail.uri.toString());

        click(activity, "readbook");
        Intent watch = next(activity);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=bioPsych001", watch.getDataString());

        boolean[] shown = shown(activity.mInterstitialAd);
        // Back with an ad loaded shows the ad, and the screen still finishes.
        activity.onBackPressed();
        assertTrue(shown[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsOffLoadsNoInterstitial() {
        pref("Ads", "AdsView", "No");
        infovideo activity = video();
        // With AdsView set to No no interstitial is loaded, and back finishes without one.
        assertNull(activity.mInterstitialAd);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
