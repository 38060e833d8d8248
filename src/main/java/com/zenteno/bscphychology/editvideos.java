/*
 * Provides a form for creating, editing or deleting one video-list entry stored at
 * Std/Catagory/Key in the Firebase Realtime Database. The entry has name, videos, photo and views
 * children plus a node priority. A new entry gets a timestamp key, and an existing one is read
 * once by LoadData. save writes the four children and the priority only when all four fields have
 * text, and delete removes the node after the user confirms. Leaving by the back key or by close
 * needs confirmation.
 */
package com.zenteno.bscphychology;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class editvideos extends AppCompatActivity {

    EditText priorityInput,nameInput, videosInput, photoInput, viewsInput, spareInput5;
    TextView email;

    String Ans="No";
    /**
     * Key, Catagory and Std together give the one node that loading, saving and deleting all act
     * on. Key is final once onCreate has finished.
     */
    String Key, Catagory,Std;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editvideos);

        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        priorityInput = findViewById(R.id.fname0);
        nameInput = findViewById(R.id.fname1);
        videosInput = findViewById(R.id.fname2);
        photoInput = findViewById(R.id.fname3);
        viewsInput = findViewById(R.id.fname4);


        Key=getIntent().getStringExtra("Key");
        Catagory=getIntent().getStringExtra("Cate");
        SharedPreferences save1 = getSharedPreferences("Std", MODE_PRIVATE);
        // When the preference has never been set, the default "No" becomes the first segment of
        // every path.
        Std=save1.getString("Logic","No");


        // A Key of "AAAAANew" starts a blank form with no read. Entries begun within the same
        // second share a key, so saving the second one overwrites the first.
        if (Key.equals("AAAAANew"))
        {
            // The pattern is the date and 24-hour time to the second. For example, 09:45:02 on
            // 3 May 2026 gives "20260503094502".
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Key = format.format(new Date());
        }
        else {
            LoadData();
        }

    }

    /**
     * The inputs are filled once, so a later change to the node does not overwrite them while the
     * screen is open.
     */
    private void LoadData() {
        // The values fill the inputs only after the read finishes, which is after onCreate has
        // returned.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node leaves the form blank, and saving it then recreates the node
                // under the same key.
                if (snapshot.exists())
                {
                    String name =  snapshot.child("name").getValue().toString();
                    String photo =  snapshot.child("photo").getValue().toString();
                    String views =  snapshot.child("views").getValue().toString();
                    String videos =  snapshot.child("videos").getValue().toString();


                    // The node priority is shown as text, and save stores the field's text back as
                    // the priority.
                    priorityInput.setText(snapshot.getPriority().toString());
                    nameInput.setText(name);
                    videosInput.setText(videos);
                    photoInput.setText(photo);
                    viewsInput.setText(views);

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }




    /**
     * Click handler taking the clicked View. It saves the form and closes the screen, or shows the
     * "Enter all value" toast and keeps the screen open.
     */
    public void save(View view) {
        String name = nameInput.getText().toString();
        String videos = videosInput.getText().toString();
        String photo = photoInput.getText().toString();
        String views = viewsInput.getText().toString();

        // Each of the four fields needs a non-whitespace character. Priority is not part of this
        // check, and the untrimmed text is what gets stored.
        if (!name.trim().isEmpty() && !videos.trim().isEmpty() && !photo.trim().isEmpty() && !views.trim().isEmpty()) {

            DatabaseReference dataRef = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            // Writes each child in a separate setValue, all as strings, and leaves any other
            // children of the node untouched.
            dataRef.child("name").setValue(name);
            dataRef.child("views").setValue(views);
            dataRef.child("photo").setValue(photo);
            dataRef.child("videos").setValue(videos);
            dataRef.setPriority(priorityInput.getText().toString());

            // The screen closes without waiting for the writes to be confirmed. The toast uses the
            // application context, so it remains visible after finish.
            showToast();
            finish();


        }else {

            showToastNot();

        }
    }


    private void showToast() {
        // Inflate the layout
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.lit));

        // Set the text of the TextView
        TextView textView = layout.findViewById(R.id.tvt);
        textView.setText("Uploaded");
        textView.setTextColor(getColor(R.color.nightWhite)); // You can change the color as needed


        // Create the Toast object
        Toast toast = new Toast(getApplicationContext());
        // Top of the screen, offset 50 pixels downward.
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        // Show the Toast
        toast.show();
    }

    private void showToastNot() {
        // Inflate the layout
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.lit));

        // Set the text of the TextView
        TextView textView = layout.findViewById(R.id.tvt);
        textView.setText("Enter all value");
        textView.setTextColor(getColor(R.color.nightWhite)); // You can change the color as needed


        // Create the Toast object
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        // Show the Toast
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Pressing back opens the exit dialog instead of leaving at once.
        closee();
    }
    public void close(View view) {

        // Yes goes to the superclass onBackPressed, bypassing this class's override, so the dialog
        // does not reopen. No just closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //dismiss the activity if user can click yes
                        editvideos.super.onBackPressed();
                    }
                }).setNeutralButton("No", null).show();
    }


    public void closee() {

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //dismiss the activity if user can click yes
                        editvideos.super.onBackPressed();
                    }
                }).setNeutralButton("No", null).show();
    }




    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }


    public void delete(View view) {

        // On Yes, removeValue deletes the node with all its children and its priority, and the
        // screen closes right away. For a new key that was never saved, nothing exists to delete.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.delete)
                .setTitle("Delete forever")
                .setMessage("Are you sure you want to Delete this Data?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //remove the entry and close the activity if user can click yes
                        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).removeValue();
                        finish();
                    }
                }).setNeutralButton("No", null).show();
    }
}
