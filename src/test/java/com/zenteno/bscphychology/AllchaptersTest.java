/*
 * Checks the chapter list under Category: the seeded order and counts, and that a tap raises
 * cat02's views from 999 to 1000 and opens a subject list. A screen built from that same intent
 * shows the chapter's two subjects.
 */
package com.zenteno.bscphychology;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllchaptersTest extends ListTest {

    @Test
    public void tapCountsTheViewAndOpensTheChapterNotesList() {
        allchepters activity = start(allchepters.class, "Cate", "Category", "Title", "Category");
        assertEquals(asList("Personality", "Learning and Memory", "Human Development"),
                column(activity, R.id.rrecent, R.id.name));
        // One decimal is kept even when it is zero, as in 12.0 lakh and 56.0k, while 999 stays
        // plain.
        assertEquals(asList("12.0 lakh views", "56.0k views", "999 views"), column(activity, R.id.rrecent, R.id.views));
        row(activity, R.id.rrecent, 2).performClick();
        Intent intent = opened(activity, allbooks.class);
        assertEquals("Human Development", intent.getStringExtra("Title"));
        assertEquals("1000", read("Data/Category/cat02/views").getValue());
        // The intent is replayed into a real allbooks so that the Cate it carries is shown to
        // resolve to the chapter's subjects.
        allbooks subjects = Robolectric.buildActivity(allbooks.class, intent).setup().get();
        idle();
        assertEquals(asList("Adolescence", "Childhood"), column(subjects, R.id.rrecent, R.id.name));
    }

    @Test
    public void closedListStopsListening() {
        assertStopsListeningWhenDestroyed(start(allchepters.class, "Cate", "Category", "Title", "Category"), R.id.rrecent);
    }
}
