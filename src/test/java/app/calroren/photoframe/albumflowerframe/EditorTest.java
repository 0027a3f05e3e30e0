/*
 * Checks the photo editor against a photo of known colours: a 200x100 JPEG with a red left half
 * and a blue right half. Each test writes that photo and opens the editor through AppHost, which
 * takes it from the start screen through main options to the gallery picker. The photo area is
 * then drawn into a bitmap, and pixels at fixed offsets from its centre and near its top edge are
 * compared with a tolerance. Taps on the frames and filters galleries, key events and
 * multi-pointer touch events are fed to the activity directly. The download test reads files and
 * JSON from the local server to check what lands in the frames folder.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Start -> main screen -> Gallery -> the picker returns a 200x100 JPEG, left half red, right half blue,
     * with the given EXIF orientation (null: none).
     */
    private static PhotoFrameEditorActivity openEditor(AppHost host, String orientation) throws Exception {
        // Red covers x 0 to 100 and blue the rest. A 180-degree turn therefore puts blue on the
        // left.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, red);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the colours within the tolerance of 24 that assertColor allows.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // EXIF is written after compressing, since Bitmap.compress writes none. saveAttributes
        // rewrites the file in place.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        PhotoFrameEditorActivity editor = host.openEditor(file);
        idle();
        return editor;
    }

    private static void idle() {
        // idleFor advances the main looper's clock by 100 ms and runs what falls due in that time,
        // without the real-time waiting that AppHost.pump does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the photo area (the part Save captures) shows. */
    private static Bitmap shot(Activity editor) {
        // Idling first lets layout and redraws posted by the last action apply before the area is
        // drawn.
        idle();
        View area = editor.findViewById(R.id.galleryImageLayout);
        // The area must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bmp));
        return bmp;
    }

    private static void assertColor(String what, int expected, int actual) {
        // Each colour channel may differ by up to 23, which absorbs JPEG and filter rounding.
        // Alpha is ignored.
        boolean near = Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
        // Masking to 24 bits prints the colours as rrggbb.
        assertTrue(what + String.format(": expected %06x, got %06x", expected & 0xffffff, actual & 0xffffff), near);
    }

    /** Colours at the photo's left half, right half, and the frame's top border. */
    private static void assertShows(Bitmap shot, int left, int right, int border) {
        // With a 200-wide photo centred in the area, cx - 50 falls in its left half and cx + 50 in
        // its right half. Row 4 lies on the frame's top border, or on white when no frame is
        // chosen.
        int cx = shot.getWidth() / 2;
        int cy = shot.getHeight() / 2;
        assertColor("left half", left, shot.getPixel(cx - 50, cy));
        assertColor("right half", right, shot.getPixel(cx + 50, cy));
        assertColor("border", border, shot.getPixel(cx, 4));
    }

    private static void tap(Gallery gallery, int position) {
        // getChildAt takes an index among the visible children, so the position is shifted by the
        // first visible one. Only positions that are currently laid out can be tapped.
        gallery.performItemClick(gallery.getChildAt(position - gallery.getFirstVisiblePosition()), position,
                gallery.getItemIdAtPosition(position));
        idle();
    }

    private static void back(Activity activity) {
        // Activity's default handling tracks Back on key down and calls onBackPressed on key up,
        // so a full press needs both events.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * The border colour that the frame at frames-gallery position 1 shows.
     */
    private static final int GREEN_FRAME = 0xff2e7d32;

    @Test
    public void showsPhotoAndFramesGalleryPutsFrameOverIt() throws Exception {
        try (AppHost host = new AppHost()) {
            // EXIF 3: stored upside down, shown turned by 180 degrees
            PhotoFrameEditorActivity editor = openEditor(host, "3");
            // After the 180-degree turn, blue shows on the left and red on the right. With no
            // frame chosen, the border row is white.
            assertShows(shot(editor), Color.BLUE, Color.RED, Color.WHITE);

            Gallery frames = editor.findViewById(R.id.myGallery);
            assertTrue(frames.isShown());
            // The gallery has one tile more than the frames folder has files. The last tile is the
            // add-frames tile that addFramesTileDownloadsNewFramesOnce taps.
            assertEquals(host.framesDir().list().length + 1, frames.getCount());
            tap(frames, 1);
            // The frame changes only the border, so the photo's colours stay as before.
            assertShows(shot(editor), Color.BLUE, Color.RED, GREEN_FRAME);
        }
    }

    @Test
    public void filterTapAppliesThatFilterToPhotoAndFrame() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = openEditor(host, null);
            tap(editor.findViewById(R.id.myGallery), 1);
            editor.findViewById(R.id.effect).performClick();
            Gallery filters = editor.findViewById(R.id.myGallery1);
            assertTrue(filters.isShown());
            // The effect button swaps the frames gallery for the filters gallery.
            assertFalse(editor.findViewById(R.id.myGallery).isShown());
            assertEquals(59, filters.getAdapter().getCount());

            tap(filters, 2);
            // grey: 0.213 R + 0.715 G + 0.072 B
            assertShows(shot(editor), Color.rgb(54, 54, 54), Color.rgb(18, 18, 18), Color.rgb(103, 103, 103));
            // filters replace each other: position 1 tints the photo as loaded, by rgb(213, 216, 220)
            tap(filters, 1);
            // The tint scales each channel by the factors in the comment above. Red (255, 0, 0)
            // becomes about 213, and blue becomes 220. The frame (46, 125, 50) becomes (38, 106,
            // 43). These values come from the unfiltered colours, which shows that the grey filter
            // was replaced rather than stacked.
            assertShows(shot(editor), Color.rgb(213, 0, 1), Color.rgb(0, 0, 220), Color.rgb(38, 106, 43));
            // a tint keeps the whole photo
            assertEquals(editor.sourceBitmap.getWidth(), editor.previewBitmap.getWidth());
            assertEquals(editor.sourceBitmap.getHeight(), editor.previewBitmap.getHeight());
        }
    }

    @Test
    public void flipMirrorsAndDragMovesThePhoto() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = openEditor(host, null);
            // Flipping mirrors the photo horizontally, so the red-left photo shows blue on the
            // left. The border stays white because no frame is chosen.
            editor.findViewById(R.id.flip).performClick();
            assertShows(shot(editor), Color.BLUE, Color.RED, Color.WHITE);

            View area = editor.findViewById(R.id.galleryImageLayout);
            int[] at = new int[2];
            area.getLocationInWindow(at);
            // Activity.dispatchTouchEvent takes window coordinates, so the area's window position
            // is added to find its centre.
            float x = at[0] + area.getWidth() / 2f;
            float y = at[1] + area.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            editor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // Moves at offsets 0, 10, 20 and 30 px, with event times spaced by the same amounts,
            // end with the finger 30 px to the right.
            for (int dx = 0; dx <= 30; dx += 10) {
                editor.dispatchTouchEvent(MotionEvent.obtain(down, down + dx, MotionEvent.ACTION_MOVE, x + dx, y, 0));
            }
            editor.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x + 30, y, 0));
            // the photo (200 wide, centred) now spans 30 px further right
            assertMovedBy(shot(editor), 30);

            // two fingers down, the first lifted: the second one drags the photo on by its 30 px
            down = SystemClock.uptimeMillis();
            // A fresh down time starts a new, separate gesture.
            editor.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, x, y));
            // The pointer index, here 1, is encoded in the action bits above
            // ACTION_POINTER_INDEX_SHIFT. The second finger goes down at x + 40.
            editor.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 40, y));
            // With index bits 0, this POINTER_UP lifts the first finger, id 0.
            editor.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP, x, y, x + 40, y));
            for (int dx = 10; dx <= 30; dx += 10) {
                // From here on, the events carry only pointer id 1. It moves from x + 40 to x +
                // 70, which adds 30 px to the earlier 30 px.
                editor.dispatchTouchEvent(fingersFrom(1, down, MotionEvent.ACTION_MOVE, x + 40 + dx, y));
            }
            editor.dispatchTouchEvent(fingersFrom(1, down, MotionEvent.ACTION_UP, x + 70, y));
            assertMovedBy(shot(editor), 60);
        }
    }

    /** The photo (200 wide, white around it) has moved DX px right of the centre: its left edge lies there. */
    private static void assertMovedBy(Bitmap moved, int dx) {
        // c is where the photo's centre now lies, so its left edge is at c - 100.
        int c = moved.getWidth() / 2 + dx;
        int cy = moved.getHeight() / 2;
        // Sampling 3 px on either side of the edge (c - 103 and c - 97) avoids the blended pixels
        // at the edge itself. c + 85 lies inside the red right half.
        assertColor("left of the moved photo", Color.WHITE, moved.getPixel(c - 103, cy));
        assertColor("moved photo's left edge", Color.BLUE, moved.getPixel(c - 97, cy));
        assertColor("moved photo's left half", Color.BLUE, moved.getPixel(c - 50, cy));
        assertColor("moved photo's right half", Color.RED, moved.getPixel(c + 85, cy));
    }

    /** A touch event of fingers with ids 0, 1, ... at the given x, y pairs. */
    private static MotionEvent fingers(long down, int action, float... xy) {
        return fingersFrom(0, down, action, xy);
    }

    private static MotionEvent fingersFrom(int firstId, long down, int action, float... xy) {
        // xy holds x, y pairs, so an odd trailing value is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = firstId + i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event time is the current uptime, not an offset from down. Meta state, button state,
        // device, edge flags, source and flags are all 0, and precision is 1.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void saveWritesPhotoWithFrameAndOpensShareScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = openEditor(host, null);
            tap(editor.findViewById(R.id.myGallery), 1);
            editor.findViewById(R.id.save).performClick();
            // Polled because the share screen is only started once the save has finished.
            AppHost.pump(() -> shadowOf(editor).peekNextStartedActivity() != null);
            Intent share = shadowOf(editor).getNextStartedActivity();
            assertEquals(ShareAfterSaveActivity.class.getName(), share.getComponent().getClassName());
            File saved = new File(share.getStringExtra("ImagePath"));
            assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)),
                    saved.getParentFile());
            // The name must be 8 digits, 6 digits and then "_Image.jpg", joined by underscores.
            assertTrue(saved.getName(), saved.getName().matches("\\d{8}_\\d{6}_Image\\.jpg"));
            Bitmap written = BitmapFactory.decodeFile(saved.getPath());
            // The file is decoded from disk. It shows the photo as loaded (red left, blue right)
            // inside the chosen frame.
            assertShows(written, Color.RED, Color.BLUE, GREEN_FRAME);

            // once saved, Back leaves without asking
            back(editor);
            // After a save, Back finishes the editor without showing a dialog.
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void backHidesGalleryThenAsksAndExitFinishes() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = openEditor(host, null);
            // Records the newest dialog, so the checks below can tell whether Back opened a new
            // one.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            back(editor);
            // The first Back only hides the frames gallery. It neither asks nor finishes.
            assertFalse(editor.findViewById(R.id.myGallery).isShown());
            assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(editor.isFinishing());

            back(editor);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertNotEquals(before, ask);
            assertTrue(ask.isShowing());
            // The negative button is labelled Save. The positive button leaves without saving.
            assertEquals("Save", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void addFramesTileDownloadsNewFramesOnce() throws Exception {
        try (AppHost host = new AppHost()) {
            PhotoFrameEditorActivity editor = openEditor(host, null);
            Gallery frames = editor.findViewById(R.id.myGallery);
            // This count includes the add-frames tile at the last position.
            int count = frames.getCount();
            tap(frames, count - 1);
            // The download completes on a later looper turn, so the test waits for the toast that
            // reports it.
            AppHost.pump(() -> "2 New Frames Downloaded.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("2 New Frames Downloaded.", ShadowToast.getTextOfLatestToast());
            // Each downloaded file must match the server's data file byte for byte.
            for (String name : new String[]{"new_frame_1.webp", "new_frame_2.webp"}) {
                assertArrayEquals(name, Files.readAllBytes(new File(LocalServer.DATA_DIR, "frames/" + name).toPath()),
                        Files.readAllBytes(new File(host.framesDir(), name).toPath()));
            }
            // The gallery is looked up again after the download, and it holds the two new frames.
            frames = editor.findViewById(R.id.myGallery);
            assertEquals(count + 2, frames.getCount());

            // The add-frames tile has moved from count - 1 to count + 1, behind the two new
            // frames.
            tap(frames, count + 1);
            String none = "No more frames now, Check after sometimes...";
            AppHost.pump(() -> none.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(none, ShadowToast.getTextOfLatestToast());

            // a frame the server fails to send is not counted, and leaves no file to skip next time
            host.server.setFrames(host.server.frames().replace("\"frames\": [",
                    "\"frames\": [{\"frame_id\": \"103\", \"frame_name\": \"broken.webp\", \"frame_path\": \"missing.webp\"},"));
            // Clearing the toasts makes the wait below stop only at a new toast, not at the
            // earlier identical one.
            ShadowToast.reset();
            tap(frames, count + 1);
            AppHost.pump(() -> ShadowToast.getLatestToast() != null);
            // The failed entry is not counted, so the message still says there are no more frames.
            assertEquals(none, ShadowToast.getTextOfLatestToast());
            assertFalse(new File(host.framesDir(), "broken.webp").exists());

            ConnectivityManager network = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the tap is answered with the no-internet toast.
            shadowOf(network).setActiveNetworkInfo(null);
            // The request count is noted before the tap, so the test can check that the server
            // gets no request.
            int asked = host.server.requestCount();
            tap(frames, count + 1);
            // The toast is shown during the tap itself, so no pump is needed.
            assertEquals(editor.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
            assertEquals(asked, host.server.requestCount());
        }
    }
}
