/*
 * Shows one book stored in the Firebase Realtime Database at Std/Cate/key. Std comes from shared
 * preferences, and the category and key come from the starting intent. The user can read the book
 * online, download it as a PDF, or open a downloaded copy. onCreate checks connectivity, sets up
 * either the native ad or the admin edit button, configures a WebView whose download callback
 * hands files to DownloadManager, and attaches a listener that refills the views on every change.
 * The download request, checkisDownloaded and readoffline all build the same path,
 * Downloads/package name/displayed book name.pdf, so the displayed name must not change between
 * download and lookup.
 */
package com.zenteno.bscphychology;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * Most handlers below are public methods taking a View or MenuItem, so they are reached from
 * layout or menu click attributes rather than from code in this class.
 */
public class infoscroll extends AppCompatActivity {
    /**
     * Only LoadRecent reads recyclerView, and it needs it assigned before setting the adapter.
     */
    RecyclerView recyclerView, recyclerView1;
    TextView name, proname, prod, name1, imdb, size, mb, views;
    CircleImageView circleImageView;
    ImageView poster, editttt, pdff;
    TextView des, link, pages, dlink, pdftextt;
    private WebView webView;
    /**
     * Both fields are bound to the same R.id.progressBar view in onCreate, so either name shows or
     * hides the one spinner.
     */
    ProgressBar progressBar, progress;
    RelativeLayout relativeLayout;
    /**
     * AdsView is "Yes" unless the "Ads" preferences say otherwise. It gates both the native ad and
     * the redirect to the no-internet screen.
     */
    String AdsView, Video, Title;
    DatabaseReference databaseReference, databaseReference1;
    /**
     * Held so onDestroy can detach exactly the listeners this screen added.
     */
    ValueEventListener bookListener, zentenoListener;
    /**
     * ans and ansll hold the book's answer fields and stay null until the first snapshot arrives.
     * readbook forwards them as they are at tap time.
     */
    String Catagory, zenteno, admin, Std, Key, ans, ansll;
    RelativeLayout relativeLayoutdilog, relativeLayoutprog;
    LinearLayout readoflline, readonline;
    String sttopbook;
    /**
     * Set to 1 by checkConnection for Wi-Fi, mobile, Ethernet or VPN. It is never reset to 1
     * elsewhere.
     */
    public int Internet;

    @SuppressLint({"SetJavaScriptEnabled", "UnsafeExperimentalUsageError"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infoscroll);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // This runs before the preferences below are read, which is why Internet() loads AdsView
        // itself when it is still null.
        checkConnection();
        // With no Wi-Fi, mobile, Ethernet or VPN connection, Internet() may leave for the
        // no-internet screen and clear the task before any views are bound.
        if (Internet == 1) {
        } else {
            Internet();
        }
        // Admins see the edit button and never get the ad. Other users get the native ad only when
        // AdsView is "Yes".
        editttt = findViewById(R.id.edittt);
        relativeLayout = findViewById(R.id.nativead);
        SharedPreferences aa = getSharedPreferences("Ads", MODE_PRIVATE);
        AdsView = aa.getString("AdsView", "Yes");
        SharedPreferences a = getSharedPreferences("Std", MODE_PRIVATE);
        admin = a.getString("Admin", "No");
        if (admin.equals("Yes")) {
            editttt.setVisibility(View.VISIBLE);
        } else {
            if (AdsView.equals("Yes")) {
                relativeLayout.setVisibility(View.VISIBLE);
                loadNativeAd();
            }
        }
        // progressBar and progress both look up R.id.progressBar, so the later fade-out in the
        // download callback hides the same view.
        progressBar = findViewById(R.id.progressBar);
        relativeLayoutdilog = findViewById(R.id.dilog);
        relativeLayoutprog = findViewById(R.id.reprog);
        readoflline = findViewById(R.id.readoffline);
        readonline = findViewById(R.id.readonline);
        progress = findViewById(R.id.progressBar);
        circleImageView = findViewById(R.id.profile);
        des = findViewById(R.id.descri);
        des.setMaxLines(10);
        link = findViewById(R.id.link);
        dlink = findViewById(R.id.dlin);
        name1 = findViewById(R.id.name);
        imdb = findViewById(R.id.imdb);
        mb = findViewById(R.id.mb);
        poster = findViewById(R.id.poster);
        pages = findViewById(R.id.pages);
        proname = findViewById(R.id.proname);
        prod = findViewById(R.id.prod);
        webView = findViewById(R.id.web);
        pdff = findViewById(R.id.pdf);
        size = findViewById(R.id.size);
        pdftextt = findViewById(R.id.pdftext);
        views = findViewById(R.id.views);
        // Std is the top database node for this user, defaulting to "No" when the preference was
        // never written.
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        Std = sharedPreferences.getString("Logic", "No");
        SharedPreferences abc = getSharedPreferences("Ads", MODE_PRIVATE);
        AdsView = abc.getString("AdsView", "Yes");
        // key and Cate from the intent select the book node. The database listener below
        // dereferences both, so a caller that omits them gets no book.
        Key = getIntent().getStringExtra("key");
        Catagory = getIntent().getStringExtra("Cate");
        Title = getIntent().getStringExtra("Title");
        Video = getIntent().getStringExtra("Video");
        webView =  findViewById(R.id.web);
        // A plain WebViewClient keeps navigations inside this WebView. That lets the drive URL
        // loaded by downloadstart reach the DownloadListener instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setKeepScreenOn(true);
        // Fires when the WebView meets a response it treats as a download, normally the one
        // triggered by downloadstart.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Dexter asks for WRITE_EXTERNAL_STORAGE at download time. A denial only shows the
                // permission toast and nothing is enqueued.
                Dexter.withActivity(infoscroll.this).withPermission(WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setMimeType(mimetype);
                        // The WebView's cookies and user agent are copied onto the request so
                        // DownloadManager fetches the file with the same session the page used.
                        String cookies = CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie", cookies);
                        request.addRequestHeader("User-Agent", userAgent);

                        request.setDescription("Downloading File.....");
                        request.setTitle(name1.getText().toString());
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The destination uses the current book name text. checkisDownloaded and
                        // readoffline rebuild this exact path, so renaming the book after a
                        // download breaks the offline lookup.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + getPackageName() + "/" + name1.getText().toString() + ".pdf");
                        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadManager.enqueue(request);
                        // After 2.5 s the spinner fades out and the downloaded file is checked.
                        // The download may still be running then, in which case the read-online
                        // layout stays until a later check finds the file.
                        final Handler handler1 = new Handler();
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Animation animation = new AlphaAnimation(1f, 0f);
                                animation.setInterpolator(new AccelerateInterpolator());
                                animation.setDuration(150);
                                AnimationSet set = new AnimationSet(false);
                                set.addAnimation(animation);
                                progress.setAnimation(animation);
                                progress.setVisibility(View.GONE);
                                checkisDownloaded();
                            }
                        }, 2500);

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        showToastNott();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
            }
        });
        // The book lives at Std/Catagory/Key. Catagory is also the query root for LoadRecent and
        // the extra passed to the similar-books and edit screens.
        databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        // This listener stays attached until the screen is destroyed, so every change to the book
        // node refreshes the screen. The first refresh also adds the listener on Std/ZENTENO.
        bookListener = databaseReference.child(Key).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // databaseReference1 is assigned before the null check, so it is always set
                // whenever zentenoListener is non-null. onDestroy relies on that pairing.
                databaseReference1 = FirebaseDatabase.getInstance().getReference().child(Std);
                // The null check keeps repeated book updates from stacking extra ZENTENO
                // listeners. Only the first snapshot adds one.
                if (zentenoListener == null) zentenoListener = databaseReference1.child("ZENTENO").addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // zenteno stays null until this arrives. download and readoffline pass
                            // whatever value it holds at that moment.
                            zenteno = dataSnapshot.child("KK").getValue().toString();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                // A missing book node leaves the views as they were. Each child read below calls
                // toString on getValue, so any absent field throws a NullPointerException.
                if (dataSnapshot.exists()) {
                    final String NAME = dataSnapshot.child("name").getValue().toString();
                    final String DESCRIPTION = dataSnapshot.child("descri").getValue().toString();
                    final String LINK = dataSnapshot.child("link").getValue().toString();
                    final String DLINK = dataSnapshot.child("dlink").getValue().toString();
                    Picasso.get().load(dataSnapshot.child("photo").getValue().toString()).into(poster);
                    final String AUTHOR = dataSnapshot.child("author").getValue().toString();
                    final String PAGES = dataSnapshot.child("page").getValue().toString();
                    final String MB = dataSnapshot.child("mb").getValue().toString();
                    final String VIEWS = dataSnapshot.child("views").getValue().toString();
                    ans = dataSnapshot.child("answer").getValue().toString();
                    ansll = dataSnapshot.child("anslink").getValue().toString();
                    mb.setText(MB);
                    pages.setText(PAGES);
                    des.setText(DESCRIPTION);
                    link.setText(LINK);
                    dlink.setText(DLINK);
                    name1.setText(NAME);
                    // Runs right after name1 gets the book name, because checkisDownloaded builds
                    // the file path from that text.
                    checkisDownloaded();
                    imdb.setText(AUTHOR);
                    size.setText(MB);

                    // Views are stored as a string and shown with Indian-style units. For example,
                    // "25000000" drops 5 digits to "250", giving 2.5 crore. "250000" drops 3
                    // digits to "250", giving 2.5 lakh. "2500" drops 2 digits to "25", giving
                    // 2.5k.
                    float a = Float.parseFloat(VIEWS);

                    // Bounds are strict, so exactly 1000, 100000 or 10000000 falls through to the
                    // plain "N views" branch.
                    if (a > 10000000 & a < Integer.MAX_VALUE) {
                        String b = removeLastChar10000000000(VIEWS);
                        float c = Float.parseFloat(b);
                        float d = c / 100;
                        views.setText(d + " crore views");
                    } else if (a > 100000 & a < 10000000) {
                        String b = removeLastChar1000000(VIEWS);
                        float c = Float.parseFloat(b);
                        float d = c / 100;
                        views.setText(d + " lakh views");
                    } else if (a > 1000 & a < 100000) {
                        String b = removeLastChar1000(VIEWS);
                        float c = Float.parseFloat(b);
                        float d = c / 10;
                        views.setText(d + "k views");
                    } else {
                        views.setText(VIEWS + " views");
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * The ad unit id comes from the "AdID" preferences under "Na1", with "0" when none was stored.
     */
    private void loadNativeAd() {

        SharedPreferences ae = getSharedPreferences("AdID", MODE_PRIVATE);
        String Na1 = ae.getString("Na1", "0");
        AdLoader adLoader = new AdLoader.Builder(this,Na1)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.native_ads, null);
                        mapUnifiedNativeAdToLayout(nativeAd, adView);

                        // Old children are cleared first, so a second loaded ad replaces the first
                        // rather than stacking under it.
                        FrameLayout frameLayout = findViewById(R.id.id_native_ad);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered with the NativeAdView, then filled or hidden. Body, call to
     * action, icon, price, rating, store and advertiser are hidden when the ad lacks them. The
     * headline is set without a null check.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd unifiedNativeAd, NativeAdView adView) {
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
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
        }
        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
        }
        // setNativeAd comes last so the ad is bound after every asset view has been registered and
        // filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * If the PDF exists, read online is swapped for read offline. If not, nothing changes, so this
     * call never brings the online button back.
     */
    private void checkisDownloaded() {
        File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getPackageName() + "/" + name1.getText().toString() + ".pdf");
        if (localFile.exists()) {
            readonline.setVisibility(View.GONE);
            readoflline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists every book under the same category. Each row's view count is formatted with the same
     * thresholds as the main book, and tapping a row opens another instance of this screen for
     * that book.
     */
    private void LoadRecent() {
        DatabaseReference databaseReference1 = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<Post> options =
                new FirebaseRecyclerOptions.Builder<Post>()
                        .setQuery(databaseReference1, Post.class)
                        .build();
        FirebaseRecyclerAdapter<Post, MyHolder> adapter =
                new FirebaseRecyclerAdapter<Post, MyHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull MyHolder holder, final int position, @NonNull final Post model) {

                        Picasso.get().load(model.getPhoto()).into(holder.imageView);
                        holder.authar.setText(model.getAuthor());
                        holder.name.setText(model.getName());


                        float a = Float.parseFloat(model.getViews());

                        if (a > 10000000 & a < Integer.MAX_VALUE) {
                            String b = removeLastChar10000000000(model.getViews());
                            float c = Float.parseFloat(b);
                            float d = c / 100;
                            holder.viewsnotes.setText(d + " crore views");
                        } else if (a > 100000 & a < 10000000) {
                            String b = removeLastChar1000000(model.getViews());
                            float c = Float.parseFloat(b);
                            float d = c / 100;
                            holder.viewsnotes.setText(d + " lakh views");
                        } else if (a > 1000 & a < 100000) {
                            String b = removeLastChar1000(model.getViews());
                            float c = Float.parseFloat(b);
                            float d = c / 10;
                            holder.viewsnotes.setText(d + "k views");
                        } else {
                            holder.viewsnotes.setText(model.getViews() + " views");
                        }


                        holder.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping bumps the stored count by one and writes it back as a
                                // string. Here the count is parsed with Integer.parseInt, so a
                                // stored value with a decimal point throws, while the display
                                // above accepts it through Float.parseFloat.
                                final int a = Integer.parseInt(model.getViews());
                                final int b = a + 1;
                                // getRef(position) gives the tapped row's database key. That key
                                // is used both for the views update and as the "key" extra, so the
                                // new screen opens the book that was counted.
                                databaseReference1.child(getRef(position).getKey()).child("views").setValue(Integer.toString(b));
                                Intent intent = new Intent(infoscroll.this, infoscroll.class);
                                intent.putExtra("key", getRef(position).getKey());
                                intent.putExtra("Cate", Catagory);
                                intent.putExtra("Video", "Null");
                                intent.putExtra("Title", Title);
                                startActivity(intent);
                            }
                        });

                    }

                    @NonNull
                    @Override
                    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.post_layout, parent, false);
                        return new MyHolder(view);
                    }
                };
        // startListening makes the adapter pull and follow the query. No matching stopListening
        // appears here, so it keeps listening for the adapter's lifetime.
        adapter.startListening();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both detaches use the same references the listeners were added on. The ZENTENO one only
        // runs if the first book snapshot ever arrived.
        databaseReference.child(Key).removeEventListener(bookListener);
        if (zentenoListener != null) databaseReference1.child("ZENTENO").removeEventListener(zentenoListener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void goback(View view) {

        // Calls the superclass back handling directly, the same as the system back button.
        super.onBackPressed();

    }

    public void direct(View view) {

        // Opens the book's link field in whatever app handles ACTION_VIEW for that URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getText().toString()));
        startActivity(browserIntent);
    }

    /**
     * Default back handling runs first, closing this screen. editabout is then started with the
     * displayed name, size, download link and the current zenteno value, which may still be null.
     */
    public void download(View view) {
        super.onBackPressed();
        Intent intent = new Intent(this, editabout.class);
        intent.putExtra("Name", name1.getText().toString());
        intent.putExtra("Size", size.getText().toString());
        intent.putExtra("Link", dlink.getText().toString());
        intent.putExtra("ZENTENO", zenteno);
        startActivity(intent);

    }

    /**
     * Wi-Fi, mobile, Ethernet and VPN set Internet to 1. Other connection types leave it at its
     * default value of 0.
     */
    public void checkConnection() {
        // Uses the application context, so the lookup does not hold on to this activity.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network means no default connection, which forces Internet to 0. A present
        // network of another type leaves Internet as it was.
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                Internet = 1;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                    || activeNetwork.getType() == ConnectivityManager.TYPE_VPN)
                Internet = 1;
        } else {
            Internet = 0;
        }
    }

    /**
     * The redirect only happens when AdsView is "Yes". Otherwise the screen stays open with no
     * connection. finishAffinity closes this activity and those below it in the task that share
     * its affinity.
     */
    public void Internet() {
        if (AdsView == null) {
            AdsView = getSharedPreferences("Ads", MODE_PRIVATE).getString("AdsView", "Yes");
        }
        if (AdsView.equals("Yes")) {
            Intent intent = new Intent(this, nointernet.class);
            startActivity(intent);
            finishAffinity();
        }

    }

    /**
     * Drops the last 5 characters and throws StringIndexOutOfBoundsException for strings shorter
     * than 5. It strips the same count as removeLastChar10000000000.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 5);
    }

    /**
     * Keeps everything after the first 32 characters and throws for strings shorter than 32.
     */
    public String removeFirstChar(String str) {
        return str.substring(32);
    }

    /**
     * Custom toast shown near the top, 140 px down, using toast_layout with its text forced to
     * white.
     */
    private void showToastNott() {
        View layout = getLayoutInflater().inflate(
                R.layout.toast_layout,
                findViewById(R.id.lit));

        TextView text = layout.findViewById(R.id.tvt);
        text.setText("Give permission to download Book");
        text.setTextColor(getColor(R.color.white));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void showToastYes() {
        View layout = getLayoutInflater().inflate(
                R.layout.toast_layout,
                findViewById(R.id.lit));

        TextView text = layout.findViewById(R.id.tvt);
        text.setText("Download started");
        text.setTextColor(getColor(R.color.white));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void recent(View view) {
        Intent intent = new Intent(this, allnotes.class);
        intent.putExtra("Cate", Catagory);
        intent.putExtra("Video", "Null");
        intent.putExtra("Title", "Similar books");
        startActivity(intent);
    }

    /**
     * Shows the share menu anchored to the tapped view. The menu items reach feedback and share
     * through their click attributes.
     */
    public void menu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        //Inflating the Popup using xml file
        MenuInflater menuInflater = popup.getMenuInflater();

        menuInflater.inflate(R.menu.sharemenu, popup.getMenu());

        popup.show();
    }

    /**
     * ansll and ans are null until the first book snapshot has been read.
     */
    public void readbook(View view) {
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link", link.getText().toString());
        intent.putExtra("AnsLink", ansll);
        intent.putExtra("Ans", ans);
        startActivity(intent);
    }

    public void feedback(MenuItem item) {
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link", "https://books-app.example/feedback");
        startActivity(intent);
    }

    public void share(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message is the app name plus a Play Store listing link built from this package name.
        String shareMessage = getString(R.string.app_name) + "\n\n *Play Store Link* : " + "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intent, "Share App Link to Your friends to Get benefits of our Application"));
    }


    /**
     * Fades out the download dialog over 150 ms and shows read online. checkisDownloaded then runs
     * last, so an existing PDF swaps it back to read offline.
     */
    public void closedilog(View view) {
        Animation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setInterpolator(new DecelerateInterpolator());
        animation2.setDuration(150);
        AnimationSet set1 = new AnimationSet(false);
        set1.addAnimation(animation2);

        Animation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setDuration(150);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation1);
        relativeLayoutdilog.setAnimation(animation1);
        relativeLayoutdilog.setVisibility(View.GONE);
        readonline.setVisibility(View.VISIBLE);
        checkisDownloaded();

    }

    /**
     * Shows the spinner, hides the dialog and loads a direct-download drive URL into the WebView.
     * The DownloadListener set in onCreate then takes over.
     */
    public void downloadstart(View view) {
        Animation animation2 = new AlphaAnimation(0f, 1f);
        animation2.setInterpolator(new DecelerateInterpolator());
        animation2.setDuration(150);
        AnimationSet set1 = new AnimationSet(false);
        set1.addAnimation(animation2);
        progress.setAnimation(animation2);
        progress.setVisibility(View.VISIBLE);

        Animation animation1 = new AlphaAnimation(1f, 0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setDuration(150);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation1);
        relativeLayoutdilog.setAnimation(animation1);
        relativeLayoutdilog.setVisibility(View.GONE);
        showToastYes();
        // The file id is taken from dlink by cutting 32 leading and 5 trailing characters. A dlink
        // shorter than 37 characters throws, and one with a different shape yields a wrong id.
        String l = removeFirstChar(dlink.getText().toString());
        String k = removeLastChar(l);
        String link = "https://drive.google.com/uc?id=" + k + "&export=download";
        webView.loadUrl(link);
    }

    public void aboutbook(View view) {
        Intent intent = new Intent(this, aboutbook.class);
        intent.putExtra("Name", name1.getText().toString());
        intent.putExtra("About", des.getText().toString());
        startActivity(intent);
    }

    /**
     * Cuts 2 characters, used for the thousands range. For example, "2500" becomes "25", which the
     * caller divides by 10.
     */
    private static String removeLastChar1000(String s) {
        return s.substring(0, s.length() - 2);
    }

    /**
     * Cuts 3 characters for the lakh range. For example, "250000" becomes "250", divided by 100.
     */
    private static String removeLastChar1000000(String s) {
        return s.substring(0, s.length() - 3);
    }

    /**
     * Cuts 5 characters for the crore range. For example, "25000000" becomes "250", divided by
     * 100.
     */
    private static String removeLastChar10000000000(String s) {
        return s.substring(0, s.length() - 5);
    }

    /**
     * Empty handler that a layout can point at to absorb a click without reacting.
     */
    public void nothing(View view) {

    }

    /**
     * Only reachable through the edit button, which onCreate shows just for admins. It passes the
     * category and key so the editor opens this same book node.
     */
    public void edittt(View view) {
        Intent intent = new Intent(this, editbook.class);
        intent.putExtra("Cate", Catagory);
        intent.putExtra("Key", Key);
        startActivity(intent);
    }

    public void readoffline(View view) {
        Intent intent = new Intent(this, readpdf.class);
        // The "Name" extra is the path relative to the public Downloads directory. It must match
        // the destination set in the DownloadManager request.
        intent.putExtra("Name", "/" + getPackageName() + "/" + name1.getText().toString() + ".pdf");
        intent.putExtra("Offline", "Yes");
        intent.putExtra("ZENTENO", zenteno);
        startActivity(intent);
    }
}
