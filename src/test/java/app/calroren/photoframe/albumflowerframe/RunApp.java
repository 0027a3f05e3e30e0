package app.calroren.photoframe.albumflowerframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: the launcher activity (the splash) and the
 * screen it moves on to, with a screenshot of each in target/screenshots/. Its name matches none of
 * surefire's default includes, so `mvn test` skips it; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        try (AppHost host = new AppHost()) {
            QuickSplashActivity splash = Robolectric.buildActivity(QuickSplashActivity.class,
                    host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName())).setup().get();
            AppHost.screenshot(splash, "1-splash");
            AskUserToStartActivity start = AppHost.next(splash, AskUserToStartActivity.class);
            AppHost.settle(500);
            AppHost.screenshot(start, "2-start-screen");
            System.out.println("RunApp: started " + start.getClass().getSimpleName() + ", screenshots in target/screenshots/");
        }
    }
}
