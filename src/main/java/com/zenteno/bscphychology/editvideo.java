/*
 * Lets the user create, edit or delete one video entry in the Firebase Realtime Database at the
 * path Std/Catagory/Key. Std comes from shared preferences, and Catagory and Key come from the
 * launching intent. onCreate either makes a timestamp key for a new entry or calls LoadData to
 * fill the inputs from the existing node. save writes the child values and the node priority, and
 * delete removes the node after the user confirms. Both the back key and close ask before leaving.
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

public class editvideo extends AppCompatActivity {

    EditText priorityInput,nameInput, descriptionInput, linkInput,authorInput, viewsInput, spareInput4,spareInput7,spareInput8,spareInput9;
    TextView email;

    String prio;
    /**
     * These three values form the path Std/Catagory/Key that LoadData, save and delete all use, so
     * Key must be settled in onCreate before any of them runs.
     */
    String Key, Catagory,Std;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editvideo);

        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        priorityInput = findViewById(R.id.fname0);
        nameInput = findViewById(R.id.fname1);
        descriptionInput = findViewById(R.id.fname2);
        authorInput = findViewById(R.id.fname3);
        spareInput4 = findViewById(R.id.fname4);
        linkInput = findViewById(R.id.fname5);
        viewsInput = findViewById(R.id.fname6);


        Key=getIntent().getStringExtra("Key");
        Catagory=getIntent().getStringExtra("Cate");
        SharedPreferences save1 = getSharedPreferences("Std", MODE_PRIVATE);
        // If no "Logic" value was ever stored, the top path segment is the literal text "No".
        Std=save1.getString("Logic","No");


        // The "AAAAANew" marker means a new entry, so nothing is loaded and the inputs start
        // empty. Two new entries started in the same second get the same key, and the later save
        // writes over the earlier one's children.
        if (Key.equals("AAAAANew"))
        {
            // The key is the date and 24-hour time to the second. For example, 07:30:05 on
            // 14 June 2026 gives "20260614073005".
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Key = format.format(new Date());
        }
        else {
            LoadData();
        }

    }

    /**
     * The inputs are filled once, so a remote change to this node does not replace whatever the
     * user has typed.
     */
    private void LoadData() {
        // The callback arrives after onCreate returns, so the inputs are empty until the read
        // completes.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // If the node is gone, for example because it was deleted elsewhere, the inputs
                // stay empty and a later save creates it again under the same key.
                if (snapshot.exists())
                {
                    String name =  snapshot.child("name").getValue().toString();
                    String descri =  snapshot.child("descri").getValue().toString();
                    String link =  snapshot.child("link").getValue().toString();
                    String author =  snapshot.child("author").getValue().toString();
                    String views = snapshot.child("views").getValue().toString();

                    // The priority is shown as text, and save writes whatever this field holds
                    // back as a string priority.
                    priorityInput.setText(snapshot.getPriority().toString());
                    nameInput.setText(name);
                    descriptionInput.setText(descri);
                    authorInput.setText(author);
                    linkInput.setText(link);
                    viewsInput.setText(views);

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }




    /**
     * Click handler in the View-argument form. It copies the inputs to the node and closes the
     * screen, or it shows a warning toast and keeps the screen open.
     */
    public void save(View view) {
        String name = nameInput.getText().toString();
        String descri = descriptionInput.getText().toString();
        String author = authorInput.getText().toString();
        String link = linkInput.getText().toString();
        String viewss = viewsInput.getText().toString();

        // All five fields must contain something besides whitespace, so a name of "   " fails. The
        // priority input is not checked, so empty priority text is written as it is. Values are
        // stored untrimmed.
        if (!name.trim().isEmpty() && !descri.trim().isEmpty() && !author.trim().isEmpty() && !link.trim().isEmpty() && !viewss.trim().isEmpty()) {

            DatabaseReference dataRef = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key);
            // Each child is written with its own setValue call, and every value is stored as text.
            // For example, views typed as 120 is stored as "120". Other children of the node are
            // left unchanged.
            dataRef.child("name").setValue(name);
            dataRef.child("views").setValue(viewss);
            dataRef.child("author").setValue(author);
            dataRef.child("link").setValue(link);
            dataRef.child("descri").setValue(descri);
            dataRef.setPriority(priorityInput.getText().toString());
            // finish runs as soon as the writes are issued and does not wait for the server to
            // confirm them. The toast is built on the application context, so it stays on screen
            // after the activity closes.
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
        // Places the toast near the top of the screen, 50 pixels down.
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
        // The back key does not leave directly; it opens the exit confirmation instead.
        closee();
    }
    public void close(View view) {

        // Yes calls the superclass onBackPressed, which skips this class's override, so the
        // activity leaves without opening the dialog again. No only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //dismiss the activity if user can click yes
                        editvideo.super.onBackPressed();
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
                        editvideo.super.onBackPressed();
                    }
                }).setNeutralButton("No", null).show();
    }




    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);
    }


    public void delete(View view) {

        // Confirming removes the whole node, including its children and priority, and then closes
        // the screen. For a new key that was never saved, there is nothing to remove.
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
