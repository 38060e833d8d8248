/*
 * An editor for the seven home-menu entries stored under Std/AbcHome. Each entry has three
 * children: a name (menuNname), a logic value (menuN) and a view value (menuNView), for 21 fields
 * in all. onCreate takes Std from shared preferences and loads all 21 values once into the form.
 * save requires every field to hold more than whitespace, writes all 21 back, and restarts from
 * the splash screen. Back and the close button both ask for confirmation before leaving without
 * saving.
 */
package com.zenteno.bscphychology;

import android.content.DialogInterface;
import android.content.Intent;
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

public class edithome extends AppCompatActivity {
    /**
     * For each index N, the layout ids menuN0, menuN1 and menuN2 map to name, logic and view, so
     * row 3 uses menu30, menu31 and menu32.
     */
    EditText menuname1,menuname2,menuname3,menuname4,menuname5,menuname6,menuname7;
    EditText menuview1,menuview2,menuview3,menuview4,menuview5,menuview6,menuview7;
    EditText menulogic1,menulogic2,menulogic3,menulogic4,menulogic5,menulogic6,menulogic7;
    TextView email;
    String Key,Catagory;
    /**
     * Std sets the top-level branch that both LoadData and save address; it is read from shared
     * preferences before LoadData runs.
     */
    String Ans="No",Std;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edithome);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.menuname1 =findViewById(R.id.menu10);
        this.menulogic1 =findViewById(R.id.menu11);
        this.menuview1 =findViewById(R.id.menu12);

        this.menuname2 =findViewById(R.id.menu20);
        this.menulogic2 =findViewById(R.id.menu21);
        this.menuview2 =findViewById(R.id.menu22);

        this.menuname3 =findViewById(R.id.menu30);
        this.menulogic3 =findViewById(R.id.menu31);
        this.menuview3 =findViewById(R.id.menu32);

        this.menuname4 =findViewById(R.id.menu40);
        this.menulogic4 =findViewById(R.id.menu41);
        this.menuview4 =findViewById(R.id.menu42);

        this.menuname5 =findViewById(R.id.menu50);
        this.menulogic5 =findViewById(R.id.menu51);
        this.menuview5 =findViewById(R.id.menu52);

        this.menuname6 =findViewById(R.id.menu60);
        this.menulogic6 =findViewById(R.id.menu61);
        this.menuview6 =findViewById(R.id.menu62);

        this.menuname7 =findViewById(R.id.menu70);
        this.menulogic7 =findViewById(R.id.menu71);
        this.menuview7 =findViewById(R.id.menu72);

        SharedPreferences Logic = getSharedPreferences("Std",MODE_PRIVATE);
        // Without a stored "Logic" value, Std falls back to "No" and the menu is read from and
        // written to No/AbcHome.
        Std = Logic.getString("Logic","No");

            LoadData();

    }
    private void LoadData() {
        DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference();
        DatabaseReference homeRef = rootNode.child(Std).child("AbcHome");
        // Read once, so a remote change to AbcHome does not refill the 21 fields over unsaved
        // typing.
        homeRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // If AbcHome does not exist yet, all 21 fields stay empty, and a full save then
                // creates the node.
                if (dataSnapshot.exists()) {

                    // All 21 children must exist once the node does, because a missing one gives a
                    // null value and toString() throws inside this callback.
                    String menu1View = dataSnapshot.child("menu1View").getValue().toString();
                    String menu2View = dataSnapshot.child("menu2View").getValue().toString();
                    String menu3View = dataSnapshot.child("menu3View").getValue().toString();
                    String menu4View = dataSnapshot.child("menu4View").getValue().toString();
                    String menu5View = dataSnapshot.child("menu5View").getValue().toString();
                    String menu6View = dataSnapshot.child("menu6View").getValue().toString();
                    String menu7View = dataSnapshot.child("menu7View").getValue().toString();


                    // The logic values are stored under the bare keys menu1 to menu7, with no
                    // suffix, unlike the name and view children.
                    String menu1logic = dataSnapshot.child("menu1").getValue().toString();
                    String menu2logic = dataSnapshot.child("menu2").getValue().toString();
                    String menu3logic = dataSnapshot.child("menu3").getValue().toString();
                    String menu4logic = dataSnapshot.child("menu4").getValue().toString();
                    String menu5logic = dataSnapshot.child("menu5").getValue().toString();
                    String menu6logic = dataSnapshot.child("menu6").getValue().toString();
                    String menu7logic = dataSnapshot.child("menu7").getValue().toString();

                    String menu1name = dataSnapshot.child("menu1name").getValue().toString();
                    String menu2name = dataSnapshot.child("menu2name").getValue().toString();
                    String menu3name = dataSnapshot.child("menu3name").getValue().toString();
                    String menu4name = dataSnapshot.child("menu4name").getValue().toString();
                    String menu5name = dataSnapshot.child("menu5name").getValue().toString();
                    String menu6name = dataSnapshot.child("menu6name").getValue().toString();
                    String menu7name = dataSnapshot.child("menu7name").getValue().toString();

                    // Each value goes into the field for the same index, so menu4 fills menulogic4
                    // and menu4View fills menuview4.
                    menulogic1.setText(menu1logic);
                    menulogic2.setText(menu2logic);
                    menulogic3.setText(menu3logic);
                    menulogic4.setText(menu4logic);
                    menulogic5.setText(menu5logic);
                    menulogic6.setText(menu6logic);
                    menulogic7.setText(menu7logic);

                    menuname1.setText(menu1name);
                    menuname2.setText(menu2name);
                    menuname3.setText(menu3name);
                    menuname4.setText(menu4name);
                    menuname5.setText(menu5name);
                    menuname6.setText(menu6name);
                    menuname7.setText(menu7name);

                    menuview1.setText(menu1View);
                    menuview2.setText(menu2View);
                    menuview3.setText(menu3View);
                    menuview4.setText(menu4View);
                    menuview5.setText(menu5View);
                    menuview6.setText(menu6View);
                    menuview7.setText(menu7View);


                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
    }

    /**
     * The button handler collects all 21 fields, and any one that is blank or whitespace blocks
     * the whole save.
     */
    public void save(View view) {
        String menu1logic = menulogic1.getText().toString();
        String menu2logic = menulogic2.getText().toString();
        String menu3logic = menulogic3.getText().toString();
        String menu4logic = menulogic4.getText().toString();
        String menu5logic = menulogic5.getText().toString();
        String menu6logic = menulogic6.getText().toString();
        String menu7logic = menulogic7.getText().toString();

        String menu1View = menuview1.getText().toString();
        String menu2View = menuview2.getText().toString();
        String menu3View = menuview3.getText().toString();
        String menu4View = menuview4.getText().toString();
        String menu5View = menuview5.getText().toString();
        String menu6View = menuview6.getText().toString();
        String menu7View = menuview7.getText().toString();

        String menu1name = menuname1.getText().toString();
        String menu2name = menuname2.getText().toString();
        String menu3name = menuname3.getText().toString();
        String menu4name = menuname4.getText().toString();
        String menu5name = menuname5.getText().toString();
        String menu6name = menuname6.getText().toString();
        String menu7name = menuname7.getText().toString();

        // Blank means empty after trim, so a field holding only spaces fails. Just one such field
        // among the 21 is enough to show "Enter all value" and write nothing.
        if(!menu1logic.trim().isEmpty() && !menu2logic.trim().isEmpty() && !menu3logic.trim().isEmpty() && !menu4logic.trim().isEmpty() && !menu5logic.trim().isEmpty()
                && !menu6logic.trim().isEmpty() && !menu7logic.trim().isEmpty() && !menu1View.trim().isEmpty() && !menu2View.trim().isEmpty() && !menu3View.trim().isEmpty()
                && !menu4View.trim().isEmpty() && !menu5View.trim().isEmpty() && !menu6View.trim().isEmpty() && !menu7View.trim().isEmpty() && !menu1name.trim().isEmpty()
                && !menu2name.trim().isEmpty() && !menu3name.trim().isEmpty() && !menu4name.trim().isEmpty() && !menu5name.trim().isEmpty() && !menu6name.trim().isEmpty()
                && !menu7name.trim().isEmpty()){
            // The path matches the one LoadData reads, Std/AbcHome, so a save overwrites exactly
            // the values loaded into the form.
            DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference().child(Std).child("AbcHome");

            // The 21 values are sent as separate setValue calls rather than one update, so readers
            // may see some entries changed before others arrive.
            rootNode.child("menu1").setValue(menu1logic);
            rootNode.child("menu2").setValue(menu2logic);
            rootNode.child("menu3").setValue(menu3logic);
            rootNode.child("menu4").setValue(menu4logic);
            rootNode.child("menu5").setValue(menu5logic);
            rootNode.child("menu6").setValue(menu6logic);
            rootNode.child("menu7").setValue(menu7logic);

            rootNode.child("menu1name").setValue(menu1name);
            rootNode.child("menu2name").setValue(menu2name);
            rootNode.child("menu3name").setValue(menu3name);
            rootNode.child("menu4name").setValue(menu4name);
            rootNode.child("menu5name").setValue(menu5name);
            rootNode.child("menu6name").setValue(menu6name);
            rootNode.child("menu7name").setValue(menu7name);

            rootNode.child("menu1View").setValue(menu1View);
            rootNode.child("menu2View").setValue(menu2View);
            rootNode.child("menu3View").setValue(menu3View);
            rootNode.child("menu4View").setValue(menu4View);
            rootNode.child("menu5View").setValue(menu5View);
            rootNode.child("menu6View").setValue(menu6View);
            rootNode.child("menu7View").setValue(menu7View);


            // The toast is shown before the writes are confirmed, because none of the setValue
            // results are awaited.
            showToast();
            // Splash is started before finishAffinity, so it is not closed with the rest of the
            // task.
            Intent i =new Intent(edithome.this , splash.class);
            startActivity(i);
            // finishAffinity closes this screen and the ones below it that share its affinity.
            // Back from splash then does not return to the screens that were open before.
            this.finishAffinity();
        }else{
            showToastNot();
        }




    }
    /**
     * The success message uses the shared toast_layout view with nightWhite text, shown for the
     * long duration.
     */
    private  void showToast() {
        LayoutInflater layoutInflater=getLayoutInflater();
        View v=layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.lit));
        TextView t = v.findViewById(R.id.tvt);
        t.setText("Uploaded");
        t.setTextColor(getColor(R.color.nightWhite));
        Toast toast=new Toast(getApplicationContext());
        // The toast is placed at the top of the screen, 50 pixels down, for both success and
        // failure messages.
        toast.setGravity(Gravity.TOP,0,50);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
        toast.show();
    }
    /**
     * This is the failure twin of showToast with different text; save shows it when any field is
     * blank.
     */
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
    /**
     * The close button's handler shows the same dialog as closee, so both exit routes behave
     * alike.
     */
    public void close(View view) {
        new AlertDialog.Builder(edithome.this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        // The superclass call performs the normal back action directly, because
                        // calling this class's onBackPressed would only reopen the dialog.
                        edithome.super.onBackPressed();
                    }

                }).setNeutralButton("No", null).show();
    }
    public void closee() {
        new AlertDialog.Builder(edithome.this)
                .setIcon(R.drawable.info)
                .setTitle("Exit")
                .setMessage("Are you sure you want to Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {

                        edithome.super.onBackPressed();
                    }

                }).setNeutralButton("No", null).show();
    }
    /**
     * Gives the input without its last ten characters, so a 14-character string keeps its first
     * four; inputs shorter than ten throw a StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String str1) {
        return str1.substring(0,str1.length()-10) ;
    }

}
