/*
 * Shows the settings screen with white system bars and handles its buttons. Two of them open the
 * web activity on fixed terms and privacy-policy pages through a "Link" extra, one asks in a
 * dialog to confirm logging out, and one goes back.
 */
package com.zenteno.bscphychology;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // color(RGB)change
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The "Link" extra holds the address that the web activity opens.
     */
    public void tandc(View view) {
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link", "https://site.example/view/app/term-and-conditions");
        startActivity(intent);
    }

    public void ppolicy(View view) {
        // Same route as tandc; only the Link extra differs and points at the privacy-policy page.
        Intent intent = new Intent(this, web.class);
        intent.putExtra("Link", "https://site.example/view/app/privacy-policy");
        startActivity(intent);
    }

    public void signout(View view) {
        // Asks for confirmation in a dialog; "No" has a null listener, so that button only closes
        // the dialog.
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("Account").setMessage("Are you sure you want to Logout?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNeutralButton("No", null).show();
    }

    private void showToast() {
        View view = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView tv=view.findViewById(R.id.tvt);
        tv.setText("Signed Out");
        tv.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public void goback(View view) {
        // Behaves like the system back button.
        super.onBackPressed();
    }

}
