/*
 * Tests the Tophan browser, and Tophan2 where the two share behaviour. Each browser is built with
 * an address extra, then WebView shadow state is checked: loaded URLs, reload and go-back counts,
 * clear-history and clear-cache calls, the progress bar, download requests and file-chooser
 * answers. The static helpers browse, web, loaded and bar are imported by Tophan2Test too, so they
 * must work for both classes. Values put in with store change how an activity sets itself up, so
 * each such test stores first and builds the browser after. The class config installs
 * ShadowFileChooserParams, which turns a picker result into the picked file or null.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.clickSounds;
import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.store;
import static com.dradetro.tophan.AppStart.submit;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The browser, its downloads and its file uploads, the uploads in Tophan2 too. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileChooserParams.class)
public class TophanTest {

    /**
     * The intent needs a context, so a plain Activity is set up just to build it; the address
     * travels in the dataa extra. setup runs create, start and resume, and the controller is
     * returned so a caller can also drive pause, stop and destroy.
     */
    static <T extends Activity> ActivityController<T> browse(Class<T> type, String address) {
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), type).putExtra("dataa", address);
        return Robolectric.buildActivity(type, intent).setup();
    }

    static WebView web(Activity browser) {
        return browser.findViewById(R.id.webview);
    }

    /**
     * Reads the URL the WebView was last told to load, as recorded by the Robolectric shadow.
     * Nothing is fetched.
     */
    static String loaded(Activity browser) {
        return shadowOf(web(browser)).getLastLoadedUrl();
    }

    static String bar(Activity browser) {
        // The bar text is what the browser put there after a load or a submit.
        return ((EditText) browser.findViewById(R.id.edittext)).getText().toString();
    }

    @Test
    public void quickSearchOpensTheAddressInTophan() {
        QuickSearch search = (QuickSearch) AppStart.launch();
        ((EditText) search.findViewById(R.id.searchtext)).setText("example.com");
        search.findViewById(R.id.searchbutton).performClick();
        Tophan tophan = (Tophan) AppStart.follow(search);
        assertEquals("http://example.com", loaded(tophan));
        assertEquals("http://example.com", bar(tophan));
        // These are the defaults with nothing stored: JavaScript on and the bar button visible.
        assertTrue(web(tophan).getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, tophan.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void addressBarLoadsByTheAddressRuleWithAClick() {
        // The list is taken before the browser is built, and the test expects one player per
        // submit: two submits give two entries, the latest one STARTED.
        List<ShadowMediaPlayer> clicks = clickSounds();
        Tophan tophan = browse(Tophan.class, "http://example.com").get();
        submit(tophan, R.id.edittext, "cats", R.id.bsearch);
        // A word without a dot becomes the search URL, and the bar is rewritten to show that URL.
        assertEquals("https://google.com/search?q=cats", loaded(tophan));
        assertEquals("https://google.com/search?q=cats", bar(tophan));
        submit(tophan, R.id.edittext, "example.org", 0);
        assertEquals("http://example.org", loaded(tophan));
        assertEquals(2, clicks.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, clicks.get(1).getState());
    }

    @Test
    public void storedSettingsMuteTheClickTurnOffJavaScriptAndHideTheBar() {
        // The first two pairs are the values the sound and JavaScript switches write when on in
        // SettingsTest; the snav pair is added. With all three, a submit makes no sound,
        // JavaScript is off and the button is GONE.
        store("datadata2", "datasound", "19988");
        store("datadata3", "datajs", "199888");
        store("snav", "nav", "100");
        List<ShadowMediaPlayer> clicks = clickSounds();
        Tophan tophan = browse(Tophan.class, "http://example.com").get();
        submit(tophan, R.id.edittext, "cats", R.id.bsearch);
        assertTrue(clicks.isEmpty());
        assertFalse(web(tophan).getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, tophan.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void buttonsAndProgressBar() {
        Tophan tophan = browse(Tophan.class, "http://example.com").get();
        tophan.findViewById(R.id.bgoogle).performClick();
        assertEquals("https://google.com", loaded(tophan));
        tophan.findViewById(R.id.bfacebook).performClick();
        assertEquals("https://facebook.com", loaded(tophan));
        tophan.findViewById(R.id.brefresh).performClick();
        assertEquals(1, shadowOf(web(tophan)).getReloadInvocations());
        // The shadow reports no history unless told otherwise, so this gives the back button a
        // page to step back to.
        shadowOf(web(tophan)).setCanGoBack(true);
        tophan.findViewById(R.id.bback).performClick();
        assertEquals(1, shadowOf(web(tophan)).getGoBackInvocations());
        tophan.findViewById(R.id.clear).performClick();
        assertEquals("", bar(tophan));
        WebChromeClient chrome = shadowOf(web(tophan)).getWebChromeClient();
        // Progress below 100 shows the bar and 100 hides it: 40 gives VISIBLE, then 100 gives
        // GONE.
        chrome.onProgressChanged(web(tophan), 40);
        assertEquals(View.VISIBLE, tophan.findViewById(R.id.progress).getVisibility());
        chrome.onProgressChanged(web(tophan), 100);
        assertEquals(View.GONE, tophan.findViewById(R.id.progress).getVisibility());
        tophan.findViewById(R.id.bhistory).performClick();
        assertTrue(shadowOf(web(tophan)).wasClearHistoryCalled());
        assertEquals("Clear All History", ShadowToast.getTextOfLatestToast());
        tophan.findViewById(R.id.bhome).performClick();
        assertEquals(MainActivity.class.getName(), next(tophan).getComponent().getClassName());
    }

    @Test
    public void backStepsThroughPagesThenTwiceGoesHome() {
        Tophan tophan = browse(Tophan.class, "http://example.com").get();
        shadowOf(web(tophan)).setCanGoBack(true);
        // While there is history, a press only steps back. Without history, the next press shows a
        // toast and starts nothing, and the press after it starts MainActivity.
        tophan.onBackPressed();
        assertEquals(1, shadowOf(web(tophan)).getGoBackInvocations());
        shadowOf(web(tophan)).setCanGoBack(false);
        tophan.onBackPressed();
        assertEquals("Press Back Again to Go Home", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tophan).getNextStartedActivity());
        tophan.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(tophan).getComponent().getClassName());
    }

    @Test
    public void eraseOnClearsCacheAndHistoryOnClose() {
        // This is the value the erase switch writes when on. The controller is kept so that pause,
        // stop and destroy can be driven to close the browser.
        store("datadata4", "datae", "1999888");
        ActivityController<Tophan> controller = browse(Tophan.class, "http://example.com");
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web(controller.get())).wasClearCacheCalled());
        assertTrue(shadowOf(web(controller.get())).wasClearHistoryCalled());
    }

    @Test
    public void downloadsGoToTheTophanFolderAndBlobLinksAreRefusedInBothBrowsers() {
        // Both browser classes follow the same download and blob rules, so the same checks run
        // over each.
        for (Class<? extends Activity> type : List.of(Tophan.class, Tophan2.class)) {
            Activity browser = browse(type, "http://example.com").get();
            shadowOf(web(browser)).getDownloadListener().onDownloadStart(
                    "http://host.example/a/./b/../c.zip", "agent", "", "application/zip", 10);
            DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
            // count is taken after the first download, so the blob case can show that no request
            // was added.
            int count = shadowOf(manager).getRequestCount();
            Uri destination = shadowOf(shadowOf(manager).getRequest(count - 1)).getDestination();
            assertTrue(destination.getPath(), destination.getPath().endsWith("/Tophan/Downloaded/host.example/a/b/c.zip"));
            assertEquals("Downloading Start", ShadowToast.getTextOfLatestToast());
            shadowOf(web(browser)).getDownloadListener().onDownloadStart(
                    "blob:http://host.example/1", "agent", "", "application/zip", 10);
            assertEquals("Cannot Download File", ShadowToast.getTextOfLatestToast());
            assertEquals(count, shadowOf(manager).getRequestCount());
        }
    }

    @Test
    public void fileInputGetsThePickedFileOnceInBothBrowsers() {
        for (Class<? extends Activity> type : List.of(Tophan.class, Tophan2.class)) {
            Activity browser = browse(type, "http://example.com").get();
            List<Uri[]> answers = new ArrayList<>();
            // The callback keeps every answer, so a doubled or missing reply shows up in the list
            // size.
            ValueCallback<Uri[]> page = answers::add;
            Uri file = Uri.parse("content://files/1");
            assertTrue(pick(browser, page, Activity.RESULT_OK, new Intent().setData(file)));
            assertArrayEquals(new Uri[] {file}, answers.get(0));
            assertEquals(1, answers.size());
            // A cancelled pick is answered with null once, and the repeated result adds nothing,
            // so the list holds exactly two answers.
            pick(browser, page, Activity.RESULT_CANCELED, null);
            assertEquals(2, answers.size());
            assertNull(answers.get(1));
        }
    }

    /** Opens the page's file input, answers the picker and answers it again, as a late result. */
    private static boolean pick(Activity browser, ValueCallback<Uri[]> page, int result, Intent data) {
        // onShowFileChooser must return true and start a picker for a result. The same result is
        // then delivered twice with that picker's intent.
        boolean handled = shadowOf(web(browser)).getWebChromeClient()
                .onShowFileChooser(web(browser), page, new Params());
        IntentForResult picker = shadowOf(browser).getNextStartedActivityForResult();
        shadowOf(browser).receiveResult(picker.intent, result, data);
        // The second delivery acts as a late repeat. The browser has to drop the page callback
        // after the first answer, or the page would be answered twice.
        shadowOf(browser).receiveResult(picker.intent, result, data);
        return handled;
    }

    /**
     * Minimal chooser parameters: one file of any type and no capture. createIntent returns a
     * GET_CONTENT intent for any type.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[] {"*/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
    }
}
