/*
 * Exercises the admin editors that write entries under Data in the Firebase database. Each editor
 * is started with a category and key, its fields are filled by view id, and the saved node is read
 * back and compared child by child. A new entry must be the only child of its category, keyed by
 * its creation time, with the sort-order field saved as its priority, and reopening it must fill
 * the same fields again. Other tests cover refusal of blank fields, deletion after a confirm
 * dialog, the close prompt, the home menus editor, and typed text surviving later changes to a
 * loaded node.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class EditorsTest extends AppTest {

    /**
     * View ids of the home editor's seven menus, three per menu in the order name, target, View
     * flag; menu n uses indices 3n-3 to 3n-1, so menu 1 is menu10 to menu12 and menu 7 is menu70
     * to menu72.
     */
    static final int[] HOME = {
            R.id.menu10, R.id.menu11, R.id.menu12, R.id.menu20, R.id.menu21, R.id.menu22,
            R.id.menu30, R.id.menu31, R.id.menu32, R.id.menu40, R.id.menu41, R.id.menu42,
            R.id.menu50, R.id.menu51, R.id.menu52, R.id.menu60, R.id.menu61, R.id.menu62,
            R.id.menu70, R.id.menu71, R.id.menu72};

    @Before
    public void admin() {
        // Every test runs as an admin, through the Std preference Admin set to Yes.
        pref("Std", "Admin", "Yes");
    }

    /**
     * Arguments alternate view id and text, so an odd count fails on the missing text; fill(a,
     * R.id.fname1, "Book") sets just one field.
     */
    static void fill(Activity activity, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    static void assertFields(Activity activity, Object... idText) {
        // Uses the same id and text pairing as fill, but expected values may be any object, so
        // node values read from the database can be compared directly with the field text.
        for (int i = 0; i < idText.length; i += 2) {
            assertEquals(idText[i + 1], text(activity, (Integer) idText[i]));
        }
    }

    static void assertChildren(DataSnapshot node, String... keyValue) {
        for (int i = 0; i < keyValue.length; i += 2) {
            // The child key is the failure message, so a mismatch names the child that differs.
            assertEquals(keyValue[i], keyValue[i + 1], node.child(keyValue[i]).getValue());
        }
    }

    static AlertDialog dialog() {
        // Takes the most recently created dialog, which must be an AlertDialog and still showing;
        // any other dialog type fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void confirm() {
        // Presses the positive button and idles so what the confirmation triggers, a delete or a
        // finish, completes before the test looks.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        // The toasts use a custom view, so the text is read from its tvt view; with no toast shown
        // since the last reset, getLatestToast gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvt)).getText().toString();
    }

    static boolean checked(Activity activity, int id) {
        // Works for both switches and chips, since both are compound buttons.
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /** Saves the new entry an editor holds and returns it, the only one under Data/cate. */
    static DataSnapshot saveNew(Activity editor, String cate) {
        click(editor, "save");
        // A successful save finishes the editor; a refused one leaves it open and fails here.
        assertTrue(editor.isFinishing());
        Map<?, ?> entries = (Map<?, ?>) read("Data/" + cate).getValue();
        // Requiring exactly one child makes taking the first key of the map independent of the
        // map's order.
        assertEquals(1, entries.size());
        return read("Data/" + cate + "/" + entries.keySet().iterator().next());
    }

    /** A new entry's key is the time it was made, date and 24-hour clock to the second. */
    static void assertKeyIsNow(DataSnapshot entry) throws ParseException {
        // Parses the key with the pattern in the default locale; a key that doesn't match throws
        // ParseException and fails the test.
        long made = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(entry.getKey()).getTime();
        // Allows a minute either way between the key's time and now, covering the test's run time
        // and the key's whole-second precision.
        assertTrue(entry.getKey(), Math.abs(System.currentTimeMillis() - made) < 60000);
    }

    static <T extends Activity> T newEntry(Class<T> editor, String cate) {
        // The Key passed is not the key the save uses; saveNew finds the entry under a time-based
        // key instead.
        return start(editor, "Cate", cate, "Key", "AAAAANew");
    }

    @Test
    public void editbookSavesNewBookWithAnswersAndLoadsItBack() throws ParseException {
        Object[] fields = {R.id.fname0, "7", R.id.fname1, "Book", R.id.fname2, "About", R.id.fname3, "Author",
                R.id.fname4, "120", R.id.fname5, "2.5", R.id.fname6, "file:/p.png", R.id.fname7, "file:/read",
                R.id.fname8, "file:/down", R.id.fname9, "42"};
        editbook editor = newEntry(editbook.class, "NewBooks");
        fill(editor, fields);
        // Turning the switch on reveals the answer-link field fname10, which is filled only after
        // that.
        editor.findViewById(R.id.swit).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fname10).getVisibility());
        fill(editor, R.id.fname10, "file:/ans");
        DataSnapshot book = saveNew(editor, "NewBooks");
        assertKeyIsNow(book);
        // The sort order typed in fname0 is saved as the node's priority, as a string.
        assertEquals("7", book.getPriority());
        assertChildren(book, "name", "Book", "descri", "About", "author", "Author", "page", "120", "mb", "2.5",
                "photo", "file:/p.png", "link", "file:/read", "dlink", "file:/down", "views", "42",
                "answer", "Yes", "anslink", "file:/ans");

        // Reopening by the new key must refill every field, keep the switch on and show the answer
        // field.
        editbook again = start(editbook.class, "Cate", "NewBooks", "Key", book.getKey());
        assertFields(again, fields);
        assertFields(again, R.id.fname10, "file:/ans");
        assertTrue(checked(again, R.id.swit));
        assertEquals(View.VISIBLE, again.findViewById(R.id.fname10).getVisibility());
    }

    @Test
    public void loadedEntryKeepsTypedEditsWhenItsNodeChangesLater() {
        Object[][] entries = {{editbook.class, "IntroPsychologyBooks", "bk01"},
                {editsubject.class, "Semester1", "sub01"}, {editchapter.class, "Category", "cat01"}};
        for (Object[] entry : entries) {
            // Each editor loads its stored entry and takes typed text, then a different child of
            // the same node changes; the typed name must survive that update.
            Activity editor = start(((Class<?>) entry[0]).asSubclass(Activity.class),
                    "Cate", (String) entry[1], "Key", (String) entry[2]);
            assertEquals(read("Data/" + entry[1] + "/" + entry[2] + "/name").getValue(), text(editor, R.id.fname1));
            fill(editor, R.id.fname1, "Typed name");
            db("Data/" + entry[1] + "/" + entry[2] + "/views").setValue("1");
            idle();
            // The message names the editor class, so a failure shows which editor overwrote the
            // text.
            assertEquals(entry[0].toString(), "Typed name", text(editor, R.id.fname1));
        }
    }

    @Test
    public void bookSavedWithSortOrderZeroIsFirstInItsListAndHasNoAnswers() {
        allnotes list = start(allnotes.class, "Cate", "IntroPsychologyBooks", "Title", "Books");
        list.findViewById(R.id.tt1).performClick();
        // The editor comes from the intent the list's tt1 control started, and its save lands in
        // the list's category, where the rows are read below.
        editbook editor = Robolectric.buildActivity(editbook.class, next(list)).setup().get();
        idle();
        fill(editor, R.id.fname0, "0", R.id.fname1, "First Book", R.id.fname2, "d", R.id.fname3, "a",
                R.id.fname4, "1", R.id.fname5, "1", R.id.fname6, "file:/p.png", R.id.fname7, "file:/r",
                R.id.fname8, "file:/d", R.id.fname9, "5");
        click(editor, "save");
        assertTrue(editor.isFinishing());

        RecyclerView rows = list.findViewById(R.id.rrecent);
        // A fixed measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // After the save the list has four rows, and the book with priority 0 is at position 0.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("First Book", ((MyHolder) rows.findViewHolderForAdapterPosition(0)).name.getText().toString());
        String key = ((FirebaseRecyclerAdapter<?, ?>) rows.getAdapter()).getRef(0).getKey();
        // The answer switch was never touched, so both answer and anslink are saved as No.
        assertChildren(read("Data/IntroPsychologyBooks/" + key), "answer", "No", "anslink", "No");
    }

    @Test
    public void editchapterSavesNewChapterAndLoadsItBack() throws ParseException {
        // fname3 is left out of both fill and check, and the save still goes through.
        Object[] fields = {R.id.fname0, "4", R.id.fname1, "Chapter", R.id.fname2, "ChapterBooks",
                R.id.fname4, "file:/c.png", R.id.fname5, "12"};
        editchapter editor = newEntry(editchapter.class, "NewChapters");
        fill(editor, fields);
        DataSnapshot chapter = saveNew(editor, "NewChapters");
        assertKeyIsNow(chapter);
        assertEquals("4", chapter.getPriority());
        assertChildren(chapter, "name", "Chapter", "notes", "ChapterBooks", "photo", "file:/c.png", "views", "12");
        assertFields(start(editchapter.class, "Cate", "NewChapters", "Key", chapter.getKey()), fields);
    }

    @Test
    public void editsubjectSavesChipChoiceAsNextAndLoadsItBack() throws ParseException {
        Object[] fields = {R.id.fname0, "2", R.id.fname1, "Subject", R.id.fname2, "SubjectVideos",
                R.id.fname3, "file:/s.png", R.id.fname4, "30"};
        editsubject editor = newEntry(editsubject.class, "NewSubjects");
        fill(editor, fields);
        editor.findViewById(R.id.chip3).performClick();
        DataSnapshot subject = saveNew(editor, "NewSubjects");
        assertKeyIsNow(subject);
        assertEquals("2", subject.getPriority());
        // fname2's text is stored under both chapter and notes, and chip3 is stored as next v.
        assertChildren(subject, "name", "Subject", "chapter", "SubjectVideos", "notes", "SubjectVideos",
                "photo", "file:/s.png", "views", "30", "next", "v");

        editsubject again = start(editsubject.class, "Cate", "NewSubjects", "Key", subject.getKey());
        assertFields(again, fields);
        // Reloading sets the chip from next, with only chip3 checked.
        assertTrue(checked(again, R.id.chip3));
        assertFalse(checked(again, R.id.chip1) || checked(again, R.id.chip2));
    }

    @Test
    public void editsubjectWithNoChipSavesNextK() {
        editsubject editor = newEntry(editsubject.class, "NewSubjects");
        fill(editor, R.id.fname1, "S", R.id.fname2, "C", R.id.fname3, "file:/s.png", R.id.fname4, "1");
        assertChildren(saveNew(editor, "NewSubjects"), "next", "k");
    }

    @Test
    public void editvideoSavesNewVideoAndLoadsItBack() throws ParseException {
        // fname4 is left out of both fill and check, and the save still succeeds.
        Object[] fields = {R.id.fname0, "3", R.id.fname1, "Video", R.id.fname2, "About", R.id.fname3, "Lecturer",
                R.id.fname5, "file:/v.mp4", R.id.fname6, "77"};
        editvideo editor = newEntry(editvideo.class, "NewVideos");
        fill(editor, fields);
        DataSnapshot video = saveNew(editor, "NewVideos");
        assertKeyIsNow(video);
        assertEquals("3", video.getPriority());
        assertChildren(video, "name", "Video", "descri", "About", "author", "Lecturer", "link", "file:/v.mp4",
                "views", "77");
        assertFields(start(editvideo.class, "Cate", "NewVideos", "Key", video.getKey()), fields);
    }

    @Test
    public void editvideosSavesNewEntryAndLoadsItBack() throws ParseException {
        Object[] fields = {R.id.fname0, "6", R.id.fname1, "Lectures", R.id.fname2, "LectureVideos",
                R.id.fname3, "file:/l.png", R.id.fname4, "8"};
        editvideos editor = newEntry(editvideos.class, "NewLectures");
        fill(editor, fields);
        DataSnapshot entry = saveNew(editor, "NewLectures");
        assertKeyIsNow(entry);
        assertEquals("6", entry.getPriority());
        assertChildren(entry, "name", "Lectures", "videos", "LectureVideos", "photo", "file:/l.png", "views", "8");
        assertFields(start(editvideos.class, "Cate", "NewLectures", "Key", entry.getKey()), fields);
    }

    @Test
    public void editmaterialSavesVideoFlagAndLoadsItBack() throws ParseException {
        Object[] fields = {R.id.fname0, "9", R.id.fname1, "Material", R.id.fname2, "MaterialBooks",
                R.id.fname3, "file:/m.png", R.id.fname4, "15"};
        editmaterial editor = newEntry(editmaterial.class, "NewMaterial");
        fill(editor, fields);
        // Switching on saves video as Yes, and the editor reopens with the switch checked.
        editor.findViewById(R.id.swit).performClick();
        DataSnapshot material = saveNew(editor, "NewMaterial");
        assertKeyIsNow(material);
        assertEquals("9", material.getPriority());
        assertChildren(material, "name", "Material", "notes", "MaterialBooks", "photo", "file:/m.png",
                "views", "15", "video", "Yes");

        editmaterial again = start(editmaterial.class, "Cate", "NewMaterial", "Key", material.getKey());
        assertFields(again, fields);
        assertTrue(checked(again, R.id.swit));
    }

    @Test
    public void editlocationSavesNewEntryAndLoadsItBack() throws ParseException {
        Object[] fields = {R.id.fname0, "1", R.id.fname1, "Place", R.id.fname2, "About", R.id.fname3, "Author",
                R.id.fname4, "file:/pl.png", R.id.fname5, "file:/link", R.id.fname6, "3"};
        editlocation editor = newEntry(editlocation.class, "NewPlaces");
        fill(editor, fields);
        DataSnapshot place = saveNew(editor, "NewPlaces");
        assertKeyIsNow(place);
        assertEquals("1", place.getPriority());
        assertChildren(place, "name", "Place", "descri", "About", "author", "Author", "photo", "file:/pl.png",
                "link", "file:/link", "views", "3");
        assertFields(start(editlocation.class, "Cate", "NewPlaces", "Key", place.getKey()), fields);
    }

    @Test
    public void edithomeLoadsAndSavesTheSevenMenusThenRestartsAtSplash() {
        // The home editor needs no extras and edits the single node Data/AbcHome.
        edithome editor = start(edithome.class);
        DataSnapshot home = read("Data/AbcHome");
        // For menu n, the fields at 3n-3, 3n-2 and 3n-1 hold menunname, menun and menunView; n = 2
        // compares menu20, menu21 and menu22 with menu2name, menu2 and menu2View.
        for (int n = 1; n <= 7; n++) {
            assertFields(editor, HOME[3 * n - 3], home.child("menu" + n + "name").getValue(),
                    HOME[3 * n - 2], home.child("menu" + n).getValue(),
                    HOME[3 * n - 1], home.child("menu" + n + "View").getValue());
        }
        fill(editor, R.id.menu60, "Year 5", R.id.menu61, "Year5", R.id.menu62, "Yes");
        click(editor, "save");
        // Only menu 6 was changed; menu1name and menu7View keep their stored values.
        assertChildren(read("Data/AbcHome"), "menu6name", "Year 5", "menu6", "Year5", "menu6View", "Yes",
                "menu1name", "Semester 1", "menu7View", "No");
        // After saving, the app restarts at splash and the editor finishes.
        assertEquals(splash.class.getName(), next(editor).getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void blankFieldShowsEnterAllValueAndWritesNothing() {
        Class<?>[] editors = {editbook.class, editchapter.class, editsubject.class, editvideo.class,
                editvideos.class, editmaterial.class, editlocation.class};
        for (Class<?> cls : editors) {
            Activity editor = newEntry(cls.asSubclass(Activity.class), "Blank");
            // Only the sort order and name are filled, so every other field is blank.
            fill(editor, R.id.fname0, "1", R.id.fname1, "Name");
            // Clearing toasts first stops an earlier editor's message from passing the check.
            ShadowToast.reset();
            click(editor, "save");
            assertEquals(cls.getName(), "Enter all value", toast());
            assertFalse(editor.isFinishing());
        }
        // No editor wrote anything under the Blank category.
        assertFalse(read("Data/Blank").exists());

        edithome home = start(edithome.class);
        // A single space counts as blank, so the save is refused even though menu41 holds new
        // text.
        fill(home, R.id.menu40, " ", R.id.menu41, "Changed");
        click(home, "save");
        assertEquals("Enter all value", toast());
        // Neither field changed in the database, and no screen was started.
        assertChildren(read("Data/AbcHome"), "menu4name", "Semester 4", "menu4", "Semester4");
        assertNull(next(home));
    }

    @Test
    public void deleteRemovesTheEntryAfterConfirmation() {
        db("Data/Category/cat03/video").setValue("No");
        Object[][] entries = {{editbook.class, "IntroPsychologyBooks", "bk01"},
                {editlocation.class, "IntroPsychologyBooks", "bk02"}, {editvideo.class, "BiologicalVideos", "vd01"},
                {editchapter.class, "Category", "cat01"}, {editvideos.class, "Category", "cat02"},
                {editmaterial.class, "Category", "cat03"}, {editsubject.class, "Semester1", "sub01"}};
        // Each editor deletes the node that its Cate and Key name; for example, editlocation
        // removes bk02 from IntroPsychologyBooks.
        for (Object[] entry : entries) {
            Activity editor = start(((Class<?>) entry[0]).asSubclass(Activity.class),
                    "Cate", (String) entry[1], "Key", (String) entry[2]);
            click(editor, "delete");
            // The delete click alone only asks; the node stays until the dialog is confirmed.
            assertTrue(read("Data/" + entry[1] + "/" + entry[2]).exists());
            confirm();
            assertFalse(entry[2] + " deleted", read("Data/" + entry[1] + "/" + entry[2]).exists());
            assertTrue(editor.isFinishing());
        }
        // bk03 was never opened, so it must remain.
        assertTrue(read("Data/IntroPsychologyBooks/bk03").exists());
    }

    @Test
    public void closeAsksBeforeLeavingAnEditor() {
        Class<?>[] editors = {editbook.class, editchapter.class, editsubject.class, editvideo.class,
                editvideos.class, editmaterial.class, editlocation.class, edithome.class};
        for (Class<?> cls : editors) {
            Activity editor = newEntry(cls.asSubclass(Activity.class), "Any");
            // Every editor, edithome included, must ask before closing and finish only after the
            // confirm.
            click(editor, "close");
            assertFalse(editor.isFinishing());
            confirm();
            assertTrue(cls.getName(), editor.isFinishing());
        }
    }
}
