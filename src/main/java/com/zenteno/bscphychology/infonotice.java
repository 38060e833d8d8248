/*
 * Shows the detail screen for one book record read from Firebase Realtime Database, under a path
 * built from the "Logic" preference, the category and the key passed in the launching intent. A
 * value listener fills the text views and poster each time the record changes. The title it sets
 * decides whether a downloaded PDF already exists, and if one does, the read-offline button
 * replaces read-online. Downloading runs in steps: download shows a progress overlay and then a
 * dialog; downloadstart loads a Google Drive export URL into the WebView; the WebView's download
 * listener asks for storage permission and hands the file to DownloadManager. Other handlers open
 * related screens, load a native ad, share the app and show a popup menu.
 */
package com.zenteno.bscphychology;

import android.Manifest;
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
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

public class infonotice extends AppCompatActivity {
    /**
     * Points at the category node. onDestroy must use this same reference and Key to detach
     * bookListener.
     */
    DatabaseReference databaseReference;
    ValueEventListener bookListener;
    /**
     * Key, Catagory, Title and Video come from the launching intent. ans and ansll stay null until
     * the first snapshot arrives, and are then passed on to the reader screen.
     */
    String Key, Catagory, Std, Title, Video, AdsView, admin,ansll,ans;
    /**
     * Set by checkConnection: 1 when a counted network type is active, otherwise 0.
     */
    public int Internet;
    TextView name1, des, views, imdb, link, dlink,proname,prod,mb,pages,size;
    ImageView poster,pdff,editttt;
    ProgressBar progressBar;
    RecyclerView recyclerView, recyclerView1;
    private WebView webView;
    LinearLayout readoflline,readonline;
    CircleImageView circleImageView;
    /**
     * relativeLayoutdilog is the download dialog and relativeLayoutprog the progress overlay; the
     * download handlers toggle them with 150 ms alpha fades.
     */
    RelativeLayout relativeLayoutdilog,relativeLayoutprog,relativeLayout;
    TextView pdftextt;
    String sttopbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infonotice);
        // Colors both system bars, and the light flags ask for dark bar icons so they stay
        // readable on that color.
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // The connection check runs before any views are bound. When offline with ads enabled,
        // Internet() opens the no-internet screen and finishes the activity, but onCreate still
        // runs to its end.
        checkConnection();
        if (this.Internet != 1) {
            Internet();
        }

        editttt = findViewById(R.id.edittt);
        relativeLayout = findViewById(R.id.nativead);

        // Admins get the edit icon and no ad load; other users get the native ad only while the
        // "AdsView" preference is "Yes", which is also its default.
        SharedPreferences sharedPreferences1 = getSharedPreferences("Ads",MODE_PRIVATE);
        AdsView = sharedPreferences1.getString("AdsView","Yes");

        SharedPreferences sharedPreferencesa = getSharedPreferences("Std", MODE_PRIVATE);
        admin = sharedPreferencesa.getString("Admin","No");

        if (admin.equals("Yes")) {
            editttt.setVisibility(View.VISIBLE);
        } else if(AdsView.equals("Yes")){
            relativeLayout.setVisibility(View.VISIBLE);
            loadNativeAd();
        }

        progressBar = findViewById(R.id.progressBar);
        relativeLayoutdilog = findViewById(R.id.dilog);
        relativeLayoutprog = findViewById(R.id.reprog);
        readoflline = findViewById(R.id.readoffline);
        readonline = findViewById(R.id.readonline);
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

        // The "Logic" preference names the top database node; with no saved value the path starts
        // at "No".
        SharedPreferences preferences = getSharedPreferences("Std", MODE_PRIVATE);
        Std = preferences.getString("Logic", "No");
        sharedPreferences1.getString("AdsView","Yes");
        Key = getIntent().getStringExtra("key");
        Catagory = getIntent().getStringExtra("Cate");
        Title = getIntent().getStringExtra("Title");
        Video = getIntent().getStringExtra("Video");

        webView = findViewById(R.id.web);
        // A plain WebViewClient keeps page loads inside this WebView, so the Drive URL loaded by
        // downloadstart reaches the download listener below instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript, app cache and automatic images are on. Pinch zoom works but the on-screen
        // zoom buttons are hidden, and the wide viewport honours the page's viewport width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setKeepScreenOn(true);
        // Fires when a page loaded in the WebView answers with a file; the URL, user agent and
        // MIME type come from that response.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Dexter asks for external storage write access each time a download starts, and
                // the file is queued only in the granted callback.
                Dexter.withActivity(infonotice.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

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
                        // Saves the file as the shown title plus ".pdf" in the public Downloads
                        // folder. checkisDownloaded and readoffline build this same name, so
                        // changing one breaks the others.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name1.getText().toString() + ".pdf");
                        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                        showToastNot();
                        // After 2.5 s the second toast appears and the progress overlay fades out
                        // over 150 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast();
                                AlphaAnimation animation1 = new AlphaAnimation(1f, 0);
                                animation1.setInterpolator(new AccelerateInterpolator());
                                animation1.setDuration(150);
                                AnimationSet animationSet = new AnimationSet(false);
                                animationSet.addAnimation(animation1);
                                relativeLayoutprog.setAnimation(animation1);
                                relativeLayoutprog.setVisibility(View.GONE);
                            }
                        }, 2500);

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // When permission is denied, a message is shown, nothing is enqueued and
                        // the dialog comes back in place of the progress overlay.
                        showToastNott();
                        relativeLayoutprog.setVisibility(View.GONE);
                        relativeLayoutdilog.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system prompt without showing any rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });

        // The record lives at the Logic value, then the category, then the key.
        databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        // This listener stays attached until the screen is destroyed, so every later change to the
        // record runs onDataChange again and re-renders the whole screen.
        bookListener = databaseReference.child(Key).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An absent record leaves the screen as laid out. Each child read below must
                // exist, because getValue() is null for a missing child and calling toString() on
                // it throws.
                if (snapshot.exists()) {

                    String names = snapshot.child("name").getValue().toString();
                    String desc = snapshot.child("descri").getValue().toString();
                    String link1 = snapshot.child("link").getValue().toString();
                    String dlink1 = snapshot.child("dlink").getValue().toString();
                    String image = snapshot.child("photo").getValue().toString();
                    // Picasso loads the poster URL asynchronously into the ImageView.
                    Picasso.get().load(image).into(poster);

                    String author = snapshot.child("author").getValue().toString();
                    String pages1 = snapshot.child("page").getValue().toString();
                    String mb1 = snapshot.child("mb").getValue().toString();
                    String viewsCount = snapshot.child("views").getValue().toString();

                    ans = snapshot.child("answer").getValue().toString();
                    ansll = snapshot.child("anslink").getValue().toString();


                    mb.setText(mb1);
                    pages.setText(pages1);
                    des.setText(desc);
                    link.setText(link1);
                    dlink.setText(dlink1);
                    name1.setText(names);
                    // Runs after name1 is set, because the file path is built from the displayed
                    // title.
                    checkisDownloaded();
                    imdb.setText(author);
                    size.setText(mb1);


                    // Views are shortened by cutting trailing digits and dividing: 25000000 drops
                    // five digits to 250 and shows "2.5 crore views"; 250000 drops three to 250
                    // and shows "2.5 lakh views"; 2500 drops two to 25 and shows "2.5k views".
                    // Exactly 1000, 100000 or 10000000, and values at or above Integer.MAX_VALUE,
                    // fall to the last branch and show the raw text. A non-numeric count throws
                    // NumberFormatException.
                    float num = Float.parseFloat(viewsCount);
                    if (num > 10000000 && num < Integer.MAX_VALUE) {
                        float number = Float.parseFloat(removeLastChar10000000000(viewsCount));
                        views.setText(number / 100 + " " + "crore views");
                    } else if (num > 100000 && num < 10000000) {
                        float number = Float.parseFloat(removeLastChar1000000(viewsCount));
                        views.setText(number / 100 + " " + "lakh views");
                    } else if (num > 1000 && num < 100000) {
                        float number = Float.parseFloat(removeLastChar1000(viewsCount));
                        views.setText(number / 10 + "k" + " " + "views");
                    } else {
                        views.setText(viewsCount + " " + "views");
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Reads the ad unit id from the "AdID" preference "Na2" (default "0"). Once an ad loads, it
     * inflates the native_ads layout, fills it and puts it into id_native_ad; removeAllViews stops
     * a repeat load from stacking a second ad.
     */
    private void loadNativeAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("AdID", MODE_PRIVATE);
        String Native = sharedPreferences.getString("Na2", "0");

        AdLoader adLoader = new AdLoader.Builder(this, Native).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                mapUnifiedNativeAdToLayout(nativeAd, adView);
                FrameLayout frameLayout = findViewById(R.id.id_native_ad);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Registers every asset view with the NativeAdView so the SDK can attribute clicks and
     * impressions, fills each asset, and hides the view of any optional asset the ad lacks. The
     * headline is treated as always present. setNativeAd comes last, after every view is
     * registered and filled.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd adFromGoogle, NativeAdView myAdView) {
        MediaView mediaView = myAdView.findViewById(R.id.ad_media);
        myAdView.setMediaView(mediaView);

        myAdView.setHeadlineView(myAdView.findViewById(R.id.ad_headline));
        myAdView.setBodyView(myAdView.findViewById(R.id.ad_body));
        myAdView.setCallToActionView(myAdView.findViewById(R.id.ad_call_to_action));
        myAdView.setIconView(myAdView.findViewById(R.id.ad_icon));
        myAdView.setPriceView(myAdView.findViewById(R.id.ad_price));
        myAdView.setStarRatingView(myAdView.findViewById(R.id.ad_rating));
        myAdView.setStoreView(myAdView.findViewById(R.id.ad_store));
        myAdView.setAdvertiserView(myAdView.findViewById(R.id.ad_advertiser));

        ((TextView) myAdView.getHeadlineView()).setText(adFromGoogle.getHeadline());

        if (adFromGoogle.getBody() == null) {
            myAdView.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getBodyView()).setText(adFromGoogle.getBody());
        }

        if (adFromGoogle.getCallToAction() == null) {
            myAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button) myAdView.getCallToActionView()).setText(adFromGoogle.getCallToAction());
        }

        if (adFromGoogle.getIcon() == null) {
            myAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) myAdView.getIconView()).setImageDrawable(
                    adFromGoogle.getIcon().getDrawable());
        }

        if (adFromGoogle.getPrice() == null) {
            myAdView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getPriceView()).setText(adFromGoogle.getPrice());
        }

        if (adFromGoogle.getStarRating() == null) {
            myAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) myAdView.getStarRatingView())
                    .setRating(adFromGoogle.getStarRating().floatValue());
        }

        if (adFromGoogle.getStore() == null) {
            myAdView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getStoreView()).setText(adFromGoogle.getStore());
        }

        if (adFromGoogle.getAdvertiser() == null) {
            myAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) myAdView.getAdvertiserView()).setText(adFromGoogle.getAdvertiser());
        }

        myAdView.setNativeAd(adFromGoogle);
    }
    /**
     * Looks for the title plus ".pdf" in the public Downloads folder and, if found, swaps
     * read-online for read-offline. It only switches in that direction; a later snapshot with no
     * file leaves the buttons as they are.
     */
    private void checkisDownloaded() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + name1.getText().toString() + ".pdf");
        if (file.exists()) {
            readonline.setVisibility(View.GONE);
            readoflline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only delegates to the default back behavior.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener from the same key node it was added to, so record changes stop
        // reaching a destroyed screen's views.
        databaseReference.child(Key).removeEventListener(bookListener);
    }

    /**
     * Back-arrow click handler, with the same effect as the system back button.
     */
    public void goback(View view) {
        super.onBackPressed();
    }

    /**
     * Opens the record's "link" text in whatever app handles a VIEW intent for that URI.
     */
    public void direct(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getText().toString()));
        startActivity(browserIntent);
    }

    /**
     * First step of the download flow: the progress overlay fades in over 150 ms, and 2.5 s later
     * it fades out while the download dialog fades in; downloadstart then hides the dialog again.
     */
    public void download(View view) {
        AlphaAnimation animation1 = new AlphaAnimation(0f, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(150);
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(1f, 0);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setDuration(150);

        relativeLayoutprog.setAnimation(animationSet1);
        relativeLayoutprog.setVisibility(View.VISIBLE);

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation1 = new AlphaAnimation(0f, 1);
                animation1.setInterpolator(new DecelerateInterpolator());
                animation1.setDuration(150);
                AnimationSet animationSet1 = new AnimationSet(false);
                animationSet1.addAnimation(animation1);

                AlphaAnimation animation2 = new AlphaAnimation(1f, 0);
                animation2.setInterpolator(new AccelerateInterpolator());
                animation2.setDuration(150);
                AnimationSet animationSet2 = new AnimationSet(false);
                animationSet2.addAnimation(animation2);

                relativeLayoutdilog.setAnimation(animationSet1);
                relativeLayoutdilog.setVisibility(View.VISIBLE);

                relativeLayoutprog.setAnimation(animationSet2);
                relativeLayoutprog.setVisibility(View.GONE);
            }
        }, 2500);
    }

    public void checkConnection() {
        ConnectivityManager ConnectionManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = ConnectionManager.getActiveNetworkInfo();
        // Wi-Fi, mobile, Ethernet and VPN set the flag to 1. Any other active network type leaves
        // Internet at its previous value, which starts as 0 and so counts as offline.
        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                this.Internet = 1;
                // connected to wifi
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET
                    || activeNetwork.getType() == ConnectivityManager.TYPE_VPN) {
                this.Internet = 1;
                // connected to the mobile provider's data plan
            }
        } else {
            // No active network at all counts as offline.
            this.Internet = 0;
        }
    }

    /**
     * While ads are enabled, opens the no-internet screen and closes this activity and those
     * beneath it with the same affinity. With ads off, an offline user stays on this screen.
     */
    public void Internet() {
        // called before onCreate has read the ad preference
        if (this.AdsView == null) {
            this.AdsView = getSharedPreferences("Ads", MODE_PRIVATE).getString("AdsView", "Yes");
        }
        if (this.AdsView.equals("Yes")) {
            Intent intent = new Intent(this, nointernet.class);
            startActivity(intent);
            finishAffinity();
        }
    }

    /**
     * Drops the last five characters; text shorter than five characters throws
     * StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 5);
    }

    /**
     * Keeps everything after the first 32 characters; shorter text throws
     * StringIndexOutOfBoundsException.
     */
    public String removeFirstChar(String s) {
        return s.substring(32);
    }
    /**
     * Top toast naming the book, shown once a download is queued. Each toast helper inflates
     * toast_layout, sets white text and shows it for the long duration, 140 px below the top.
     */
    private  void showToastNot(){
        LayoutInflater layoutInflater;
        layoutInflater = getLayoutInflater();
        View view  = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView tvt = view.findViewById(R.id.tvt);
        tvt.setText(name1.getText().toString()+" is 😇 Downloading...");
        tvt.setTextColor(getColor(R.color.white));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP,0,140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
    /**
     * Shown when storage permission is denied.
     */
    private void showToastNott() {
        LayoutInflater layoutInflater;
        layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView tvt = view.findViewById(R.id.tvt);
        tvt.setText("Give permission 🙏🏻 to download Book");
        tvt.setTextColor(getColor(R.color.white));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
    /**
     * Shown 2.5 s after a download is queued.
     */
    private  void showToast(){
        LayoutInflater layoutInflater;
        layoutInflater = getLayoutInflater();
        View view  = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView tvt = view.findViewById(R.id.tvt);
        tvt.setText("See your downloading 🥳 progress in notification");
        tvt.setTextColor(getColor(R.color.white));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP,0,140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
    /**
     * Shown as downloadstart loads the Drive URL.
     */
    private  void showToastYes(){
        LayoutInflater layoutInflater;
        layoutInflater = getLayoutInflater();
        View view  = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView tvt = view.findViewById(R.id.tvt);
        tvt.setText("Please 🙏🏻 wait...");
        tvt.setTextColor(getColor(R.color.white));

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP,0,140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
    /**
     * Opens the list screen for the same category, with the fixed title "Similar books" and the
     * literal "Null" as its Video extra.
     */
    public void recent(View view) {
        Intent intent = new Intent(this, allnotes.class);
        intent.putExtra("Cate",Catagory);
        intent.putExtra("Video","Null");
        intent.putExtra("Title","Similar books");
        startActivity(intent);
    }

    /**
     * Shows the share popup menu anchored to the tapped view.
     */
    public void menu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.sharemenu,
                popupMenu.getMenu());
        popupMenu.show();
    }
    /**
     * Opens the web reader with the book link plus the answer text and answer link from the latest
     * snapshot; before the first snapshot those two extras are null.
     */
    public void readbook(View view) {
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link",link.getText().toString());
        intent.putExtra("AnsLink",ansll);
        intent.putExtra("Ans",ans);
        startActivity(intent);
    }
    /**
     * Opens a fixed feedback form in the in-app web screen.
     */
    public void feedback(MenuItem item) {
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link","https://feedback.example/form");
        startActivity(intent);
    }
    /**
     * Shares plain text holding the app name and a store link built from this package name,
     * through a chooser.
     */
    public void share(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.app_name)+"\n\n *Play Store Link* : https://play.google.com/store/apps/details?id="+getPackageName());
        startActivity(Intent.createChooser(intent,"Share App Link to Your friends to Get benefits of our Application"));
    }
    /**
     * Fades the download dialog out over 150 ms and hides it, ending the download flow at the
     * dialog step.
     */
    public void closedilog(View view) {

        AlphaAnimation animation1 = new AlphaAnimation(0f, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(150);
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(1f, 0);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setDuration(150);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(animation2);

        relativeLayoutdilog.setAnimation(animation2);
        relativeLayoutdilog.setVisibility(View.GONE);
    }

    /**
     * Hides the dialog, brings back the progress overlay and starts the WebView download. The
     * overlay is hidden again by the delayed task in the permission callback, or at once when the
     * permission is denied.
     */
    public void downloadstart(View view) {

        AlphaAnimation animation1 = new AlphaAnimation(0f, 1);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(150);
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(animation1);

        AlphaAnimation animation2 = new AlphaAnimation(1f, 0);
        animation2.setInterpolator(new AccelerateInterpolator());
        animation2.setDuration(150);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(animation2);

        relativeLayoutprog.setAnimation(animation1);
        relativeLayoutprog.setVisibility(View.VISIBLE);
        relativeLayoutdilog.setAnimation(animation2);
        relativeLayoutdilog.setVisibility(View.GONE);
        showToastYes();
        // The dlink text loses its first 32 and last 5 characters, and what remains becomes the
        // Drive id. A 45-character value keeps characters 32 to 39, eight in all. Text under 37
        // characters throws before any URL is loaded.
        String linke = removeLastChar(removeFirstChar(dlink.getText().toString()));
        // Loading the export URL sends the response to the WebView's download listener, which asks
        // for permission and queues the file.
        webView.loadUrl("https://drive.google.com/uc?id="+linke+"&export=download");
    }

    /**
     * Passes the title and the full description text, which is capped at ten visible lines here,
     * to the about screen.
     */
    public void aboutbook(View view) {
        Intent intent = new Intent(this, aboutbook.class);
        intent.putExtra("Name",name1.getText().toString());
        intent.putExtra("About",des.getText().toString());
        startActivity(intent);
    }

    /**
     * Drops two trailing digits, so "2500" becomes "25" before the division by 10.
     */
    private static String removeLastChar1000(String s) {
        return s.substring(0, s.length() - 2);
    }

    /**
     * Drops three trailing digits: "250000" becomes "250", shown as 2.5 lakh.
     */
    private static String removeLastChar1000000(String s) {
        return s.substring(0, s.length() - 3);
    }

    /**
     * Drops five trailing digits: "25000000" becomes "250", shown as 2.5 crore.
     */
    private static String removeLastChar10000000000(String s) {
        return s.substring(0, s.length() - 5);
    }

    /**
     * Opens the editor for this record, passing its category and key.
     */
    public void edittt(View view) {
        Intent intent = new Intent(this, editbook.class);
        intent.putExtra("Cate",Catagory);
        intent.putExtra("Key",Key);
        startActivity(intent);
    }

    /**
     * Hands the reader "/" + title + ".pdf" with Offline set to "Yes", matching the file name the
     * download saves.
     */
    public void readoffline(View view) {
        Intent intent = new Intent(this, readpdf.class);
        intent.putExtra("Name","/"+name1.getText().toString()+".pdf");
        intent.putExtra("Offline","Yes");
        startActivity(intent);
    }
    /**
     * Does nothing when tapped.
     */
    public void nothing(View view) {
    }
}
