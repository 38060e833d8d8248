/*
 * Edits one database entry at Std/Catagory/Key that holds a name, notes, a photo, a views count
 * and a "Yes"/"No" video flag. onCreate reads the path parts from shared preferences and the
 * intent. It then either makes a timestamp key for a new entry or reads the stored entry once into
 * the text fields and the switch. save requires four non-blank text fields, turns the switch into
 * "Yes" or "No", writes each child and the priority, and closes. delete removes the whole entry
 * after a confirmation dialog, and back navigation and close both ask before leaving.
 */
package com.zenteno.bscphychology;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class editmaterial extends AppCompatActivity {
    /**
     * priorityEdit holds the entry's priority; nameEdit, notesEdit, photoEdit and viewsEdit map to
     * the children name, notes, photo and views.
     */
    EditText nameEdit, notesEdit, photoEdit, spareEdit5, viewsEdit, priorityEdit;
    /**
     * Mirrors the "video" child: checked is stored as "Yes", unchecked as "No".
     */
    Switch aSwitch;
    TextView email;
    String Ans = "No";
    String Key,Catagory;
    /**
     * First path segment, from the "Logic" preference, or "No" when that preference is unset.
     */
    String Std;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editmaterial);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        priorityEdit = findViewById(R.id.fname0);
        nameEdit = findViewById(R.id.fname1);
        notesEdit = findViewById(R.id.fname2);
        photoEdit = findViewById(R.id.fname3);
        viewsEdit = findViewById(R.id.fname4);
        aSwitch = findViewById(R.id.swit);

        // A missing "Key" extra leaves Key null, and the equals check below then throws.
        Key = getIntent().getStringExtra("Key");
        Catagory = getIntent().getStringExtra("Cate");

        SharedPreferences sh = this.getSharedPreferences("Std", Context.MODE_PRIVATE);
        Std = sh.getString("Logic", "No");

        // A new entry gets a time-based key, an existing one is loaded
        if (Key.equals("AAAAANew")) {
            // Same key scheme as the other editors: "yyyyMMddHHmmss", e.g. 05 s, 07 min, 03 h
            // on 21 May 2026 gives "20260521030705".
            Key = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        } else {
            LoadData();
        }
    }

    /**
     * Loads the entry into the form. The children name, photo, views, notes and video, and the
     * priority, must all be present, because toString() on a null value throws. A missing entry or
     * a cancelled read changes nothing.
     */
    private void LoadData() {
        // Read once: a later change to this entry does not rewrite the form fields over unsaved
        // edits.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String names = snapshot.child("name").getValue().toString();
                    String photos = snapshot.child("photo").getValue().toString();
                    String viewss = snapshot.child("views").getValue().toString();
                    String notess = snapshot.child("notes").getValue().toString();
                    String videos = snapshot.child("video").getValue().toString();

                    // The priority is shown as text and written back by save as a string.
                    priorityEdit.setText(snapshot.getPriority().toString());
                    nameEdit.setText("" + names);
                    notesEdit.setText("" + notess);
                    photoEdit.setText("" + photos);
                    viewsEdit.setText("" + viewss);
                    // Only the exact string "Yes" checks the switch; any other value leaves it as
                    // it was, so a form reused for another entry would not be unchecked here.
                    if (videos.equals("Yes")) {
                        aSwitch.setChecked(true);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Click handler for saving. The switch needs no check, but the four text fields must be
     * non-blank after trimming; the priority field is not checked.
     */
    public void save(View view) {
        String name1, notes1, photo1, views1;
        name1 = nameEdit.getText().toString();
        notes1 = notesEdit.getText().toString();
        photo1 = photoEdit.getText().toString();
        views1 = viewsEdit.getText().toString();

        if (name1.trim().isEmpty() || notes1.trim().isEmpty() || photo1.trim().isEmpty()  || views1.trim().isEmpty()) {
            showToastNot();
        } else {
            DatabaseReference entryRef = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            // The flag is stored as text, "Yes" or "No", matching what LoadData compares against.
            String video = "No";
            if (aSwitch.isChecked()) {
                video = "Yes";
            }

            // Five children are written one by one, then the priority; a new timestamp key is
            // created by the first write.
            entryRef.child("name").setValue(name1);
            entryRef.child("views").setValue(views1);
            entryRef.child("photo").setValue(photo1);
            entryRef.child("notes").setValue(notes1);
            entryRef.child("video").setValue(video);
            entryRef.setPriority(priorityEdit.getText().toString());

            showToast();
            // Closes right after issuing the writes, without waiting for them to be confirmed.
            finish();
        }
    }

    /**
     * Custom toast at the top of the screen, 50 pixels down, reading "Uploaded".
     */
    private void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text = layout.findViewById(R.id.tvt);
        text.setText("Uploaded");
        text.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same layout as showToast, prompting for the blank fields.
     */
    private void showToastNot() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView text = layout.findViewById(R.id.tvt);
        text.setText("Enter all value");
        text.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Routes back navigation through the exit dialog.
     */
    @Override
    public void onBackPressed(){
        closee();
    }

    /**
     * View parameter lets this serve as a click handler; the dialog matches closee.
     */
    public void close(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes straight to the superclass back handling, so the overridden
                        // onBackPressed does not reopen the dialog.
                        editmaterial.super.onBackPressed();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }
    /**
     * "No" has no listener and only closes the dialog.
     */
    public void closee() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editmaterial.super.onBackPressed();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }

    /**
     * Drops the last ten characters of s; shorter input makes substring throw.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }

    /**
     * After confirmation, deletes the entire entry node, children and priority, then closes.
     */
    public void delete(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete)
                .setTitle("Delete forever")
                .setMessage("Are you sure you want to Delete this Data?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory)
                                .child(Key).removeValue();
                        finish();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }
}
