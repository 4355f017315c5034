/*
 * Drives the History screen under Robolectric in two ways. One test reaches it from the launcher's
 * home screen through the history link, checks that the stored newline-separated list is shown as
 * stored, clears it and follows Back home. The other stores the erase value first and opens
 * History directly, expecting the list already reduced to a single space.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.store;
import static com.dradetro.tophan.AppStart.stored;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** History shows what the searches stored, clears it, and Back goes home. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void homeLinkShowsHistoryAndClearEmptiesIt() {
        // Storing the value that the home screen's search switch writes when turned on makes the
        // launcher open MainActivity instead of QuickSearch, so the history link can be tapped.
        store("sndisable", "sdisable", "1234500");
        store("history", "his", "b\na\n ");
        MainActivity home = (MainActivity) AppStart.launch();
        History history = (History) AppStart.tap(home, R.id.history);
        TextView list = history.findViewById(R.id.history);
        assertEquals("b\na\n ", list.getText().toString());
        history.findViewById(R.id.ehis).performClick();
        // Clearing leaves a single space, the same value that ends every stored list, both in the
        // view and in the preference.
        assertEquals(" ", list.getText().toString());
        assertEquals(" ", stored("history", "his"));
        assertEquals("Sucessfully Clear", ShadowToast.getTextOfLatestToast());
        history.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(history).getComponent().getClassName());
    }

    @Test
    public void eraseOnResetsHistoryWhenOpened() {
        store("history", "his", "b\na\n ");
        store("datadata4", "datae", "1999888");
        TextView list = open(History.class).findViewById(R.id.history);
        assertEquals(" ", list.getText().toString());
    }
}
