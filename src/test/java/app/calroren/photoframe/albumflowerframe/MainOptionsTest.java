/*
 * Drives the three main-options buttons: camera, gallery and my work. Each test starts from
 * AppHost.mainOptions and reads what the screen starts from Robolectric's queue of started
 * activities. drain empties that queue between steps, so each later check sees only new intents.
 * Camera results are written through the app's FileProvider URI. Gallery results come from
 * AppHost's picker provider, which either names a file path or leaves out the path column.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainOptionsTest {
    private static void writeJpeg(OutputStream out) throws Exception {
        // Builds a small valid JPEG. The method closes the stream itself, so callers hand it an
        // open stream and do not close it.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Drops the intents started so far, so that a later check sees only what comes next. */
    private static void drain(ShadowActivity shadow) {
        // Each getNextStartedActivity call removes one intent, so the loop body can stay empty.
        while (shadow.getNextStartedActivity() != null) {
        }
    }

    private static String failedText(Activity a) {
        return a.getString(R.string.msg_failed_operation);
    }

    /** Camera: asks for the permission, captures into temp.jpg through our provider, opens the editor. */
    @Test
    public void cameraAsksPermissionCapturesThroughProviderAndOpensEditor() throws Exception {
        try (AppHost host = new AppHost()) {
            MainOptionChoiceActivity main = host.mainOptions();
            ShadowActivity shadow = shadowOf(main);

            // AppHost grants storage and internet only, so the first click has to ask for the
            // camera permission, using request code 2.
            main.findViewById(R.id.btn_camera).performClick();
            assertEquals(2, shadow.getLastRequestedPermission().requestCode);
            assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                    shadow.getLastRequestedPermission().requestedPermissions);
            // Robolectric records the permission request as a started activity. Consuming it here
            // leaves the queue empty.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
            assertNull(shadow.peekNextStartedActivity());

            // Refused: nothing opens. Granted: the capture starts.
            main.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
            // -1 is PackageManager.PERMISSION_DENIED, and 0 below is PERMISSION_GRANTED.
            assertNull(shadow.peekNextStartedActivity());
            // The permission is granted in the shadow as well, so any later check of it also sees
            // it granted.
            shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
            main.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{0});

            ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            assertEquals(1, capture.requestCode);
            Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("content", out.getScheme());
            // The authority is the package name plus ".provider". The write-grant flag lets the
            // camera app write through the URI.
            assertEquals(host.app.getPackageName() + ".provider", out.getAuthority());
            assertTrue((capture.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

            // The camera app writes through the URI; the picture lands in temp.jpg of the photo folder.
            File temp = new File(Global.photoFolderPath, "temp.jpg");
            // The FileProvider resolves the URI to temp.jpg. This works because AppHost cleared
            // the roots that FileProvider cached for the last test's storage.
            writeJpeg(host.app.getContentResolver().openOutputStream(out));
            assertTrue(temp.length() > 0);

            // No data is returned, so the editor is opened from the temp.jpg path.
            shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
            PhotoFrameEditorActivity editor = AppHost.next(main, PhotoFrameEditorActivity.class);
            assertEquals(temp.getPath(), editor.getIntent().getStringExtra("pic"));
            // The index extra is 0 for the camera and 1 for the gallery.
            assertEquals(0, editor.getIntent().getIntExtra("index", -1));
            assertFalse(editor.isFinishing());

            // With the permission held the click captures straight away, dropping the last picture;
            // a cancelled capture tells the user.
            drain(shadow);
            main.findViewById(R.id.btn_camera).performClick();
            capture = shadow.getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            // temp.jpg is deleted as soon as the new capture starts, before any picture comes
            // back.
            assertFalse(temp.exists());
            drain(shadow);
            shadow.receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
            // A cancelled capture shows the failure toast and opens no editor.
            assertEquals(failedText(main), ShadowToast.getTextOfLatestToast());
            assertNull(shadow.peekNextStartedActivity());
        }
    }

    /** Gallery: picks an image (request 2); the picked row's file path opens the editor; a row without one and no pick tell the user. */
    @Test
    public void galleryPickOpensEditorWithFilePathAndCancelToasts() throws Exception {
        try (AppHost host = new AppHost()) {
            File picked = new File(host.app.getExternalFilesDir(null), "picked.jpg");
            picked.getParentFile().mkdirs();
            // writeJpeg closes this stream.
            writeJpeg(new FileOutputStream(picked));

            MainOptionChoiceActivity main = host.mainOptions();
            ShadowActivity shadow = shadowOf(main);
            main.findViewById(R.id.btn_gallery).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
            assertEquals(2, pick.requestCode);

            // picked sets the picker provider's "_data" column to this file's path.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, AppHost.picked(picked));
            PhotoFrameEditorActivity editor = AppHost.next(main, PhotoFrameEditorActivity.class);
            assertEquals(picked.getPath(), editor.getIntent().getStringExtra("pic"));
            assertEquals(1, editor.getIntent().getIntExtra("index", -1));
            assertFalse(editor.isFinishing());

            // A provider that keeps no file path: the editor opens without a picture, tells the user and closes.
            drain(shadow);
            // picked(null) answers with no "_data" column. The editor still starts, then shows the
            // failure toast and finishes.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, AppHost.picked(null));
            PhotoFrameEditorActivity noPicture = AppHost.next(main, PhotoFrameEditorActivity.class);
            assertEquals(failedText(main), ShadowToast.getTextOfLatestToast());
            assertTrue(noPicture.isFinishing());

            // Cancelled, or OK without data: the toast, and no editor.
            drain(shadow);
            shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            assertEquals(failedText(main), ShadowToast.getTextOfLatestToast());
            // Clearing the toast means the next assertion can only pass on a toast raised by the
            // OK-without-data result.
            ShadowToast.reset();
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
            assertEquals(failedText(main), ShadowToast.getTextOfLatestToast());
            // Neither a cancelled pick nor an OK without data starts the editor.
            assertNull(shadow.peekNextStartedActivity());
        }
    }

    /** My work: makes the output folder when it is missing and opens DisplayYourWorkActivity. */
    @Test
    public void myWorkMakesOutputFolderAndOpensSavedWork() throws Exception {
        try (AppHost host = new AppHost()) {
            MainOptionChoiceActivity main = host.mainOptions();
            File output = MainOptionChoiceActivity.outputDirectory;
            // File.delete removes only an empty directory, so this checks that the folder existed
            // and was empty, and leaves the click to recreate it.
            assertTrue(output.delete());

            main.findViewById(R.id.btn_gallery1).performClick();
            // The folder already exists when the click returns, before the next screen is built.
            assertTrue(output.isDirectory());
            AppHost.next(main, DisplayYourWorkActivity.class);
        }
    }
}
