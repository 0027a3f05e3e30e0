package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The app starts at the splash, which copies the bundled frames where the editor lists them. */
    @Test
    public void splashCopiesFramesAndOpensStartScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = host.start();
            assertTrue(start.findViewById(R.id.txt_start).isShown());

            String[] bundled = Arrays.stream(host.app.getAssets().list(""))
                    .filter(n -> n.endsWith(".webp")).sorted().toArray(String[]::new);
            assertTrue(bundled.length > 0);
            File[] copied = host.framesDir().listFiles();
            assertEquals(Arrays.asList(bundled), new common.ImageEditorUtil().listFrameFiles(host.framesDir().getPath()));
            assertEquals(bundled.length, copied.length);
        }
    }
}
