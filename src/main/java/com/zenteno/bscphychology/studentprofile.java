package com.zenteno.bscphychology;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile screen. Fills student fields from StudentData and shows verified marks for hhtstudent
 * "Yes".
 */
public class studentprofile extends AppCompatActivity {

    CircleImageView hhtphoto, profilephoto;

    ImageView verified;
    TextView email, name, hhtstudent, dob, mobile, altmobile, school, address, std, medium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentprofile);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        hhtphoto = (CircleImageView) findViewById(R.id.hhtphoto);
        profilephoto = (CircleImageView) findViewById(R.id.profilephoto);

        email = (TextView) findViewById(R.id.email);
        name = (TextView) findViewById(R.id.name);
        hhtstudent = (TextView) findViewById(R.id.hht);
        school = (TextView) findViewById(R.id.school);
        address = (TextView) findViewById(R.id.location);
        dob = (TextView) findViewById(R.id.dob);
        mobile = (TextView) findViewById(R.id.mobile);
        altmobile = (TextView) findViewById(R.id.alternativemobile);
        std = (TextView) findViewById(R.id.std);
        medium = (TextView) findViewById(R.id.medium);

        verified = (ImageView) findViewById(R.id.varified);

        // The key is built from the email TextView's text, which at this point is only the
        // layout's initial text. removeLastChar throws if that text is shorter than 10 characters.
        FirebaseDatabase.getInstance().getReference("StudentData").child(removeLastChar(email.getText().toString())).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every listed child must be present. A missing one makes getValue() null, and
                // toString() then throws.
                String Sschool = snapshot.child("school").getValue().toString();
                String Sdob = snapshot.child("dob").getValue().toString();
                String Sstd = snapshot.child("std").getValue().toString();
                String Smobile = snapshot.child("mobile").getValue().toString();
                String Smedium = snapshot.child("medium").getValue().toString();
                String Shhtstudent = snapshot.child("hhtstudent").getValue().toString();
                String Saltmobile = snapshot.child("alternatemobile").getValue().toString();
                String Saddress = snapshot.child("address").getValue().toString();

                school.setText(Sschool);
                std.setText(Sstd);
                medium.setText(Smedium);
                dob.setText(Sdob);
                mobile.setText(Smobile);
                hhtstudent.setText(Shhtstudent);
                altmobile.setText(Saltmobile);
                address.setText(Saddress);

                // Marks are only ever shown, never hidden again, if the value later changes away
                // from "Yes".
                if (Shhtstudent.equals("Yes")) {

                    profilephoto.setBorderColor(getColor(R.color.slateline));
                    hhtphoto.setVisibility(View.VISIBLE);
                    verified.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }


    /**
     * Records which section's popup was opened last, so the shared edit menu item knows which
     * editor to start.
     */
    String Logic = "No";

    /**
     * Menu click handler for the edit menu. "education" and the initial "No" match nothing, so
     * nothing opens.
     */
    public void edit(MenuItem item) {

        if (Logic.equals("about")) {
            startActivity(new Intent(studentprofile.this, editabout.class));
        }
        if (Logic.equals("location")) {
            startActivity(new Intent(studentprofile.this, editlocation.class));
        }
        if (Logic.equals("contact")) {
            startActivity(new Intent(studentprofile.this, editcontact.class).putExtra("Email", removeLastChar(email.getText().toString())));
        }
    }

    public void menuabout(View view) {
        Logic = "about";
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
        popupMenu.show();
    }

    public void menucontact(View view) {
        Logic = "contact";
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
        popupMenu.show();
    }

    public void menulocation(View view) {
        Logic = "location";
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
        popupMenu.show();
    }

    public void menueducation(View view) {
        Logic = "education";
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
        popupMenu.show();

    }

    // Drops the last ten characters of the string
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }

    public void close(View view) {
        super.onBackPressed();
    }

    public void settings(View view) {
        startActivity(new Intent(this, settings.class));
    }
}
