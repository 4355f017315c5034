/*
 * Opens Wallpaper from Settings and clicks each of three thumbnails. After each click,
 * WallpaperManager must report that image's drawable as the wallpaper and the next image's as not,
 * and the toast must name the image. Back then returns to Settings.
 */
package com.dradetro.tophan;

import static com.dradetro.tophan.AppStart.next;
import static com.dradetro.tophan.AppStart.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each thumbnail sets its drawable as the system wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void eachImageFromSettingsBecomesTheWallpaper() {
        Settings settings = open(Settings.class);
        Wallpaper screen = (Wallpaper) AppStart.tap(settings, R.id.wallpaperc);
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        int[][] images = {{R.id.im1, R.drawable.w1}, {R.id.im2, R.drawable.w2}, {R.id.im3, R.drawable.w3}};
        for (int i = 0; i < images.length; i++) {
            screen.findViewById(images[i][0]).performClick();
            assertTrue(manager.hasResourceWallpaper(images[i][1]));
            // (i + 1) % 3 wraps to the first image on the last pass: with i = 2 it checks w1,
            // which the click on im3 has replaced.
            assertFalse(manager.hasResourceWallpaper(images[(i + 1) % 3][1]));
            // The toast counts from one: i = 0 expects Image1.
            assertEquals("Image" + (i + 1) + " make as Wallpaper", ShadowToast.getTextOfLatestToast());
        }
        screen.onBackPressed();
        assertEquals(Settings.class.getName(), next(screen).getComponent().getClassName());
    }
}
