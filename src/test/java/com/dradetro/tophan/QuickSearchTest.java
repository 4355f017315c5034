package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.stored;
import static com.dradetro.tophan.AppStart.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick search builds the address, keeps the typed text in history and opens Tophan. */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchTest {

    private static Intent search(QuickSearch screen, String typed, boolean keyboard) {
        // A true keyboard flag passes 0, which submit turns into the search editor action instead
        // of a button tap.
        submit(screen, R.id.searchtext, typed, keyboard ? 0 : R.id.searchbutton);
        return next(screen);
    }

    @Test
    public void searchButtonFromTheStartOpensTophanWithAGoogleSearch() {
        QuickSearch screen = (QuickSearch) AppStart.launch();
        Intent tophan = search(screen, "cats", false);
        assertEquals(Tophan.class.getName(), tophan.getComponent().getClassName());
        assertEquals("https://google.com/search?q=cats", tophan.getStringExtra("dataa"));
        assertEquals("cats\n ", stored("history", "his"));
    }

    @Test
    public void addressRuleAndHistoryOrder() {
        assertEquals("http://example.com",
                search(open(QuickSearch.class), "example.com", false).getStringExtra("dataa"));
        assertEquals("https://example.com/a",
                search(open(QuickSearch.class), "https://example.com/a", true).getStringExtra("dataa"));
        // History keeps the newest entry first and ends with a lone space.
        assertEquals("https://example.com/a\nexample.com\n ", stored("history", "his"));
    }

    @Test
    public void searchTextIsSentEncoded() {
        String search = "https://google.com/search?q=fish%20%26%20chips%20%231%2B";
        assertEquals(search, search(open(QuickSearch.class), "fish & chips #1+", false).getStringExtra("dataa"));
        assertEquals(search, search(open(QuickSearch.class), "fish & chips #1+", true).getStringExtra("dataa"));
    }

    @Test
    public void onlyTheKeyboardSearchActionIsHandled() {
        QuickSearch screen = open(QuickSearch.class);
        EditText field = screen.findViewById(R.id.searchtext);
        field.setText("cats");
        // IME_ACTION_DONE starts nothing, so the same screen and typed text are reused for the
        // search action that follows.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("https://google.com/search?q=cats", search(screen, "cats", true).getStringExtra("dataa"));
    }
}
