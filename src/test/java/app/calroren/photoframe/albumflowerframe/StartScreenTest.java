/*
 * Tests the start screen that follows the splash: the consent form on first start, the GDPR and
 * privacy buttons, Start with its wait dialog, Back opening the exit screen for a result, and the
 * exit screen's own Back handling. The helpers drive the main looper through AppHost.pump until a
 * dialog appears or closes. ready() answers the first consent form and waits until
 * Global.dataStore holds the served user info. The exit screen's result is replayed into the start
 * screen by hand with receiveResult after the exit screen finishes.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the start screen (consent, GDPR, privacy, Start, Back) and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** Waits for a consent form shown after `before` (the stand-in's Personalised / Non-personalised choice). */
    private static AlertDialog consentForm(AlertDialog before) {
        // The identity check against `before` stops a form already on screen from counting as the
        // new one. Pass null on a first start.
        AppHost.pump(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button's label confirms that the dialog is the consent form and not some
        // other alert.
        assertEquals("Non-personalised", form.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        return form;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dismissal can be posted, so this waits until the dialog is really gone.
        AppHost.pump(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    /** Starts the app, answers the consent form and waits for the served settings to be stored. */
    private static AskUserToStartActivity ready(AppHost host) {
        AskUserToStartActivity start = host.start();
        click(consentForm(null), AlertDialog.BUTTON_NEGATIVE);
        // The settings fetch finishes asynchronously, and later steps read the stored user info.
        AppHost.pump(() -> Global.dataStore.getUserInfo() != null);
        return start;
    }

    /** Presses Back on the start screen and builds the exit screen it opens for a result. */
    private static ExitOurAppActivity back(AskUserToStartActivity start) {
        start.onBackPressed();
        return exitOpened(start);
    }

    private static ExitOurAppActivity exitOpened(AskUserToStartActivity start) {
        // Every start is listed with its request code (-1 without a result): wait for code 5.
        AppHost.pump(() -> shadowOf(start).peekNextStartedActivityForResult() != null
                && shadowOf(start).peekNextStartedActivityForResult().requestCode == 5);
        // Taking the entry off the queue makes a later back() wait for a fresh start with code 5.
        assertEquals(5, shadowOf(start).getNextStartedActivityForResult().requestCode);
        return AppHost.next(start, ExitOurAppActivity.class);
    }

    /** Hands the finished exit screen's result to the start screen, as Android does. */
    private static void returnResult(AskUserToStartActivity start, ExitOurAppActivity exit) {
        // A result is only complete once the exit screen is finishing.
        assertTrue(exit.isFinishing());
        shadowOf(start).receiveResult(exit.getIntent(), shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
    }

    @Test
    public void consentAskedOnFirstStartOnlyAndChoiceSetsTestMode() throws Exception {
        try (AppHost host = new AppHost()) {
            // Reset first, so the later true shows that the choice set it.
            Global.testMode = false;
            host.start();
            AlertDialog form = consentForm(null);
            click(form, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(Global.testMode);

            // The next start takes the kept choice without asking again.
            Global.testMode = false;
            host.start();
            AppHost.settle(300);
            // The same dialog object after the settle means no new form was shown.
            assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(Global.testMode);
        }
    }

    @Test
    public void gdprButtonOpensConsentFormAgain() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = ready(host);
            View gdpr = start.findViewById(R.id.imgGDPRPolicy);
            assertTrue(gdpr.isShown());
            gdpr.performClick();
            click(consentForm(ShadowAlertDialog.getLatestAlertDialog()), AlertDialog.BUTTON_POSITIVE);
            // The positive choice turns test mode off.
            assertFalse(Global.testMode);
        }
    }

    @Test
    public void privacyButtonShowsPolicyTextAndOkClosesIt() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = ready(host);
            start.findViewById(R.id.imgPrivacyPolicy).performClick();
            AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(policy.isShowing());
            assertEquals("Privacy Policy", shadowOf(policy).getTitle().toString());
            TextView text = policy.findViewById(R.id.txtHTML);
            String html = start.getString(R.string.licesense_one);
            // The dialog shows the HTML rendered as text, with no raw tags left in it.
            assertEquals(Html.fromHtml(html).toString(), text.getText().toString());
            assertFalse(text.getText().toString().contains("<"));
            URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
            // The link in the HTML survives as a URL span.
            assertEquals("https://policy.example/privacy", links[0].getURL());
            click(policy, AlertDialog.BUTTON_POSITIVE);
        }
    }

    /**
     * Start opens the main options with no interstitial enabled and with one enabled. The
     * interstitial is only loaded on Start; it shows on the next navigation, Back to the exit screen.
     */
    @Test
    public void startOpensMainOptionsAndInterstitialShowsOnBack() throws Exception {
        try (AppHost host = new AppHost()) {
            String served = host.server.adSettings();
            JSONObject settings = new JSONObject(served);
            JSONObject result = settings.getJSONObject("result");
            result.put("refresh_interval", 0); // the next start fetches the settings again
            // With all three interstitial flags off, Start goes straight to the main options.
            for (String key : new String[] {"admob_inter_enabled", "facebook_inter_enabled", "startapp_inter_enabled"}) {
                result.put(key, 0);
            }
            host.server.setAdSettings(settings.toString());

            AskUserToStartActivity start = ready(host);
            start.findViewById(R.id.txt_start).performClick();
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            assertEquals(start.getString(R.string.wait_msg), shadowOf(wait).getMessage().toString());
            AppHost.next(start, MainOptionChoiceActivity.class);
            // The wait dialog closes once the main options have opened.
            assertFalse(wait.isShowing());
            back(start);
            // With no interstitial, Back shows no new dialog, so the latest one is still the wait
            // dialog.
            assertSame(wait, ShadowDialog.getLatestDialog());

            // Served settings with the Facebook interstitial on (Facebook primary).
            host.server.setAdSettings(served);
            start = host.start();
            // refresh_interval 0 made this start fetch the settings again, so this waits until the
            // new copy reports that interstitial flag on.
            AppHost.pump(() -> Global.dataStore.getUserInfo().getFacebookInterEnabled());
            start.findViewById(R.id.txt_start).performClick();
            AppHost.next(start, MainOptionChoiceActivity.class);
            AppHost.settle(100);

            start.onBackPressed();
            ProgressDialog adWait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(adWait.isShowing());
            assertEquals(start.getString(R.string.msg_ads), shadowOf(adWait).getMessage().toString());
            // While the ad loads, nothing has been started yet; the exit screen only opens after
            // it.
            assertNull(shadowOf(start).peekNextStartedActivity());
            exitOpened(start);
            assertFalse(adWait.isShowing());
        }
    }

    @Test
    public void backThenOkFinishesStartScreenAndCancelKeepsIt() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = ready(host);
            ExitOurAppActivity exit = back(start);
            exit.findViewById(R.id.btnCancel).performClick();
            // Cancel answers with code "12", and the start screen stays open.
            assertEquals("12", shadowOf(exit).getResultIntent().getStringExtra("code"));
            returnResult(start, exit);
            assertFalse(start.isFinishing());

            exit = back(start);
            exit.findViewById(R.id.btnOk).performClick();
            // OK answers with code "11", and the start screen finishes.
            assertEquals("11", shadowOf(exit).getResultIntent().getStringExtra("code"));
            returnResult(start, exit);
            assertTrue(start.isFinishing());
        }
    }

    @Test
    public void exitScreenFirstBackToastsSecondFinishesWith11() throws Exception {
        try (AppHost host = new AppHost()) {
            ExitOurAppActivity exit = back(ready(host));
            exit.onBackPressed();
            assertEquals(exit.getString(R.string.msg_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(exit.isFinishing());
            exit.onBackPressed();
            assertTrue(exit.isFinishing());
            // Only the first Back shows a toast; the second finishes at once, with the same result
            // code as OK.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
            assertEquals("11", shadowOf(exit).getResultIntent().getStringExtra("code"));
        }
    }
}
