/*
 * Exercises setting the lock and unlocking it. setLock drives Settings and Lock as a user would
 * and is the setup for the first two tests. Those tests check the four stored preferences and that
 * launching then lands on LockScreen. They also check that a wrong password or recovery answer
 * starts nothing, while the right one opens MainActivity. The last test saves only a password and
 * shows that an empty recovery answer still fails.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.stored;
import static com.dradetro.tophan.AppStart.submit;
import static com.dradetro.tophan.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting the lock, and the lock screen's password and recovery question. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /** Sets the lock from Settings as a person would, with the lock switch on. */
    static void setLock() {
        // switch5 is turned on before the lock is saved, and lockSetInSettingsGuardsTheNextLaunch
        // relies on this whole sequence to land on LockScreen at the next launch.
        Settings settings = open(Settings.class);
        settings.findViewById(R.id.switch5).performClick();
        Lock lock = (Lock) AppStart.tap(settings, R.id.lock);
        type(lock, R.id.password, "pw1");
        type(lock, R.id.password2, "pet?");
        type(lock, R.id.password3, "rex");
        lock.findViewById(R.id.locking).performClick();
        assertEquals("Sucessfully set Settings", ShadowToast.getTextOfLatestToast());
        // Back from Lock must start Settings; next fails when nothing was started.
        lock.onBackPressed();
        assertEquals(Settings.class.getName(), next(lock).getComponent().getClassName());
    }

    /**
     * Returns the latest toast of the whole test. If the screen shows none, the caller gets an
     * earlier toast, such as the one from setLock.
     */
    private static String enter(LockScreen screen, int field, String text, int button) {
        submit(screen, field, text, button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lockSetInSettingsGuardsTheNextLaunch() {
        setLock();
        assertEquals("pw1", stored("datalocking", "locklock"));
        assertEquals("pet?", stored("datalocking2", "locklock2"));
        assertEquals("rex", stored("datalocking3", "locklock3"));
        assertEquals("100", stored("datall", "locklock"));
        LockScreen screen = (LockScreen) AppStart.launch();
        // A wrong password must toast and start nothing. getNextStartedActivity also removes the
        // intent it returns, so the next call afterwards sees only what pw1 starts.
        assertEquals("Wrong Password", enter(screen, R.id.passb, "nope", R.id.enter));
        assertNull(shadowOf(screen).getNextStartedActivity());
        enter(screen, R.id.passb, "pw1", R.id.enter);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordAsksTheQuestion() {
        setLock();
        LockScreen screen = open(LockScreen.class);
        // Until forgate is clicked the answer field stays hidden; clicking it hides passb and
        // shows the question saved in setLock.
        assertEquals(View.GONE, screen.findViewById(R.id.password1).getVisibility());
        screen.findViewById(R.id.forgate).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.passb).getVisibility());
        assertEquals("pet?", ((TextView) screen.findViewById(R.id.qu)).getText().toString());
        assertEquals("Wrong Answer", enter(screen, R.id.password1, "cat", R.id.butt));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // epassword switches back to password entry, so forgate has to be clicked again before the
        // answer can be submitted.
        screen.findViewById(R.id.epassword).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.passb).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.password1).getVisibility());
        screen.findViewById(R.id.forgate).performClick();
        enter(screen, R.id.password1, "rex", R.id.butt);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void blankRecoveryAnswerUnlocksNothing() {
        // Only the password field is filled before saving, so no recovery answer is typed, and an
        // empty answer must still be rejected.
        Lock lock = open(Lock.class);
        type(lock, R.id.password, "pw1");
        lock.findViewById(R.id.locking).performClick();
        LockScreen screen = open(LockScreen.class);
        screen.findViewById(R.id.forgate).performClick();
        assertEquals("Wrong Answer", enter(screen, R.id.password1, "", R.id.butt));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
