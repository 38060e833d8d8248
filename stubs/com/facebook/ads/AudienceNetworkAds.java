// Stand-in for the Meta Audience Network SDK, for running the app under Robolectric.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; the real SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
