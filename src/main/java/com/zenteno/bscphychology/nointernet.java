package com.zenteno.bscphychology;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen shown while the device has no network; it polls until a connection appears, then restarts
 * the app at the splash screen.
 */
public class nointernet extends AppCompatActivity {

    public int Internet;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nointernet);

        // color(RGB) change
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // this handler method is run every 100ms.
        checkAllTime();
    }

    //all time run this method.
    private void checkAllTime() {
        // Each run posts the next one, so polling continues every 100 ms until a connection is
        // seen or the activity is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkConnection();
                // Internet is only set to 1 by checkConnection, so once it is 1 the loop stops and
                // the activity leaves.
                if (Internet == 1) {
                    // mainScreen Intent
                    mainScreen();
                } else {
                    checkAllTime();
                }
            }
        }, 100);
    }

    public void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Wifi, mobile, Ethernet and VPN networks set Internet to 1; any other active network type
        // leaves the previous value unchanged.
        if (activeNetwork != null) {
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

    private void mainScreen() {
        Intent intent = new Intent(this, splash.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.noa);
        // finishAffinity clears this screen and any activities below it, so back does not return
        // here from the splash.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
