/*
 * Opens the detail screen for bk02, clicks the control wired to aboutbook, and starts that screen
 * from the intent it sent, to check that the seeded name and description arrive through the
 * extras.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.InfoscrollTest.book;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutbookTest extends AppTest {

    @Test
    public void showsNameAndDescriptionOfTheBook() {
        infoscroll info = book("bk02");
        click(info, "aboutbook");
        aboutbook activity = Robolectric.buildActivity(aboutbook.class, next(info)).setup().get();
        assertEquals("Psychology Made Simple", text(activity, R.id.name));
        assertEquals("A sample study book: Psychology Made Simple.", text(activity, R.id.about));
    }
}
