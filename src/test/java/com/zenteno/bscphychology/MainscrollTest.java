/*
 * Checks the home screen activity: which menu rows show, which screen each tap opens and with what
 * extras, and where the scroll view lands when the side menu returns a result code. Each test
 * starts the activity, acts on a view, then reads the next intent the activity started.
 * Preferences set before start and database values written while it runs decide what is visible,
 * and idle() runs posted work so later changes reach the screen.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;

public class MainscrollTest extends AppTest {

    @Test
    public void homeShowsVisibleMenusAndOpensTheirNodes() {
        mainscroll activity = start(mainscroll.class);
        TextView menu1 = activity.findViewById(R.id.menu1);
        assertEquals("Semester 1", menu1.getText().toString());
        assertEquals(View.VISIBLE, menu1.getVisibility());
        // menu6 starts hidden. After its database flag is set to "Yes" and the looper idles, it
        // becomes visible, so the screen follows later database changes and does not read them
        // only once.
        assertEquals(View.GONE, activity.findViewById(R.id.menu6).getVisibility());
        menu1.performClick();
        Intent intent = next(activity);
        assertEquals(allbooks.class.getName(), intent.getComponent().getClassName());
        // The two extras differ for the same row: Cate is "Semester1" with no space, while Title
        // keeps the displayed text "Semester 1".
        assertEquals("Semester1", intent.getStringExtra("Cate"));
        assertEquals("Semester 1", intent.getStringExtra("Title"));

        db("Data/AbcHome/menu6View").setValue("Yes");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu6).getVisibility());
    }

    @Test
    public void sectionsAndViewsOpenTheirScreens() {
        // Admin "Yes" in the Std preferences is what makes edithome visible.
        // adminViewHiddenForUsers starts without it and expects GONE.
        pref("Std", "Admin", "Yes");
        mainscroll activity = start(mainscroll.class);
        assertOpens(activity, R.id.newrelease, allnotes.class, "NewRelease");
        assertOpens(activity, R.id.category, allchepters.class, "Category");
        assertOpens(activity, R.id.topbooks, allnotes.class, "TopBooks");
        // profile and adsfree open screens with no Cate extra, so null is passed here.
        // assertEquals(null, null) then passes only when the extra is absent.
        assertOpens(activity, R.id.profile, studentprofile.class, null);
        assertOpens(activity, R.id.adsfree, offline.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edithome).getVisibility());
        assertOpens(activity, R.id.edithome, edithome.class, null);
    }

    @Test
    public void adminViewHiddenForUsers() {
        mainscroll activity = start(mainscroll.class);
        assertEquals(View.GONE, activity.findViewById(R.id.edithome).getVisibility());
    }

    @Test
    public void sideMenuResultScrollsToItsSection() {
        mainscroll activity = start(mainscroll.class);
        activity.findViewById(R.id.sidemenu).performClick();
        Intent menu = next(activity);
        assertEquals(slidebar.class.getName(), menu.getComponent().getClassName());
        ScrollView scroll = activity.findViewById(R.id.scroll);
        // Result codes from slidebar set the scroll position. Code 1 scrolls to the top of
        // newrelease and 2 to the top of category. Code 3 lands further down than category. Code 0
        // leaves the position where code 3 put it, and 4 returns to 0.
        shadowOf(activity).receiveResult(menu, 1, new Intent());
        assertEquals(activity.findViewById(R.id.newrelease).getTop(), scroll.getScrollY());
        shadowOf(activity).receiveResult(menu, 2, new Intent());
        int category = activity.findViewById(R.id.category).getTop();
        assertEquals(category, scroll.getScrollY());
        shadowOf(activity).receiveResult(menu, 3, new Intent());
        int topbooks = scroll.getScrollY();
        assertTrue(topbooks > category);
        shadowOf(activity).receiveResult(menu, 0, new Intent());
        assertEquals(topbooks, scroll.getScrollY());
        shadowOf(activity).receiveResult(menu, 4, new Intent());
        assertEquals(0, scroll.getScrollY());
    }

    /**
     * Clicks the view, then checks the class of the started intent and its Cate extra. A null cate
     * asserts that the extra is absent.
     */
    private static void assertOpens(mainscroll activity, int id, Class<?> screen, String cate) {
        activity.findViewById(id).performClick();
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(cate, intent.getStringExtra("Cate"));
    }
}
