package com.zenteno.bscphychology;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown by splash when AppLogic/PlayStoreUpdate1 is "1": the app must be updated from the Play
 * Store before it can be used.
 */
public class updateapp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateapp);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        // Both light flags draw dark status and navigation icons over the white bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /**
     * Opens this package's Play Store page, the same address the share messages build.
     */
    public void update(View view) {
        // ACTION_VIEW lets the Play Store app or a browser open the page; with neither installed,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    public void goback(View view) {
        // Leaving here returns to whatever screen lies below.
        super.onBackPressed();
    }
}
