package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor's file and bitmap helpers: the frame files on disk, the flip, and the capture of the
 * edited layout.
 */
public class ImageEditorUtil {

    /**
     * Names of the files in dir, sorted; empty when dir does not exist.
     */
    public ArrayList<String> listFrameFiles(String dir) {
        ArrayList<String> names = new ArrayList<String>();
        String[] files = new File(dir).list();
        if (files != null) {
            Arrays.sort(files);
            names.addAll(Arrays.asList(files));
        }
        return names;
    }

    /**
     * The bitmap mirrored horizontally.
     */
    public Bitmap transformBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The view drawn into a bitmap of its size.
     */
    public static Bitmap captureLayout(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
