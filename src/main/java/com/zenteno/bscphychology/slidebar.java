/*
 * Shows a side menu screen whose buttons either close it with an integer result code for the
 * screen that opened it, or hand off to the web screen with a link. The link targets come from the
 * AppLogic/AppData node in Firebase Realtime Database. A live listener registered in onCreate
 * copies that node into eleven String fields, and onDestroy removes the listener. A native ad is
 * requested only for non-admin users while the Ads preference AdsView is "Yes", using the ad unit
 * stored under Na4 in the AdID preferences. Link handlers call finish() before startActivity();
 * finish only schedules the close, so the rest of the method still runs.
 */
package com.zenteno.bscphychology;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class slidebar extends AppCompatActivity {

    /**
     * Root layout whose background is switched: pink 200 ms after creation, and orange whenever
     * the screen closes.
     */
    RelativeLayout relativeLayout;
    /**
     * Container for the native ad; onCreate makes it visible only when an ad is about to be
     * requested.
     */
    RelativeLayout relativeLayout1;
    /**
     * Kept so onDestroy can detach exactly this listener instance.
     */
    ValueEventListener appDataListener;

    /**
     * Link texts filled by loadAllData. Each stays null until a snapshot that exists arrives, and
     * every handler reads whatever value is current at click time.
     */
    String About, AboutDeveloper, Contact, DMCA, Feedback, MoreApp, Privacy, ReqBook, Report, ShareApp, TC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidebar);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // Must be assigned before slidebackground() runs, because the delayed task and every close
        // handler set this view's background.
        relativeLayout = findViewById(R.id.rrrr);
        slidebackground();

        SharedPreferences settings1 = getSharedPreferences("Std", Context.MODE_PRIVATE);
        // Defaults to "No" when the key was never written; splash writes "No" on each start.
        final String admin = settings1.getString("Admin", "No");

        relativeLayout1 = findViewById(R.id.nativead);
        SharedPreferences settings = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        final String AdsView = settings.getString("AdsView", "Yes");

        // Worked case: admin "No" with AdsView "Yes" shows the container and requests an ad. Admin
        // "Yes", or AdsView anything other than "Yes", leaves the container at its layout
        // visibility and makes no request.
        if (!admin.equals("Yes")) {
            if (AdsView.equals("Yes")) {
                relativeLayout1.setVisibility(View.VISIBLE);
                loadNativeAd();
            }
        }
        // Called on every creation, so each instance registers its own listener.
        loadAllData();
    }

    private void loadAllData() {
        // addValueEventListener keeps listening until this screen is destroyed, so the fields are
        // refreshed whenever AppLogic/AppData changes, not just once.
        appDataListener = FirebaseDatabase.getInstance().getReference().child("AppLogic").child("AppData").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A snapshot of a missing AppData node leaves every field at its previous value.
                if (snapshot.exists()) {

                    // Values are kept as their string form whatever type the database holds; for
                    // example, a numeric child becomes its decimal text.
                    About = snapshot.child("About").getValue().toString();
                    AboutDeveloper = snapshot.child("AboutDeveloper").getValue().toString();
                    Contact = snapshot.child("Contact").getValue().toString();
                    DMCA = snapshot.child("DMCA").getValue().toString();
                    Feedback = snapshot.child("Feedback").getValue().toString();
                    MoreApp = snapshot.child("MoreApp").getValue().toString();
                    Privacy = snapshot.child("Privacy").getValue().toString();
                    ReqBook = snapshot.child("ReqBook").getValue().toString();
                    Report = snapshot.child("Report").getValue().toString();
                    ShareApp = snapshot.child("ShareApp").getValue().toString();
                    TC = snapshot.child("TC").getValue().toString();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    private void loadNativeAd() {
        SharedPreferences settings = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        // The ad unit ID comes from the AdID preferences that splash's LoadAdsID fills; before
        // that has run, the default "0" is used.
        final String adID = settings.getString("Na4", "0");

        AdLoader.Builder builder = new AdLoader.Builder(this, adID);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Inflated without a parent; it is attached to the frame below once all
                        // its asset views are filled.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                        mapUnifiedNativeAdToLayout(nativeAd, adView);
                        FrameLayout frameLayout = findViewById(R.id.id_native_ad);
                        // Clearing the frame first means a later load replaces the shown ad
                        // instead of stacking another one beside it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }


    /**
     * Registers each asset view of the inflated layout with adView, writes the ad's assets into
     * them, and finally attaches the ad itself.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd adFromGoogle, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setBodyView(adView.findViewById(R.id.ad_body));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_icon));

        adView.setPriceView(adView.findViewById(R.id.ad_price));

        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));

        adView.setStoreView(adView.findViewById(R.id.ad_store));

        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(adFromGoogle.getHeadline());


        // Each optional asset the ad lacks is hidden with GONE so it takes no space; an asset that
        // is present is written into its view, cast to the widget type the layout uses.
        if (adFromGoogle.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(adFromGoogle.getBody());
        }


        if (adFromGoogle.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }


        if (adFromGoogle.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(adFromGoogle.getIcon().getDrawable());
        }


        if (adFromGoogle.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(adFromGoogle.getPrice());
        }


        if (adFromGoogle.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(adFromGoogle.getStarRating().floatValue());
        }


        if (adFromGoogle.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(adFromGoogle.getStore());
        }


        if (adFromGoogle.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }

        // Runs after every asset view is registered and filled, so the SDK ties the ad to the
        // finished view.
        adView.setNativeAd(adFromGoogle);
    }


    /**
     * Swaps the background and sets the fade-in transition 200 ms after the call, posted on the
     * main thread's looper.
     */
    public void slidebackground() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeLayout.setBackground(getDrawable(R.drawable.pink));
                overridePendingTransition(R.anim.fade_in, R.anim.noa);

            }
        }, 200);
    }

    /**
     * Closes with result code 0 and a slide-out transition; the background change is made after
     * finish(), while the view still exists.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
    }

    /**
     * Does the same as the system back button.
     */
    public void goback(View view) {
        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
    }

    /**
     * Closes with result 0 and opens the web screen on the Feedback link. Unlike back, it sets no
     * custom transition. report, dmca, privacy, contct, req and devloper follow the same pattern
     * with their own links.
     */
    public void feedback(View view) {

        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",Feedback);
        startActivity(intent);

    }

    public void report(View view){
        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",Report);
        startActivity(intent);


    }

    public void dmca(View view) {

        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",DMCA);
        startActivity(intent);
    }

    public void privacy(View view) {
        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",Privacy);
        startActivity(intent);

    }

    public void contct(View view) {

        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",Contact);
        startActivity(intent);

    }

    /**
     * Closes with result 0 and tries to open MoreApp in any app that handles the link; the catch
     * handles the case where that fails.
     */
    public void about(View view) {

        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MoreApp)));
        } catch (ActivityNotFoundException | NullPointerException anfe) {
            // No app handles the link, or it has not loaded yet: it opens in web instead.
            Intent intent = new Intent(this, web.class);
            intent.putExtra("Link", MoreApp);
            startActivity(intent);
        }

    }

    /**
     * Result codes set here: 0 for back and every link handler, 1 here, 2 for category, 3 for
     * topbooks and 4 for home.
     */
    public void newrelease(View view) {
        Intent returnIntent = new Intent();
        setResult(1, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));

    }

    public void category(View view) {
        Intent returnIntent = new Intent();
        setResult(2, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));

    }
    public void topbooks(View view) {
        Intent returnIntent = new Intent();
        setResult(3, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));

    }


    public void req(View view){
      Intent returnIntent = new Intent();
      setResult(0, returnIntent);
      finish();
      relativeLayout.setBackground(getDrawable(R.drawable.orange));
      Intent intent = new Intent(this, web.class);
      intent.putExtra("Link",ReqBook);
      startActivity(intent);

    }

    /**
     * Leaves this screen open and sets no result. The shared text is the ShareApp message followed
     * by a store listing URL built from this app's package name.
     */
    public void share(View view) {

        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("text/plain");
        String ex = ShareApp + "\n\n *Play Store Link* : https://play.google.com/store/apps/details?id=" + getPackageName();
        intent1.putExtra(Intent.EXTRA_TEXT, ex);
        startActivity(Intent.createChooser(intent1, "Share App to Your friends and family"));

    }

    public void devloper(View view) {

        Intent returnIntent = new Intent();
        setResult(0, returnIntent);
        finish();
        relativeLayout.setBackground(getDrawable(R.drawable.orange));
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",AboutDeveloper);
        startActivity(intent);

    }


    /**
     * Has no body, so a click routed here changes nothing.
     */
    public void nothing(View view) {


    }

    public void home(View view){
        Intent returnIntent = new Intent();
        setResult(4, returnIntent);
        finish();
        overridePendingTransition(R.anim.lefttoright, R.anim.righttoleft);
        relativeLayout.setBackground(getDrawable(R.drawable.orange));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The path must match the one in loadAllData for the listener to be removed.
        FirebaseDatabase.getInstance().getReference().child("AppLogic").child("AppData").removeEventListener(appDataListener);
    }

}
