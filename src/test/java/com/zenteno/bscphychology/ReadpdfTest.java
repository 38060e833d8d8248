/*
 * Follows a book from its info screen into the PDF reader, in both directions. One test drives the
 * reader through an offline copy saved on disk and checks that each page is drawn. The other
 * checks that a missing file closes the reader with a message.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.EditaboutTest.PATH;
import static com.zenteno.bscphychology.InfoscrollTest.book;
import static com.zenteno.bscphychology.InfoscrollTest.downloads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReadpdfTest extends AppTest {

    @Test
    public void readOfflineFromBookShowsEveryPage() throws Exception {
        // Saves a two-page blank PDF at the book's download path. With that file present, the info
        // screen shows readoffline and hides readonline.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            doc.save(downloads(PATH));
        }
        infoscroll info = book("bk01");
        assertEquals(View.VISIBLE, info.findViewById(R.id.readoffline).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.readonline).getVisibility());
        click(info, "readoffline");
        Intent intent = next(info);
        // Name carries the file path and Offline carries "Yes". The reader is then built from this
        // same intent.
        assertEquals(PATH, intent.getStringExtra("Name"));
        assertEquals("Yes", intent.getStringExtra("Offline"));

        readpdf activity = Robolectric.buildActivity(readpdf.class, intent).setup().get();
        assertEquals("Foundations of Psychology.pdf", text(activity, R.id.title));
        LinearLayout pages = activity.findViewById(R.id.pages);
        // The reader adds one ImageView per page, each holding a drawable, so two pages give two
        // children.
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) pages.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void missingFileShowsMessageAndCloses() {
        // The path points at no file. The reader shows its custom toast, whose text view is tvt,
        // and finishes.
        readpdf activity = start(readpdf.class, "Name", "/none.pdf", "Offline", "Yes");
        assertTrue(ShadowToast.showedCustomToast("This book could not be opened", R.id.tvt));
        assertTrue(activity.isFinishing());
    }
}
