/*
 * Drives the Semester1 subject list against seeded data: priority order, short view counts, taps
 * that count a view and pick the next screen, the admin-only editor, live updates, and the
 * feedback and share menu actions. The seeded keys run from sub01 to sub05, and their priority
 * order is sub02, sub03, sub01, sub05, sub04.
 */
package com.zenteno.bscphychology;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.HashMap;
import java.util.Map;

public class AllbooksTest extends ListTest {

    /**
     * Starts allbooks the way a home menu tap would, with the node name and the title as extras.
     */
    private static allbooks semester1() {
        return start(allbooks.class, "Cate", "Semester1", "Title", "Semester 1");
    }

    /**
     * Views are stored as strings and shown shortened: the seeded 250000 for sub02 shows as 2.5
     * lakh views, while 85 and 1000 stay plain.
     */
    @Test
    public void showsSubjectsInPriorityOrderWithShortViewCounts() {
        allbooks activity = semester1();
        assertEquals("Semester 1", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(asList("Biological Psychology", "Developmental Psychology", "Introduction to Psychology",
                "Statistics in Psychology", "Research Methods"), column(activity, R.id.rrecent, R.id.name));
        assertEquals(asList("2.5 lakh views", "1.23 crore views", "4.5k views", "85 views", "1000 views"),
                column(activity, R.id.rrecent, R.id.views));
    }

    /**
     * At exactly 100000 and 10000000 the count shows in full, while one less is cut rather than
     * rounded: 99999 gives 99.9k and 9999999 gives 99.99 lakh. The largest int value also shows in
     * full.
     */
    @Test
    public void viewCountBoundsShowPlainCountsAndBelowThemDropDigits() {
        db("Data/Semester1/sub02/views").setValue("100000");
        db("Data/Semester1/sub03/views").setValue("10000000");
        db("Data/Semester1/sub01/views").setValue("99999");
        db("Data/Semester1/sub05/views").setValue("9999999");
        db("Data/Semester1/sub04/views").setValue("2147483647");
        assertEquals(asList("100000 views", "10000000 views", "99.9k views", "99.99 lakh views", "2147483647 views"),
                column(semester1(), R.id.rrecent, R.id.views));
    }

    /**
     * The seeded next values send sub02 to allvideos, sub03 to another allbooks and sub01 to
     * allnotes. sub05 is set to "x", which opens nothing, yet its count still rises from 85 to 86.
     * Each tap adds one to the stored string, so 250000 becomes 250001.
     */
    @Test
    public void tapCountsTheViewAndOpensTheScreenNamedByNext() {
        db("Data/Semester1/sub05/next").setValue("x");
        allbooks activity = semester1();
        row(activity, R.id.rrecent, 0).performClick();
        Intent videos = opened(activity, allvideos.class);
        assertEquals("sub02", videos.getStringExtra("key"));
        assertEquals("BiologicalVideos", videos.getStringExtra("Cate"));
        assertEquals("Biological Psychology", videos.getStringExtra("Title"));
        assertEquals("250001", read("Data/Semester1/sub02/views").getValue());
        row(activity, R.id.rrecent, 1).performClick();
        Intent subjects = opened(activity, allbooks.class);
        assertEquals("DevelopmentalUnits", subjects.getStringExtra("Cate"));
        assertEquals("Developmental Psychology", subjects.getStringExtra("Title"));
        row(activity, R.id.rrecent, 2).performClick();
        assertEquals("IntroPsychologyBooks", opened(activity, allnotes.class).getStringExtra("Cate"));
        row(activity, R.id.rrecent, 3).performClick();
        assertNull(next(activity));
        assertEquals("86", read("Data/Semester1/sub05/views").getValue());
    }

    /**
     * For a plain user the add button is hidden, and neither it nor a row's views label opens
     * anything. For an admin, the add button passes the key AAAAANew and the row's views label
     * passes that row's own key, both with the Semester1 Cate.
     */
    @Test
    public void onlyAdminOpensSubjectEditor() {
        allbooks user = semester1();
        assertEquals(View.GONE, user.findViewById(R.id.tt1).getVisibility());
        user.findViewById(R.id.tt1).performClick();
        row(user, R.id.rrecent, 0).findViewById(R.id.views).performClick();
        assertNull(next(user));

        pref("Std", "Admin", "Yes");
        allbooks admin = semester1();
        assertEquals(View.VISIBLE, admin.findViewById(R.id.tt1).getVisibility());
        admin.findViewById(R.id.tt1).performClick();
        Intent add = opened(admin, editsubject.class);
        assertEquals("AAAAANew", add.getStringExtra("Key"));
        assertEquals("Semester1", add.getStringExtra("Cate"));
        row(admin, R.id.rrecent, 1).findViewById(R.id.views).performClick();
        Intent edit = opened(admin, editsubject.class);
        assertEquals("sub03", edit.getStringExtra("Key"));
        assertEquals("Semester1", edit.getStringExtra("Cate"));
    }

    /**
     * Writes made after the screen opened reach the open list. A child with priority 2.5 lands
     * third. Changing a name and views updates row 0 in place, with 1500 shown as 1.5k. Priority
     * "0" moves sub04 to the top, and removing sub03 drops its row.
     */
    @Test
    public void listFollowsLaterWritesInPriorityOrder() {
        allbooks activity = semester1();
        Map<String, Object> added = new HashMap<>();
        added.put("name", "Sleep and Dreams");
        added.put("views", "7");
        added.put("next", "n");
        added.put(".priority", "2.5");
        db("Data/Semester1/sub16").setValue(added);
        // idle delivers the queued database events on the main looper before the rows are read.
        idle();
        assertEquals(asList("Biological Psychology", "Developmental Psychology", "Sleep and Dreams",
                "Introduction to Psychology", "Statistics in Psychology", "Research Methods"),
                column(activity, R.id.rrecent, R.id.name));
        assertEquals("7 views", column(activity, R.id.rrecent, R.id.views).get(2));

        db("Data/Semester1/sub02/name").setValue("Biopsychology");
        db("Data/Semester1/sub02/views").setValue("1500");
        idle();
        assertEquals("Biopsychology", column(activity, R.id.rrecent, R.id.name).get(0));
        assertEquals("1.5k views", column(activity, R.id.rrecent, R.id.views).get(0));

        db("Data/Semester1/sub04").setPriority("0");
        idle();
        assertEquals(asList("Research Methods", "Biopsychology", "Developmental Psychology", "Sleep and Dreams",
                "Introduction to Psychology", "Statistics in Psychology"), column(activity, R.id.rrecent, R.id.name));

        db("Data/Semester1/sub03").removeValue();
        idle();
        assertEquals(asList("Research Methods", "Biopsychology", "Sleep and Dreams",
                "Introduction to Psychology", "Statistics in Psychology"), column(activity, R.id.rrecent, R.id.name));
    }

    /**
     * feedback and share are menu handlers, so a bare RoboMenuItem is enough to call them
     * directly.
     */
    @Test
    public void feedbackOpensItsPageInWeb() {
        allbooks activity = semester1();
        activity.feedback(new RoboMenuItem());
        assertEquals("https://feedback-site.example/feedback", opened(activity, web.class).getStringExtra("Link"));
    }

    @Test
    public void shareSendsThePlayStoreLink() {
        allbooks activity = semester1();
        activity.share(new RoboMenuItem());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and only the end of the
        // text is checked.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" *Play Store Link* : https://play.google.com/store/apps/details?id=com.zenteno.bscphychology"));
    }

    /**
     * The list's RecyclerView id is handed to the shared check along with the screen.
     */
    @Test
    public void closedListStopsListening() {
        assertStopsListeningWhenDestroyed(semester1(), R.id.rrecent);
    }
}
