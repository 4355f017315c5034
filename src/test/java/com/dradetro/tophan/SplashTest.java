/*
 * Checks which first activity the launcher picks from stored flags. Each case stores more values
 * and relaunches, so a later flag must win over the ones stored before it.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.store;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens exactly one screen, picked from the stored flags. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallOpensQuickSearch() {
        assertEquals(QuickSearch.class, AppStart.launch().getClass());
    }

    @Test
    public void storedFlagsPickTheScreenInOrder() {
        store("sndisable", "sdisable", "1234500");
        assertEquals(MainActivity.class, AppStart.launch().getClass());
        store("datadata", "dataalex", "1998");
        assertEquals(Main2Activity.class, AppStart.launch().getClass());
        // With both the lock value and the locklock value stored, LockScreen wins over the kids
        // home stored just before.
        store("datalock", "lock", "100");
        store("datall", "locklock", "100");
        assertEquals(LockScreen.class, AppStart.launch().getClass());
    }

    @Test
    public void lockSwitchedOnAndOffWithNoLockSetOpensQuickSearch() {
        Settings settings = AppStart.open(Settings.class);
        settings.findViewById(R.id.switch5).performClick();
        // Switching the lock on and then off leaves it stored as off with no lock set, so launch
        // falls back to QuickSearch as on a fresh install.
        settings.findViewById(R.id.switch5).performClick();
        assertEquals(QuickSearch.class, AppStart.launch().getClass());
    }
}
