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

}
