/*
 * Base for the list screen tests. Its helpers lay out a RecyclerView, read one text field from
 * every row, check that a destroyed screen empties its list, and check which screen a row click
 * opened.
 */
package com.zenteno.bscphychology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

/** Reads the list screens' rows as laid out on a screen tall enough for all of them. */
public abstract class ListTest extends AppTest {

    static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // An exact 4000-pixel height lets the rows be laid out, since
        // findViewHolderForAdapterPosition returns null for a row that is not.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> column(Activity activity, int list, int field) {
        RecyclerView rv = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Lays the list out again for each row; the count comes from the adapter, so an empty
            // list gives an empty column.
            texts.add(((TextView) row(activity, list, i).findViewById(field)).getText().toString());
        }
        return texts;
    }

    /** After the screen is destroyed its list no longer listens, so it holds no rows. */
    static void assertStopsListeningWhenDestroyed(Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        assertTrue(rv.getAdapter().getItemCount() > 0);
        destroy(activity);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    static Intent opened(Activity activity, Class<? extends Activity> screen) {
        Intent intent = next(activity);
        // Compares class names so that the intent's target screen is checked; the intent is
        // returned so callers can check its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
