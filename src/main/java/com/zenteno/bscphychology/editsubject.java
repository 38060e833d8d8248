/*
 * Edits one database entry at Std/Catagory/Key holding a name, chapter text, a photo, a views
 * count and a one-letter "next" code chosen with three chips. onCreate sets the path parts from
 * shared preferences and the intent. It then either makes a timestamp key for a new entry or reads
 * the entry once into the form. The read takes the chapter text from "chapter" or, failing that,
 * "notes", and save writes the same text to both. save requires four non-blank fields, writes
 * every child and the priority, and closes; delete removes the whole entry, and leaving goes
 * through a confirmation dialog.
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

import com.google.android.material.chip.Chip;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class editsubject extends AppCompatActivity {
    /**
     * priorityEdit holds the entry's priority; chapterEdit feeds both the "chapter" and "notes"
     * children.
     */
    EditText priorityEdit,nameEdit, chapterEdit, photoEdit, viewsEdit;
    /**
     * chip1, chip2 and chip3 stand for the "next" codes "c", "n" and "v"; save stores "k" when
     * none is checked.
     */
    Chip chip3,chip1,chip2;
    Switch aSwitch;
    TextView email;
    String Ans = "No";
    String Key,Catagory;
    /**
     * First path segment, from the "Logic" preference, defaulting to "No" when it was never
     * written.
     */
    String Std;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editsubject);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        priorityEdit = findViewById(R.id.fname0);
        nameEdit = findViewById(R.id.fname1);
        chapterEdit = findViewById(R.id.fname2);
        photoEdit = findViewById(R.id.fname3);
        viewsEdit = findViewById(R.id.fname4);
        chip1 = findViewById(R.id.chip1);
        chip2 = findViewById(R.id.chip2);
        chip3 = findViewById(R.id.chip3);
        aSwitch = findViewById(R.id.swit);

        // "Key" must be in the intent, since a null Key makes the equals check below throw.
        Key = getIntent().getStringExtra("Key");
        Catagory = getIntent().getStringExtra("Cate");

        SharedPreferences sh = this.getSharedPreferences("Std", Context.MODE_PRIVATE);
        Std = sh.getString("Logic", "No");

        // A new entry gets a time-based key, an existing one is loaded
        if (Key.equals("AAAAANew")) {
            // Key format "yyyyMMddHHmmss", e.g. "20260521030705" for 05 s, 07 min, 03 h on
            // 21 May 2026.
            Key = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        } else {
            LoadData();
        }
    }

    /**
     * Copies the stored entry into the form. name, photo and views, and the priority, must exist,
     * or toString() on a null value throws; chapter text and "next" are optional.
     */
    private void LoadData() {
        // Read once, so remote changes do not overwrite the fields while editing.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String names = snapshot.child("name").getValue().toString();
                    String photos = snapshot.child("photo").getValue().toString();
                    String viewss = snapshot.child("views").getValue().toString();

                    // "chapter" wins over "notes". If neither exists, notess stays null and the
                    // field shows the four letters "null".
                    String notess = null;
                    if (snapshot.child("chapter").exists()) {
                        notess = snapshot.child("chapter").getValue().toString();
                    } else if (snapshot.child("notes").exists()) {
                        notess  = snapshot.child("notes").getValue().toString();
                    }
                    // "c", "n" or "v" checks the matching chip; an absent "next", or any other
                    // code such as "k", leaves all chips as they were.
                    if(snapshot.child("next").exists()) {
                        String next = snapshot.child("next").getValue().toString();
                        if (next.equals("c")) {
                            chip1.setChecked(true);
                        } else {
                          if (next.equals("n")){
                              chip2.setChecked(true);
                          } else {
                                if (next.equals("v")){
                                    chip3.setChecked(true);
                                }
                            }
                        }
                    }

                    // The priority is shown as text; save writes it back as a string.
                    priorityEdit.setText(snapshot.getPriority().toString());
                    nameEdit.setText("" + names);
                    chapterEdit.setText("" + notess);
                    photoEdit.setText("" + photos);
                    viewsEdit.setText("" + viewss);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    /**
     * Click handler for saving; each of the four text fields must have non-space content, and the
     * priority field is not checked.
     */
    public void save(View view) {
        String name1, chapter, photo1, views1;
        name1 = nameEdit.getText().toString();
        chapter = chapterEdit.getText().toString();
        photo1 = photoEdit.getText().toString();
        views1 = viewsEdit.getText().toString();
        if (name1.trim().isEmpty() || chapter.trim().isEmpty() || photo1.trim().isEmpty()  || views1.trim().isEmpty()) {
            showToastNot();
        } else {
            DatabaseReference entryRef = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            // Later checks override earlier ones: with chip2 and chip3 both checked, next ends as
            // "v"; with none checked it stays "k".
            String next = "k";
            if (chip1.isChecked()) {
                next = "c";
            }
            if (chip2.isChecked()) {
                next = "n";
            }
            if (chip3.isChecked()) {
                next = "v";
            }

            entryRef.child("name").setValue(name1);
            entryRef.child("views").setValue(views1);
            entryRef.child("photo").setValue(photo1);
            // The text goes under both names so a reader of either child gets it; LoadData prefers
            // "chapter".
            entryRef.child("chapter").setValue(chapter);
            entryRef.child("notes").setValue(chapter);
            entryRef.child("next").setValue(next);
            // Priority sets this entry's place among its siblings when they are ordered by
            // priority.
            entryRef.setPriority(priorityEdit.getText().toString());

            showToast();
            // Closes without waiting for the writes to be confirmed.
            finish();
        }
    }

    /**
     * Shows "Uploaded" in the custom toast layout at the top, 50 pixels down.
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
     * Same toast, prompting for the blank fields.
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
     * Back opens the exit dialog instead of leaving at once.
     */
    @Override
    public void onBackPressed(){
        closee();
    }

    /**
     * This dialog has only a "Yes" button; dismissing it, for example with back, keeps the form
     * open.
     */
    public void close(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the superclass back handling, since this class's onBackPressed
                        // would only reopen the dialog.
                        editsubject.super.onBackPressed();
                    }

                })
                .show();
    }
    /**
     * Here "No" has no listener and only dismisses the dialog.
     */
    public void closee() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editsubject.super.onBackPressed();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }

    /**
     * Returns s minus its last ten characters; shorter input makes substring throw.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }

    /**
     * Only a "Yes" button: confirming removes the whole entry node, priority included, and closes;
     * dismissing the dialog keeps the entry.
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
                .show();
    }
}
