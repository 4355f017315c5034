package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.clickSounds;
import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.store;
import static com.dradetro.tophan.AppStart.stored;
import static com.dradetro.tophan.AppStart.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The home screen's search fields, shortcuts, links and switches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each row pairs a shortcut view id with the address that its click must send to Tophan.
     */
    private static final Object[][] SITES = {
        {R.id.bgoogle, "https://www.google.com"}, {R.id.bfacebook, "https://m.facebook.com"},
        {R.id.btwitter, "https://www.twitter.com"}, {R.id.bbing, "https://www.bing.com"},
        {R.id.byahoo, "https://www.yahoo.com"}, {R.id.byoutube, "https://www.youtube.com"},
        {R.id.bamazon, "https://www.amazon.com"}, {R.id.bwikipedia, "https://www.wikipedia.org"},
        {R.id.binstagram, "https://www.instagram.com"}, {R.id.bflicker, "https://www.flickr.com"},
        {R.id.bpintrest, "https://www.pinterest.com"}, {R.id.blinkedln, "https://www.linkedin.com"},
        {R.id.bqq, "http://www.qq.com"}, {R.id.breddit, "https://www.reddit.com"},
        {R.id.bnasa, "https://www.nasa.gov"}, {R.id.bwordpress, "https://www.wordpress.com"},
        {R.id.bgithub, "https://www.github.com"}, {R.id.blive, "https://www.live.com"},
        {R.id.bblogger, "https://www.blogger.com"}, {R.id.byandex, "https://www.yandex.com"},
        {R.id.bbbc, "https://www.bbc.com"}, {R.id.bstackoverflow, "https://www.stackoverflow.com"},
        {R.id.bpaypal, "https://www.paypal.com"}, {R.id.bdiscovery, "https://www.discovery.com"},
        {R.id.blivescience, "https://www.livescience.com"},
        {R.id.bnatgeo, "https://www.nationalgeographic.com"},
        {R.id.bkhanacademy, "https://www.khanacademy.org"},
        {R.id.bhowstuffwork, "https://www.howstuffworks.com"},
        {R.id.bsciencehowstuffwork, "https://science.howstuffworks.com"},
        {R.id.bsciencedaily, "https://www.sciencedaily.com"}, {R.id.bwikihow, "https://www.wikihow.com"},
    };

    /**
     * Opens a new home screen on every call, so each case starts with empty fields and no started
     * intents left over.
     */
    private static String address(int field, String typed, int button) {
        MainActivity home = open(MainActivity.class);
        submit(home, field, typed, button);
        Intent tophan = next(home);
        assertEquals(Tophan.class.getName(), tophan.getComponent().getClassName());
        return tophan.getStringExtra("dataa");
    }

    @Test
    public void searchFromTheStartClicksAndOpensTophan() {
        // With the value the search switch writes when turned on, the launcher opens MainActivity
        // instead of QuickSearch.
        store("sndisable", "sdisable", "1234500");
        // Registered before the screen starts, so every player created from then on, at startup or
        // on the tap, is collected.
        List<ShadowMediaPlayer> clicks = clickSounds();
        MainActivity home = (MainActivity) AppStart.launch();
        submit(home, R.id.edittext1, "cats", R.id.bsearch1);
        assertEquals("https://google.com/search?q=cats", next(home).getStringExtra("dataa"));
        // The first collected player must be playing; clickSounds gave R.raw.click a length so
        // that the shadow player can start.
        assertEquals(ShadowMediaPlayer.State.STARTED, clicks.get(0).getState());
        // History puts the newest entry first, with each entry followed by a newline and a lone
        // space closing the list.
        assertEquals("cats\n ", stored("history", "his"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyFieldAndKeyboardActionBuildsTheAddress() {
        // The returned list is unused; the call only registers R.raw.click's length so that the
        // clicks these searches trigger can play.
        clickSounds();
        assertEquals("http://example.com", address(R.id.edittext1, "example.com", 0));
        assertEquals("https://example.com/a", address(R.id.edittext2, "https://example.com/a", R.id.bsearch2));
        assertEquals("https://google.com/search?q=cats", address(R.id.edittext2, "cats", 0));
        String lite = "https://googleweblight.com/i?u=http%3A%2F%2Fexample.com";
        assertEquals(lite, address(R.id.edittext3, "example.com", R.id.bsearch3));
        assertEquals(lite, address(R.id.edittext3, "example.com", 0));
        assertEquals(lite + "\n" + lite + "\ncats\nhttps://example.com/a\nexample.com\n ", stored("history", "his"));
    }

    @Test
    public void searchTextIsSentEncodedFromEveryField() {
        clickSounds();
        // The space, &, # and + are all percent-encoded, so the query reaches Google intact.
        String search = "https://google.com/search?q=fish%20%26%20chips%20%231%2B";
        assertEquals(search, address(R.id.edittext1, "fish & chips #1+", R.id.bsearch1));
        assertEquals(search, address(R.id.edittext1, "fish & chips #1+", 0));
        assertEquals(search, address(R.id.edittext2, "fish & chips #1+", R.id.bsearch2));
        assertEquals(search, address(R.id.edittext2, "fish & chips #1+", 0));
    }

    @Test
    public void liteFieldWithoutADotOnlyToasts() {
        clickSounds();
        MainActivity home = open(MainActivity.class);
        submit(home, R.id.edittext3, "example", R.id.bsearch3);
        submit(home, R.id.edittext3, "example", 0);
        // Text without a dot in the lite field only toasts, whether submitted by button or
        // keyboard. It starts nothing and leaves the history preference unwritten.
        assertEquals("Only Type Url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(stored("history", "his"));
    }

    @Test
    public void soundOffPlaysNoClick() {
        // With this value in the sound preference, no media player is created at all, so the
        // collected list stays empty.
        store("datadata2", "datasound", "19988");
        List<ShadowMediaPlayer> clicks = clickSounds();
        address(R.id.edittext1, "cats", R.id.bsearch1);
        assertTrue(clicks.isEmpty());
    }

    @Test
    public void everySiteIconOpensTophanWithItsAddress() {
        for (Object[] site : SITES) {
            MainActivity home = open(MainActivity.class);
            home.findViewById((Integer) site[0]).performClick();
            Intent tophan = next(home);
            assertEquals(Tophan.class.getName(), tophan.getComponent().getClassName());
            assertEquals(site[1], tophan.getStringExtra("dataa"));
        }
    }

    @Test
    public void linksOpenTheirScreens() {
        // Each link id is paired with the activity class that its click must start.
        Object[][] links = {{R.id.bwhatsappweb, Whatsapp.class}, {R.id.pm, PM.class},
            {R.id.settings, Settings.class}, {R.id.history, History.class}};
        for (Object[] link : links) {
            MainActivity home = open(MainActivity.class);
            home.findViewById((Integer) link[0]).performClick();
            assertEquals(((Class<?>) link[1]).getName(), next(home).getComponent().getClassName());
        }
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.bdownload).performClick();
        Intent chooser = next(home);
        // The download link wraps a GET_CONTENT request in a chooser, so both the outer and the
        // inner action are checked.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void backTwiceExits() {
        MainActivity home = open(MainActivity.class);
        home.onBackPressed();
        assertEquals("Press Back Again to Exist", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchSwitchPicksTheNextLaunchAndIsRestored() {
        // The switch writes its preference on each click: 1234500 when turned on, and 0012345 when
        // turned off again.
        Switch search = open(MainActivity.class).findViewById(R.id.searchdisable);
        search.performClick();
        assertEquals("1234500", stored("sndisable", "sdisable"));
        MainActivity home = (MainActivity) AppStart.launch();
        search = home.findViewById(R.id.searchdisable);
        assertTrue(search.isChecked());
        search.performClick();
        assertEquals("0012345", stored("sndisable", "sdisable"));
        // With the switch off, the launcher opens QuickSearch again.
        assertEquals(QuickSearch.class, AppStart.launch().getClass());
    }

    @Test
    public void navSwitchIsStoredAndRestored() {
        // The nav switch writes 100 when turned on and 200 when turned off, and each new home
        // screen restores its checked state from that value.
        Switch nav = open(MainActivity.class).findViewById(R.id.snav);
        nav.performClick();
        assertEquals("100", stored("snav", "nav"));
        nav = open(MainActivity.class).findViewById(R.id.snav);
        assertTrue(nav.isChecked());
        nav.performClick();
        assertEquals("200", stored("snav", "nav"));
        assertFalse(((Switch) open(MainActivity.class).findViewById(R.id.snav)).isChecked());
    }

    @Test
    public void eraseOnResetsHistoryWhenOpened() {
        store("history", "his", "cats\n ");
        // This is the value Settings2's switch4 writes when turned on. Opening the home screen
        // with it reduces history to the lone space.
        store("datadata4", "datae", "1999888");
        open(MainActivity.class);
        assertEquals(" ", stored("history", "his"));
    }
}
