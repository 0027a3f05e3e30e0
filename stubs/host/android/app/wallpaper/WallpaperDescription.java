/*
 * Stands in for the platform class android.app.wallpaper.WallpaperDescription (API 36), which the
 * android-all 15 jar lacks but Robolectric's ShadowWallpaperManager names in its members: without it
 * WallpaperManager.getInstance fails to load under SDK 35. The app never uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
