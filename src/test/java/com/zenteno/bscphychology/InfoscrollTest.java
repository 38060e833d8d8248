/*
 * Checks the book detail screen for bk01. Its fields come from the database entry, and each button
 * is checked through the intent it starts: the in-app reader with answer links, an external view
 * of the read link, similar books, and the download screen with name, size and link extras. The
 * file also holds the book title and the Downloads helper that the download tests use.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;

import java.io.File;

public class InfoscrollTest extends AppTest {

    /**
     * Title of bk01 in the test data, compared with the name views of the book screens.
     */
    static final String BOOK = "Foundations of Psychology";

    static infoscroll book(String key) {
        return start(infoscroll.class, "key", key, "Cate", "IntroPsychologyBooks", "Title", "Books");
    }

    static File downloads(String path) {
        // Resolves under the public Downloads folder and creates the parent folders so
        // createNewFile can succeed; downloads("a/b.pdf") creates Downloads/a first.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    public void showsBookAndOpensReadingDownloadAndSimilarBooks() {
        infoscroll activity = book("bk01");
        assertEquals(BOOK, text(activity, R.id.name));
        assertEquals("Sample Author One", text(activity, R.id.imdb));
        assertEquals("412", text(activity, R.id.pages));
        assertEquals("6.2", text(activity, R.id.mb));
        assertEquals("A sample study book: Foundations of Psychology.", text(activity, R.id.descri));
        assertEquals("15.4k views", text(activity, R.id.views));
        // No file is in Downloads yet, so the offline reading control is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.readoffline).getVisibility());

        click(activity, "readbook");
        Intent web = next(activity);
        assertStarts(web.class, web);
        assertEquals("https://example.com/read/foundations-of-psychology", web.getStringExtra("Link"));
        assertEquals("Yes", web.getStringExtra("Ans"));
        assertEquals("https://example.com/answers/foundations-of-psychology", web.getStringExtra("AnsLink"));

        click(activity, "direct");
        Intent view = next(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/read/foundations-of-psychology", view.getDataString());

        click(activity, "recent");
        Intent similar = next(activity);
        assertStarts(allnotes.class, similar);
        assertEquals("IntroPsychologyBooks", similar.getStringExtra("Cate"));
        assertEquals("Similar books", similar.getStringExtra("Title"));

        click(activity, "download");
        Intent download = next(activity);
        assertStarts(editabout.class, download);
        assertEquals(BOOK, download.getStringExtra("Name"));
        assertEquals("6.2", download.getStringExtra("Size"));
        assertEquals("https://drive.google.com/file/d/1BscPsychSampleDriveFileBook01xxx/view", download.getStringExtra("Link"));
        assertEquals("sample-kk", download.getStringExtra("ZENTENO"));
    }

    @Test
    public void closedScreenNoLongerFollowsTheBook() {
        infoscroll activity = book("bk01");
        // Once destroyed, the screen must stop applying database updates, so the rename leaves the
        // old title shown.
        destroy(activity);
        db("Data/IntroPsychologyBooks/bk01/name").setValue("Renamed");
        idle();
        assertEquals(BOOK, text(activity, R.id.name));
    }
}
