/*
 * Shows a student's profile, kept live from the StudentData node whose key is the email view's
 * text minus its last ten characters. A listener fills the text fields on each change; when
 * hhtstudent is "Yes" it also recolors the photo border and shows two badges. The listener is
 * removed in onDestroy. The menu* handlers record in Logic which section was tapped and open a
 * shared edit popup, and edit() opens the editor matching Logic.
 */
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class studentprofile extends AppCompatActivity {

    CircleImageView hhtphoto, profilephoto;

    ImageView verified;
    TextView email, name, hhtstudent, dob, mobile, altmobile, school, address, std, medium;
    DatabaseReference profileRef;
    ValueEventListener profileListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentprofile);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        hhtphoto = findViewById(R.id.hhtphoto);
        profilephoto = findViewById(R.id.profilephoto);

        email = findViewById(R.id.email);
        name = findViewById(R.id.name);
        hhtstudent = findViewById(R.id.hht);
        school = findViewById(R.id.school);
        address = findViewById(R.id.location);
        dob = findViewById(R.id.dob);
        mobile = findViewById(R.id.mobile);
        altmobile = findViewById(R.id.alternativemobile);
        std = findViewById(R.id.std);
        medium = findViewById(R.id.medium);

        verified = findViewById(R.id.varified);

        // The key is built from the email view's text as it stands right after the layout is set.
        // For example, a 14-character text keeps its first 4 characters.
        profileRef = FirebaseDatabase.getInstance().getReference("StudentData").child(removeLastChar(email.getText().toString()));
        profileListener = profileRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node or child shows as an empty field.
                String Sschool = Objects.toString(snapshot.child("school").getValue(), "");
                String Sdob = Objects.toString(snapshot.child("dob").getValue(), "");
                String Sstd = Objects.toString(snapshot.child("std").getValue(), "");
                String Smobile = Objects.toString(snapshot.child("mobile").getValue(), "");
                String Smedium = Objects.toString(snapshot.child("medium").getValue(), "");
                String Shhtstudent = Objects.toString(snapshot.child("hhtstudent").getValue(), "");
                String Saltmobile = Objects.toString(snapshot.child("alternatemobile").getValue(), "");
                String Saddress = Objects.toString(snapshot.child("address").getValue(), "");

                school.setText(Sschool);
                std.setText(Sstd);
                medium.setText(Smedium);
                dob.setText(Sdob);
                mobile.setText(Smobile);
                hhtstudent.setText(Shhtstudent);
                altmobile.setText(Saltmobile);
                address.setText(Saddress);

                // Only the exact text "Yes" turns on the recolored border and the two badges.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same reference and listener instance that onCreate registered.
        profileRef.removeEventListener(profileListener);
    }


    /**
     * Records the section the last popup was opened for; it starts as "No" and is shared by the
     * menu* handlers and edit().
     */
    String Logic = "No";

    /**
     * Only "about", "location" and "contact" start an editor. Contact also passes the trimmed
     * email as the Email extra, matching the database key used in onCreate.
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

    /**
     * Each menu handler sets Logic before showing the popup, since edit() decides from that value
     * alone.
     */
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
        // Calls the base back behavior directly, which closes this screen.
        super.onBackPressed();
    }

    public void settings(View view) {
        startActivity(new Intent(this, settings.class));
    }
}
