/*
 * Covers the download flow of the notice-style book screen. Its download click shows a progress
 * view and then an in-page dialog whose start button loads the book's export link. The shared
 * helpers then fire the web view's download listener and answer the storage permission. Unlike the
 * download screen, the book goes straight into Downloads, and once that file exists a fresh screen
 * hides online reading and opens the reader offline. Also checked: a denial restores the dialog, a
 * refused permission is asked again, and a destroyed screen ignores later database changes.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.EditaboutTest.answerPermission;
import static com.zenteno.bscphychology.EditaboutTest.assertAskedAgainAfterRationale;
import static com.zenteno.bscphychology.EditaboutTest.destination;
import static com.zenteno.bscphychology.EditaboutTest.startDownload;
import static com.zenteno.bscphychology.InfoscrollTest.BOOK;
import static com.zenteno.bscphychology.InfoscrollTest.downloads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import java.io.File;

public class InfonoticeTest extends AppTest {

    static infonotice notice() {
        return start(infonotice.class, "key", "bk01", "Cate", "IntroPsychologyBooks");
    }

    @Test
    public void downloadsThroughDialogIntoDownloadsThenReadsOffline() throws Exception {
        infonotice activity = notice();
        assertEquals(BOOK, text(activity, R.id.name));
        assertEquals("15.4k views", text(activity, R.id.views));
        click(activity, "download");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reprog).getVisibility());
        // The dialog appears only after idling, while the progress view is showing.
        idleFor(2500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dilog).getVisibility());
        click(activity, "downloadstart");
        assertEquals(View.GONE, activity.findViewById(R.id.dilog).getVisibility());
        assertEquals("https://drive.google.com/uc?id=1BscPsychSampleDriveFileBook01xxx&export=download",
                shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());

        startDownload(activity);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        // No subfolder here: the destination is Downloads/Foundations of Psychology.pdf, unlike
        // the package folder the download screen uses.
        File book = downloads(BOOK + ".pdf");
        assertEquals(book.getCanonicalFile(), destination(0).getCanonicalFile());
        idleFor(2500);
        assertEquals(View.GONE, activity.findViewById(R.id.reprog).getVisibility());

        assertTrue(book.createNewFile());
        // A new screen is needed to notice the file; it hides readonline and starts the reader
        // with the path relative to Downloads.
        infonotice again = notice();
        assertEquals(View.GONE, again.findViewById(R.id.readonline).getVisibility());
        click(again, "readoffline");
        Intent read = next(again);
        assertStarts(readpdf.class, read);
        assertEquals("/" + BOOK + ".pdf", read.getStringExtra("Name"));
        assertEquals("Yes", read.getStringExtra("Offline"));
    }

    /**
     * Leaves the screen with the export link loaded and the dialog closed, before any download
     * listener call.
     */
    static infonotice downloadStarted() {
        infonotice activity = notice();
        click(activity, "download");
        idleFor(2500);
        click(activity, "downloadstart");
        return activity;
    }

    @Test
    public void deniedPermissionHidesProgressAndBringsTheDialogBack() {
        infonotice activity = downloadStarted();
        startDownload(activity);
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(View.GONE, activity.findViewById(R.id.reprog).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dilog).getVisibility());
    }

    @Test
    public void permissionDeniedBeforeIsAskedForAgain() {
        assertAskedAgainAfterRationale(downloadStarted());
    }

    @Test
    public void closedScreenNoLongerFollowsTheBook() {
        infonotice activity = notice();
        destroy(activity);
        db("Data/IntroPsychologyBooks/bk01/name").setValue("Renamed");
        idle();
        // After destroy, the rename must not reach the name view.
        assertEquals(BOOK, text(activity, R.id.name));
    }
}
