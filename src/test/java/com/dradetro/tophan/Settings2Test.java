/*
 * Tests Settings2, the kids settings screen. Leaving kids mode needs the lock password typed into
 * cedit and cbutton tapped. The right password changes the kids-mode preference so that the next
 * launch opens QuickSearch, while an empty or wrong one only toasts. switch4 writes the same erase
 * preference that HistoryTest and MainActivityTest store to reset history.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.store;
import static com.dradetro.tophan.AppStart.stored;
import static com.dradetro.tophan.AppStart.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Kids settings share JavaScript and erase with Settings and leave kids mode with the lock password. */
@RunWith(RobolectricTestRunner.class)
public class Settings2Test {

    private static void leave(Settings2 settings, String password) {
        submit(settings, R.id.cedit, password, R.id.cbutton);
    }

    @Test
    public void lockPasswordFromKidsHomeLeavesKidsMode() {
        // With 1998 in the kids-mode preference the launcher opens Main2Activity, and the right
        // password changes the value to 19980.
        store("datadata", "dataalex", "1998");
        store("datalocking", "locklock", "pw1");
        Main2Activity kids = (Main2Activity) AppStart.launch();
        Settings2 settings = (Settings2) AppStart.tap(kids, R.id.manager2);
        leave(settings, "pw1");
        assertEquals("19980", stored("datadata", "dataalex"));
        assertEquals("Restart The Tophan To See Changes", ShadowToast.getTextOfLatestToast());
        assertEquals(QuickSearch.class, AppStart.launch().getClass());
    }

    @Test
    public void wrongOrNoPasswordStaysInKidsMode() {
        // Even with no lock password stored an empty entry is rejected, and neither failure writes
        // the kids-mode preference.
        leave(open(Settings2.class), "");
        assertEquals("Wrong Password/Key", ShadowToast.getTextOfLatestToast());
        store("datalocking", "locklock", "pw1");
        leave(open(Settings2.class), "nope");
        assertEquals("Wrong Password/Key", ShadowToast.getTextOfLatestToast());
        assertNull(stored("datadata", "dataalex"));
    }

    @Test
    public void switchesAreStoredAndRestored() {
        Settings2 settings = open(Settings2.class);
        settings.findViewById(R.id.switch3).performClick();
        settings.findViewById(R.id.switch4).performClick();
        // Turning the switches on writes 199888 and 1999888, turning them off writes 19989898 and
        // 199898989, and a new Settings2 restores its checked state from these values.
        assertEquals("199888", stored("datadata3", "datajs"));
        assertEquals("1999888", stored("datadata4", "datae"));
        settings = open(Settings2.class);
        assertTrue(((Switch) settings.findViewById(R.id.switch3)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.switch4)).isChecked());
        settings.findViewById(R.id.switch3).performClick();
        settings.findViewById(R.id.switch4).performClick();
        assertEquals("19989898", stored("datadata3", "datajs"));
        assertEquals("199898989", stored("datadata4", "datae"));
        // Back from Settings2 returns to the kids home screen.
        settings.onBackPressed();
        assertEquals(Main2Activity.class.getName(), next(settings).getComponent().getClassName());
    }
}
