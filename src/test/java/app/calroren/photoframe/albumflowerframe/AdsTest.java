/*
 * Covers ad behaviour from the app's start screen to its main screens, with the ad settings
 * rewritten for each test before the app fetches them. Each test sets flags with serve, walks from
 * the start screen to main options, and then inspects the llAds container. The network that filled
 * the banner slot is read from the class of its single child view. Load failures are simulated by
 * reaching the private adListener field by reflection and calling its callbacks directly. The
 * global ad manager's bannerType and currentAdNetwork, together with the screen's bannerAttempts
 * counter, are checked after each step.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Serves the data file's settings with the given flags changed (StartApp off unless set). */
    private static void serve(AppHost host, Object... flags) throws Exception {
        // Only the "result" object is edited; the rest of the reply is passed back unchanged.
        JSONObject reply = new JSONObject(host.server.adSettings());
        JSONObject result = reply.getJSONObject("result");
        // StartApp is forced off before the loop, so a later pair in flags can still switch it on.
        // Flags are read as key/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        result.put("startapp_enabled", 0);
        for (int i = 0; i < flags.length; i += 2) {
            result.put((String) flags[i], flags[i + 1]);
        }
        // This must happen before host.start(), because mainOptions waits for the config that the
        // app fetches from the server.
        host.server.setAdSettings(reply.toString());
    }

    /** From the app's start: waits for the served settings, taps Start, builds the main options. */
    private static ActivityController<MainOptionChoiceActivity> mainOptions(AskUserToStartActivity start) {
        // Without this wait, Start could be tapped before any ad config is stored. pump gives up
        // silently after 15 s, so a config that never arrives shows up only as a later assertion
        // failure.
        AppHost.pump(() -> Global.dataStore.loadAdConfig() != null);
        start.findViewById(R.id.txt_start).performClick();
        // The started intent is polled for rather than read at once, so work that the click posts
        // to the main looper has run first.
        AppHost.pump(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainOptionChoiceActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the screen is built
        // here from the recorded intent and receives its extras. setup runs it through create,
        // start and resume.
        ActivityController<MainOptionChoiceActivity> c = Robolectric.buildActivity(MainOptionChoiceActivity.class, intent).setup();
        // Gives banner work posted during setup time to add its view before callers inspect llAds.
        AppHost.settle(100);
        return c;
    }

    /**
     * Fails unless the slot holds exactly one view. The cast requires each network's ad view class
     * on this classpath to be a TextView, and its text must read "Ad".
     */
    private static View banner(android.app.Activity screen) {
        LinearLayout ads = screen.findViewById(R.id.llAds);
        assertEquals(1, ads.getChildCount());
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
        return ads.getChildAt(0);
    }

    private static Object listenerOf(View adView) throws Exception {
        // getDeclaredField looks only at the view's own class, not its superclasses, so a view
        // without its own adListener field throws NoSuchFieldException.
        Field f = adView.getClass().getDeclaredField("adListener");
        f.setAccessible(true);
        return f.get(adView);
    }

    /**
     * The instanceof check fails the test if the slot currently holds Facebook's view, so each
     * call also asserts which network is showing.
     */
    private static com.google.android.gms.ads.AdListener adMobListener(android.app.Activity screen) throws Exception {
        View v = banner(screen);
        assertTrue(v instanceof com.google.android.gms.ads.AdView);
        return (com.google.android.gms.ads.AdListener) listenerOf(v);
    }

    /** Main options shows AdMob's banner, moves the current network to Facebook, and loads Facebook's next. */
    @Test
    public void mainOptionsShowsAdMobBannerThenFacebook() throws Exception {
        // try-with-resources stops the local server even when an assertion fails.
        try (AppHost host = new AppHost()) {
            serve(host, "admob_enabled", 1, "admob_banner_enabled", 1, "admob_primary", 1, "facebook_primary", 0);
            ActivityController<MainOptionChoiceActivity> c = mainOptions(host.start());
            assertTrue(banner(c.get()) instanceof com.google.android.gms.ads.AdView);
            // The ad manager is global, so bannerType survives the recreate below. Here it reads 2
            // while AdMob's banner is showing.
            assertEquals(2, Global.getAdManager().bannerType);

            c.recreate(); // turning the phone builds the screen again: its banner comes from Facebook
            AppHost.settle(100);
            // The new activity instance gets the other network's view, and bannerType now reads 1.
            assertTrue(banner(c.get()) instanceof com.facebook.ads.AdView);
            assertEquals(1, Global.getAdManager().bannerType);
        }
    }

    /** With every network disabled, neither main options nor my work (which shows its ad area) adds an ad. */
    @Test
    public void allNetworksDisabledAddNoAdView() throws Exception {
        try (AppHost host = new AppHost()) {
            // Only Facebook is switched off here and StartApp by serve, so AdMob's state comes
            // from the data file's own setting.
            serve(host, "facebook_enabled", 0, "admob_primary", 1);
            // Two saved images in the app-named folder give the my work screen something to list,
            // so the test reaches the state in which its ad area is shown.
            File work = new File(Environment.getExternalStorageDirectory(), host.app.getString(R.string.app_name));
            work.mkdirs();
            // createNewFile returns false for a file that already exists, so this also checks that
            // storage starts empty.
            assertTrue(new File(work, "a.jpg").createNewFile() && new File(work, "b.jpg").createNewFile());

            MainOptionChoiceActivity main = mainOptions(host.start()).get();
            assertEquals(0, ((LinearLayout) main.findViewById(R.id.llAds)).getChildCount());

            main.findViewById(R.id.btn_gallery1).performClick();
            DisplayYourWorkActivity myWork = AppHost.next(main, DisplayYourWorkActivity.class);
            // Leaves 200 ms for the my work screen's posted work before its ad area is checked.
            AppHost.settle(200);
            LinearLayout ads = myWork.findViewById(R.id.llAds);
            // The area is visible, yet no network has put a view into it.
            assertEquals(View.VISIBLE, ads.getVisibility());
            assertEquals(0, ads.getChildCount());
        }
    }

    /** Code 3 rotates without counting; other failures retry and count; at the limit a rotation loads nothing. */
    @Test
    public void bannerFailuresRetryOrRotateWithinLimit() throws Exception {
        try (AppHost host = new AppHost()) {
            serve(host, "admob_enabled", 1, "admob_banner_enabled", 1, "admob_primary", 1, "banner_rotation_limit", 3);
            MainOptionChoiceActivity main = mainOptions(host.start()).get();

            // Code 3 is AdMob's no-fill code. The screen swaps straight to Facebook's view and
            // leaves bannerAttempts at 0.
            adMobListener(main).onAdFailedToLoad(3);
            View fb = banner(main);
            assertTrue(fb instanceof com.facebook.ads.AdView);
            assertEquals(0, main.bannerAttempts);

            ((com.facebook.ads.AdListener) listenerOf(fb)).onError((com.facebook.ads.Ad) fb, new com.facebook.ads.AdError());
            // A counted failure also swaps networks. The slot now holds AdMob's view, which the
            // next adMobListener call asserts.
            assertEquals(1, main.bannerAttempts);
            adMobListener(main).onAdFailedToLoad(0);
            // Trace so far: no-fill 0, Facebook error 1, AdMob code 0 gives 2, and the slot is
            // back on Facebook.
            assertEquals(2, main.bannerAttempts);
            fb = banner(main);
            ((com.facebook.ads.AdListener) listenerOf(fb)).onError((com.facebook.ads.Ad) fb, new com.facebook.ads.AdError());
            // Three counted failures now equal banner_rotation_limit.
            assertEquals(3, main.bannerAttempts);

            // Keeps the AdMob view that is now in the slot, so it can be compared by identity
            // after the next failure.
            View failed = banner(main);
            adMobListener(main).onAdFailedToLoad(3);
            // At the limit the no-fill rotation adds no new view: the same instance stays in the
            // slot, and the counter is reset to 0.
            assertSame(failed, banner(main));
            assertEquals(0, main.bannerAttempts);
        }
    }

    /** Start loads AdMob's interstitial; the next navigation (Back to the exit screen) waits, shows it, then opens. */
    @Test
    public void interstitialShowsBeforeNextScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            serve(host, "admob_enabled", 1, "admob_inter_enabled", 1, "admob_primary", 1);
            AskUserToStartActivity start = host.start();
            MainOptionChoiceActivity main = mainOptions(start).get();
            // Leaves main options; the start screen is still built and takes its own Back next.
            main.onBackPressed();

            // Back on the start screen leads to the exit screen, but first a progress dialog with
            // msg_ads is shown while the interstitial is pending.
            start.onBackPressed();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof ProgressDialog && wait.isShowing());
            assertEquals(host.app.getString(R.string.msg_ads), shadowOf((ProgressDialog) wait).getMessage());
            // Nothing has been started yet, so navigation is held back while the dialog shows.
            assertNull(shadowOf(start).peekNextStartedActivity());

            AppHost.pump(() -> shadowOf(start).peekNextStartedActivity() != null);
            assertFalse(wait.isShowing());
            // The exit screen is started for a result with request code 5.
            ShadowActivity.IntentForResult exit = shadowOf(start).getNextStartedActivityForResult();
            assertEquals(ExitOurAppActivity.class.getName(), exit.intent.getComponent().getClassName());
            assertEquals(5, exit.requestCode);
            // admobInterstitial is private, so it is read by reflection.
            Field f = AskUserToStartActivity.class.getDeclaredField("admobInterstitial");
            f.setAccessible(true);
            com.google.android.gms.ads.InterstitialAd ad = (com.google.android.gms.ads.InterstitialAd) f.get(start);
            assertNotNull(ad);
            assertFalse(ad.isLoaded()); // shown, so no longer waiting to be shown
            // After the interstitial is shown, the global ad manager reports currentAdNetwork 2.
            assertEquals(2, Global.getAdManager().currentAdNetwork);
        }
    }
}
