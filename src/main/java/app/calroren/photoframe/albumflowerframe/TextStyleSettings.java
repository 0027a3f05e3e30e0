package app.calroren.photoframe.albumflowerframe;

import android.graphics.Color;
import android.graphics.Shader;

class TextStyleSettings {
    /**
     * Shared, mutable defaults. A null shader means none is set.
     */
    public static Shader shader = null;
    public static int defaultColor = Color.parseColor("#f37735");
    public static int style = 1;
    public static String type = "picture";
    // The last picked text colour and font index, shown again on the next visit.
    public static Integer textColor = defaultColor;
    public static int textTypeface = 0;
    public static String folderName = "temp";
    // The editor lists the frames from the folder that the splash copies them into.
    public static String hiddenFolderName = AppConfig.assetDirName;

}
