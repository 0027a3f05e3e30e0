package app.calroren.photoframe.albumflowerframe;

import android.graphics.Typeface;

/**
 * Shared editor state: the name of the hidden folder that the splash fills with the bundled
 * frames, the colour picked for the selected text sticker and the typeface handed to it.
 */
class AppConfig {
    // Set first: TextStyleSettings, which textColor's default loads, reads it.
    public static String assetDirName = "frames";
    public static int textColor = TextStyleSettings.defaultColor;
    public static Typeface textTypeface = null;
}
