package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import host.FontsProvider;
import host.LocalServer;

/**
 * Plays the host's part for the tests and the start run: storage permissions granted, the local
 * stand-in server and the fonts provider in place, the app started from QuickSplashActivity, and
 * each activity that a screen starts built as Android would build it.
 */
final class AppHost implements AutoCloseable {
    final Application app = RuntimeEnvironment.getApplication();
    final LocalServer server;

    AppHost() throws Exception {
        freshProcess();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        server = new LocalServer();
        server.pointApp();
        FontsProvider.install(app);
    }

    /**
     * Statics outlive a test in Robolectric's sandbox, while storage does not: each test starts as a
     * fresh process would (Global's sync state, FileProvider's roots of the last test's storage).
     */
    private static void freshProcess() throws Exception {
        Global.lastSyncTime = "";
        Global.refreshIntervalMinutes = 0;
        Global.appList = new ArrayList<>();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void pump(BooleanSupplier until) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!until.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for work that has no end to wait for. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        pump(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the activity that `from` starts, checks its class and builds it with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        pump(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the app as the launcher does and follows the splash to the start screen. */
    AskUserToStartActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(QuickSplashActivity.class.getName(), launch.getComponent().getClassName());
        QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class, launch).setup().get();
        return next(splash, AskUserToStartActivity.class);
    }

    /** Start, then the Start button: the main options. */
    MainOptionChoiceActivity mainOptions() {
        AskUserToStartActivity start = start();
        start.findViewById(R.id.txt_start).performClick();
        return next(start, MainOptionChoiceActivity.class);
    }

    /**
     * The system's image picker: a picked URI's MediaStore "_data" column names the file the test picked;
     * with no file (path null) it answers as a provider that keeps no path: without that column.
     */
    public static class PickedImages extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(path == null ? new String[]{"_display_name"} : cols);
            c.addRow(new Object[]{path == null ? "picked.jpg" : path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The picker's answer when FILE is picked: a content URI whose row names the file. */
    static Intent picked(File file) {
        PickedImages.path = file == null ? null : file.getPath();
        Robolectric.setupContentProvider(PickedImages.class, "test.picker");
        return new Intent().setData(Uri.parse("content://test.picker/images/1"));
    }

    /** Start, main options, Gallery; the picker answers with PHOTO and the editor that opens is built. */
    PhotoFrameEditorActivity openEditor(File photo) {
        MainOptionChoiceActivity main = mainOptions();
        main.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked(photo));
        return next(main, PhotoFrameEditorActivity.class);
    }

    /** The folder that the splash fills with the bundled frames and the editor lists. */
    File framesDir() {
        return new File(android.os.Environment.getExternalStorageDirectory() + app.getString(R.string.folder_path)
                + app.getPackageName() + "/." + TextStyleSettings.hiddenFolderName);
    }

    /** Draws the activity's window into a bitmap and writes it to target/screenshots/NAME.png. */
    static Bitmap screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bmp;
    }

    @Override
    public void close() {
        server.stop();
    }
}
