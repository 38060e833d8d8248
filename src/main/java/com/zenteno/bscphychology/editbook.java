/*
 * Form for creating, editing or deleting one book record at Std/Catagory/Key in the Firebase
 * Realtime Database. onCreate takes the key and category from the intent and the Std branch from
 * preferences. The key "AAAAANew" is replaced by a timestamp key for a new record, and any other
 * key loads the existing node once into the fields. save checks that nine text fields are filled,
 * writes each child separately plus the node priority taken from the sort-order field, and then
 * closes. delete removes the whole node after a confirmation, and back or close also ask before
 * leaving.
 */
package com.zenteno.bscphychology;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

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

public class editbook extends AppCompatActivity  {

    TextView  email;

    EditText  downloadLink;
    EditText   pageCount,viewCount,readLink;
    EditText  photoLink,sortOrder,description,title,
            sizeMb,answerLink,author;
    Switch aSwitch;
    String Ans ="No";


/**
 * Key, Catagory and Std together form the node path; all three must be set before LoadData, save
 * or delete runs.
 */
String Key,  Catagory,  Std;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editbook);



        Window wm = editbook.this.getWindow();
        wm.setNavigationBarColor(editbook.this.getColor(R.color.white));
        wm.setStatusBarColor(editbook.this.getColor(R.color.nightWhite));
        wm.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        sortOrder=findViewById(R.id.fname0);
        title=findViewById(R.id.fname1);
        description=findViewById(R.id.fname2);
        author=findViewById(R.id.fname3);
        pageCount=findViewById(R.id.fname4);
        sizeMb=findViewById(R.id.fname5);
        photoLink=findViewById(R.id.fname6);
        readLink=findViewById(R.id.fname7);
        downloadLink=findViewById(R.id.fname8);
        viewCount=findViewById(R.id.fname9);
        answerLink=findViewById(R.id.fname10);
        aSwitch=findViewById(R.id.swit);


        // The intent must carry Key, and the value "AAAAANew" marks a new record.
        Key= getIntent().getStringExtra("Key");
        Catagory= getIntent().getStringExtra("Cate");
        SharedPreferences prefs = getSharedPreferences("Std",MODE_PRIVATE);
        // Std comes from preference key Logic, with "No" as the fallback, and becomes the
        // top-level branch of the record path.
        Std =prefs.getString("Logic","No");
        if (Key.equals("AAAAANew")){

            // Pattern "yyyyMMddHHmmss" gives the date and 24-hour time to the second, e.g.
            // 05:30:15 PM on 9 March 2026 gives "20260309173015".
            Key=new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        }else {

          // Only existing keys are loaded, so a new record starts with empty fields.
          LoadData();

        }


    }

    private void LoadData() {

        // The form is filled once; later changes to this node do not overwrite what is typed.
        FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory).child(Key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // If the node does not exist the form stays empty, and a save then creates the
                // node under this same key.
                if (snapshot.exists()){

                    String snameq,sdescr,slinkq,sdlink,spphoto,sauthorq,spagq,ssub,sviwsq,sanswer,sanslink;

                     // All eleven children must be present under the node, since each value is
                     // turned into text with toString().
                     snameq=snapshot.child("name").getValue().toString();
                      sdescr=snapshot.child("descri").getValue().toString();
                      slinkq=snapshot.child("link").getValue().toString();
                      sdlink=snapshot.child("dlink").getValue().toString();
                      spphoto=snapshot.child("photo").getValue().toString();
                      sauthorq=snapshot.child("author").getValue().toString();
                      spagq=snapshot.child("page").getValue().toString();
                      ssub=snapshot.child("mb").getValue().toString();
                      sviwsq=snapshot.child("views").getValue().toString();
                        sanswer=snapshot.child("answer").getValue().toString();
                      sanslink=snapshot.child("anslink").getValue().toString();

                    // The sort order is stored as the node's priority rather than as a child, so
                    // it is read with getPriority() and the node must have one.
                    sortOrder.setText(snapshot.getPriority().toString());
                    title.setText(snameq);
                    description.setText(sdescr);
                    author.setText(sauthorq);
                    pageCount.setText(spagq);
                    sizeMb.setText(ssub);
                    photoLink.setText(spphoto);
                    readLink.setText(slinkq);
                    downloadLink.setText(sdlink);
                    viewCount.setText(sviwsq);

                    // Only the exact value "Yes" turns the switch on and reveals the answer link.
                    // The link text is filled in either case, so it is already there if the switch
                    // is turned on later.
                    if (sanswer.equals("Yes")){
                        aSwitch.setChecked(true);
                        answerLink.setVisibility(View.VISIBLE);
                    }

                    answerLink.setText(sanslink);



                }



            }

            // A failed or cancelled read leaves the form as it is.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }


    /**
     * Click handler. The sort order and the answer link are left out of the required-field check,
     * so they may be saved blank.
     */
    public void save(View view) {



        String stitle=  title.getText().toString();
        String sdescription=  description.getText().toString();
        String sauthor=  author.getText().toString();
        String spageCount=  pageCount.getText().toString();
        String ssizeMb=  sizeMb.getText().toString();
        String sphotoLink=  photoLink.getText().toString();
        String sreadLink= readLink.getText().toString();
        String sdownloadLink=  downloadLink.getText().toString();
        String sviewCount= viewCount.getText().toString();





        // Trimming makes a field that holds only spaces count as empty.
        if (stitle.trim().isEmpty()||sdescription.trim().isEmpty()||sauthor.trim().isEmpty()||spageCount.trim().isEmpty()||
                ssizeMb.trim().isEmpty()||sphotoLink.trim().isEmpty()||sreadLink.trim().isEmpty()||sdownloadLink.trim().isEmpty()||
                sviewCount.trim().isEmpty()
        ){
            showToastNot();

        }else {



            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference()
                    .child(Std).child(Catagory).child(Key);

            // With the switch off, answer and anslink are both stored as "No" and any typed link
            // is dropped.
            String answer = "No";
            String answerLinkValue;
            if (aSwitch.isChecked()){
                answerLinkValue=  answerLink.getText().toString();
                answer="Yes";

            }else {
                answerLinkValue="No";

            }



            // Each child is written by its own setValue, so the node is updated field by field and
            // children not named here stay untouched.
            databaseReference.child("name").setValue(stitle);

            databaseReference.child("views").setValue(sviewCount);

            databaseReference.child("mb").setValue(ssizeMb);

            databaseReference.child("page").setValue(spageCount);

            databaseReference.child("author").setValue(sauthor);

            databaseReference.child("photo").setValue(sphotoLink);

            databaseReference.child("dlink").setValue(sdownloadLink);

            databaseReference.child("link").setValue(sreadLink);

            databaseReference.child("descri").setValue(sdescription);

            // The priority is set as a string, so ordering by priority compares text: "10" sorts
            // before "9".
            databaseReference.setPriority(sortOrder.getText().toString());

            databaseReference.child("answer").setValue(answer);

            databaseReference.child("anslink").setValue(answerLinkValue);






            // finish runs right after the writes are issued and does not wait for the database to
            // confirm them.
            showToast();
            finish();
        }




    }

    /**
     * Same toast_layout as showToastNot, shown at the top 50 pixels down; only the text differs.
     */
    private void showToast()
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView textt=toastView.findViewById(R.id.tvt);
        textt.setText("Uploaded");
        textt.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0,50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }
    private void showToastNot()
    {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.toast_layout, findViewById(R.id.lit));
        TextView textt=toastView.findViewById(R.id.tvt);
        textt.setText("Enter all value");
        textt.setTextColor(getColor(R.color.nightWhite));
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0,50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * System back goes through the same confirmation dialog as the close button, and only Yes
     * actually leaves.
     */
    @Override
    public void onBackPressed() {
        closee();

    }
    /**
     * Layout click handler; it shows the same dialog as closee.
     */
    public void close(View view) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(editbook.this);
        alertDialog.setIcon(R.drawable.info).
                setTitle("Exit").
                setMessage("Are you sure you want to Exit?").
                setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calling the superclass directly skips this class's onBackPressed
                        // override, which would otherwise reopen the dialog.
                        editbook.super.onBackPressed();
                    }
                }).
                setNeutralButton("No", null).
                show();
    }
    public void closee() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(editbook.this);
        alertDialog.setIcon(R.drawable.info).
                setTitle("Exit").
                setMessage("Are you sure you want to Exit?").
                setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editbook.super.onBackPressed();
                    }
                }).
                setNeutralButton("No", null).
                show();
    }
    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 10);

    }
    /**
     * Asks first, then removes the whole Std/Catagory/Key node with all its children and closes
     * the form.
     */
    public void delete(View view) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.delete).
                setTitle("Delete forever").
                setMessage("Are you sure you want to Delete this Data?").
                setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference()
                                .child(Std).child(Catagory).child(Key);
                        databaseReference.removeValue();

                        finish();
                    }
                }).
                setNeutralButton("No", null).
                show();
    }

    /**
     * Switch click handler. The answer-link field is visible only while the switch is on, and save
     * reads the field only in that state.
     */
    public void check(View view) {


        if (aSwitch.isChecked()){
            answerLink.setVisibility(View.VISIBLE);
        }else {

            answerLink.setVisibility(View.GONE);

        }

    }
}
