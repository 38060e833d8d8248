/*
 * A screen for editing one chapter record stored at Std/Catagory/Key in the Firebase Realtime
 * Database. onCreate reads the key and category from the launching intent and the Std branch from
 * shared preferences. It then either makes a fresh time-based key for a new chapter or loads the
 * existing record once into the form. save checks the form, writes name, views, photo, notes and
 * the node priority back to the same path, and closes the screen. delete removes that path after a
 * confirmation dialog, and leaving by back or the close button also asks first.
 */
package com.zenteno.bscphychology;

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

public class editchapter extends AppCompatActivity {
    EditText chapterViews,chapterNotes,chapterPhoto,chapterName,chapterPriority;
    TextView email;
    /**
     * Std, Catagory and Key together give the path Std/Catagory/Key that LoadData, save and delete
     * all use, so each must be set before any of them runs.
     */
    String Key,Catagory;
    String Ans="No",Std;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editchapter);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        // Together with the light-bar flags below, these colours make the system bars light with
        // dark icons.
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.chapterPriority =findViewById(R.id.fname0);
        this.chapterName =findViewById(R.id.fname1);
        this.chapterNotes =findViewById(R.id.fname2);
        this.chapterPhoto =findViewById(R.id.fname4);
        this.chapterViews =findViewById(R.id.fname5);
        // The "Key" extra must be present, because the equals check below throws a
        // NullPointerException on a null Key.
        Key = getIntent().getStringExtra("Key");
        Catagory = getIntent().getStringExtra("Cate");
        SharedPreferences Logic = getSharedPreferences("Std",MODE_PRIVATE);
        // With nothing stored under "Logic", Std is "No" and every read and write goes under a
        // top-level "No" node.
        Std = Logic.getString("Logic","No");
        // "AAAAANew" marks a new chapter: no data is loaded, the fields start empty, and the first
        // save creates the node under the generated key.
        if (Key.equals("AAAAANew")){
            // The key is the date and 24-hour time to the second, so 07:45:09 on 3 May 2026 gives
            // "20260503074509".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Key = sdf.format(new Date());

        }else{
            LoadData();
        }
    }
    private void LoadData() {
        DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference();
        DatabaseReference chapterRef = rootNode.child(Std).child(Catagory).child(Key);
        // The fields are filled once, so a remote change to this node does not overwrite edits
        // typed while the screen is open.
        chapterRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // If the node is absent the form stays blank, so a save would then create the
                // record under the passed key.
                if (dataSnapshot.exists()) {
                    // Each of the four children must exist, or getValue() returns null and
                    // toString() throws inside the callback.
                    String name = dataSnapshot.child("name").getValue().toString();
                    String photo = dataSnapshot.child("photo").getValue().toString();
                    String views = dataSnapshot.child("views").getValue().toString();
                    String notes = dataSnapshot.child("notes").getValue().toString();

                    // The priority is read from node metadata, not from a child field, and must be
                    // set. A node saved without a priority returns null here and toString() throws.
                    chapterPriority.setText(dataSnapshot.getPriority().toString());
                    chapterName.setText(name);
                    chapterNotes.setText(notes);
                    chapterPhoto.setText(photo);
                    chapterViews.setText(views);

                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
    }

    /**
     * The button handler for save writes every field to the node at Std/Catagory/Key and closes
     * the screen only when the four text fields hold more than whitespace.
     */
    public void save(View view) {
        String name = chapterName.getText().toString();
        String notes = chapterNotes.getText().toString();
        String photo = chapterPhoto.getText().toString();
        String views = chapterViews.getText().toString();
        // The priority field is not part of this check, so an empty priority is saved as an empty
        // string.
        if(!name.trim().isEmpty() && !notes.trim().isEmpty() && !photo.trim().isEmpty() && !views.trim().isEmpty()){
            DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            // The four children and the priority go out as five separate writes, not one atomic
            // update, so a reader may briefly see a mix of old and new values.
            rootNode.child("name").setValue(name);
            rootNode.child("views").setValue(views);
            rootNode.child("photo").setValue(photo);
            rootNode.child("notes").setValue(notes);
            rootNode.setPriority(chapterPriority.getText().toString());
            showToast();
            // The screen closes right after the writes are queued, because setValue's result is
            // not awaited and the client sends them in the background.
            finish();
        }else{
            showToastNot();
        }




    }
    /**
     * The message is inflated from toast_layout, so it is shown as a custom view and not as the
     * default toast text.
     */
    private  void showToast() {
        LayoutInflater layoutInflater=getLayoutInflater();
        View v=layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView t = v.findViewById(R.id.tvt);
        t.setText("Uploaded");
        t.setTextColor(getColor(R.color.nightWhite));
        Toast toast=new Toast(getApplicationContext());
        // The toast is placed at the top, 50 pixels down, instead of at the default bottom
        // position.
        toast.setGravity(Gravity.TOP,0,50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        toast.show();
    }
    private  void showToastNot() {
        LayoutInflater layoutInflater=getLayoutInflater();
        View v=layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView t = v.findViewById(R.id.tvt);
        t.setText("Enter all value");
        t.setTextColor(getColor(R.color.nightWhite));
        Toast toast=new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP,0,50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        toast.show();
    }
    @Override
    public void onBackPressed() {
        closee();
    }
    public void close(View view) {
        new AlertDialog.Builder(editchapter.this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        // Calling the superclass method skips this class's onBackPressed override,
                        // which would otherwise just open the dialog again.
                        editchapter.super.onBackPressed();
                    }

                }).setNeutralButton("No", null).show();
    }
    public void closee() {
        new AlertDialog.Builder(editchapter.this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        editchapter.super.onBackPressed();
                    }

                }).setNeutralButton("No", null).show();
    }
    /**
     * Returns the string without its last ten characters, so "abcdefghijkl" gives "ab". Any string
     * shorter than ten characters throws a StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String str1) {
        return str1.substring(0,str1.length()-10) ;
    }

    /**
     * Once confirmed, this removes the whole node at Std/Catagory/Key, including its priority, and
     * closes the screen; No only dismisses the dialog.
     */
    public void delete(View view) {
        new AlertDialog.Builder(editchapter.this)
                .setIcon(R.drawable.delete)
                .setTitle("Delete forever")
                .setMessage("Are you sure you want to Delete this Data?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference();
                        rootNode.child(Std).child(Catagory).child(Key).removeValue();
                        finish();

                    }

                }).setNeutralButton("No", null).show();
    }
}
