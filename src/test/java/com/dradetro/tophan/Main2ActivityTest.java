package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The kids home screen filters its two fields and opens Tophan2. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * Each row pairs a shortcut view id with the dataa address that its click must send. The loop
     * compares only the extra, not the started class.
     */
    private static final Object[][] SITES = {
        {R.id.google1, "https://www.google.com"}, {R.id.facebook1, "https://m.facebook.com"},
        {R.id.twitter1, "https://www.twitter.com"}, {R.id.bing1, "https://www.bing.com"},
        {R.id.yahoo1, "https://www.yahoo.com"}, {R.id.youtube1, "https://www.youtube.com"},
        {R.id.amazon1, "https://www.amazon.com"}, {R.id.wiki1, "https://www.wikipedia.org"},
        {R.id.discovery1, "https://www.discovery.com"}, {R.id.livescience1, "https://www.livescience.com"},
        {R.id.nationalgeographic1, "https://www.nationalgeographic.com"},
        {R.id.khanacademy1, "https://www.khanacademy.org"},
        {R.id.howstuffwork1, "https://www.howstuffworks.com"},
        {R.id.sciencehowstuffwork1, "https://science.howstuffworks.com"},
        {R.id.sciencedaily1, "https://www.sciencedaily.com"}, {R.id.wikihow1, "https://www.wikihow.com"},
        {R.id.cn, "http://www.cartoonnetwork.com"}, {R.id.disny, "http://www.disney.com"},
        {R.id.nick, "http://www.nick.com"}, {R.id.pogo, "http://www.pogo.tv"},
    };

    /** Types into a field and taps the button (the keyboard's search when 0); returns Tophan2's address. */
    static String search(Main2Activity kids, int field, String typed, int button) {
        submit(kids, field, typed, button);
        Intent tophan2 = next(kids);
        assertEquals(Tophan2.class.getName(), tophan2.getComponent().getClassName());
        // The address travels in the dataa extra. A screen that starts anything other than Tophan2
        // fails the assertion before the extra is read.
        return tophan2.getStringExtra("dataa");
    }

    @Test
    public void kidsModeFromSettingsSearchesInTophan2() {
        // switch1 is clicked on a throwaway Settings screen; the preference it writes makes the
        // next launch open Main2Activity instead of QuickSearch.
        open(Settings.class).findViewById(R.id.switch1).performClick();
        Main2Activity kids = (Main2Activity) AppStart.launch();
        assertEquals("https://google.com/search?q=cats", search(kids, R.id.edit1, "cats", R.id.search1));
    }

    @Test
    public void bothFieldsReplaceABlockedWordAndBuildTheAddress() {
        Main2Activity kids = open(Main2Activity.class);
        assertEquals("http://google.com", search(kids, R.id.edit1, "Free Torrent", 0));
        assertEquals("http://google.com", ((EditText) kids.findViewById(R.id.edit1)).getText().toString());
        assertEquals("http://example.com", search(open(Main2Activity.class), R.id.edit1, "example.com", 0));
        assertEquals("http://google.com", search(open(Main2Activity.class), R.id.edit2, "XVideos", R.id.search2));
        // Here cats is typed into edit2 but bsearch1 is tapped, and the search still carries cats.
        assertEquals("https://google.com/search?q=cats", search(open(Main2Activity.class), R.id.edit2, "cats", R.id.bsearch1));
        assertEquals("https://example.com/a", search(open(Main2Activity.class), R.id.edit2, "https://example.com/a", 0));
        // class has no dot and no scheme, so the expected result is a Google search for it,
        // unchanged.
        assertEquals("https://google.com/search?q=class", search(open(Main2Activity.class), R.id.edit2, "class", 0));
    }

    @Test
    public void sitesAndLinksOpenTheirScreens() {
        for (Object[] site : SITES) {
            Main2Activity kids = open(Main2Activity.class);
            kids.findViewById((Integer) site[0]).performClick();
            assertEquals(site[1], next(kids).getStringExtra("dataa"));
        }
        Main2Activity kids = open(Main2Activity.class);
        kids.findViewById(R.id.manager2).performClick();
        assertEquals(Settings2.class.getName(), next(kids).getComponent().getClassName());
        kids = open(Main2Activity.class);
        kids.findViewById(R.id.download1).performClick();
        Intent chooser = next(kids);
        // The download link starts a chooser, and only the action of the wrapped intent is checked
        // here.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void backTwiceExits() {
        Main2Activity kids = open(Main2Activity.class);
        // The first Back only toasts and keeps the screen open; the second, with no time passing
        // in between, finishes it.
        kids.onBackPressed();
        assertEquals("Press Back Again to Exist", ShadowToast.getTextOfLatestToast());
        assertFalse(kids.isFinishing());
        kids.onBackPressed();
        assertTrue(kids.isFinishing());
    }
}
