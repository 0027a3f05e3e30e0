/*
 * Tests the splash that the app launches into. With storage granted, it copies every bundled .webp
 * frame into the folder AppHost reports, and the start screen opens. With storage refused, the
 * test answers the splash's permission request by hand: the splash asks again while the rationale
 * flag is set, and finishes without asking once the flag is cleared.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The app starts at the splash, which copies the bundled frames where the editor lists them. */
    @Test
    public void splashCopiesFramesAndOpensStartScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = host.start();
            assertTrue(start.findViewById(R.id.txt_start).isShown());

            // Sorted so that the list matches listFrameFiles, which must return the frame names in
            // this order.
            String[] bundled = Arrays.stream(host.app.getAssets().list(""))
                    .filter(n -> n.endsWith(".webp")).sorted().toArray(String[]::new);
            assertTrue(bundled.length > 0);
            File[] copied = host.framesDir().listFiles();
            assertEquals(Arrays.asList(bundled), new common.ImageEditorUtil().listFrameFiles(host.framesDir().getPath()));
            // The counts must match, so the copy adds no files beyond the bundled frames.
            assertEquals(bundled.length, copied.length);
        }
    }

    /** Storage refused: the splash asks again while it may; refused for good, it stops asking and closes. */
    @Test
    public void refusedStorageAsksAgainUntilRefusedForGood() throws Exception {
        try (AppHost host = new AppHost()) {
            shadowOf(host.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class,
                    host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())).setup().get();
            ShadowActivity shadow = shadowOf(splash);
            // The request that was actually made is reused, so the refusal names the same
            // permissions in the same order.
            String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
            // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED: the first two names are refused
            // and the third is granted.
            Intent refused = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1, -1, 0});

            // A true rationale means the user may still be asked, so the splash should request
            // again and stay open.
            shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            // Robolectric models the permission request as a started activity, so the refusal
            // comes back as that activity's result.
            shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, refused);
            Intent again = shadow.getNextStartedActivity();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, again.getAction());
            assertFalse(splash.isFinishing());

            // A false rationale after a refusal means refused for good: no new request, and the
            // splash finishes.
            shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            shadow.receiveResult(again, Activity.RESULT_OK, refused);
            assertNull(shadow.getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }
}
