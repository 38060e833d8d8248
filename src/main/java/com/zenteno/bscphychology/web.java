/*
 * Shows a web page whose address comes from the launching intent, and, when the intent asks for
 * it, a second answers page that is loaded into another WebView only on the first tap of the
 * answers button. Both pages report progress to one shared progress bar. onCreate checks
 * connectivity before loading anything, then polls through the handler; losing the connection at
 * either point opens the nointernet screen and closes the task. An interstitial ad is loaded at
 * start and shown on leaving, unless the stored admin flag is "Yes" or the stored ads setting is
 * not "Yes".
 */
package com.zenteno.bscphychology;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

public class web extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    public int ad = 0;

    private WebView webView1;
    ProgressBar progressBar;
    String L, ans, anslink, admin, addd;
    Button button;
    /**
     * 1 means connected and 0 means offline; it starts at 0, so only a successful checkConnection
     * lets the page load.
     */
    public int Internet;
    private WebView webView;
    /**
     * Drives the 100 ms connection polling; onDestroy clears every callback it still holds.
     */
    Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.progressBar);
        webView1 = findViewById(R.id.web1);
        // The defaults mean that with nothing stored, the user is not treated as admin and ads are
        // on, so the ad is loaded.
        admin = getSharedPreferences("Std", MODE_PRIVATE).getString("Admin", "No");
        addd = getSharedPreferences("Ads", MODE_PRIVATE).getString("AdsView", "Yes");
        if (!admin.equals("Yes")) {
            if (addd.equals("Yes")) {
                loadInterstitialAd();
            }
        }
        // Concatenating with "" turns a missing extra into the text "null" rather than a null
        // reference, so the equals calls below cannot throw; a missing Ans extra gives "null",
        // which is not "Yes".
        L = "" + getIntent().getStringExtra("Link");
        ans = "" + getIntent().getStringExtra("Ans");
        anslink = "" + getIntent().getStringExtra("AnsLink");
        button = findViewById(R.id.topbutton);
        // Any other value leaves the button at the visibility the layout gives it.
        if (ans.equals("Yes")) {
            button.setVisibility(View.VISIBLE);
        }
        checkConnection();
        // A zero result sends the user to the offline screen and clears this task; the page is not
        // loaded and no polling starts.
        if (Internet != 1) {
            Internet();
            return;
        }
        webView = findViewById(R.id.web);
        Snackbar.make(webView, "Please wait data is loading from server.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        webView.loadUrl(L);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar reappears only when a new load starts after an earlier one finished.
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setKeepScreenOn(true);
        checkAllTime();
    }

    public void loadInterstitialAd() {
        SharedPreferences co = getSharedPreferences("AdID", Context.MODE_PRIVATE);
        // The ad unit id is read from the "AdID" preferences under "In1", with "0" used when
        // nothing is stored.
        String Iad = co.getString("In1", "0");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs, and
        // showAds does nothing before then.
        InterstitialAd.load(this, Iad, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Uses the same admin and ads checks as onCreate, and shows nothing when the ad has not loaded
     * or failed to load.
     */
    public void showAds() {
        if (!admin.equals("Yes")) {
            if (addd.equals("Yes")) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(web.this);
                }
            }
        }
    }

    // Polls the connection every 100 ms and leaves for the offline screen once it is lost. The
    // polling stops when this screen is destroyed.
    private void checkAllTime() {
        handler.postDelayed(new Runnable() {
            public void run() {
                checkConnection();
                if (Internet != 1) {
                    Internet();
                } else {
                    checkAllTime();
                }
            }
        }, 100);

    }

    public void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // Wi-Fi, mobile, Ethernet and VPN count as a connection; any other active network type
            // leaves Internet at its previous value.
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

    /**
     * finishAffinity closes this activity and those beneath it in the task, so going back from the
     * offline screen does not return here.
     */
    public void Internet() {
        Intent i = new Intent(web.this, nointernet.class);
        startActivity(i);
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending runnable breaks the chain of checkAllTime reposts; without it,
        // polling would go on after the screen is gone and could still open the offline screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        if (webView1.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the answers page loaded, so the next tap on the button shows it
            // again without reloading.
            webView1.setVisibility(View.INVISIBLE);
            button.setText("Answers");
        } else {
            super.onBackPressed();
            // The ad is shown only when the answers view is not visible, that is, when the back
            // press actually leaves this screen.
            showAds();
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and behaves like a back press: it hides a
     * visible answers page first, and otherwise leaves the screen and shows the ad.
     */
    public void Goback(View view) {
        if (webView1.getVisibility() == View.VISIBLE) {
            webView1.setVisibility(View.INVISIBLE);
            button.setText("Answers");
        } else {
            super.onBackPressed();
            showAds();
        }

    }

    /**
     * Switches between three states. GONE means the answers page was never loaded, so it is loaded
     * and shown. VISIBLE is hidden to INVISIBLE. INVISIBLE is shown again without reloading. This
     * code only ever sets VISIBLE or INVISIBLE, so the load runs at most once per screen. Example:
     * the first tap loads and shows the answers with the label "Questions", the second tap hides
     * them with "Answers", and the third tap shows the same page again.
     */
    public void ansss(View view) {
        if (webView1.getVisibility() == View.GONE) {
            LoadSolution();
            webView1.setVisibility(View.VISIBLE);
            button.setText("Questions");
        } else if (webView1.getVisibility() == View.VISIBLE) {
            webView1.setVisibility(View.INVISIBLE);
            button.setText("Answers");
        } else {
            webView1.setVisibility(View.VISIBLE);
            button.setText("Questions");
        }
    }

    /**
     * Loads anslink into the answers view with the same progress handling and settings as the main
     * page. The message is anchored to the main WebView, and the shared progress bar shows
     * whichever page reported progress last.
     */
    private void LoadSolution() {
        Snackbar.make(webView, "Please wait data is loading from server.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        webView1.loadUrl(anslink);
        webView1.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView1.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView1.getSettings().setDisplayZoomControls(false);
        webView1.getSettings().setBuiltInZoomControls(true);
        webView1.getSettings().setUseWideViewPort(true);
        webView1.getSettings().setLoadsImagesAutomatically(true);
        webView1.setKeepScreenOn(true);


    }

    /**
     * Does nothing, so a view wired to it accepts taps without any effect.
     */
    public void nothing(View view) {

    }

}
