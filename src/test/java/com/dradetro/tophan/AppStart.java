package com.dradetro.tophan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts Tophan the way Android does, with Robolectric as the host: the package manager names the
 * manifest's launcher activity, which is launched and followed to the first screen it opens.
 * Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println("Tophan started: " + screen.getClass().getSimpleName() + " is showing");
    }

    /** Launches the launcher activity and returns the screen it opens. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        main.setClassName(context, launcher.activityInfo.name);
        return follow(start(main));
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to 5 s for the activity to start another one (timers included), and starts it. */
    public static Activity follow(Activity from) {
        long end = System.currentTimeMillis() + 5000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return start(next);
    }

    /** Opens a screen with a plain intent, as the app's own screens do. */
    public static <T extends Activity> T open(Class<T> type) {
        return type.cast(start(new Intent(RuntimeEnvironment.getApplication(), type)));
    }

    /** Taps a view and starts the screen that the tap opens. */
    public static Activity tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
        return start(next(screen));
    }

    /** The screen that the activity started last; fails when it started none. */
    public static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return next;
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Types into a field, then taps the button, or takes the keyboard's search action when 0. */
    public static void submit(Activity screen, int field, String text, int button) {
        type(screen, field, text);
        if (button == 0) {
            ((EditText) screen.findViewById(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            screen.findViewById(button).performClick();
        }
    }

    public static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void store(String file, String key, String value) {
        prefs(file).edit().putString(key, value).commit();
    }

    public static String stored(String file, String key) {
        return prefs(file).getString(key, null);
    }

    /**
     * Gives R.raw.click a length, as a device's media player would find one, and collects every
     * player the app creates.
     */
    public static List<ShadowMediaPlayer> clickSounds() {
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.dradetro.tophan/" + R.raw.click),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }
}
