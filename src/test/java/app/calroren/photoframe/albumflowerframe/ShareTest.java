/*
 * Tests the saved-images grid, the image pager it opens, and the share screen that follows a save
 * in the editor, all under Robolectric through AppHost. Helpers write one-colour JPEGs into the
 * app-named folder on external storage, open the grid from the main options and wait until its
 * cells are laid out, then tap a cell and build the pager activity it started. The intent that
 * started the pager is kept in pagerRequest so the delete test can hand the pager's result back to
 * the grid. Colours are read from a bitmap's centre pixel and compared with a tolerance, and share
 * buttons are checked by unwrapping the chooser intent each click starts.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: My work's grid, the pager's share buttons, delete, and the share screen after a save. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Index i holds the colour of the i-th file written by threeImages, so the oldest name is red
     * and the newest is blue.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Set by tap() on each call, and read only by the delete test to replay the pager's result
     * into the grid.
     */
    Intent pagerRequest;

    static void writeJpeg(File file, int colour) throws Exception {
        // A solid 40x30 bitmap shows the same colour at every pixel, so the centre pixel still
        // holds it after any scaling in the grid or pager.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps the JPEG's colour error well inside assertColour's tolerance of 30.
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Three one-colour JPEGs (COLORS in turn, names oldest first) in the folder the app saves to. */
    static File[] threeImages(AppHost host) throws Exception {
        // This is the same folder that the save test expects as the saved file's parent.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + host.app.getString(R.string.app_name));
        dir.mkdirs();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            // The names differ in one digit only, so their sort order matches i: file 0 sorts
            // first and is the oldest name.
            files[i] = new File(dir, "2024010" + (i + 1) + "_120000_Image.jpg");
            writeJpeg(files[i], COLORS[i]);
        }
        return files;
    }

    /** Main screen -> My work, with the grid loaded. */
    static DisplayYourWorkActivity openMyWork(AppHost host, int expected) {
        MainOptionChoiceActivity main = host.mainOptions();
        main.findViewById(R.id.btn_gallery1).performClick();
        DisplayYourWorkActivity work = AppHost.next(main, DisplayYourWorkActivity.class);
        GridView grid = work.findViewById(R.id.gridview);
        // Loading is asynchronous, so this waits for both the laid-out cells and the adapter
        // count. With expected 0 it waits for an empty, loaded grid.
        AppHost.pump(() -> grid.getChildCount() == expected && grid.getAdapter().getCount() == expected);
        return work;
    }

    /** Taps the grid's cell at POSITION and builds the pager screen it starts. */
    ShareFromPagerActivity tap(DisplayYourWorkActivity work, int position) {
        GridView grid = work.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Peek leaves the intent queued and keeps a copy for replaying the pager's result later.
        pagerRequest = shadowOf(work).peekNextStartedActivity();
        return AppHost.next(work, ShareFromPagerActivity.class);
    }

    /** The pager's page that lies in view. */
    static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit a pager width apart, so the page in view is the child whose left edge
            // equals the scroll offset. With width W, item 2 is in view at scrollX 2W.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        // Reached when the scroll has stopped between two pages, or when no child matches the
        // offset.
        throw new AssertionError("no page in view");
    }

    static int centreColour(ImageView view) {
        // The cast needs the view to hold a BitmapDrawable; any other drawable throws
        // ClassCastException.
        Bitmap bmp = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
    }

    static void assertColour(int expected, int actual) {
        // Adds up the absolute red, green and blue differences and ignores alpha. For example, red
        // expected as (255,0,0) and decoded as (250,3,2) gives 5+3+2 = 10, which passes.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // On failure the message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), off < 30);
    }

    /** How many of this process's open file descriptors are on the given files (Linux's /proc/self/fd). */
    static long openOn(File[] files) throws IOException {
        Set<Path> paths = new HashSet<>();
        for (File file : files) {
            // toRealPath resolves links so that the paths match the targets that /proc shows, and
            // it throws if a file is missing.
            paths.add(file.toPath().toRealPath());
        }
        // Each entry is a link to the file behind one open descriptor, so this works only on
        // Linux.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return paths.contains(Files.readSymbolicLink(fd));
                } catch (IOException e) {
                    // A descriptor can close between the listing and the read; that case counts as
                    // not on the files.
                    return false;
                }
            }).count();
        }
    }

    /** Clicks the button and returns the intent inside the chooser it starts. */
    static Intent chosen(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity takes the start off the queue, so each click's chooser is read
        // once and later calls see later starts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Uri uri(Activity activity, File file) {
        // The expected URI is built with the same provider authority the app uses, so equality
        // shows that the same file was shared.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    static String caption(Activity activity, String link) {
        return "Made with #" + activity.getString(R.string.app_name) + " android app. \n Download now " + link;
    }

    @Test
    public void myWorkShowsSavedImagesNewestNameFirst() throws Exception {
        try (AppHost host = new AppHost()) {
            threeImages(host);
            DisplayYourWorkActivity work = openMyWork(host, 3);
            GridView grid = work.findViewById(R.id.gridview);
            assertEquals(3, grid.getChildCount());
            for (int i = 0; i < 3; i++) {
                // Cells run newest name first: cell 0 shows COLORS[2] (blue) and cell 2 shows
                // COLORS[0] (red).
                assertColour(COLORS[2 - i], centreColour(grid.getChildAt(i).findViewById(R.id.picture)));
            }
            assertFalse(work.findViewById(R.id.txtNoPhoto).isShown());
        }
    }

    @Test
    public void myWorkWithoutImagesShowsEmptyText() throws Exception {
        try (AppHost host = new AppHost()) {
            DisplayYourWorkActivity work = openMyWork(host, 0);
            assertEquals(0, ((GridView) work.findViewById(R.id.gridview)).getAdapter().getCount());
            assertTrue(work.findViewById(R.id.txtNoPhoto).isShown());
        }
    }

    /** The pager opens on the tapped image; Facebook, Instagram and WhatsApp send it to their app. */
    @Test
    public void tapOpensPagerOnImageAndAppButtonsSendIt() throws Exception {
        try (AppHost host = new AppHost()) {
            // Inserts a share_link key at the start of the served result object by text
            // replacement. This needs the served JSON to contain exactly that spelling of the
            // result key.
            host.server.setAdSettings(host.server.adSettings().replace("\"result\": {", "\"result\": {\"share_link\": \"https://s.example/af\","));
            File[] files = threeImages(host);
            // Cell 1 is the middle file, files[1], whichever way the grid is sorted.
            ShareFromPagerActivity pagerScreen = tap(openMyWork(host, 3), 1);
            ViewPager pager = pagerScreen.findViewById(R.id.pager);
            assertEquals(1, pager.getCurrentItem());
            assertColour(Color.GREEN, centreColour(shownPage(pager)));
            // the pages are decoded with no image file left open
            assertEquals(0, openOn(files));

            // Each pair gives a button's id name and the package its send intent must target.
            // getIdentifier looks up the id by that name.
            String[][] targets = {{"facebook", "com.facebook.katana"}, {"instagram", "com.instagram.android"}, {"whatsapp", "com.whatsapp"}};
            for (String[] target : targets) {
                Intent send = chosen(pagerScreen, pagerScreen.getResources().getIdentifier(target[0], "id", pagerScreen.getPackageName()));
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals(target[1], send.getPackage());
                assertEquals(uri(pagerScreen, files[1]), send.getParcelableExtra(Intent.EXTRA_STREAM));
                // The read-grant flag lets the receiving app open the content URI.
                assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            }
            // Clicked a second time because the loop already took this button's chooser off the
            // queue.
            Intent whatsapp = chosen(pagerScreen, R.id.whatsapp);
            // The caption carries the share_link served above.
            assertEquals(caption(pagerScreen, "https://s.example/af"), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** A finger swipe to the next page, then More: the chooser gets the next (older) image. */
    @Test
    public void swipeThenMoreSharesNextImage() throws Exception {
        try (AppHost host = new AppHost()) {
            File[] files = threeImages(host);
            ShareFromPagerActivity pagerScreen = tap(openMyWork(host, 3), 1);
            ViewPager pager = pagerScreen.findViewById(R.id.pager);
            swipeLeft(pager);
            assertEquals(2, pager.getCurrentItem());
            // Items run newest first, so item 2 is the oldest file, files[0], which is red.
            assertColour(Color.RED, centreColour(shownPage(pager)));

            Intent send = chosen(pagerScreen, R.id.more);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(uri(pagerScreen, files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
            // With no share_link in the settings, the caption uses the store address built from
            // the package name.
            assertEquals(caption(pagerScreen, "https://play.google.com/store/apps/details?id=" + pagerScreen.getPackageName()),
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** Drags right to left across the pager, then lets the window draw until the page settles. */
    static void swipeLeft(ViewPager pager) {
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The finger goes down at 90% of the width. Ten moves, each 10 ms apart, take it 8%
        // further left each time, and it lifts at 10% after 110 ms: a fast drag across most of the
        // width, which turns the page forward.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.08f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        View root = pager.getRootView();
        // Drawing the root each frame runs computeScroll, where the pager moves its scroll, so
        // idling the looper alone would leave the page part way.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the clock by about 960 ms.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** Delete asks first; OK deletes the shown image, and My work reloads without it. */
    @Test
    public void deleteFromPagerRemovesFileAndGridReloads() throws Exception {
        try (AppHost host = new AppHost()) {
            File[] files = threeImages(host);
            DisplayYourWorkActivity work = openMyWork(host, 3);
            ShareFromPagerActivity pagerScreen = tap(work, 1);
            pagerScreen.findViewById(R.id.done_delete).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The file must still exist while the confirmation dialog waits.
            assertTrue(files[1].exists());
            // The OK label is on the negative button, so that is the one clicked.
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppHost.settle(100);

            assertFalse(files[1].exists());
            assertTrue(files[0].exists() && files[2].exists());
            assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
            assertTrue(pagerScreen.isFinishing());
            // Replays the finished pager's result code and intent against the original request, so
            // the grid reacts as if Android had delivered them.
            shadowOf(work).receiveResult(pagerRequest, shadowOf(pagerScreen).getResultCode(), shadowOf(pagerScreen).getResultIntent());
            GridView grid = work.findViewById(R.id.gridview);
            AppHost.pump(() -> grid.getChildCount() == 2);
            assertEquals(2, grid.getAdapter().getCount());
            // After the reload the remaining files are still newest first: blue (files[2]), then
            // red (files[0]).
            assertColour(Color.BLUE, centreColour(grid.getChildAt(0).findViewById(R.id.picture)));
            assertColour(Color.RED, centreColour(grid.getChildAt(1).findViewById(R.id.picture)));
        }
    }

    /** Camera shot -> editor -> Save: the share screen shows the saved JPEG; Set as offers it with ATTACH_DATA. */
    @Test
    public void saveInEditorOpensShareScreenAndSetAsAttachesImage() throws Exception {
        try (AppHost host = new AppHost()) {
            // With the camera permission granted, the camera button starts the capture instead of
            // asking for it.
            shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA);
            MainOptionChoiceActivity main = host.mainOptions();
            main.findViewById(R.id.btn_camera).performClick();
            Intent capture = shadowOf(main).getNextStartedActivity();
            // The file is written before the result comes back, where the editor will read the
            // shot.
            writeJpeg(new File(Global.photoFolderPath, "temp.jpg"), Color.RED);   // the camera's shot
            // The result carries no data intent, so the shot is found by its path alone.
            shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
            PhotoFrameEditorActivity editor = AppHost.next(main, PhotoFrameEditorActivity.class);
            editor.findViewById(R.id.save).performClick();
            ShareAfterSaveActivity share = AppHost.next(editor, ShareAfterSaveActivity.class);

            File saved = new File(share.getIntent().getStringExtra("ImagePath"));
            assertEquals(new File(Environment.getExternalStorageDirectory(), share.getString(R.string.app_name)), saved.getParentFile());
            Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
            ImageView photo = share.findViewById(R.id.photo_single);
            assertTrue(photo.isShown());
            // sameAs compares dimensions and pixels, so the screen shows the saved JPEG decoded at
            // full size.
            assertTrue(jpeg.sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));

            Intent attach = chosen(share, R.id.done_setwallpaper);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // Set as passes the URI as the intent's data, not as a stream extra.
            assertEquals(uri(share, saved), attach.getData());
            assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }
}
