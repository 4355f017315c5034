/*
 * Drives the settings screen under Robolectric: it clicks switches and links, then checks the
 * values written to storage, what a newly opened Settings shows, and which activity each link
 * starts. Each check after a click opens a new Settings, so a switch's checked state has to come
 * back from storage rather than from the instance that was clicked. The kids-mode test goes in
 * through the home screen and then relaunches, so its stored value has to pick the next start
 * screen.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screen stores and restores its switches and opens its other screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each row holds the switch's view id, then the two keys read back with stored, then the value
     * expected after switching on and the value expected after switching off. No two rows share a
     * key pair, so one row's clicks never change another row's expected values.
     */
    private static final Object[][] SWITCHES = {
        {R.id.switch2, "datadata2", "datasound", "19988", "1998989"},
        {R.id.switch3, "datadata3", "datajs", "199888", "19989898"},
        {R.id.switch4, "datadata4", "datae", "1999888", "199898989"},
        {R.id.switch5, "datalock", "lock", "100", "200"},
    };

    /**
     * Clicks the link and returns the class name of the intent that next reports for this screen,
     * so callers compare it with the expected activity's getName().
     */
    private static String opened(Settings settings, int link) {
        settings.findViewById(link).performClick();
        return next(settings).getComponent().getClassName();
    }

    @Test
    public void kidsModeFromHomeSettingsOpensKidsHomeNextLaunch() {
        // With this value stored, launch opens MainActivity, as SplashTest shows, so the test
        // reaches Settings through the home screen's settings button.
        AppStart.store("sndisable", "sdisable", "1234500");
        MainActivity home = (MainActivity) AppStart.launch();
        Settings settings = (Settings) AppStart.tap(home, R.id.settings);
        settings.findViewById(R.id.switch1).performClick();
        assertEquals("1998", stored("datadata", "dataalex"));
        // A second click does not undo kids mode: the test expects only a toast, and the next
        // launch still opens Main2Activity.
        settings.findViewById(R.id.switch1).performClick();
        assertEquals("It can't be Reversible. Please Restart", ShadowToast.getTextOfLatestToast());
        assertEquals(Main2Activity.class, AppStart.launch().getClass());
    }

    @Test
    public void eachSwitchStoresItsValuesAndShowsAsStored() {
        for (Object[] s : SWITCHES) {
            int id = (Integer) s[0];
            // Opening a new Settings before each read means isChecked shows what the screen
            // restores from storage, not the state left on the clicked switch.
            open(Settings.class).findViewById(id).performClick();
            assertEquals(s[3], stored((String) s[1], (String) s[2]));
            Switch again = open(Settings.class).findViewById(id);
            assertTrue(again.isChecked());
            again.performClick();
            assertEquals(s[4], stored((String) s[1], (String) s[2]));
            assertFalse(((Switch) open(Settings.class).findViewById(id)).isChecked());
        }
    }

    @Test
    public void linksAboutAndInitialScale() {
        // Each link is clicked on its own new Settings, so the intent read by next belongs to that
        // single click.
        assertEquals(Wallpaper.class.getName(), opened(open(Settings.class), R.id.wallpaperc));
        assertEquals(Lock.class.getName(), opened(open(Settings.class), R.id.lock));
        Settings settings = open(Settings.class);
        settings.findViewById(R.id.about).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.about1).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.collapse).getVisibility());
        settings.findViewById(R.id.collapse).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.about1).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.collapse).getVisibility());
        EditText scale = settings.findViewById(R.id.initialscale);
        // The scale field shows 1 while nothing is stored. After isbutton, the typed text is kept
        // under the iswebview keys, and a new Settings shows it.
        assertEquals("1", scale.getText().toString());
        scale.setText("150");
        settings.findViewById(R.id.isbutton).performClick();
        assertEquals("150", stored("iswebview", "is"));
        scale = open(Settings.class).findViewById(R.id.initialscale);
        assertEquals("150", scale.getText().toString());
        // Back from Settings is expected to start MainActivity, not only to close the screen.
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
