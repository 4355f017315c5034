package android.app.wallpaper;

/**
 * Stand-in for an Android 16 (API 36) class: Robolectric 4.18.1's ShadowWallpaperManager names it in
 * its methods, so on SDK 35 WallpaperManager cannot load without a class of this name.
 */
public class WallpaperDescription {
}
