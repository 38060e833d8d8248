/*
 * Covers the reward screen, which counts shown ads toward five and then offers ad-free use, and
 * the reset that zeroes that count.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class OfflineTest extends AppTest {

    @Test
    public void fiveShownAdsMakeAdsFree() {
        // Each round starts a fresh activity and clicks the button. It then idles 2000 ms so the
        // posted ad callbacks run. The count reads 1/5 on the first round and 5/5 on the fifth,
        // and each round relaunches offline.
        for (int watched = 1; watched <= 5; watched++) {
            offline activity = start(offline.class);
            activity.findViewById(R.id.button).performClick();
            idleFor(2000);
            assertEquals(watched + "/5", ((TextView) activity.findViewById(R.id.total)).getText().toString());
            assertEquals(offline.class.getName(), next(activity).getComponent().getClassName());
        }
        offline activity = start(offline.class);
        Button button = activity.findViewById(R.id.button);
        // After five ads the button reads "Make Ads FREE". Clicking it stores AdsView "No" and
        // DateCheck "Yes" and restarts the app at splash. A fresh screen then shows adsup and
        // hides ads.
        assertEquals("Make Ads FREE", button.getText().toString());
        button.performClick();
        assertEquals("No", pref("Ads", "AdsView"));
        assertEquals("Yes", pref("Ads", "DateCheck"));
        assertEquals(splash.class.getName(), next(activity).getComponent().getClassName());

        activity = start(offline.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adsup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ads).getVisibility());
    }

    @Test
    public void adsResetBringsCountBack() {
        // With AdsReset "Yes", starting the screen rewrites AdsFive from 5/5 to 0/5 and sets the
        // flag back to "No". That keeps the reset from firing twice.
        pref("Ads", "AdsFive", "5/5");
        pref("Ads", "AdsReset", "Yes");
        offline activity = start(offline.class);
        assertEquals("0/5", ((TextView) activity.findViewById(R.id.total)).getText().toString());
        assertEquals("0/5", pref("Ads", "AdsFive"));
        assertEquals("No", pref("Ads", "AdsReset"));
    }
}
