/*
 * Runs the start-up screen. It prepares preferences, copies ad unit IDs from the database, and
 * watches connectivity, then routes to the update screen, the main screen or the no-internet
 * screen. Each start writes Logic "Data" and Admin "No" into the Std preferences, and can switch
 * ads back on in the Ads preferences when the stored ad date differs from today. The AppLogic
 * listener and a 100 ms polling loop both end the task with finishAffinity. That destroys this
 * screen, and its onDestroy stops the loop and detaches both database listeners.
 */
package com.zenteno.bscphychology;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class splash extends AppCompatActivity {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    String value;
    String admin;
    String Live = "No";
    String AdsView;
    /**
     * Starts at 0 and stays 0 until checkConnection sees one of the accepted network types; the
     * polling loop reads it.
     */
    public int Internet;
    /**
     * Owns the polling callbacks, so onDestroy can clear them all at once.
     */
    Handler handler = new Handler();
    ValueEventListener appLogicListener, adIdListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        SharedPreferences settings1 = getSharedPreferences("Std", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor1 = getSharedPreferences("Std", MODE_PRIVATE).edit();
        editor1.putString("Logic", "Data");
        editor1.apply();

        final SharedPreferences.Editor editor11 = getSharedPreferences("Std", MODE_PRIVATE).edit();
        editor11.putString("Admin", "No");
        editor11.apply();


        // Reads back the "No" stored just above; apply() updates the in-memory preferences at
        // once, so admin is "No" here.
        admin = settings1.getString("Admin", "No");

        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String todaydate = dateFormat.format(date);

        SharedPreferences settings11a = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        final String where = settings11a.getString("AdsDate", "24-06-2020");


        SharedPreferences settings11a1 = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        final String where1 = settings11a1.getString("DateCheck", "No");

        // Only when DateCheck is "Yes" and today's formatted date differs from AdsDate are AdsView
        // and AdsReset set back to "Yes". With DateCheck at its default "No", nothing changes.
        if (where1.equals("Yes")) {


            if (!todaydate.equals(where)) {
                final SharedPreferences.Editor editor111 = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                editor111.putString("AdsView", "Yes");
                editor111.apply();
                final SharedPreferences.Editor editor1111 = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                editor1111.putString("AdsReset", "Yes");
                editor1111.apply();
            }
        }


        SharedPreferences settings12 = getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // Read after the possible reset above, so it already reflects it.
        AdsView = settings12.getString("AdsView", "Yes");


        // Starts a polling loop that runs every 100 ms until the connection is lost or this screen
        // is destroyed.
        checkAllTime();
        // Runs alongside the AppLogic listener; its results land in the AdID preferences that
        // later screens read.
        LoadAdsID();

        appLogicListener = database.getReference("AppLogic").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing PlayStoreUpdate1 makes getValue() null, so toString() throws. The
                // listener is removed when this screen is destroyed.
                String updateApp = snapshot.child("PlayStoreUpdate1").getValue().toString();

                // A value of "1" sends the user to updateapp at once; any other value opens
                // mainscroll after 400 ms.
                if (updateApp.equals("1")) {
                    Intent intent = new Intent(splash.this, updateapp.class);
                    intent.putExtra("Anim", "PlayStoreUpdate");
                    startActivity(intent);
                    // Closes every screen of the task, so back cannot return here.
                    finishAffinity();

                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(splash.this, mainscroll.class);
                            startActivity(intent);
                            finishAffinity();
                            overridePendingTransition(R.anim.fade_in, R.anim.noa);
                        }
                    }, 400);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * Each run schedules the next one only while Internet is 1, so the first check that leaves it
     * at any other value stops the loop and calls Internet().
     */
    private void checkAllTime() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkConnection();
                if (Internet == 1) {
                    checkAllTime();
                } else {
                    Internet();
                }
            }
        }, 100);
    }


    /**
     * Internet becomes 0 only when there is no active network, and 1 on Wi-Fi, mobile, Ethernet or
     * VPN.
     */
    public void checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network of a type outside the accepted ones leaves Internet unchanged. At
        // start-up that value is 0, so the first poll on such a network leads to the no-internet
        // screen.
        if (null != info) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                Internet = 1;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE || info.getType() == ConnectivityManager.TYPE_ETHERNET
                    || info.getType() == ConnectivityManager.TYPE_VPN) {
                Internet = 1;

            }
        } else {
            Internet = 0;

        }
    }


    /**
     * Opens the no-internet screen and closes every screen of the task.
     */
    public void Internet() {

        startActivity(new Intent(this, nointernet.class));
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending poll posted on handler, which ends the loop.
        handler.removeCallbacksAndMessages(null);
        database.getReference("AppLogic").removeEventListener(appLogicListener);
        FirebaseDatabase.getInstance().getReference().child("Data").child("ZENTENO").child("AdNew").removeEventListener(adIdListener);
    }

    /**
     * Builds a custom long-duration toast from toast_layout, placed at the top of the screen and
     * offset 50 pixels down.
     */
    private void showToastNot() {

        LayoutInflater li = getLayoutInflater();
        View layout = li.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView tv = layout.findViewById(R.id.tvt);
        tv.setText("Update your app");
        tv.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }


    // Drops the last ten characters of the string
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }


    /**
     * Mirrors the ten ad unit IDs under Data/ZENTENO/AdNew into the AdID preferences. It
     * overwrites them on each change while this screen lives; slidebar reads Na4 from there.
     */
    private void LoadAdsID() {

        adIdListener = FirebaseDatabase.getInstance().getReference().child("Data").child("ZENTENO").child("AdNew")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            String In1 = snapshot.child("In1").getValue().toString();
                            String In2 = snapshot.child("In2").getValue().toString();
                            String In3 = snapshot.child("In3").getValue().toString();
                            String In4 = snapshot.child("In4").getValue().toString();
                            String In5 = snapshot.child("In5").getValue().toString();

                            String Na1 = snapshot.child("Na1").getValue().toString();
                            String Na2 = snapshot.child("Na2").getValue().toString();
                            String Na3 = snapshot.child("Na3").getValue().toString();
                            String Na4 = snapshot.child("Na4").getValue().toString();
                            String Na5 = snapshot.child("Na5").getValue().toString();


                            SharedPreferences.Editor editor = getSharedPreferences("AdID", Context.MODE_PRIVATE).edit();
                            editor.putString("In1", In1);
                            editor.putString("In2", In2);
                            editor.putString("In3", In3);
                            editor.putString("In4", In4);
                            editor.putString("Na1", Na1);
                            editor.putString("Na2", Na2);
                            editor.putString("Na3", Na3);
                            editor.putString("Na4", Na4);

                            editor.putString("In5", In5);
                            editor.putString("Na5", Na5);

                            // A single apply() stores all ten IDs together.
                            editor.apply();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }


}
