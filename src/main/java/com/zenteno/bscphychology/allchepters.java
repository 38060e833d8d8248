/*
 * Lists chapter records from Firebase Realtime Database, under the node named by the stored
 * "Logic" preference and then the "Cate" extra; allbooks is the screen that comes after this one.
 * onCreate reads the preferences and extras before LoadRecentNotes builds a
 * FirebaseRecyclerAdapter of CateChapter rows, each with a photo, a name and a shortened view
 * count. Tapping a row writes its count plus one back to the database, then opens allbooks with
 * the row's notes value as the next category. Admins can tap a count to edit that chapter, or call
 * addd to create one. The adapter listens until onDestroy.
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

public class allchepters extends AppCompatActivity {
    AppBarLayout appBarLayout;
    LinearLayout notes;
    View v1, v2;
    TextView t1, t2;
    /**
     * Std is the first child under the database root and Catagory the child below it; together
     * they locate the listed records.
     */
    String Catagory, Std;
    RecyclerView recyclerViewNotes;
    FirebaseRecyclerAdapter<CateChapter, MyHolderGen> firebaseRecyclerAdapter;
    TextView textView, tt;
    String Title;
    /**
     * Only the exact value "Yes" shows tt and enables both paths into editchapter.
     */
    String admin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allchepters);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        t1 = findViewById(R.id.tv1);
        t2 = findViewById(R.id.tv2);
        appBarLayout = findViewById(R.id.app_bar);
        notes = findViewById(R.id.noteslinear);
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        // An unset "Logic" key makes the query root the literal child "No".
        Std = sharedPreferences.getString("Logic", "No");
        textView = findViewById(R.id.title);
        recyclerViewNotes = findViewById(R.id.rrecent);
        recyclerViewNotes.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerViewNotes.setHasFixedSize(false);
        tt=findViewById(R.id.tt1);
        SharedPreferences sharedPreferences2 = getSharedPreferences("Std", MODE_PRIVATE);
        admin = sharedPreferences2.getString("Admin", "No");
        if (admin.equals("Yes")){
            tt.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        Catagory = intent.getStringExtra("Cate");
        Title = intent.getStringExtra("Title");
        // The title comes from the extra as given; a missing "Title" extra leaves the header
        // empty.
        textView.setText(Title);
        LoadRecentNotes();

    }

    private void LoadRecentNotes() {
        // Also captured by the row listeners, which write view counts under each row's key.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child(Std).child(Catagory);
        FirebaseRecyclerOptions<CateChapter> options = new FirebaseRecyclerOptions.Builder<CateChapter>().setQuery(databaseReference, CateChapter.class).build();
        firebaseRecyclerAdapter = new
                FirebaseRecyclerAdapter<CateChapter, MyHolderGen>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull MyHolderGen holder, int position, @NonNull CateChapter model) {
                        Picasso.get().load(model.getPhoto()).into(holder.imageView);
                        holder.name.setText(model.getName());
                        // The stored count is a numeric string; a value that does not parse throws
                        // before any text is set.
                        float z = Float.parseFloat(model.getViews());
                        // Example: "123456789" is cut to "1234", and 1234 / 100 shows "12.34 crore
                        // views".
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
                        holder.views.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (admin.equals("Yes")) {
                                    Intent intent1 = new Intent(allchepters.this, editchapter.class);
                                    // Reads the position at click time, so the key matches the row
                                    // as it is now, not as it was when bound.
                                    intent1.putExtra("Key", getRef(holder.getBindingAdapterPosition()).getKey());
                                    intent1.putExtra("Cate", Catagory);
                                    startActivity(intent1);
                                }
                            }
                        });
                        holder.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A count that is not a plain integer string throws
                                // NumberFormatException here, before anything is written or
                                // opened.
                                int x = Integer.parseInt(model.getViews());
                                int y = x + 1;
                                // Written as a string, in the same format the binding code parses.
                                databaseReference.child(getRef(holder.getBindingAdapterPosition()).getKey()).child("views").setValue(Integer.toString(y));
                                Intent intent = new Intent(allchepters.this, allbooks.class);
                                // The chapter's notes value becomes the "Cate" that the next
                                // screen queries under Std.
                                intent.putExtra("Cate", model.getNotes());
                                intent.putExtra("Video", model.getVideos());
                                intent.putExtra("Title", model.getName());
                                startActivity(intent);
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

        firebaseRecyclerAdapter.startListening();
        // Rows fill in as the database delivers data to the listening adapter.
        recyclerViewNotes.setAdapter(firebaseRecyclerAdapter);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the listener started in LoadRecentNotes.
        firebaseRecyclerAdapter.stopListening();
    }

    /**
     * Its single View parameter lets a layout onClick attribute call it; it acts like the back
     * key.
     */
    public void goback(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void feedback(MenuItem item) {
        Intent intent1 = new Intent(this, web.class);
        intent1.putExtra("Link", "https://feedback-site.example/feedback");
        startActivity(intent1);
    }

    /**
     * The shared text ends with a store link built from this app's package name.
     */
    public void share(MenuItem item) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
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
     * Admins open editchapter with a fixed key string rather than a record key; for anyone else
     * the tap does nothing.
     */
    public void addd(View view) {
        if (admin.equals("Yes")) {
            Intent intent1 = new Intent(this, editchapter.class);
            intent1.putExtra("Cate", Catagory);
            intent1.putExtra("Key", "AAAAANew");
            startActivity(intent1);
        }
    }

    /**
     * Drops two digits, so the later division by 10 gives thousands to one decimal.
     */
    private static String removeLastChar1000(final String str) {
        return str.substring(0, str.length() - 2);
    }

    /**
     * Drops three digits, so the later division by 100 gives lakhs to two decimals.
     */
    private static String removeLastChar1000000(final String str) {
        return str.substring(0, str.length() - 3);
    }

    /**
     * Drops five digits, so the later division by 100 gives crores to two decimals.
     */
    private static String removeLastChar10000000000(final String str) {
        return str.substring(0, str.length() - 5);
    }
}
