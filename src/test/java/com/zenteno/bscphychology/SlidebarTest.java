/*
 * Tests the side menu activity by calling its click handlers directly with a null view. Links open
 * either the in-app web screen or an outside viewer. Share wraps a send intent. Section handlers
 * finish with a result code that the home screen uses to pick a scroll position.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SlidebarTest extends AppTest {

    @Test
    public void linksOpenWebWithAppDataLinks() {
        slidebar activity = start(slidebar.class);
        // privacy starts web with the link in its Link extra. It also finishes, leaving result
        // code 0, the same code goback returns.
        activity.privacy(null);
        Intent intent = next(activity);
        assertEquals(web.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/privacy", intent.getStringExtra("Link"));
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void shareSendsShareAppText() {
        slidebar activity = start(slidebar.class);
        activity.share(null);
        // share starts a chooser. The chooser's EXTRA_INTENT holds the ACTION_SEND intent whose
        // text is checked here.
        Intent send = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Study BSc Psychology books, notes and videos with this app.\n\n *Play Store Link* : "
                + "https://play.google.com/store/apps/details?id=com.zenteno.bscphychology", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sectionsCloseWithTheirResultCodes() {
        // Each handler's index in this array is the result code it must return: goback 0,
        // newrelease 1, category 2, topbooks 3, home 4. These are the codes MainscrollTest feeds
        // back to pick a scroll position.
        String[] sections = {"goback", "newrelease", "category", "topbooks", "home"};
        for (int code = 0; code < sections.length; code++) {
            slidebar activity = start(slidebar.class);
            switch (code) {
                case 0: activity.goback(null); break;
                case 1: activity.newrelease(null); break;
                case 2: activity.category(null); break;
                case 3: activity.topbooks(null); break;
                default: activity.home(null); break;
            }
            assertEquals(sections[code], code, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void moreAppsOpensMoreAppLink() {
        slidebar activity = start(slidebar.class);
        // about starts an ACTION_VIEW intent whose data is the more-apps link, for any app that
        // handles it.
        activity.about(null);
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/more-apps", intent.getDataString());
    }

    @Test
    public void moreAppsOpensInWebWhenNoAppHandlesTheLink() {
        // checkActivities(true) makes Robolectric reject intents that no activity resolves. The
        // ACTION_VIEW start then fails, and about falls back to web with the link in Link.
        shadowOf((Application) app()).checkActivities(true);
        slidebar activity = start(slidebar.class);
        activity.about(null);
        Intent intent = next(activity);
        assertEquals(web.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/more-apps", intent.getStringExtra("Link"));

        // A second activity, built directly while the check is still on, also falls back to web.
        slidebar early = Robolectric.buildActivity(slidebar.class).setup().get();
        early.about(null);
        assertEquals(web.class.getName(), next(early).getComponent().getClassName());
    }
}
