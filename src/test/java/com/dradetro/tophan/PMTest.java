/*
 * Tests PM, the password manager, which shows its slots only after the lock password stored under
 * datalocking and locklock is typed into pmp and pmb is tapped. SLOTS lists the id field, password
 * field and save button of each of the eight slots. One test fills and saves each slot, then
 * reopens PM, unlocks it again and reads every value back. The other checks that a wrong password
 * keeps every slot hidden.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static com.dradetro.tophan.AppStart.store;
import static com.dradetro.tophan.AppStart.submit;
import static com.dradetro.tophan.AppStart.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The password manager opens with the lock password and keeps eight id and password slots. */
@RunWith(RobolectricTestRunner.class)
public class PMTest {

    /**
     * Each row holds the id field, password field and save button, which the tests index as 0, 1
     * and 2.
     */
    private static final int[][] SLOTS = {
        {R.id.pmpf1, R.id.pmpf2, R.id.pmbf}, {R.id.pmpt1, R.id.pmpt2, R.id.pmbt},
        {R.id.pmpi1, R.id.pmpi2, R.id.pmbi}, {R.id.pmp1, R.id.pmp11, R.id.pmb1},
        {R.id.pmp2, R.id.pmp22, R.id.pmb2}, {R.id.pmp3, R.id.pmp33, R.id.pmb3},
        {R.id.pmp4, R.id.pmp44, R.id.pmb4}, {R.id.pmp5, R.id.pmp55, R.id.pmb5},
    };

    private static String text(PM pm, int field) {
        return ((EditText) pm.findViewById(field)).getText().toString();
    }

    private static PM unlock(PM pm, String password) {
        submit(pm, R.id.pmp, password, R.id.pmb);
        return pm;
    }

    @Test
    public void homeLinkOpensTheManagerThatSavesEverySlot() {
        store("sndisable", "sdisable", "1234500");
        store("datalocking", "locklock", "pw1");
        MainActivity home = (MainActivity) AppStart.launch();
        PM pm = unlock((PM) AppStart.tap(home, R.id.pm), "pw1");
        for (int i = 0; i < SLOTS.length; i++) {
            // Each slot must be visible before typing, which holds only because the unlock
            // succeeded.
            assertEquals(View.VISIBLE, pm.findViewById(SLOTS[i][0]).getVisibility());
            type(pm, SLOTS[i][0], "id" + i);
            type(pm, SLOTS[i][1], "pw" + i);
            pm.findViewById(SLOTS[i][2]).performClick();
        }
        assertEquals("Sucessfully Id & Pasword is Save", ShadowToast.getTextOfLatestToast());
        // A new PM has to be unlocked again before the saved values show; the fields then hold id0
        // and pw0 through id7 and pw7.
        pm = unlock(open(PM.class), "pw1");
        for (int i = 0; i < SLOTS.length; i++) {
            assertEquals("id" + i, text(pm, SLOTS[i][0]));
            assertEquals("pw" + i, text(pm, SLOTS[i][1]));
        }
        pm.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(pm).getComponent().getClassName());
    }

    @Test
    public void slotsStayHiddenWithAWrongPassword() {
        store("datalocking", "locklock", "pw1");
        // unlock returns the same screen, so its state after the wrong password can be inspected.
        PM pm = unlock(open(PM.class), "nope");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        for (int[] slot : SLOTS) {
            assertEquals(View.GONE, pm.findViewById(slot[0]).getVisibility());
            assertEquals(View.GONE, pm.findViewById(slot[2]).getVisibility());
        }
    }
}
