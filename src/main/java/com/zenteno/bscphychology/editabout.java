/*
 * Shows one book's name and size, downloads the book as a PDF and then opens it for offline
 * reading. Tapping download hides the download panel, shows a progress panel and loads an export
 * address into an embedded WebView. When that page answers with a file, the WebView's download
 * listener asks for storage write permission and hands the request to the system DownloadManager.
 * The listener and checkisDownloaded build the same saved path, Downloads/<package
 * name>/<name>.pdf. checkisDownloaded runs 2.5 seconds after the download is queued and opens the
 * reader only if the file already exists. Users whose stored Admin flag is not "Yes" also see a
 * native ad.
 */
package com.zenteno.bscphychology;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.database.DatabaseReference;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class editabout extends AppCompatActivity {

    /**
     * admin holds the stored Admin flag that decides whether the ad shows; zenteno is passed
     * unchanged to the reader activity.
     */
    String  admin, zenteno;
   public int Internet;
    /**
     * sname is both the notification title and the saved file's name, so it must be usable as a
     * file name; slink is the raw link from which downloadstart cuts the id.
     */
    String   sname,smb,slink,ans,Key,Std,Email;

    CircleImageView    circleImageView;
    private WebView webView;
    TextView name,mb;
    DatabaseReference databaseReference,databaseReference1;
    LinearLayout readoflline;


    RecyclerView recyclerView, recyclerView1;
    /**
     * progressLayout and downloadlayout swap visibility: the progress panel shows while a download
     * is in flight, the download panel while the user may start one.
     */
    String AdsView;LinearLayout progressLayout;
    ProgressBar progress;String sttopbook;

    LinearLayout downloadlayout;
    RelativeLayout relativeLayout;


    /**
     * Reads the intent extras here because the download callbacks and checkisDownloaded read
     * sname, slink and zenteno later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editabout);



        // The light status and navigation bar flags draw the system icons dark so they stay
        // readable on the light bar colours set just above.
        Window wm = editabout.this.getWindow();
        wm.setNavigationBarColor(editabout.this.getColor(R.color.white));
        wm.setStatusBarColor(editabout.this.getColor(R.color.nightWhite));
        wm.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        name = findViewById(R.id.name);
        mb = findViewById(R.id.size);
         relativeLayout= findViewById(R.id.nativead);

         progress=findViewById(R.id.progressBar);
        progressLayout=findViewById(R.id.progress);
        downloadlayout=findViewById(R.id.down);

        sname= getIntent().getStringExtra("Name");
        smb= getIntent().getStringExtra("Size");
        slink= getIntent().getStringExtra("Link");
        zenteno= getIntent().getStringExtra("ZENTENO");

        name.setText(sname);
        mb.setText(smb);

        // Any value other than exactly "Yes" shows the ad panel and requests an ad, and that
        // includes the default "No" used when nothing is stored.
        SharedPreferences prefss= getSharedPreferences("Std",MODE_PRIVATE);
        admin =prefss.getString("Admin","No");
        if (!admin.equals("Yes")){
            relativeLayout.setVisibility(View.VISIBLE);
            loadNativeAd();
        }


        webView= findViewById(R.id.web);
        // A plain WebViewClient keeps page loads inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);

        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setLoadsImagesAutomatically(true);
        // Keeps the screen on while this WebView is shown, so the device does not sleep during the
        // wait for the file.
        webView.setKeepScreenOn(true);

        // Runs when a page loaded in the WebView answers with a file instead of something to
        // display. It is the only place a download is queued.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                // Dexter checks WRITE_EXTERNAL_STORAGE and prompts if needed; the flow then goes
                // on in the grant or denial handler below.
                Dexter.withActivity(editabout.this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setMimeType(mimeType);
                                // Copies the WebView session's cookies and user agent onto the
                                // request, so the DownloadManager fetch goes out with the same
                                // session as the page that answered.
                                String cookies = CookieManager.getInstance().getCookie(url);
                                request.addRequestHeader("cookie", cookies);
                                request.addRequestHeader("User-Agent", userAgent);
                                request.setDescription("Downloading File.....");
                                request.setTitle(sname);
                                request.allowScanningByMediaScanner();
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // Destination inside the public Downloads folder; e.g. package
                                // com.zenteno.bscphychology and name Notes give
                                // Downloads/com.zenteno.bscphychology/Notes.pdf. checkisDownloaded
                                // must build exactly the same path.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" +getPackageName()+ "/"+ sname+".pdf");
                                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                // enqueue returns at once and the download runs in the system
                                // service, so completion is not known at this point.
                                dm.enqueue(request);
                                // After a fixed 2500 ms the progress panel fades out and
                                // checkisDownloaded runs; the reader opens only if the file exists
                                // by then.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // 150 ms accelerating fade from opaque to transparent as
                                        // the progress panel is hidden.
                                        Animation anim = new AlphaAnimation(1.0f, 0.0f);
                                        anim.setInterpolator(new AccelerateInterpolator());
                                        anim.setDuration(150);
                                        AnimationSet s = new AnimationSet(false);//false means don't share interpolators
                                        s.addAnimation(anim);
                                        progressLayout.setAnimation(anim);
                                        progressLayout.setVisibility(View.GONE);

                                        checkisDownloaded();
                                    }
                                }, 2500);


                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                                // This is also the only place the download panel is restored after
                                // downloadstart hid it.
                                showToastNott();
                                // The download button comes back in place of the progress panel.
                                progressLayout.setVisibility(View.GONE);
                                downloadlayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                                // Goes on to the system permission dialog without showing any
                                // custom rationale first.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();



            }
        });



    }

    /**
     * Click handler from the layout. It swaps the download panel for the progress panel with 150
     * ms fades and loads the export address; the file itself arrives later through the WebView's
     * download listener.
     */
    public void downloadstart(View v){


        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(150);
        AnimationSet s = new AnimationSet(false);//false means don't share interpolators
        s.addAnimation(anim);

        Animation anim1 = new AlphaAnimation(1.0f, 0.0f);
        anim1.setInterpolator(new AccelerateInterpolator());
        anim1.setDuration(150);
        AnimationSet s1 = new AnimationSet(false);//false means don't share interpolators
        s1.addAnimation(anim1);


        downloadlayout.setAnimation(anim1);
        downloadlayout.setVisibility(View.GONE);

        progressLayout.setAnimation(anim);
        progressLayout.setVisibility(View.VISIBLE);
        showToastYes();

        // Drops the first 32 and the last 5 characters of slink. For example, a 40-character link
        // keeps indexes 32 to 34, three characters. slink must be at least 37 characters long, or
        // substring throws.
        String qry = removeLastChar(removeFirstChar(slink));

        webView.loadUrl("https://drive.google.com/uc?id=" + qry + "&export=download");

    }
    /**
     * Returns s without its last five characters; s must be at least five characters long.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 5);
    }
    /**
     * Returns s from index 32 onward; s must be at least 32 characters long.
     */
    public String removeFirstChar(String s) {
        return s.substring(32);
    }


  /**
   * Custom toast from toast_layout, shown at the top 140 pixels down; showToastNott uses the same
   * layout and differs only in its text.
   */
  private void showToastYes()
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView textt=toastView.findViewById(R.id.tvt);
        textt.setText("Download started");
        textt.setTextColor(getColor(R.color.white));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0,140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }
 private void showToastNott()
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView textt=toastView.findViewById(R.id.tvt);
        textt.setText("Give permission to download Book");
        textt.setTextColor(getColor(R.color.white));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0,140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Rebuilds the destination path used by the download request. If the file is there, it opens
     * readpdf with the path relative to the public Downloads folder, Offline "Yes" and the ZENTENO
     * extra; otherwise it does nothing.
     */
    private void checkisDownloaded() {
        File file= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/" +getPackageName()+ "/"+ sname+".pdf");
        if (file.exists()){
            Intent intent=new Intent(this,readpdf.class);
            intent.putExtra("Name", "/" +getPackageName() +  "/"  + sname + ".pdf");
            intent.putExtra("Offline","Yes");
            intent.putExtra("ZENTENO",zenteno);
            startActivity(intent);

        }

    }


    /**
     * Layout back button; it behaves like the system back key.
     */
    public void goback(View view) {

        super.onBackPressed();

    }

    /**
     * Reads the ad unit id from the AdID preferences under key Na1, with "0" as the default, and
     * requests one native ad.
     */
    private void loadNativeAd() {
        SharedPreferences AdID = getSharedPreferences("AdID", MODE_PRIVATE);
        String AdUnitId = AdID.getString("Na1","0");

        AdLoader.Builder builder = new AdLoader.Builder(this, AdUnitId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                        mapUnifiedNativeAdToLayout(nativeAd, adView);
                        FrameLayout adContainer = findViewById(R.id.id_native_ad);
                        // Clearing first means a later load replaces the shown ad instead of
                        // stacking a second one.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                });

        AdLoader adLoader = builder.build();
        AdRequest AdReq = new AdRequest.Builder().build();
        adLoader.loadAd(AdReq);
    }
    /**
     * Binds every asset view first and then fills them. Assets that come back null are hidden
     * instead of filled. setNativeAd comes last, after all the views are set.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd adFromGoogle, NativeAdView myAdView) {
        // Register the view used for each individual asset.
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
        // These assets aren't guaranteed to be in every NativeAd, so they are
        // checked before trying to display them.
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
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.

        myAdView.setNativeAd(adFromGoogle);
    }

    /**
     * Empty click handler, so layout views that point to it react to a tap by doing nothing.
     */
    public void nothing(View view) {

    }
}
