package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.submit;
import static com.dradetro.tophan.TophanTest.bar;
import static com.dradetro.tophan.TophanTest.browse;
import static com.dradetro.tophan.TophanTest.loaded;
import static com.dradetro.tophan.TophanTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: the kids browser sends listed sites and words to Google's home page. */
@RunWith(RobolectricTestRunner.class)
public class Tophan2Test {

    private static String follow(String from, String link) {
        Tophan2 browser = browse(Tophan2.class, from).get();
        WebViewClient client = shadowOf(web(browser)).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web(browser), link));
        assertEquals(link, bar(browser));
        return loaded(browser);
    }

    @Test
    public void kidsSearchOpensTophan2OnTheAddress() {
        Main2Activity kids = AppStart.open(Main2Activity.class);
        kids.findViewById(R.id.cn).performClick();
        Tophan2 browser = (Tophan2) AppStart.follow(kids);
        assertEquals("http://www.cartoonnetwork.com", loaded(browser));
        assertEquals("http://www.cartoonnetwork.com", bar(browser));
    }

    @Test
    public void linksFromListedSitesGoToGoogle() {
        assertEquals("http://google.com", follow("https://www.pornhub.com", "https://www.pornhub.com/x"));
        assertEquals("http://google.com", follow("http://example.com/torrent", "http://example.com/b"));
        assertEquals("http://example.com", follow("http://example.com", "http://example.com/b"));
    }

    @Test
    public void addressBarBlocksListedWordsAndBuildsTheAddress() {
        Tophan2 browser = browse(Tophan2.class, "http://example.com").get();
        submit(browser, R.id.edittext, "drugs", R.id.bsearch);
        assertEquals("http://google.com", loaded(browser));
        submit(browser, R.id.edittext, "cats", 0);
        assertEquals("https://google.com/search?q=cats", loaded(browser));
        submit(browser, R.id.edittext, "example.org", R.id.bsearch);
        assertEquals("http://example.org", loaded(browser));
    }

    @Test
    public void homeAndBackTwiceOpenKidsHome() {
        Tophan2 browser = browse(Tophan2.class, "http://example.com").get();
        browser.findViewById(R.id.bhome).performClick();
        assertEquals(Main2Activity.class.getName(), next(browser).getComponent().getClassName());
        browser = browse(Tophan2.class, "http://example.com").get();
        browser.onBackPressed();
        browser.onBackPressed();
        assertEquals(Main2Activity.class.getName(), next(browser).getComponent().getClassName());
    }
}
