// Stand-in for the Meta Audience Network SDK, for running the app under Robolectric.
// The app only declares fields of this type (allvideos) and calls nothing on it.
package com.facebook.ads;

public class InterstitialAd {
}
