/*
 * Drives the download screen that a book's download button opens. One helper builds that screen
 * from the intent the book screen started. Another fires the web view's download listener as if a
 * page began a PDF download. The rest answer the storage permission through Dexter's activity and
 * read what reached the shadow DownloadManager. The tests check three cases: a granted download
 * goes to a package folder under Downloads and opens the offline reader once the file exists, a
 * denial enqueues nothing, and a permission refused before is still requested. The notice screen's
 * tests reuse several of these helpers.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.InfoscrollTest.BOOK;
import static com.zenteno.bscphychology.InfoscrollTest.book;
import static com.zenteno.bscphychology.InfoscrollTest.downloads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditaboutTest extends AppTest {

    /**
     * Path of the book relative to the public Downloads folder, also the Name extra the reader
     * receives; downloads(PATH) resolves it to Downloads/com.zenteno.bscphychology/Foundations of
     * Psychology.pdf.
     */
    static final String PATH = "/com.zenteno.bscphychology/" + BOOK + ".pdf";

    static editabout downloadScreen() {
        infoscroll info = book("bk01");
        click(info, "download");
        // The download screen is built from the intent the book screen started on its download
        // click, so it receives that screen's extras.
        editabout activity = Robolectric.buildActivity(editabout.class, next(info)).setup().get();
        idle();
        return activity;
    }

    static void startDownload(Activity activity) {
        WebView web = activity.findViewById(R.id.web);
        // Calls the listener the screen registered on its web view directly, as the web view would
        // when a page begins a PDF download, so only the screen's own download handling runs.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/book.pdf", "Robolectric", "", "application/pdf", 10);
        idle();
    }

    /** After an earlier denial the rationale is due; the request still reaches the system. */
    static void assertAskedAgainAfterRationale(Activity activity) {
        // The shadow keeps this setting across tests, so it is set back afterwards.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        try {
            startDownload(activity);
            // Dexter's activity is built from the intent the screen started, and the shadow must
            // then show that a permission was requested.
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next(activity)).setup().get();
            idle();
            assertNotNull(shadowOf(dexter).getLastRequestedPermission());
            dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            idle();
            // Once the grant is delivered, exactly one download is enqueued even though the
            // rationale was due.
            assertEquals(1, shadowOf(dm()).getRequestCount());
        } finally {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        }
    }

    static void answerPermission(Activity activity, int result) {
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next(activity)).setup().get();
        // Delivers the chosen result for the one storage permission, then idles so the screen's
        // callback runs before the caller asserts.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{result});
        idle();
    }

    static DownloadManager dm() {
        return (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    static File destination(long id) {
        // Reads where the enqueued request with this id was told to write, through the shadow
        // request's destination URI; id 0 is the first request a test enqueues.
        return new File(shadowOf(shadowOf(dm()).getRequest(id)).getDestination().getPath());
    }

    @Test
    public void downloadsDriveFileAndOpensReaderOnceItIsThere() throws Exception {
        editabout activity = downloadScreen();
        assertEquals(BOOK, text(activity, R.id.name));
        assertEquals("6.2", text(activity, R.id.size));
        click(activity, "downloadstart");
        assertEquals("https://drive.google.com/uc?id=1BscPsychSampleDriveFileBook01xxx&export=download",
                shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());

        // With the permission granted up front, startDownload enqueues without any Dexter activity
        // being answered.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startDownload(activity);
        assertEquals(1, shadowOf(dm()).getRequestCount());
        assertEquals(downloads(PATH).getCanonicalFile(), destination(0).getCanonicalFile());
        // Creating the file makes the book look downloaded; only after idling does the screen
        // start the reader with the package path as Name.
        assertTrue(downloads(PATH).createNewFile());
        idleFor(2500);
        Intent read = next(activity);
        assertStarts(readpdf.class, read);
        assertEquals(PATH, read.getStringExtra("Name"));
        assertEquals("Yes", read.getStringExtra("Offline"));
    }

    @Test
    public void deniedPermissionEnqueuesNothing() {
        editabout activity = downloadScreen();
        click(activity, "downloadstart");
        startDownload(activity);
        // No grant was set, so nothing is enqueued before the denial arrives, and nothing after it
        // either.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(0, shadowOf(dm()).getRequestCount());
        assertTrue(ShadowToast.showedCustomToast("Give permission to download Book", R.id.tvt));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // The denial leaves the screen ready to try again: progress hidden and the download button
        // shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.down).getVisibility());
    }

    @Test
    public void permissionDeniedBeforeIsAskedForAgain() {
        editabout activity = downloadScreen();
        click(activity, "downloadstart");
        assertAskedAgainAfterRationale(activity);
    }
}
