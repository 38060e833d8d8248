/*
 * Shows one video record from Firebase Realtime Database at root/Std/Catagory/Key: its title,
 * description, author, link, a thumbnail URL built from the link, and a formatted view count. A
 * value listener keeps these fields updated until onDestroy removes it. onCreate reads shared
 * preferences to choose admin mode (edit button, no ads) or ad mode (native and interstitial ads).
 * It sends the user to an offline screen when no supported network is active and ads are on. A
 * WebView download listener asks for storage permission and queues a DownloadManager request saved
 * under Downloads as the title plus .pdf, with toasts and a timed progress overlay. Public methods
 * that take a View or MenuItem open the link, share the app, start related screens and show the
 * loaded interstitial on back navigation.
 */
package com.zenteno.bscphychology;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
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
import android.view.ViewGroup;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public class infovideo extends AppCompatActivity {
ImageView poster,pdff,editttt;
CircleImageView circleImageView;
RelativeLayout relativeLayout,relativeLayoutdilog,relativeLayoutprog;
ProgressBar progressBar;
TextView name,name1,mb,dlink,size,pages,views,pdftextt,imdb,prod,proname,des,link;
private WebView webView;
DatabaseReference databaseReference;
ValueEventListener videoListener;
/**
 * Std is the database root child, read from preferences. Catagory and Key come from the launching
 * intent. admin and addd decide whether ads are loaded and shown. AdsView is read from the same
 * preference as addd and is used only to decide the offline redirect.
 */
String sttopbook,Catagory,Title,Std,Key,AdsView,admin,addd;
RecyclerView recyclerView,recyclerView1;
/**
 * Internet is set by checkConnection: 1 means a supported network was found, 0 means no active
 * network.
 */
public int Internet,ad=0;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infovideo);

        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        // Both light flags ask for dark status and navigation bar icons, so they stay readable on
        // the yt1 bar color set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        editttt=findViewById(R.id.edittt);


        relativeLayout=findViewById(R.id.nativead);





        // A missing AdsView preference defaults to "Yes", so ads are on unless a preference turns
        // them off.
        SharedPreferences shad =getSharedPreferences("Ads", Context.MODE_PRIVATE);
        addd=shad.getString("AdsView","Yes");

        SharedPreferences addsec= getSharedPreferences("Std", Context.MODE_PRIVATE);
        admin=addsec.getString("Admin","No");
        // Admins get the edit button and no ads at all. For everyone else, the native ad container
        // is shown and both ad types start loading only when AdsView is exactly "Yes".
        if (admin.equals("Yes")){

            editttt.setVisibility(View.VISIBLE);
        }
        else {

            if (addd.equals("Yes")){
                relativeLayout.setVisibility(View.VISIBLE);
        loadInterstitialAd();
        loadNativeAd();}}




        progressBar=findViewById(R.id.progressBar);

        relativeLayoutdilog=findViewById(R.id.dilog);
        relativeLayoutprog=findViewById(R.id.reprog);

        circleImageView=findViewById(R.id.profile);

        des=findViewById(R.id.descri);
        des.setMaxLines(10);
        link=findViewById(R.id.link);
        dlink=findViewById(R.id.dlin);

        name1=findViewById(R.id.name);

        imdb=findViewById(R.id.imdb);
        mb=findViewById(R.id.mb);
        poster=findViewById(R.id.poster);
        pages=findViewById(R.id.pages);

        proname=findViewById(R.id.proname);
        prod=findViewById(R.id.prod);

        webView=findViewById(R.id.web);
        pdff=findViewById(R.id.pdf);
        size=findViewById(R.id.size);
        pdftextt=findViewById(R.id.pdftext);
        views=findViewById(R.id.views);

       // The "Logic" value from the Std preferences becomes the first child of the database path.
       // Without it the default "No" is used as the path segment.
       shad =getSharedPreferences("Std", Context.MODE_PRIVATE);
       Std =shad.getString("Logic","No");

shad =getSharedPreferences("Ads", Context.MODE_PRIVATE);
AdsView =shad.getString("AdsView","Yes");

        // Internet starts at 0 and is set to 1 only for Wi-Fi, mobile, Ethernet or VPN
        // connections. Any other network type, or no network, counts as offline.
        checkConnection();
        if (Internet !=1) {
            // Internet() calls finishAffinity but does not return from onCreate, so the rest of
            // this method, including the database listener, still runs.
            Internet();
        }

// These two extras, together with Std, form the database path. Catagory is also forwarded to the
// allbooks and editvideo screens.
Key=getIntent().getStringExtra("key");
Catagory=getIntent().getStringExtra("Cate");


webView=findViewById(R.id.web);

        // A plain WebViewClient keeps pages the WebView navigates to inside it, so they do not
        // open in an external browser.
        webView.setWebViewClient(new WebViewClient()
        );
            WebSettings webSettings = webView.getSettings();
       webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setKeepScreenOn(true);


        // The WebView passes each download it meets to this listener, together with the URL, user
        // agent and MIME type.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
                // The storage permission is checked at download time. The download is queued only
                // inside the granted callback.
                Dexter.withActivity(infovideo.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {



                        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
                        request.setMimeType(mimetype);
                        // The WebView's cookies for this URL and its user agent are copied onto
                        // the request, so DownloadManager fetches the file as the same session the
                        // page used.
                        String cookie= CookieManager.getInstance().getCookie(url);
                        request.addRequestHeader("cookie",cookie);
                        request.addRequestHeader("User-Agent",userAgent);
                        request.setDescription("Downloading File.....");
                        request.setTitle(name1.getText().toString());
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The saved file name is always the shown title plus ".pdf", whatever
                        // mimetype says. A second download with the same title targets the same
                        // name.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,name1.getText().toString()+".pdf");
                        DownloadManager downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
                        downloadManager.enqueue(request);

                        // The "downloading" toast shows at once. The second toast and the hiding
                        // of the progress overlay wait 2500 ms.
                        showToastNot();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast();
                                Animation fadeIn;
                                fadeIn = new AlphaAnimation(1.0f, 0.0f);
                                fadeIn.setInterpolator(new AccelerateInterpolator());
                                fadeIn.setDuration(150);
                                AnimationSet animation = new AnimationSet(false);
                                animation.addAnimation(fadeIn);
                                // The 150 ms fade-out starts just as the overlay is set to GONE,
                                // so the hide is animated rather than instant.
                                relativeLayoutprog.setAnimation(fadeIn);
                                relativeLayoutprog.setVisibility(View.GONE);
                            }
                        },2500);

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // A denial only shows a toast asking for permission; nothing is queued.
                        showToastNott();

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continuing the request lets Dexter show the system permission dialog
                        // again after an earlier denial.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();


            }
        });



        // Std and Catagory come from preferences and the launching intent. They form the path
        // root/Std/Catagory/Key that this screen listens on for live updates until it is destroyed.
        databaseReference=FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
// addValueEventListener fires once with the current data and again on every change under this key.
// The returned listener is kept so onDestroy can remove it.
videoListener = databaseReference.child(Key).addValueEventListener(new ValueEventListener() {
    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // When the key does not exist, every field keeps whatever it showed before.
        if (dataSnapshot.exists()){
            // Each of name, descri, link, author and views must be present in the record. A
            // missing child gives a null value, and calling toString on it throws.
            String tname = dataSnapshot.child("name").getValue().toString();
            String tdescri = dataSnapshot.child("descri").getValue().toString();
            String tlink = dataSnapshot.child("link").getValue().toString();
            
            // The thumbnail is built from the last 11 characters of the stored link, which
            // videoId extracts. A link shorter than 11 characters makes substring throw.
            String post="https://i3.ytimg.com/vi/"+videoId(tlink)+"/maxresdefault.jpg";
            // Picasso fetches the image in the background and sets it on poster when it arrives.
            Picasso.get().load(post).into(poster);
            
            String author = dataSnapshot.child("author").getValue().toString();



            // views is stored as a number in text form. It must parse as a float here, and as an
            // int when a list item is clicked.
            String viewsnoteeee = dataSnapshot.child("views").getValue().toString();
            
            des.setText(tdescri);
            link.setText(tlink);
            name1.setText(tname);
            imdb.setText(author);

            // The count is shortened by cutting trailing digits and then dividing. For crore,
            // "98765432" loses 5 digits to give "987", and 987/100 shows 9.87 crore. For lakh,
            // "123456" loses 3 digits to give 123, shown as 1.23 lakh. For thousands, "4567" loses
            // 2 digits to give 45, shown as 4.5k.
            if (Float.parseFloat(viewsnoteeee)>10000000 && Float.parseFloat(viewsnoteeee)<Integer.MAX_VALUE){

                float ccr=Float.parseFloat(removeLastChar10000000000(viewsnoteeee));
                views.setText((ccr/100)+" crore views");

            }else if (Float.parseFloat(viewsnoteeee)>100000 && Float.parseFloat(viewsnoteeee)<10000000){

                float ccr=Float.parseFloat(removeLastChar1000000(viewsnoteeee));
                views.setText((ccr/100)+" lakh views");

            }else if (Float.parseFloat(viewsnoteeee)>1000 && Float.parseFloat(viewsnoteeee)<100000){

                float ccr=Float.parseFloat(removeLastChar1000(viewsnoteeee));
                views.setText((ccr/10)+"k views");

            }

            else {
                // This branch also catches the exact boundaries 1000, 100000 and 10000000 and
                // anything at or above Integer.MAX_VALUE, because the tests above are strict. For
                // example, 100000 shows as "100000 views".
                views.setText(viewsnoteeee+" views");
            }



                
            }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
});
    }


    private void loadNativeAd() {
        // The ad unit id comes from the AdID preferences under "Na2", defaulting to "0".
        SharedPreferences shad = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        String AdsCode = shad.getString("Na2", "0");

        AdLoader.Builder builder = new AdLoader.Builder(this, AdsCode);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Each loaded ad gets a freshly inflated native_ads view. Clearing the
                        // frame first means a reload replaces the previous ad instead of stacking
                        // another one.
                        NativeAdView adroot =  (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads, null);
                        mapUnifiedNativeAdToLayout(nativeAd, adroot);
                        FrameLayout frameLayout = findViewById(R.id.id_native_ad);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adroot);
                    }
                });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The asset views are registered on the NativeAdView first and filled afterwards. Every
     * optional asset the ad lacks is hidden; the headline is always set.
     */
    public void mapUnifiedNativeAdToLayout(NativeAd adfile, NativeAdView adroot)
    {  // native ad view elements
        MediaView vidview = adroot.findViewById(R.id.ad_media);
        adroot.setMediaView(vidview);
        adroot.setHeadlineView(adroot.findViewById(R.id.ad_headline));
        adroot.setBodyView(adroot.findViewById(R.id.ad_body));
        adroot.setCallToActionView(adroot.findViewById(R.id.ad_call_to_action));
        adroot.setIconView(adroot.findViewById(R.id.ad_icon));
        adroot.setPriceView(adroot.findViewById(R.id.ad_price));
        adroot.setStarRatingView(adroot.findViewById(R.id.ad_rating));
        adroot.setStoreView(adroot.findViewById(R.id.ad_store));
        adroot.setAdvertiserView(adroot.findViewById(R.id.ad_advertiser));
        // fill the asset views, hiding those the ad does not provide
        ((TextView)adroot.getHeadlineView()).setText(adfile.getHeadline());
        if (adfile.getBody() == null) {
            adroot.getBodyView().setVisibility(View.GONE);
        } else {
            ((TextView)adroot.getBodyView()).setText(adfile.getBody());
        }
        if (adfile.getCallToAction() == null) {
            adroot.getCallToActionView().setVisibility(View.GONE);
        } else {
            ((Button)adroot.getCallToActionView()).setText(adfile.getCallToAction());
        }
        if (adfile.getIcon() == null) {
            adroot.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adroot.getIconView()).setImageDrawable(
                    adfile.getIcon().getDrawable());
        }
        if (adfile.getPrice() == null) {
            adroot.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView)adroot.getPriceView()).setText(adfile.getPrice());
        }
        if (adfile.getStore() == null) {
            adroot.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView)adroot.getStoreView()).setText(adfile.getStore());
        }
        if (adfile.getStarRating() == null) {
            adroot.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar)adroot.getStarRatingView())
                    .setRating(adfile.getStarRating().floatValue());
        }

        if (adfile.getAdvertiser() == null) {
            adroot.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView)adroot.getAdvertiserView()).setText(adfile.getAdvertiser());
        }

        // setNativeAd runs last so the ad is tied to an ad view that already holds all its assets.
        adroot.setNativeAd(adfile);
    }





    InterstitialAd mInterstitialAd;
    /**
     * The interstitial unit id comes from the AdID preferences under "In2". The ad is only stored
     * here; showAds decides when it appears.
     */
    public void loadInterstitialAd() {
        SharedPreferences shad = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        String AdsCode = shad.getString("In2", "0");

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AdsCode, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the field on failure makes showAds skip the interstitial instead of
                // showing a stale one.
                mInterstitialAd = null;
            }
        });
    }
    /**
     * The interstitial appears only for non-admins with AdsView "Yes", and only after a successful
     * load. Otherwise back navigation goes ahead with no ad.
     */
    public void showAds() {
        if (!admin.equals("Yes")){
            if (addd.equals("Yes")) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                }
            }
        }
    }
    /**
     * Binds every child under root/Std/Catagory as a Post to a postvideo_layout row, using the
     * same view-count shortening as the detail display.
     */
    private void LoadRecent(){


        // This local reference shadows the field but points to the same category node, so click
        // handlers below write relative to the category.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<Post> options = new FirebaseRecyclerOptions.Builder<Post>().setQuery(databaseReference,Post.class).build();
        FirebaseRecyclerAdapter<Post,MyHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Post, MyHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull MyHolder holder, final int position, @NonNull final Post model) {
                Picasso.get().load(model.getPhoto()).into(holder.imageView);
                holder.authar.setText(model.getAuthor());

               holder.name.setText(model.getName());

                String viewsnoteeee=model.getViews();

                // The same cut-and-divide rules as the detail display apply here, for example 4567
                // shows as 4.5k views.
                if (Float.parseFloat(viewsnoteeee)>10000000 && Float.parseFloat(viewsnoteeee)<Integer.MAX_VALUE){

                    float ccr=Float.parseFloat(removeLastChar10000000000(viewsnoteeee));
                    holder.viewsnotes.setText((ccr/100)+" crore views");

                }else if (Float.parseFloat(viewsnoteeee)>100000 && Float.parseFloat(viewsnoteeee)<10000000){

                    float ccr=Float.parseFloat(removeLastChar1000000(viewsnoteeee));
                    holder.viewsnotes.setText((ccr/100)+" lakh views");

                }else if (Float.parseFloat(viewsnoteeee)>1000 && Float.parseFloat(viewsnoteeee)<100000){

                    float ccr=Float.parseFloat(removeLastChar1000(viewsnoteeee));
                    holder.viewsnotes.setText((ccr/10)+"k views");

                }

                else {
                    holder.viewsnotes.setText(viewsnoteeee+" views");
                }



                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The clicked item's views text is parsed as an int, raised by one and
                        // written back as text, so "41" becomes "42". This is a read-then-write
                        // from the bound model and not an atomic transaction.
                        int gt=1+Integer.parseInt(model.getViews());
                        databaseReference.child(getRef(position).getKey()).child("views").setValue(Integer.toString(gt));

                        // Opening another infovideo for the clicked key reuses the current
                        // category, so the new screen resolves the same root/Std/Catagory path.
                        Intent intent=new Intent(infovideo.this,infovideo.class);
                        intent.putExtra("key",getRef(position).getKey());
                        intent.putExtra("Cate",Catagory);
                        intent.putExtra("Title",Title);


                        startActivity(intent);


                        loadNativeAd();

                    }
                });
            }

            @NonNull
            @Override
            public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.postvideo_layout,parent,false);
                return new MyHolder(view);
            }
        };
        // startListening must run for the adapter to receive database data and fill the list.
        firebaseRecyclerAdapter.startListening();
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    public void onBackPressed() {


        // showAds runs before the activity finishes, so a loaded interstitial appears as this
        // screen closes.
        showAds();

        super.onBackPressed();
    }

    /**
     * This goes straight to the superclass back handling, so showAds runs once and not again
     * through the overridden onBackPressed.
     */
    public void goback(View v){

        showAds();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was added on databaseReference.child(Key), so removing it from the same
        // child reference stops updates for this screen.
        databaseReference.child(Key).removeEventListener(videoListener);
    }

    /**
     * Opens whatever text the link field currently shows, which is the database link once the data
     * has loaded.
     */
    public void direct(View view)
    {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link.getText().toString()));
        startActivity(intent);


    }

    /**
     * Fades the progress overlay in, then after 2500 ms fades it out and fades the dialog in. This
     * method itself queues no download; that happens in the WebView download listener.
     */
    public void download(View view){




        Animation fadeInn = new AlphaAnimation(0.0f, 1.0f);
        fadeInn.setInterpolator(new DecelerateInterpolator());
        fadeInn.setDuration(150);
        AnimationSet animationn = new AnimationSet(false);
        animationn.addAnimation(fadeInn);
        Animation fadeOutt;
        fadeOutt = new AlphaAnimation(1.0f, 0.0f);
        fadeOutt.setInterpolator(new AccelerateInterpolator());
        fadeOutt.setDuration(150);
        AnimationSet animationt = new AnimationSet(false);
        animationt.addAnimation(fadeOutt);



        relativeLayoutprog.setAnimation(animationn);

        relativeLayoutprog.setVisibility(View.VISIBLE);



        // The 2500 ms delay matches the delay used after a queued download, so both flows hide the
        // overlay after the same wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Animation fadeIn;
                fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                fadeIn.setDuration(150);
                AnimationSet animation = new AnimationSet(false);
                animation.addAnimation(fadeIn);
                Animation fadeOut;
                fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setDuration(150);
                AnimationSet animationn = new AnimationSet(false);
                animationn.addAnimation(fadeOut);
                relativeLayoutdilog.setAnimation(animation);
                relativeLayoutdilog.setVisibility(View.VISIBLE);
                relativeLayoutprog.setAnimation(animationn);
                relativeLayoutprog.setVisibility(View.GONE);


            }
        },2500);

    }



    /**
     * If a network of a type other than Wi-Fi, mobile, Ethernet or VPN is active, Internet keeps
     * its previous value, which is 0 at first.
     */
    public void checkConnection(){
        // getActiveNetworkInfo returns null when no network is active, which is the only case that
        // resets Internet to 0.
        ConnectivityManager connectivityManager =  (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null){
            if (info.getType()== ConnectivityManager.TYPE_WIFI){
                Internet =1;
            }

            // Wi-Fi, mobile, Ethernet and VPN each count as online. A VPN running over any of the
            // others also sets 1.
            if (info.getType()== ConnectivityManager.TYPE_MOBILE || info.getType()== ConnectivityManager.TYPE_ETHERNET
                    || info.getType()== ConnectivityManager.TYPE_VPN){
                Internet = 1;
            }
        }
        else {
            Internet = 0;

        }

    }

    public void Internet(){


        // The offline redirect happens only when AdsView is "Yes". With any other value the screen
        // stays open without a network.
        if (AdsView.equals("Yes")) {

            // finishAffinity closes this activity and those below it in the task, so back from the
            // offline screen does not return here.
            startActivity(new Intent(this, nointernet.class));
            finishAffinity();
        }
    }
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 5);
    }

    public String removeFirstChar(String s) {
        return s.substring(32);
    }

    /**
     * Each toast helper inflates toast_layout, sets its message in blue and shows it near the top
     * for the long duration. Only the message text differs between them.
     */
    private void showToastNot() { LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text =  layout.findViewById(R.id.tvt);
        text.setText(name1.getText().toString()+" is \uD83D\uDE07 Downloading...");
        text.setTextColor(getColor(R.color.blue));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void showToastNott() { LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text =  layout.findViewById(R.id.tvt);
        text.setText("Give permission \uD83D\uDE4F\uD83C\uDFFB to download Book");
        text.setTextColor(getColor(R.color.blue));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void showToast() { LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text =  layout.findViewById(R.id.tvt);
        text.setText("See your downloading \uD83E\uDD73 progress in notification");
        text.setTextColor(getColor(R.color.blue));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void showToastYes() { LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text =  layout.findViewById(R.id.tvt);
        text.setText("Please \uD83D\uDE4F\uD83C\uDFFB wait...");
        text.setTextColor(getColor(R.color.blue));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 140);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Opens the category list for the current Catagory with a fixed title.
     */
    public void recent(View view){
        Intent intent1=new Intent(this,allbooks.class);
        intent1.putExtra("Cate",Catagory);
        intent1.putExtra("Title","You may also like");
        startActivity(intent1);
    }


    /**
     * Only inflates and shows the popup built from the sharemenu resource.
     */
    public void menu(View view){
        PopupMenu popupMenu = new PopupMenu(this,view);
        popupMenu.getMenuInflater().inflate(R.menu.sharemenu,popupMenu.getMenu());
        popupMenu.show();
    }


    /**
     * Opens the displayed link with ACTION_VIEW, or in web when no app handles it.
     */
    public void readbook(View view)
    {

        try {
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(link.getText().toString()));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // The web screen receives the link under the "Link" extra.
            Intent intent=new Intent (this, web.class);
            intent.putExtra("Link",link.getText().toString());
            startActivity(intent);

        }

    }

    /**
     * Opens the fixed feedback page in the in-app web screen, using the same "Link" extra as
     * readbook.
     */
    public void feedback(MenuItem menuItem){
        Intent intent = new Intent(this,web.class);
        intent.putExtra("Link","https://feedback-site.example/feedback");
        startActivity(intent);
    }

    public void share(MenuItem menuItem){

        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("text/plain");

        // The shared text is the app name plus a store listing URL built from getPackageName, so
        // it stays correct for any build's package id.
        intent1.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" +"\n *Play Store Link* : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent1, "Share App Link to Your friends to Get benefits of our Application"));


    } public void closedilog(View view){

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(150);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        Animation fadeOut;
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(150);
        AnimationSet animationn = new AnimationSet(false);
        animationn.addAnimation(fadeOut);
        // Only the fade-out runs, on the dialog, as it is set to GONE.
        relativeLayoutdilog.setAnimation(fadeOut);
        relativeLayoutdilog.setVisibility(View.GONE);
    }




    /**
     * Passes the currently displayed title and description text, so it reflects the database
     * values only after the first load.
     */
    public void aboutbook(View view){

        Intent intent=new Intent(this,aboutbook.class);
        intent.putExtra("Name",name1.getText().toString());
        intent.putExtra("About",des.getText().toString());

        startActivity(intent);
    }

    // last 11 characters of the link: the video id used in the thumbnail URL
    private static String videoId(String s) {
        return s.substring(s.length()-11);
    }
    /**
     * Drops 2 digits; with the divide by 10 at the call site this gives thousands to one decimal,
     * for example 4567 becomes 45 and then 4.5. It expects a plain digit string.
     */
    private static String removeLastChar1000(String s) {
        return s.substring(0, s.length() - 2);
    }
    /**
     * Drops 3 digits; with the divide by 100 this gives lakhs to two decimals, for example 123456
     * becomes 123 and then 1.23.
     */
    private static String removeLastChar1000000(String s) {
        return s.substring(0, s.length() - 3);
    }
    /**
     * Drops 5 digits; with the divide by 100 this gives crores to two decimals, for example
     * 98765432 becomes 987 and then 9.87.
     */
    private static String removeLastChar10000000000(String s) {
        return s.substring(0, s.length() - 5);
    }

    /**
     * Opens the editor for this exact record by passing both the category and the key. The button
     * that calls it is made visible only in admin mode.
     */
    public void edittt(View view){

        Intent intent=new Intent(this,editvideo.class);
        intent.putExtra("Cate",Catagory);
        intent.putExtra("Key",Key);
        startActivity(intent);

    }

    public void nothing(View view){

    }


}
