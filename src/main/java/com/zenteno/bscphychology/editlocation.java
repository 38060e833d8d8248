/*
 * Edits one database entry at the path Std/Catagory/Key, where Std comes from shared preferences
 * and Catagory and Key come from the launching intent. onCreate either makes a timestamp key for a
 * new entry or starts a one-time read that fills six text fields and the priority field. save
 * checks that those six fields are not blank, writes each as a child of the entry, sets the
 * entry's priority and closes. delete removes the whole entry after confirmation, and back
 * navigation and close both ask before leaving. LoadData, save and delete all build the same path
 * from Std, Catagory and Key, so onCreate must set these first.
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

public class editlocation extends AppCompatActivity {
    /**
     * priorityEdit carries the entry's database priority rather than a child value; nameEdit,
     * descriEdit, authorEdit, photoEdit, linkEdit and viewsEdit map to the children name, descri,
     * author, photo, link and views.
     */
    EditText nameEdit, descriEdit, photoEdit, linkEdit, viewsEdit, authorEdit, spareEdit7, spareEdit8, spareEdit9, priorityEdit;
    TextView email;
    /**
     * Key is either the intent value or, for the marker "AAAAANew", a timestamp made once in
     * onCreate, so save and delete reach the same node.
     */
    String Key,Catagory;
    String prio;
    /**
     * Top-level path segment, read from the "Logic" preference; if that preference was never
     * written it is "No", and every read and write goes under a node named "No".
     */
    String Std;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editlocation);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        priorityEdit = findViewById(R.id.fname0);
        nameEdit = findViewById(R.id.fname1);
        descriEdit = findViewById(R.id.fname2);
        authorEdit = findViewById(R.id.fname3);
        photoEdit = findViewById(R.id.fname4);
        linkEdit = findViewById(R.id.fname5);
        viewsEdit = findViewById(R.id.fname6);

        // The intent must carry "Key": without it Key is null and the equals check below throws.
        Key = getIntent().getStringExtra("Key");
        Catagory = getIntent().getStringExtra("Cate");

        SharedPreferences sh = this.getSharedPreferences("Std", Context.MODE_PRIVATE);
        Std = sh.getString("Logic", "No");

        // A new entry gets a time-based key, an existing one is loaded
        if (Key.equals("AAAAANew")) {
            // Key is the date and 24-hour time to the second, e.g. 5 s past 3:07 PM on 21 May
            // 2026 gives "20260521150705".
            Key = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        } else {
            LoadData();
        }
    }

    /**
     * Fills the form from the stored entry. The six children and the priority must all exist,
     * because a null from getValue() or getPriority() makes toString() throw. A missing entry
     * leaves the fields as they are, and a cancelled read is ignored.
     */
    private void LoadData() {
        // The fields are filled once, so a remote change to this entry does not replace what the
        // user has typed but not yet saved.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String names = snapshot.child("name").getValue().toString();
                    String descris = snapshot.child("descri").getValue().toString();
                    String links = snapshot.child("link").getValue().toString();
                    String photos = snapshot.child("photo").getValue().toString();
                    String authors = snapshot.child("author").getValue().toString();
                    String viewss = snapshot.child("views").getValue().toString();

                    // The priority is shown as text whatever its stored type; save writes it back
                    // as a string.
                    priorityEdit.setText(snapshot.getPriority().toString());
                    nameEdit.setText("" + names);
                    descriEdit.setText("" + descris);
                    authorEdit.setText("" + authors);
                    photoEdit.setText("" + photos);
                    linkEdit.setText("" + links);
                    viewsEdit.setText("" + viewss);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Click handler for saving. The blank check trims, so "  " counts as empty, but the stored
     * values keep their spaces. The priority field is not checked and can be saved empty.
     */
    public void save(View view) {
        String name1, descri1, link1, photo1, views1, author1;
        name1 = nameEdit.getText().toString();
        descri1 = descriEdit.getText().toString();
        author1 = authorEdit.getText().toString();
        photo1 = photoEdit.getText().toString();
        link1 = linkEdit.getText().toString();
        views1 = viewsEdit.getText().toString();

        if (name1.trim().isEmpty() || descri1.trim().isEmpty() || author1.trim().isEmpty() || photo1.trim().isEmpty() || link1.trim().isEmpty() || views1.trim().isEmpty()) {
            showToastNot();
        } else {
            // Each child goes out in its own setValue call rather than one combined write; for a
            // new timestamp key the first write creates the node.
            DatabaseReference entryRef = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            entryRef.child("name").setValue(name1);
            entryRef.child("views").setValue(views1);
            entryRef.child("author").setValue(author1);
            entryRef.child("link").setValue(link1);
            entryRef.child("descri").setValue(descri1);
            entryRef.child("photo").setValue(photo1);
            // The priority sets this entry's place among its siblings when they are ordered by
            // priority.
            entryRef.setPriority(priorityEdit.getText().toString());

            showToast();
            // The activity closes without waiting for the writes to be confirmed.
            finish();
        }
    }

    /**
     * Shows "Uploaded" in the custom toast layout at the top of the screen, 50 pixels down. It
     * appears as soon as save issues the writes.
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
     * Same layout and placement as showToast; shown when any required field is blank.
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
     * Back is intercepted so leaving always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed(){
        closee();
    }

    /**
     * Takes a View so it can act as a click handler; it opens the same dialog as closee.
     */
    public void close(View view) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the superclass back handling directly, because this class's
                        // onBackPressed would only open the dialog again.
                        editlocation.super.onBackPressed();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }
    /**
     * "No" has no listener, so it only dismisses the dialog and the form stays open.
     */
    public void closee() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editlocation.super.onBackPressed();
                    }

                })
                .setNeutralButton("No",null)
                .show();
    }

    /**
     * Returns s without its last ten characters; s must be at least ten characters long or
     * substring throws.
     */
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }


    /**
     * After confirmation, removes the whole node at Std/Catagory/Key, priority included; for a
     * fresh timestamp key nothing has been stored, so there is nothing to remove.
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
