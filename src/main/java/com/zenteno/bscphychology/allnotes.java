/*
 * Shows one category of notes as a scrolling list backed by the realtime database, with a native
 * ad or an admin marker below it. onCreate reads the course key from preferences and the category
 * and title from the launching intent. LoadRecentNotes then binds a FirebaseRecyclerAdapter to the
 * node course/category, and that adapter listens until onDestroy. Tapping a row adds one to its
 * stored view count and opens the detail screen with the row key. Only non-admin users whose
 * AdsView preference is "Yes" get an ad, which loadNativeAd and mapUnifiedNativeAdToLayout build
 * and show.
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

public class allnotes extends AppCompatActivity {
    /**
     * Std is the top-level database key read from the "Std" preferences. Catagory is the child
     * node under it, and Title is shown in the header and forwarded to the detail screen.
     */
    String Catagory, Std, Title;
    RecyclerView recyclerViewNotes;
    /**
     * Created by LoadRecentNotes during onCreate; onDestroy calls stopListening on it, so it has
     * to be assigned by then.
     */
    FirebaseRecyclerAdapter<Post, MyHolder> adapter;

    public int ad = 0, Internet;

    LinearLayout videos, notes;

    RelativeLayout relativeLayout;

    /**
     * Only the exact string "Yes" counts as admin. It is read after LoadRecentNotes, which doesn't
     * use it.
     */
    String admin;

    TextView textView, tt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allnotes);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        videos = findViewById(R.id.videoslinear);
        notes = findViewById(R.id.noteslinear);
        textView = findViewById(R.id.title);
        recyclerViewNotes = findViewById(R.id.rrecent);
        recyclerViewNotes.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewNotes.setHasFixedSize(false);
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        // When the key is missing, the literal "No" becomes the root segment of the query path.
        Std = sharedPreferences.getString("Logic", "No");
        Catagory = getIntent().getStringExtra("Cate");
        Title = getIntent().getStringExtra("Title");

        textView.setText(Title);
       

        // Must run after Std and Catagory are set, because the query path is built from them.
        LoadRecentNotes();

        tt = findViewById(R.id.tt1);
        relativeLayout = findViewById(R.id.nativead);

        SharedPreferences pr = getSharedPreferences("Ads", MODE_PRIVATE);
        String AdsView = pr.getString("AdsView", "Yes");

        SharedPreferences prfs = getSharedPreferences("Std", MODE_PRIVATE);
        admin = prfs.getString("Admin", "No");

        // Admins see the tt marker and never get an ad. Other users get the ad container and a
        // load request only when AdsView is "Yes", which is also the value used when the
        // preference is unset.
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
        // Ad unit id saved under "Na4"; when none is saved, the fallback "0" is passed to the
        // loader as is.
        String Na4 = pre.getString("Na4", "0");
        AdLoader adLoader = new AdLoader.Builder(allnotes.this, Na4)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Runs on each successful load. It inflates a fresh ad layout, fills it,
                        // then replaces whatever the frame held, so repeated loads don't stack
                        // ads.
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

        // Registers each asset view with the NativeAdView first, then fills them. The headline is
        // set without a null check, while each other asset is hidden with GONE when the ad lacks
        // it. setNativeAd comes last, so the ad is attached only after its views are registered
        // and filled.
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

    private void LoadRecentNotes() {

        // Query path is root/Std/Catagory, and each child under it is bound as one Post row.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<Post> options = new FirebaseRecyclerOptions.Builder<Post>().setQuery(databaseReference, Post.class).build();
        adapter = new FirebaseRecyclerAdapter<Post, MyHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull MyHolder holder, int position, @NonNull Post model) {

                Picasso.get().load(model.getPhoto()).into(holder.imageView);
                holder.name.setText(model.getName());


                holder.authar.setText(model.getAuthor());


                // The views field must be a numeric string, or parsing throws. The exact values
                // 1000, 100000 and 10000000 match none of the ranges below and are shown
                // unformatted.
                float Vie = Float.parseFloat(model.getViews());

                // Shorten large view counts to crore / lakh / thousand form
                if (Vie > 10000000 && Vie < Integer.MAX_VALUE) {


                    // Crore range: drop the last five digits and divide by 100. For example,
                    // "25000000" becomes "250", giving 2.5 crore, and "123456789" becomes 1234,
                    // giving 12.34.
                    String remC = removeLastChar10000000000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 100;

                    holder.viewsnotes.setText(LLK + " crore views");

                } else if (Vie > 100000 && Vie < 10000000) {

                    // Lakh range: drop three digits and divide by 100. For example, "250000"
                    // becomes "250", giving 2.5 lakh views.
                    String remC = removeLastChar1000000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 100;

                    holder.viewsnotes.setText(LLK + " lakh views");

                } else if (Vie > 1000 && Vie < 100000) {

                    // Thousands range: drop two digits and divide by 10. For example, "45678"
                    // becomes "456", giving 45.6k views.
                    String remC = removeLastChar1000(model.getViews());
                    float LL = Float.parseFloat(remC);
                    float LLK = LL / 10;

                    holder.viewsnotes.setText(LLK + "k views");

                } else {

                    // Counts of 1000 or less, plus the exact boundary values, are shown as stored.
                    holder.viewsnotes.setText(model.getViews() + " views");

                }

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Increments the count held by the bound model rather than a fresh read,
                        // then writes it back as a string. Integer.parseInt throws on decimal text
                        // or on values above Integer.MAX_VALUE.
                        String v1 = model.getViews();
                        int vi = Integer.parseInt(v1);
                        vi += 1;
                        String viwee = Integer.toString(vi);

                        // The key comes from the holder's position at click time, not the position
                        // at bind time, so it follows rows that have moved since binding.
                        databaseReference.child(getRef(holder.getBindingAdapterPosition()).getKey()).child("views").setValue(viwee);

                        // The detail screen receives the row key, the category and the title.
                        Intent intent = new Intent(allnotes.this, infoscroll.class);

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
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_layout, parent, false);
                return new MyHolder(view);
            }
        };
        // The adapter only receives data after it starts listening. It stops when this screen is
        // destroyed.
        adapter.startListening();
        recyclerViewNotes.setAdapter(adapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in LoadRecentNotes; without it the adapter keeps its database
        // listener after the screen is gone.
        adapter.stopListening();
    }

    public void feedback(MenuItem item) {

        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link", "https://notes-feedback.example/feedback");
        startActivity(intent);

    }


    public void share(MenuItem item) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is the app name plus a store link built from this package's name.
        String body = getString(R.string.app_name) + "\n\n *Play Store Link* : https://play.google.com/store/apps/details?id=" + getPackageName();
        String sub = "Share App Link to Your friends to Get benefits of our Application";
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, sub));

    }


    public void menu(View view) {

        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.sharemenu, popupMenu.getMenu());
        popupMenu.show();

    }

    public void goback(View view) {
        // Plain back navigation, with no ad request, unlike the video list.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Drops the last two characters; used for the thousands range, where the count has 4 or 5
     * digits.
     */
    private static String removeLastChar1000(String s) {
        return s.substring(0, s.length() - 2);
    }

    /**
     * Drops the last three characters; used for the lakh range of 6 or 7 digits.
     */
    private static String removeLastChar1000000(String s) {
        return s.substring(0, s.length() - 3);
    }

    /**
     * Drops the last five characters; used for the crore range of 8 to 10 digits.
     */
    private static String removeLastChar10000000000(String s) {
        return s.substring(0, s.length() - 5);
    }

    public void addd(View view) {

        // Only admins open the book editor, which gets the category plus the fixed key "AAAAANew".
        if (admin.equals("Yes")) {
            Intent intent = new Intent(allnotes.this, editbook.class);
            intent.putExtra("Cate", Catagory);
            intent.putExtra("Key", "AAAAANew");
            startActivity(intent);
        }

    }

    /**
     * Unlike addd, this opens the book editor with no admin check and no Key extra.
     */
    public void edittt(View view) {
        Intent intent = new Intent(allnotes.this, editbook.class);
        intent.putExtra("Cate", Catagory);
        startActivity(intent);
    }
}
