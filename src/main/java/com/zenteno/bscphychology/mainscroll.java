/*
 * Builds the home screen from the database: the Std preference file picks the root node, and a
 * live listener on that root's AbcHome child fills seven menu labels and the node each one opens.
 * Taps on a menu or on one of the three fixed sections start a list screen with Cate and Title
 * extras. The side menu is started for a result, and its reply code becomes a scroll to one of
 * four sections. The other buttons open the profile, offline and editor screens.
 */
package com.zenteno.bscphychology;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Main screen: the seven home menus of Std/AbcHome, then the new release, category and top books
 * sections. The side menu (slidebar) answers with a result code that scrolls to a section.
 */
public class mainscroll extends AppCompatActivity {
    ScrollView scrollView;
    View home, newrelease, category, topbooks;
    /**
     * menus and cates are parallel arrays: index i holds the label and the node name of menuN,
     * where N = i + 1, and cates entries stay null until the first snapshot arrives.
     */
    TextView[] menus = new TextView[7];
    String[] cates = new String[7];
    /**
     * Std names the root node that every database read here starts from; admin only decides
     * whether the editor button is shown.
     */
    String Std, admin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainscroll);
        getWindow().setNavigationBarColor(getColor(R.color.yt1));
        getWindow().setStatusBarColor(getColor(R.color.yt1));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        scrollView = findViewById(R.id.scroll);
        home = findViewById(R.id.home);
        newrelease = findViewById(R.id.newrelease);
        category = findViewById(R.id.category);
        topbooks = findViewById(R.id.topbooks);
        int[] ids = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7};
        for (int i = 0; i < 7; i++) {
            menus[i] = findViewById(ids[i]);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("Std", MODE_PRIVATE);
        // Both keys fall back to "No" when the preference was never written.
        Std = sharedPreferences.getString("Logic", "No");
        admin = sharedPreferences.getString("Admin", "No");
        // Only admins see the home menu editor.
        if (admin.equals("Yes")) {
            findViewById(R.id.edithome).setVisibility(View.VISIBLE);
        }
        LoadHome();
    }

    /**
     * Entry N shows menuNname, is visible when menuNView is "Yes" and opens the node named by
     * menuN.
     */
    private void LoadHome() {
        // addValueEventListener stays attached, so each later change under AbcHome runs
        // onDataChange again and relabels the menus.
        FirebaseDatabase.getInstance().getReference().child(Std).child("AbcHome").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // When AbcHome is absent, the labels and cates keep whatever they held before.
                if (snapshot.exists()) {
                    for (int i = 0; i < 7; i++) {
                        // For i = 0 the keys read are menu1, menu1name and menu1View.
                        String menu = "menu" + (i + 1);
                        cates[i] = snapshot.child(menu).getValue().toString();
                        menus[i].setText(snapshot.child(menu + "name").getValue().toString());
                        // Any value other than exactly "Yes" hides the entry with GONE, which also
                        // frees the space it took.
                        menus[i].setVisibility(snapshot.child(menu + "View").getValue().toString().equals("Yes") ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    public void openmenu(View view) {
        // Each menu view carries its index, 0 to 6, as a text tag, and that index picks the
        // matching cates and menus entries.
        int i = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(this, allbooks.class);
        intent.putExtra("Cate", cates[i]);
        intent.putExtra("Title", menus[i].getText().toString());
        startActivity(intent);
    }

    public void newrelease(View view) {
        Intent intent = new Intent(this, allnotes.class);
        intent.putExtra("Cate", "NewRelease");
        intent.putExtra("Title", "New release");
        startActivity(intent);
    }

    /**
     * Category lists chapters, so it opens allchepters, while new release and top books both open
     * allnotes.
     */
    public void category(View view) {
        Intent intent = new Intent(this, allchepters.class);
        intent.putExtra("Cate", "Category");
        intent.putExtra("Title", "Category");
        startActivity(intent);
    }

    public void topbooks(View view) {
        Intent intent = new Intent(this, allnotes.class);
        intent.putExtra("Cate", "TopBooks");
        intent.putExtra("Title", "Top books");
        startActivity(intent);
    }

    public void menu(View view) {
        // Request code 1 marks the reply that onActivityResult acts on; the fade_in and noa
        // animations override the default transition.
        startActivityForResult(new Intent(this, slidebar.class), 1);
        overridePendingTransition(R.anim.fade_in, R.anim.noa);
    }

    /**
     * slidebar's result: 1 new release, 2 category, 3 top books, 4 home, 0 nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 0 is null so that result code n maps straight to sections[n]; the check below
        // keeps 0 and any code above 4 out. For example, code 2 scrolls until the top of the
        // category section, measured inside its parent, reaches the top of the view.
        View[] sections = {null, newrelease, category, topbooks, home};
        if (requestCode == 1 && resultCode > 0 && resultCode < sections.length) {
            scrollView.scrollTo(0, sections[resultCode].getTop());
        }
    }

    public void profile(View view) {
        startActivity(new Intent(this, studentprofile.class));
    }

    public void adsfree(View view) {
        startActivity(new Intent(this, offline.class));
    }

    public void edithome(View view) {
        startActivity(new Intent(this, edithome.class));
    }
}
