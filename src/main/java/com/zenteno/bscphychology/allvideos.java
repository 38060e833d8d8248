/*
 * Shows one category of videos as a list backed by the realtime database. Each row's thumbnail
 * comes from YouTube's image host, using the id cut from the row's link. onCreate reads the course
 * key, category and title, then LoadRecentVideos binds a FirebaseRecyclerAdapter to
 * course/category and keeps it listening until onDestroy. Tapping a row adds one to its stored
 * view count and opens the video detail screen. Non-admin users get a native ad when AdsView
 * allows it, and showAds requests another ad on each back navigation.
 */
package com.zenteno.bscphychology;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class allvideos extends AppCompatActivity {
    RecyclerView recyclerViewVideo;
    FirebaseRecyclerAdapter<Post, MyHolder> adapter;
    private InterstitialAd interstitialAd, interstitialAd1;
    /**
     * Std is the root database key taken from preferences, and Catagory names the child node read
     * under it. Title fills the header and is passed on when a row is opened.
     */
    String Catagory, Std, Title, Video;
    public int ad = 0, Internet;

    /**
     * Admin flag; only "Yes" counts, and it gates the editor launch, the first ad and every ad
     * request made on back navigation.
     */
    String admin;

    TextView textView, tt;

    LinearLayout videos, notes;

    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvideos);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        videos = findViewById(R.id.videoslinear);
        notes = findViewById(R.id.noteslinear);
        textView = findViewById(R.id.title);

        recyclerViewVideo = findViewById(R.id.recentvideo);
        recyclerViewVideo.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewVideo.setHasFixedSize(false);
        Catagory = getIntent().getStringExtra("Cate");
        Title = getIntent().getStringExtra("Title");
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        // A missing key gives "No", which then becomes the first segment of the query path.
        Std = sharedPreferences.getString("Logic", "No");

        textView.setText(Title);


        // Called only after Std and Catagory are assigned, since both form the database path.
        LoadRecentVideos();


        tt = findViewById(R.id.tt1);
        relativeLayout = findViewById(R.id.nativead);

        SharedPreferences pr = getSharedPreferences("Ads", MODE_PRIVATE);
        String AdsView = pr.getString("AdsView", "Yes");

        SharedPreferences prfs = getSharedPreferences("Std", MODE_PRIVATE);
        admin = prfs.getString("Admin", "No");

        // Admins get the visible tt marker and no ad. Others get the ad container and a load only
        // if AdsView is "Yes" or unset.
        if (admin.equals("Yes")) {
            tt.setVisibility(View.VISIBLE);
        } else {
            if (AdsView.equals("Yes")) {
                relativeLayout.setVisibility(View.VISIBLE);
                loadNativeAd();
            }
        }
    }

    private void loadNativeAd() {
        SharedPreferences pre = getSharedPreferences("AdID", MODE_PRIVATE);
        // Reads the ad unit id stored as "Na4", falling back to "0" when nothing was saved.
        String Na4 = pre.getString("Na4", "0");
        AdLoader adLoader = new AdLoader.Builder(allvideos.this, Na4)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Clearing the frame before adding matters here, because showAds can
                        // trigger further loads into the same frame.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                        mapUnifiedNativeAdToLayout(nativeAd, adView);
                        FrameLayout frameLayout = findViewById(R.id.id_native_ad);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    public void mapUnifiedNativeAdToLayout(NativeAd nativeAd, NativeAdView adView) {

        // Each asset view is registered before filling. Missing optional assets are hidden, the
        // headline is always filled, and the ad is bound only after all views are set.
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Requests a fresh native ad for non-admins only. Unlike onCreate, it doesn't check AdsView or
     * change the container's visibility.
     */
    public void showAds() {

        if (!admin.equals("Yes")) {

            loadNativeAd();

        }


    }

    private void LoadRecentVideos() {

        // Rows come from root/Std/Catagory, one Post per child.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<Post> options = new FirebaseRecyclerOptions.Builder<Post>().setQuery(databaseReference, Post.class).build();
        adapter = new FirebaseRecyclerAdapter<Post, MyHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull MyHolder holder, int position, @NonNull Post model) {

                // The link must be at least 11 characters long, or videoId throws
                // StringIndexOutOfBoundsException while the row is being bound.
                String video = model.getLink();

                String rr = videoId(video);

                // A link ending in watch?v=abcdefghijk gives the URL
                // .../vi/abcdefghijk/maxresdefault.jpg.
                String vidthu = "https://i3.ytimg.com/vi/" + rr + "/maxresdefault.jpg";

                Picasso.get().load(vidthu).into(holder.imageView);

                holder.name.setText(model.getName());

                holder.authar.setText(model.getAuthor());


                // Expects a plain numeric string. Values of exactly 1000, 100000 or 10000000 fall
                // through every range and are shown raw.
                float Vie = Float.parseFloat(model.getViews());

                // Shorten large view counts to crore / lakh / thousand form
                if (Vie > 10000000 && Vie < Integer.MAX_VALUE) {


                    // Crore range: "87654321" loses five digits to become 876, then 8.76 crore
                    // views.
                    String remC = removeLastChar10000000000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 100;

                    holder.viewsnotes.setText(LLK + " crore views");

                } else if (Vie > 100000 && Vie < 10000000) {

                    // Lakh range: "1234567" loses three digits to become 1234, then 12.34 lakh
                    // views.
                    String remC = removeLastChar1000000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 100;

                    holder.viewsnotes.setText(LLK + " lakh views");


                } else if (Vie > 1000 && Vie < 100000) {

                    // Thousands range: "2500" loses two digits to become 25, then 2.5k views.
                    String remC = removeLastChar1000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 10;

                    holder.viewsnotes.setText(LLK + "k views");

                } else {

                    // Small counts and the boundary values are printed unchanged.
                    holder.viewsnotes.setText(model.getViews() + " views");

                }

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Adds one to the model's cached count and stores it as a string. This
                        // fails on decimal text or counts past Integer.MAX_VALUE.
                        String v1 = model.getViews();
                        int vi = Integer.parseInt(v1);
                        vi += 1;
                        String viwee = Integer.toString(vi);

                        // The row key is resolved at click time from the holder's current binding
                        // position.
                        databaseReference.child(getRef(holder.getBindingAdapterPosition()).getKey()).child("views").setValue(viwee);

                        // Opens the video detail screen with the row key, category and title.
                        Intent intent = new Intent(allvideos.this, infovideo.class);
                        intent.putExtra("key", getRef(holder.getBindingAdapterPosition()).getKey());
                        intent.putExtra("Cate", Catagory);
                        intent.putExtra("Title", Title);
                        startActivity(intent);

                    }

                });


            }


            @NonNull
            @Override
            public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.postvideo_layout, parent, false);
                return new MyHolder(view);
            }
        };
        // The adapter only receives data after it starts listening, and it stops when this screen
        // is destroyed.
        adapter.startListening();
        recyclerViewVideo.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database listener started in LoadRecentVideos.
        adapter.stopListening();
    }

    // The video id is the last 11 characters of the link
    private static String videoId(String s) {
        // Requires the link to end with the id.
        return s.substring(s.length() - 11);
    }

    public void goback(View view) {

        // Starts an asynchronous ad request, then navigates back without waiting for it.
        showAds();
        super.onBackPressed();

    }

    @Override
    public void onBackPressed() {

        // The system back action follows the same path as goback: an ad request first, then
        // default back handling.
        showAds();
        super.onBackPressed();

    }

    public void feedback(MenuItem item) {

        Intent intent = new Intent(this, web.class);
        // Opens the in-app web screen with a fixed feedback address.
        intent.putExtra("Link", "https://notes-feedback.example/feedback");
        startActivity(intent);

    }


    public void share(MenuItem item) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the app name and a store link derived from the package name through a chooser.
        String body = getString(R.string.app_name) + "\n\n *Play Store Link* : https://play.google.com/store/apps/details?id=" + getPackageName();
        String sub = "Share App Link to Your friends to Get benefits of our Application";
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, sub));

    }


    public void menu(View view) {

        PopupMenu popupMenu = new PopupMenu(this, view);
        // Anchors a popup built from the sharemenu resource to the tapped view.
        popupMenu.getMenuInflater().inflate(R.menu.sharemenu, popupMenu.getMenu());
        popupMenu.show();

    }

    /**
     * Removes two trailing characters for the 4 to 5 digit thousands range.
     */
    private static String removeLastChar1000(String s) {
        return s.substring(0, s.length() - 2);
    }

    /**
     * Removes three trailing characters for the 6 to 7 digit lakh range.
     */
    private static String removeLastChar1000000(String s) {
        return s.substring(0, s.length() - 3);
    }

    /**
     * Removes five trailing characters for the crore range of up to 10 digits.
     */
    private static String removeLastChar10000000000(String s) {
        return s.substring(0, s.length() - 5);
    }

    public void addd(View view) {

        // Only admins reach the video editor, which gets the category and the fixed key
        // "AAAAANew".
        if (admin.equals("Yes")) {
            Intent intent = new Intent(allvideos.this, editvideo.class);
            intent.putExtra("Cate", Catagory);
            intent.putExtra("Key", "AAAAANew");
            startActivity(intent);
        }


    }

}
