/*
 * Runs a reward screen where the user watches five interstitial ads, one per button tap, to turn
 * ads off. The count is kept as text such as "2/5", both in the total view and under "AdsFive" in
 * the "Ads" preferences, and five icons mirror it. onCreate restores the count and may zero it;
 * while "AdsView" is "Yes" it loads an interstitial and two native ads, with unit IDs read from
 * the "AdID" preferences. Each tap checks connectivity, waits two seconds, shows the interstitial
 * and advances the count, and every outcome restarts the activity. At 5/5 the button becomes "Make
 * Ads FREE", which stores "AdsView" as "No" and reopens the splash screen.
 */
package com.zenteno.bscphychology;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class offline extends AppCompatActivity {

    /**
     * Holds the progress text "k/5"; checkFive and checkFiveOnly read this text back as the count,
     * so what it shows is the state they branch on.
     */
    TextView total;
    /**
     * Progress icons; icon n shows the done image once the count reaches n and the notdonee image
     * otherwise.
     */
    ImageView i1, i2, i3, i4, i5;
    /**
     * ads is the reward panel and adsup the panel shown in its place once ads are off; load and
     * rewa swap visibility while a tap waits for the interstitial.
     */
    LinearLayout ads, rewa, load, adsup;
    Button button;
    /**
     * Preference values read in onCreate; AdsView "Yes" means ads are still on.
     */
    String AdsFive, AdsView;
    public int ad = 0;
    /**
     * Null until LoadRe's callback stores a loaded ad, and set back to null once it is shown or
     * fails to load, so showAdsRe treats null as "no ad available".
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Starts at Java's default 0 and is set only by checkConnection; loadad goes on only when it
     * is 1.
     */
    public int Internet;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        // color(RGB) change
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //initialize
        total = findViewById(R.id.total);
        i1 = findViewById(R.id.i1);
        i2 = findViewById(R.id.i2);
        i3 = findViewById(R.id.i3);
        i4 = findViewById(R.id.i4);
        i5 = findViewById(R.id.i5);
        load = findViewById(R.id.loading1);
        rewa = findViewById(R.id.showad);
        button = findViewById(R.id.button);
        ads = findViewById(R.id.ads);
        adsup = findViewById(R.id.adsup);

        // check views already completed(5/5) or not
        checkFiveOnly();

        // load native ad
        loadNativeAd();

        // AdsReset "Yes" asks this screen to zero the count; the default "No" covers a first run
        // where nothing has been stored yet.
        String DateCheck = getSharedPreferences("Ads", Context.MODE_PRIVATE).getString("AdsReset", "No");
        if (DateCheck.equals("Yes")) {
            adsup.setVisibility(View.GONE);
            ads.setVisibility(View.VISIBLE);
            checkFiveOnly();
            // Shows 0/5 at once; the AdsFive value written just below makes the read after this
            // block return the same text.
            total.setText("0/5");
            button.setText("Get Reward");
            button.setBackground(getDrawable(R.drawable.green));
            SharedPreferences ads1 = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = ads1.edit();
            editor3.putString("AdsFive", "0/5");
            editor3.apply();
            SharedPreferences dateCheck = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = dateCheck.edit();
            editor4.putString("DateCheck", "No");
            editor4.apply();
            SharedPreferences reset = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = reset.edit();
            // Clearing AdsReset makes the reset happen once per request instead of on every
            // launch.
            editor5.putString("AdsReset", "No");
            editor5.apply();
        }
        SharedPreferences ads1 = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // The stored count survives restart(); the default "0/5" means a first visit starts with
        // no ads watched.
        AdsFive = ads1.getString("AdsFive", "0/5");
        total.setText(AdsFive);

        // check view ads or not
        SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // Defaults to "Yes", so ads stay on until the "Make Ads FREE" branch of loadad stores
        // "No".
        AdsView = ads.getString("AdsView", "Yes");
        if (AdsView.equals("Yes")) {
            AudienceNetworkAds.initialize(this);
            LoadRe();
            loadNativeAd();    //load ads media
            loadNativeAd1();
            this.adsup.setVisibility(View.GONE);
            this.ads.setVisibility(View.VISIBLE);
            // The icons are synced here because total now holds the stored count, while the
            // earlier checkFiveOnly calls ran before it was set.
            checkFiveOnly();
        } else {
            // With ads off, adsup replaces the reward panel, so the count and button are hidden.
            adsup.setVisibility(View.VISIBLE);
            this.ads.setVisibility(View.GONE);
        }
    }

    /**
     * Requests one interstitial with the unit ID stored as "In5" (default "0"); the result arrives
     * later through the callback, not as a return value.
     */
    private void LoadRe() {
        SharedPreferences Reward = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        String Re = Reward.getString("In5", "0");
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Re, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                // Dismissal and failure to show both call restart, which reruns onCreate and so
                // requests a new interstitial for the next tap.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        restart();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        restart();
                    }

                    // Clearing the reference on show keeps a later tap from reusing the ad already
                    // shown.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves the reference null, so the next tap gets the error toast
                // and a restart.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Handles the reward button; what it does depends on the button's current text.
     */
    public void loadad(View view) {
        checkConnection();
        // Without a connection the app jumps to the no-internet screen and the rest of this
        // method does not run.
        if (Internet != 1) {
            // Internet stays at 0 when no network is active, so this branch opens the no-internet
            // screen.
            Internet();
            return;
        }
        // The button text doubles as state: checkFive and checkFiveOnly set "Make Ads FREE" at
        // 5/5, and "Get Reward" is used otherwise.
        String AdsButton = button.getText().toString();
        if (AdsButton.equals("Make Ads FREE")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsView", "No");
            editor.apply();

            button.setText("Get Reward");
            button.setBackground(getDrawable(R.drawable.green));

            // Formats today as day, short month name and year, using the default locale because no
            // Locale is passed.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = df.format(c);

            SharedPreferences date = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = date.edit();
            editor2.putString("AdsDate", formattedDate);
            editor2.apply();
            SharedPreferences dateCheck = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = dateCheck.edit();
            // Marks that an ads-free date is stored; the AdsReset branch of onCreate sets it back
            // to "No".
            editor4.putString("DateCheck", "Yes");
            editor4.apply();

            Intent intent = new Intent(offline.this, splash.class);
            startActivity(intent);
            // finishAffinity closes this screen and the ones below it, so the splash screen starts
            // a fresh stack with ads off.
            finishAffinity();
        } else {
            load.setVisibility(View.VISIBLE);
            rewa.setVisibility(View.GONE);
            // After 2000 ms showAdsRe checks whether LoadRe's interstitial has arrived by then;
            // the loading view stays up meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdsRe();
                }
            }, 2000);
        }
    }

    /**
     * Shows the loaded interstitial and advances the count, or reports failure and restarts.
     */
    private void showAdsRe() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            load.setVisibility(View.GONE);
            rewa.setVisibility(View.VISIBLE);
            // checkFive runs as soon as show() is called, so the count advances when the ad
            // starts; the restart on dismissal then reloads that saved count.
            checkFive();
        } else {
            // No ad was ready: the count is left unchanged and the restart requests a new
            // interstitial.
            showToastNot();
            restart();
        }
    }

    /**
     * finish() comes before the new instance starts, so the new instance's onCreate re-reads
     * AdsFive and AdsView.
     */
    private void restart() {
        finish();
        Intent intent = new Intent(offline.this, offline.class);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    private void checkFive() {
        if (total.getText().toString().equals("0/5")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "1/5");
            editor.apply();
            total.setText("1/5");
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.notdonee);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("1/5")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "2/5");
            editor.apply();
            total.setText("2/5");
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("2/5")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "3/5");
            editor.apply();
            total.setText("3/5");
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("3/5")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "4/5");
            editor.apply();
            total.setText("4/5");
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.done);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("4/5")) {
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "5/5");
            editor.apply();
            total.setText("5/5");
            // Reaching 5/5 turns the button red with "Make Ads FREE", so the next tap takes the
            // ads-off branch of loadad.
            button.setText("Make Ads FREE");
            button.setBackground(getDrawable(R.drawable.red));
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.done);
            i5.setImageResource(R.mipmap.done);
        } else if (total.getText().toString().equals("4/5")) {
            button.setText("Make Ads FREE");
            button.setBackground(getDrawable(R.drawable.red));
        } else {
            // Any other text, including "5/5", stores "0/5" and clears every icon but leaves
            // total's text, so the zero shows only when the screen is next created.
            SharedPreferences ads = getSharedPreferences("Ads", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = ads.edit();
            editor.putString("AdsFive", "0/5");
            editor.apply();
            i1.setImageResource(R.mipmap.notdonee);
            i2.setImageResource(R.mipmap.notdonee);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        }
    }

    /**
     * Updates the icons to match total without writing any preference. Example: "3/5" marks i1 to
     * i3 done and i4 and i5 not done.
     */
    private void checkFiveOnly() {
        if (total.getText().toString().equals("0/5")) {
            i1.setImageResource(R.mipmap.notdonee);
            i2.setImageResource(R.mipmap.notdonee);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("1/5")) {
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.notdonee);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("2/5")) {
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("3/5")) {
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("4/5")) {
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.done);
            i5.setImageResource(R.mipmap.notdonee);
        } else if (total.getText().toString().equals("5/5")) {
            i1.setImageResource(R.mipmap.done);
            i2.setImageResource(R.mipmap.done);
            i3.setImageResource(R.mipmap.done);
            i4.setImageResource(R.mipmap.done);
            i5.setImageResource(R.mipmap.done);
            // Only the 5/5 case touches the button; every other count leaves it as it is.
            button.setText("Make Ads FREE");
            button.setBackground(getDrawable(R.drawable.red));
        } else {
            // Any text outside 0/5 to 5/5 clears all five icons.
            i1.setImageResource(R.mipmap.notdonee);
            i2.setImageResource(R.mipmap.notdonee);
            i3.setImageResource(R.mipmap.notdonee);
            i4.setImageResource(R.mipmap.notdonee);
            i5.setImageResource(R.mipmap.notdonee);
        }
    }

    /**
     * Builds a custom long toast from toast_layout with the error text and shows it at the top, 50
     * px down.
     */
    private void showToastNot() {
        View view = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView tv=view.findViewById(R.id.tvt);
        tv.setText("Something went wrong.\nPlease try again!");
        tv.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public void close(View view) {
        // Behaves like the system back button.
        super.onBackPressed();
    }

    //check internet connectivity
    public void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the else
        // branch maps to 0.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Wifi, mobile, Ethernet and VPN networks count as a connection; any other active type
        // leaves Internet at its previous value.
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                Internet = 1;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                    || activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                Internet = 1;
            }
        } else {
            Internet = 0;
        }
    }

    //No Internet Reference(network fail)
    public void Internet() {
        startActivity(new Intent(this, nointernet.class));
        // finishAffinity closes this activity and the ones below it with the same affinity, so
        // back cannot return to the reward screen.
        finishAffinity();
    }

    @SuppressLint("SetTextI18n")
    private void loadNativeAd1() {
        SharedPreferences Ads1 = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        String ad1 = Ads1.getString("Na4", "0");

        AdLoader.Builder builder = new AdLoader.Builder(this, ad1);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Inflated with no parent; the container below attaches it.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                offline.this.mapNativeAdToLayoutt(unifiedNativeAd, adView);
                FrameLayout adContainer = findViewById(R.id.native_ad);
                // Clearing the container first makes a later load replace the shown ad instead of
                // stacking it.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("SetTextI18n")
    public void mapNativeAdToLayoutt(NativeAd add, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(add.getHeadline());

        if (add.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(add.getBody());
        }

        if (add.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(add.getCallToAction());
        }

        if (add.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(add.getIcon().getDrawable());
        }

        if (add.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(add.getPrice());
        }

        if (add.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(add.getStarRating().floatValue());
        }

        if (add.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(add.getStore());
        }

        if (add.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(add.getAdvertiser());
        }
        // Binds the ad only after every asset view has been registered and filled.
        adView.setNativeAd(add);
    }

    @SuppressLint("SetTextI18n")
    private void loadNativeAd() {
        SharedPreferences Ads1 = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        String ad1 = Ads1.getString("Na5", "0");

        AdLoader.Builder builder = new AdLoader.Builder(this, ad1);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                offline.this.mapNativeAdToLayout(unifiedNativeAd, adView);
                FrameLayout adContainer = findViewById(R.id.id_native_ad);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("SetTextI18n")
    public void mapNativeAdToLayout(NativeAd add, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(add.getHeadline());

        if (add.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(add.getBody());
        }

        if (add.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(add.getCallToAction());
        }

        if (add.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(add.getIcon().getDrawable());
        }

        if (add.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(add.getPrice());
        }

        if (add.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(add.getStarRating().floatValue());
        }

        if (add.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(add.getStore());
        }

        if (add.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(add.getAdvertiser());
        }
        adView.setNativeAd(add);
    }
}
