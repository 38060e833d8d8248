/*
 * Displays two strings handed over by the screen that opened it, with yt1 as the color of both
 * system bars, and closes through its back control.
 */
package com.zenteno.bscphychology;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a book's name and its description, from the "Name" and "About" extras.
 */
public class aboutbook extends AppCompatActivity {
    TextView name, about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutbook);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        // The light-bar flags switch the status and navigation bar icons to their dark form.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        name = findViewById(R.id.name);
        about = findViewById(R.id.about);
        // A missing extra yields null, which setText shows as empty text.
        name.setText(getIntent().getStringExtra("Name"));
        about.setText(getIntent().getStringExtra("About"));
    }

    /**
     * Wired from the layout through android:onClick, so it must stay public and take a single
     * View.
     */
    public void goback(View view) {
        super.onBackPressed();
    }
}
