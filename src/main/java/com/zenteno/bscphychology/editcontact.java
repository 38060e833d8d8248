/*
 * A screen showing a student's email, mobile and alternate mobile number, read once from
 * StudentData/Email, where Email comes from the launching intent. save writes back only the two
 * phone numbers under the same node and closes. The email is shown but never written, and close
 * leaves without asking.
 */
package com.zenteno.bscphychology;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class editcontact extends AppCompatActivity {
    EditText altnum,num;
    TextView email;
    String Email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editcontact);
        getWindow().setNavigationBarColor(getColor(R.color.white));
        getWindow().setStatusBarColor(getColor(R.color.nightWhite));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.email =findViewById(R.id.fname);
        this.num =findViewById(R.id.fname1);
        this.altnum =findViewById(R.id.fname2);

        DatabaseReference rootNode = FirebaseDatabase.getInstance().getReference("StudentData");
        // Email is the StudentData key that studentprofile hands on.
        Email = getIntent().getStringExtra("Email");
        rootNode.child(Email).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node or child shows as an empty field.
                String email = Objects.toString(dataSnapshot.child("email").getValue(), "");
                String mobile = Objects.toString(dataSnapshot.child("mobile").getValue(), "");
                String alternatemobile = Objects.toString(dataSnapshot.child("alternatemobile").getValue(), "");


                editcontact.this.email.setText(email);
                editcontact.this.num.setText(mobile);
                editcontact.this.altnum.setText(alternatemobile);


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });


    }

    public void save(View view) {
        // No blank check is made here, so empty fields are written as empty strings and replace
        // the stored numbers.
        DatabaseReference rootnode = FirebaseDatabase.getInstance().getReference("StudentData").child(Email);
        String alternate = altnum.getText().toString();
        String mobile = num.getText().toString();
        rootnode.child("alternatemobile").setValue(alternate);
        rootnode.child("mobile").setValue(mobile);
        // finish runs without waiting for the two writes to be confirmed.
        finish();

    }


    public void close(View view) {
        // The screen closes at once, with no confirmation dialog and no save.
        super.onBackPressed();
    }
    /**
     * Drops the final ten characters, so "0123456789AB" becomes "01"; an input shorter than ten
     * characters throws a StringIndexOutOfBoundsException.
     */
    private static String removeLastChar(String str1) {
        return str1.substring(0,str1.length()-10) ;
    }


}
