/*
 * Checks the Whatsapp activity. Reached from the home screen's icon, its WebView loads the web
 * client with a desktop user agent, zoom and JavaScript. A stored value turns JavaScript off. Back
 * steps through pages and then needs two presses to leave, and destroy clears cache and page
 * storage.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** WhatsApp Web in a desktop WebView. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {

    @Test
    public void homeIconOpensWhatsAppWebAsADesktopPage() {
        // Stored first so that launch opens MainActivity, whose icon starts Whatsapp.
        store("sndisable", "sdisable", "1234500");
        MainActivity home = (MainActivity) AppStart.launch();
        home.findViewById(R.id.bwhatsappweb).performClick();
        WebView web = AppStart.follow(home).findViewById(R.id.whatsapp);
        assertEquals("https://web.whatsapp.com", shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        // Only the Windows desktop token is checked, not the full agent string.
        assertTrue(settings.getUserAgentString().contains("Windows NT 10.0; Win64; x64"));
        assertTrue(settings.supportZoom());
        assertTrue(settings.getBuiltInZoomControls());
        assertTrue(settings.getJavaScriptEnabled());
    }

    @Test
    public void javaScriptOffWhenStored() {
        // This is the value the JavaScript switch writes in SettingsTest. It must take effect
        // without going through Settings.
        store("datadata3", "datajs", "199888");
        WebView web = Robolectric.setupActivity(Whatsapp.class).findViewById(R.id.whatsapp);
        assertFalse(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backStepsThroughPagesThenTwiceLeavesAndCloseClearsStorage() {
        ActivityController<Whatsapp> controller = Robolectric.buildActivity(Whatsapp.class).setup();
        Whatsapp whatsapp = controller.get();
        WebView web = whatsapp.findViewById(R.id.whatsapp);
        shadowOf(web).setCanGoBack(true);
        whatsapp.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        whatsapp.onBackPressed();
        assertEquals("Press Back Again to Go Home", ShadowToast.getTextOfLatestToast());
        // With no history, the first press only shows the toast and leaves the activity running.
        // The next press finishes it.
        assertFalse(whatsapp.isFinishing());
        whatsapp.onBackPressed();
        assertTrue(whatsapp.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasClearCacheCalled());
        // On destroy, the last load is a javascript: call that empties the page's localStorage,
        // because clearCache does not clear web storage.
        assertEquals("javascript:localStorage.clear()", shadowOf(web).getLastLoadedUrl());
    }
}
