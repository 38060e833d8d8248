/*
 * Covers the student profile screen, its contact editor and its settings screen. Field values come
 * from the StudentData/student record. The hhtstudent value decides whether the two verified marks
 * show. Contact edits are written back to that record and appear on the open profile. Field, fill
 * and dialog checks come from EditorsTest.
 */
package com.zenteno.bscphychology;

import static com.zenteno.bscphychology.EditorsTest.assertChildren;
import static com.zenteno.bscphychology.EditorsTest.assertFields;
import static com.zenteno.bscphychology.EditorsTest.dialog;
import static com.zenteno.bscphychology.EditorsTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class StudentprofileTest extends AppTest {

    @Test
    public void showsTheStudentsDataWithVerifiedMarks() {
        studentprofile profile = start(studentprofile.class);
        // assertFields takes pairs of a view id and its expected text.
        assertFields(profile, R.id.email, "student@gmail.com", R.id.school, "Sample College of Arts and Science",
                R.id.dob, "01-01-2004", R.id.std, "BSc Psychology", R.id.medium, "English",
                R.id.mobile, "9000000001", R.id.alternativemobile, "9000000002", R.id.hht, "Yes",
                R.id.location, "1 Sample Street, Sample City");
        // hhtstudent "Yes" shows both hhtphoto and varified. "No" hides both, as the next test
        // checks.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.hhtphoto).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.varified).getVisibility());
    }

    @Test
    public void studentNotFromHhtGetsNoVerifiedMarks() {
        db("StudentData/student/hhtstudent").setValue("No");
        studentprofile profile = start(studentprofile.class);
        assertFields(profile, R.id.hht, "No");
        assertEquals(View.GONE, profile.findViewById(R.id.hhtphoto).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.varified).getVisibility());
    }

    @Test
    public void contactEditSavesNewNumbersUnderTheStudentsKey() {
        studentprofile profile = start(studentprofile.class);
        // edit acts on the selected section. With education selected it starts nothing. With
        // contact selected it opens editcontact, and Email holds "student", the record key rather
        // than the address.
        click(profile, "menueducation");
        profile.edit(new RoboMenuItem());
        assertNull(next(profile));
        click(profile, "menucontact");
        profile.edit(new RoboMenuItem());
        Intent intent = next(profile);
        assertEquals(editcontact.class.getName(), intent.getComponent().getClassName());
        assertEquals("student", intent.getStringExtra("Email"));

        editcontact contact = Robolectric.buildActivity(editcontact.class, intent).setup().get();
        // Idling lets the contact editor fill its fields before they are checked.
        idle();
        assertFields(contact, R.id.fname, "student@gmail.com", R.id.fname1, "9000000001", R.id.fname2, "9000000002");
        fill(contact, R.id.fname1, "9111111111", R.id.fname2, "9222222222");
        click(contact, "save");
        assertTrue(contact.isFinishing());
        // Saving writes mobile and alternatemobile under the student's record and finishes the
        // editor. The profile, still open, shows the new numbers without a restart.
        assertChildren(read("StudentData/student"), "mobile", "9111111111", "alternatemobile", "9222222222");
        assertFields(profile, R.id.mobile, "9111111111", R.id.alternativemobile, "9222222222");
    }

    @Test
    public void settingsOpensTermsAndPrivacyInWebAndAsksBeforeLogout() {
        studentprofile profile = start(studentprofile.class);
        click(profile, "settings");
        assertEquals(settings.class.getName(), next(profile).getComponent().getClassName());

        // settings is started on its own, not from the intent the profile sent.
        settings screen = start(settings.class);
        click(screen, "tandc");
        Intent terms = next(screen);
        assertEquals(web.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://site.example/view/app/term-and-conditions", terms.getStringExtra("Link"));
        click(screen, "ppolicy");
        assertEquals("https://site.example/view/app/privacy-policy", next(screen).getStringExtra("Link"));
        // signout only opens a dialog; dialog() checks that one is showing.
        click(screen, "signout");
        dialog();
    }

    @Test
    public void missingStudentDataShowsEmptyFields() {
        // With school and hhtstudent removed, their fields show empty text, and an absent
        // hhtstudent hides varified just as "No" does.
        db("StudentData/student/school").removeValue();
        db("StudentData/student/hhtstudent").removeValue();
        studentprofile profile = start(studentprofile.class);
        assertFields(profile, R.id.school, "", R.id.hht, "", R.id.mobile, "9000000001");
        assertEquals(View.GONE, profile.findViewById(R.id.varified).getVisibility());
    }
}
