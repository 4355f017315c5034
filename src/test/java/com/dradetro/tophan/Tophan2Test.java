/*
 * Exercises the kids browser Tophan2. It opens the browser with an address extra, hands its
 * WebViewClient made-up link requests, types into its address bar and presses home and back. It
 * then reads the WebView shadow's last loaded URL and the bar text. Blocked links and entries are
 * expected to load the search home page in place of the page asked for. Allowed links leave the
 * current page as the last load.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.submit;
import static com.dradetro.tophan.TophanTest.bar;
import static com.dradetro.tophan.TophanTest.browse;
import static com.dradetro.tophan.TophanTest.loaded;
import static com.dradetro.tophan.TophanTest.web;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kids browser sends listed sites and words to Google's home page. */
@RunWith(RobolectricTestRunner.class)
public class Tophan2Test {

    /** Taps a link on a page: returns what loads in its place when it is blocked, else the address bar. */
    private static String follow(String from, String link) {
        Tophan2 browser = browse(Tophan2.class, from).get();
        WebViewClient client = shadowOf(web(browser)).getWebViewClient();
        // True means the client took over the load, so the last loaded URL is what replaced the
        // link. False leaves the load to the WebView, which under Robolectric loads nothing, so
        // the page must still be from; the bar then shows the followed link.
        if (client.shouldOverrideUrlLoading(web(browser), new Link(link))) {
            return loaded(browser);
        }
        assertEquals(from, loaded(browser));
        return bar(browser);
    }

    /**
     * A minimal request: a main-frame GET with a user gesture and no headers, so only the URL
     * differs between cases.
     */
    private static class Link implements WebResourceRequest {
        private final String url;
        Link(String url) { this.url = url; }
        @Override public Uri getUrl() { return Uri.parse(url); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return true; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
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
    public void linksToListedSitesOrWordsGoToGoogle() {
        // Matching must ignore case, since a listed host in mixed case is still blocked. A listed
        // word in the path blocks as well, while a path without one passes.
        assertEquals("http://google.com", follow("http://example.com", "https://www.PornHub.com/x"));
        assertEquals("http://google.com", follow("http://example.com", "http://example.com/torrent"));
        assertEquals("http://example.com/class", follow("http://example.com", "http://example.com/class"));
    }

    @Test
    public void addressBarBlocksListedWordsAndBuildsTheAddress() {
        Tophan2 browser = browse(Tophan2.class, "http://example.com").get();
        submit(browser, R.id.edittext, "drugs", R.id.bsearch);
        assertEquals("http://google.com", loaded(browser));
        submit(browser, R.id.edittext, "cats", 0);
        assertEquals("https://google.com/search?q=cats", loaded(browser));
        submit(browser, R.id.edittext, "Blue Wheal", 0);
        assertEquals("http://google.com", loaded(browser));
        submit(browser, R.id.edittext, "example.org", R.id.bsearch);
        assertEquals("http://example.org", loaded(browser));
        submit(browser, R.id.edittext, "Blue Wheal", R.id.bsearch);
        assertEquals("http://google.com", loaded(browser));
    }

    @Test
    public void homeAndBackTwiceOpenKidsHome() {
        Tophan2 browser = browse(Tophan2.class, "http://example.com").get();
        browser.findViewById(R.id.bhome).performClick();
        assertEquals(Main2Activity.class.getName(), next(browser).getComponent().getClassName());
        browser = browse(Tophan2.class, "http://example.com").get();
        // With no page history, two back presses are expected to start the kids home.
        browser.onBackPressed();
        browser.onBackPressed();
        assertEquals(Main2Activity.class.getName(), next(browser).getComponent().getClassName());
    }
}
