/*
 * Lists one level of a study-material tree from Firebase Realtime Database, under the node named
 * by the stored "Logic" preference and then the "Cate" extra. onCreate reads the admin flag and
 * the intent extras, and only then calls LoadRecentNotes, which builds a FirebaseRecyclerAdapter
 * whose rows show a photo, a name and a shortened view count. Tapping a row writes its count plus
 * one back to the database, then uses the row's next marker to open another allbooks, an allnotes
 * or an allvideos screen. Admins can tap a row's count to edit that record, or use addmaterial to
 * create one. The adapter listens from load until onDestroy.
 */
package com.zenteno.bscphychology;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class allbooks extends AppCompatActivity {


    AppBarLayout appBarLayout;
    LinearLayout notes;
    LinearLayout videos;
    View v1, v2;
    TextView t1, t2;
    /**
     * Catagory holds the "Cate" extra: the child key under Std whose children become the rows, and
     * the category handed to the edit screen.
     */
    String Catagory, Video;
    /**
     * Holds the "Admin" preference, defaulting to "No"; only the exact string "Yes" unlocks tt and
     * both edit paths.
     */
    String admin;
    /**
     * The "Logic" preference, used as the first child under the database root; an unset key gives
     * the literal "No".
     */
    String Std;
    TextView tt;
    TextView vt;
    RecyclerView recyclerViewNotes;
    FirebaseRecyclerAdapter<CateSubject, MyHolderGen> firebaseRecyclerAdapter;
    TextView textView;
    String Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allbooks);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        t1 = findViewById(R.id.tv1);
        t2 = findViewById(R.id.tv2);
        appBarLayout = findViewById(R.id.app_bar);
        notes = findViewById(R.id.noteslinear);
        tt=findViewById(R.id.tt1);
        SharedPreferences sharedPreferences2 = getSharedPreferences("Std", MODE_PRIVATE);
        admin = sharedPreferences2.getString("Admin", "No");
        // Any stored value other than "Yes", or a missing key, leaves tt as the layout declares
        // it.
        if (admin.equals("Yes")){
            tt.setVisibility(View.VISIBLE);
        }
        textView = findViewById(R.id.title);
        recyclerViewNotes = findViewById(R.id.rrecent);
        // A one-column grid, so rows stack as a vertical list.
        recyclerViewNotes.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewNotes.setHasFixedSize(false);
        Intent intent = getIntent();
        Catagory = intent.getStringExtra("Cate");
        Title = intent.getStringExtra("Title");
        textView.setText(Title);
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        // Std must be read before LoadRecentNotes, because the query path is built from it.
        Std = sharedPreferences.getString("Logic", "No");
        LoadRecentNotes();

    }


    private void LoadRecentNotes() {
        // The same reference also serves the click handlers below, which write the new counts
        // under each row's key.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<CateSubject> options = new FirebaseRecyclerOptions.Builder<CateSubject>().setQuery(databaseReference, CateSubject.class).build();
        firebaseRecyclerAdapter = new
                FirebaseRecyclerAdapter<CateSubject, MyHolderGen>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull MyHolderGen holder, int position, @NonNull CateSubject model) {
                        Picasso.get().load(model.getPhoto()).into(holder.imageView);
                        holder.name.setText(model.getName());
                        // Counts are stored as decimal strings; this float only picks the unit,
                        // and a non-numeric string throws NumberFormatException here.
                        float z = Float.parseFloat(model.getViews());
                        // Crore branch: "123456789" loses five digits to "1234", and 1234 / 100
                        // gives "12.34 crore views".
                        if (z > 10000000 && z < Integer.MAX_VALUE) {
                            float x = Float.parseFloat(removeLastChar10000000000(model.getViews()));
                            float o = x / 100;
                            holder.views.setText(o + " crore views");
                        } else if (z > 100000 && z < 10000000) {
                            float x = Float.parseFloat(removeLastChar1000000(model.getViews()));
                            float o = x / 100;
                            holder.views.setText(o + " lakh views");
                        } else if (z > 1000 && z < 100000) {
                            float x = Float.parseFloat(removeLastChar1000(model.getViews()));
                            float o = x / 10;
                            holder.views.setText(o + "k views");
                        } else {
                            holder.views.setText(model.getViews() + " views");
                        }
                        // For non-admins this listener does nothing, so the count stays inert.
                        holder.views.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (admin.equals("Yes")) {

                                    Intent intent1 = new Intent(allbooks.this, editsubject.class);
                                    // The position is read at click time rather than from the
                                    // bound position, because rows can move after binding and
                                    // getRef needs the current one.
                                    intent1.putExtra("Key", getRef(holder.getBindingAdapterPosition()).getKey());
                                    intent1.putExtra("Cate", Catagory);
                                    startActivity(intent1);

                                }
                            }
                        });
                        holder.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count comes from the model bound to this row, so a click
                                // adds one to the value last delivered by the database.
                                int x = Integer.parseInt(model.getViews());
                                int y = x + 1;
                                // The count is written back as a string to match the stored
                                // format; the adapter then receives the change and rebinds the
                                // row.
                                databaseReference.child(getRef(holder.getBindingAdapterPosition()).getKey()).child("views").setValue(Integer.toString(y));
                                // The count is already written at this point, so a row whose
                                // marker is not "c", "n" or "v" still gets counted but opens
                                // nothing.
                                if (model.getNext().equals("c")) {
                                    // Opens another instance of this screen one level deeper, with
                                    // the row's chapter value as the next category.
                                    Intent intent = new Intent(allbooks.this, allbooks.class);
                                    intent.putExtra("key", getRef(holder.getBindingAdapterPosition()).getKey());
                                    intent.putExtra("Cate", model.getChapter());
                                    intent.putExtra("Title", model.getName());
                                    startActivity(intent);
                                } else if (model.getNext().equals("n")) {
                                    Intent intent = new Intent(allbooks.this, allnotes.class);
                                    intent.putExtra("key", getRef(holder.getBindingAdapterPosition()).getKey());
                                    intent.putExtra("Cate", model.getChapter());
                                    intent.putExtra("Title", model.getName());
                                    startActivity(intent);
                                } else if (model.getNext().equals("v")){
                                    Intent intent = new Intent(allbooks.this, allvideos.class);
                                    intent.putExtra("key", getRef(holder.getBindingAdapterPosition()).getKey());
                                    intent.putExtra("Cate", model.getChapter());
                                    intent.putExtra("Title", model.getName());
                                    startActivity(intent);
                                }

                            }
                        });
                    }

                    @NonNull
                    @Override
                    public MyHolderGen onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.onecate_layout, parent, false);
                        return new MyHolderGen(v);
                    }
                };

        // Listening starts here and stops when this screen is destroyed.
        firebaseRecyclerAdapter.startListening();
        // The adapter is attached after listening begins; rows appear as the database delivers
        // data.
        recyclerViewNotes.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in LoadRecentNotes, so the query stays attached for the
        // activity's whole lifetime.
        firebaseRecyclerAdapter.stopListening();
    }

    /**
     * It is public with a single View parameter, the signature a layout onClick attribute needs,
     * and it acts like the back key.
     */
    public void goback(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * It takes a MenuItem, matching the items of the popup that menu inflates.
     */
    public void feedback(MenuItem item) {
        Intent intent1 = new Intent(this, web.class);
        intent1.putExtra("Link", "https://feedback-site.example/feedback");
        startActivity(intent1);
    }

    public void share(MenuItem item) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The store link is built from this app's package name.
        String shareMessage = getString(R.string.app_name)+
                "\n" + "\n" + " *Play Store Link* : "+ "https://play.google.com/store/apps/details?id="+ getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(i, "Share App Link to Your friends to Get benefits of our Application"));

    }

    public void menu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.sharemenu, popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * Drops the last two characters, i.e. divides by 100, so that dividing by 10 afterwards leaves
     * one decimal in thousands.
     */
    private static String removeLastChar1000(final String str) {
        return str.substring(0, str.length() - 2);
    }

    /**
     * Drops three characters, leaving hundreds of thousands scaled for two decimals of lakhs.
     */
    private static String removeLastChar1000000(final String str) {
        return str.substring(0, str.length() - 3);
    }

    /**
     * Drops five characters, leaving units of 100000, which dividing by 100 turns into crores with
     * two decimals.
     */
    private static String removeLastChar10000000000(final String str) {
        return str.substring(0, str.length() - 5);
    }

    /**
     * Non-admins get no response; admins open the editor with a fixed key string in place of an
     * existing record's key.
     */
    public void addmaterial(View view) {
        if (admin.equals("Yes")) {
            Intent intent1 = new Intent(this, editsubject.class);
            intent1.putExtra("Cate", Catagory);
            intent1.putExtra("Key", "AAAAANew");
            startActivity(intent1);
        }
    }
}
