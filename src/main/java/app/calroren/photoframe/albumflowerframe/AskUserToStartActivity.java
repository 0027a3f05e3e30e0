/*
 * Start screen that gathers ad consent, loads the user's ad settings and sends navigation through
 * an optional interstitial ad. onCreate asks for consent status and wires the buttons.
 * LoadConfigTask fetches Global.userInfo, and then openMainOptionChoice preloads one interstitial
 * for Global's current ad network before it opens the main screen. launchWithAd stores the target
 * in pendingIntent, pendingRequestCode and finishAfterAd, then DelayTask shows a spinner for one
 * second. After that, showInterstitialAd shows the ad and moves Global to the next network, and
 * startPendingActivity uses up the stored target. The adLoaded flag, set by loadAdForConfig,
 * decides whether the spinner-and-ad path is taken.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import common.AdHelper;
import common.AdUnitConfig;

public class AskUserToStartActivity extends Activity {

    private Context appContext;
    public String hiddenFilePath;

    /**
     * Created in onCreate; every connectivity check in this class goes through it.
     */
    AdHelper adHelper = null;
    com.android.volley.RequestQueue requestQueue;
    /**
     * Starts true, so launchWithAd tries the ad path even before loadAdForConfig runs.
     * loadAdForConfig sets it false when the current network has no usable ad unit id, and leaves
     * it unchanged when no network branch matches.
     */
    Boolean adLoaded = true;
    String admobInterstitialId;
    String fbInterstitialId;
    ArrayList<AdItem> pendingItems = new ArrayList<>();
    /**
     * Appended to each network's resource key to find this placement's ad unit, for example the
     * admob_inter string followed by this suffix.
     */
    String placementSuffix = "ShareFromPagerActivity";
    private StartAppAd startAppAd = null;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    private InterstitialAd fbInterstitial = null;
    public static String logTag = "GDPR";
    private ConsentForm consentForm;

    /** Loads the ad for the current network (if configured) and opens the main screen. */
    private void openMainOptionChoice() {
        // Preloading is skipped when offline or when Global.userInfo is still null; the main
        // screen opens in either case.
        if (adHelper.isConnected() && Global.userInfo != null) {
            loadAdForConfig();
        }
        // Global.isTablet is set from the resource before the main screen is started.
        Global.isTablet = getResources().getBoolean(R.bool.isTablet);
        Intent intent = new Intent(this, MainOptionChoiceActivity.class);
        startActivity(intent);
    }

    private void setupClickListeners() {
        findViewById(R.id.txt_start).setOnClickListener(new LoadConfigClickListener(this));
        findViewById(R.id.imgPrivacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));

        // The GDPR button is shown only when the consent SDK places the user in the EEA or cannot
        // tell; otherwise it is removed from the layout with GONE.
        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
            findViewById(R.id.imgGDPRPolicy).setVisibility(View.VISIBLE);
            findViewById(R.id.imgGDPRPolicy).setOnClickListener(new ConsentClickListener(this));
        } else {
            findViewById(R.id.imgGDPRPolicy).setVisibility(View.GONE);
        }
    }

    /**
     * Load consent form
     */
    final void loadConsentForm() {
        URL privacyUrl = null;
        try {
            // If this threw, the exception would be printed and a null privacyUrl passed to the
            // builder.
            privacyUrl = new URL("https://policy.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // Loading is asynchronous and its results go to ConsentFormCallback; showConsentForm can
        // only show a form once this method has assigned consentForm.
        consentForm.load();
    }

    /**
     * Display consent form
     */
    final void showConsentForm() {
        if(consentForm == null){
            Log.d(logTag, "Consent form is null");
        }

        if(consentForm != null) {
            Log.d(logTag, "Showing consent form");
            // No dialog is shown on an activity that is already finishing.
            if (!isFinishing()) {
                consentForm.show();
            }
        } else {
            Log.d(logTag, "Not Showing consent form");
        }
    }


    /**
     * Publish non-personalized ads
     */
    final void setNonPersonalizedAds() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        // Global.testMode also picks the request branch in loadAdMobInterstitial, where true adds
        // the non-personalized extras bundle to AdMob requests.
        Global.testMode=true;
    }

    /**
     * Publish personalized ads
     */
    final void setPersonalizedAds() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
        // With testMode false, AdMob requests are built without the non-personalized extras.
        Global.testMode=false;
    }

    final void showPrivacyPolicy() {
        LayoutInflater inflater = LayoutInflater.from(AskUserToStartActivity.this);
        // Inflated without a parent because the AlertDialog built below hosts the view.
        View privacyContainer = inflater.inflate(R.layout.privacy_policy, null);
        TextView privacyText = privacyContainer.findViewById(R.id.txtHTML);
        String preformattedString = getResources().getString(R.string.licesense_one);
        // The string resource holds HTML; LinkMovementMethod makes the links in it respond to
        // taps.
        privacyText.setText(Html.fromHtml(preformattedString));
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder alDialog = new AlertDialog.Builder(AskUserToStartActivity.this);
        alDialog.setTitle("Privacy Policy");
        alDialog.setView(privacyContainer);
        alDialog.setPositiveButton(android.R.string.yes,
                new DismissClickListener(this));
        AlertDialog dlg = alDialog.create();
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 is the one onBackPressed uses to open the exit screen.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                String check = data.getStringExtra("code");
                // Only a code extra of "11" closes this screen. Any other OK result, and any
                // result that is not OK, preloads an interstitial again for the current network
                // when online and configured.
                if (check.equals("11")) {
                    finish();
                } else {
                    if (adHelper.isConnected() && Global.userInfo != null) {
                        loadAdForConfig();
                    }
                }
            } else {
                if (Global.userInfo != null) {
                    if (adHelper.isConnected()) {
                        loadAdForConfig();
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        Intent ext = new Intent(AskUserToStartActivity.this, ExitOurAppActivity.class);
        // When offline or without user info, the exit screen opens at once for result 5 with no
        // ad.
        if (adHelper.isConnected() && Global.userInfo != null) {

            if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobInterEnabled()) {
                // On AdMob, an interstitial that is not loaded yet skips the spinner path. For the
                // other networks launchWithAd is used whether or not the ad is ready, and
                // showInterstitialAd starts the target if it is not.
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    launchWithAd(ext, 5, false);
                } else {
                    startActivityForResult(ext, 5);
                }
            } else {
                launchWithAd(ext, 5, false);
            }
        } else {
            startActivityForResult(ext, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The consent update is requested before anything else in onCreate; its result arrives at
        // ConsentUpdateListener.
        requestConsentStatus();

        // Init AdHelper
        adHelper = new AdHelper(this);

        // Storage path for the hidden folder
        hiddenFilePath = Environment.getExternalStorageDirectory().toString()
                + getResources().getString(R.string.folder_path)
                + getPackageName()
                + "/." + TextStyleSettings.folderName;

        // One Volley queue per activity instance, tied to the application context rather than the
        // activity.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());

        setContentView(R.layout.activity_ask_user_to_start);
        // Must be set before any DelayTask is built, since DelayTask makes its ProgressDialog from
        // it.
        appContext = this;
        // Runs after setContentView because it looks up views in that layout.
        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        if (fbInterstitial != null) {
            // The Facebook interstitial is released before the base class tears down; the field is
            // nulled so a second onDestroy does nothing.
            fbInterstitial.destroy();
            fbInterstitial=null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // StartApp gets lifecycle events only after loadStartAppAd has created the ad object.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }


    public void showInterstitialAd() {
        // StartApp's automatic interstitials are turned off while the chosen ad is handled and
        // turned back on at the end of this method.
        if (Global.userInfo.getStartAppAutoInterstitial()) {
            StartAppAd.disableAutoInterstitial();
        }

        // Only the branch for Global's current network runs. If that network is switched off, or
        // its ad object is missing or not ready, the pending target starts at once.
        if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobInterEnabled()) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else {
                startPendingActivity();
            }

            // rotate to the next enabled ad network
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookInterEnabled() ? 2 : Global.getAdManager().currentAdNetwork;
            // This assignment only fires if the one above left the network at 1, so Facebook is
            // tried before StartApp. With Facebook off and StartApp on, 1 becomes 3; with both off
            // it stays 1.
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppInterEnabled() ? 3 : Global.getAdManager().currentAdNetwork;


        } else if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookInterEnabled()) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                startPendingActivity();
            }

            // rotate to the next enabled ad network
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppInterEnabled() ? 3 : Global.getAdManager().currentAdNetwork;
            // Same pattern starting from network 2: StartApp is preferred, then AdMob, and with
            // neither enabled the value stays 2.
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobInterEnabled() ? 1 : Global.getAdManager().currentAdNetwork;

        } else if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppInterEnabled()) {
            if (startAppAd != null && startAppAd.isReady()) {
                // AskUserAdDisplayListener receives the display callbacks for the StartApp ad.
                startAppAd.showAd(new AskUserAdDisplayListener(this));
            } else
            {
                startPendingActivity();
            }

            // rotate to the next enabled ad network
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobInterEnabled() ? 1 : Global.getAdManager().currentAdNetwork;
            // From network 3, AdMob is preferred over Facebook.
            Global.getAdManager().currentAdNetwork = Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookInterEnabled() ? 2 : Global.getAdManager().currentAdNetwork;

        }
        else {
                // Reached when the current network has nothing enabled, for example network 2 with
                // Facebook interstitials switched off.
                startPendingActivity();

        }
        if (Global.userInfo.getStartAppAutoInterstitial()) {
            StartAppAd.enableAutoInterstitial();
        }
    }

    /**
     * Start the pending activity (the one requested before ad).
     */
    public void startPendingActivity() {
        // A positive request code takes priority: the target starts for a result, finishAfterAd is
        // left as it is, and this screen stays open.
        if (pendingIntent != null && pendingRequestCode > 0) {
            // start activity for result to track result later
            startActivityForResult(pendingIntent, pendingRequestCode);

            // The pending fields are cleared, so a later call finds nothing to launch again.
            pendingIntent = null;
            pendingRequestCode = 0;
            try {
                // Any exception from the transition call is printed and ignored; the launch has
                // already happened.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (finishAfterAd) {
            // finish this activity after starting pendingIntent
            if (pendingIntent != null) {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                finishAfterAd = false;
                try {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish comes after the target is started, so the new screen takes this one's
                // place.
                finish();
            } else {
                // nothing pending, just finish
                finish();
            }
        } else {
            // simple start (no ad or no pending)
            if (pendingIntent != null) {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                finishAfterAd = false;
                try {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void loadAdMobInterstitial() {
        // Each call builds a new AdMob interstitial object; admobInterstitialId must already have
        // been set by loadAdForConfig.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(admobInterstitialId);

        com.google.android.gms.ads.AdRequest adRequest;
        // Both branches register the test device id; only testMode adds Global's non-personalized
        // extras.
        if (Global.testMode) {
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = adRequestBuilder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));

            adRequest = adRequestBuilder.build();
        }
        admobInterstitial.loadAd(adRequest);


        // Listeners
        admobInterstitial.setAdListener(new InterstitialAdListener(this));
    }

    public void loadAdForConfig() {

        // Only one network is tried, chosen by Global's current network and that network's flags.
        // For example, network 2 with Facebook and its interstitials on looks up the fb_inter key
        // plus placementSuffix.
        if (Global.userInfo.getAdmobEnabled() && Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getAdmobInterEnabled()) {
            // Load interstitial
            AdUnitConfig pick = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_inter) + placementSuffix);
            // A missing config entry or an empty id sets adLoaded false, so launchWithAd starts
            // the target without the spinner.
            if (pick != null && !pick.getId().equalsIgnoreCase("")) {
                admobInterstitialId = pick.getId().trim();
                loadAdMobInterstitial();
                adLoaded = true;
            } else {
                adLoaded = false;
            }
        } else if (Global.userInfo.getFacebookEnabled() && Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getFacebookInterEnabled()) {
            // Load interstitial
            AdUnitConfig pick = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_inter) + placementSuffix);
            if (pick != null && !pick.getId().equalsIgnoreCase("")) {
                fbInterstitialId = pick.getId().trim();
                loadFacebookInterstitial();
                adLoaded = true;
            } else {
                adLoaded = false;
            }
        } else if (Global.userInfo.getStartAppEnabled() && Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getStartAppInterEnabled()) {
            // StartApp needs no ad unit id from the store, so this branch sets adLoaded true every
            // time it runs.
            loadStartAppAd();
            adLoaded = true;
        }
    }

    public void loadFacebookInterstitial() {
        // Uses fbInterstitialId, which loadAdForConfig must set first; the listener is attached
        // before loadAd is called.
        fbInterstitial = new InterstitialAd(this, fbInterstitialId);


        // Set listeners for the Interstitial Ad
        fbInterstitial.setAdListener(new FacebookInterstitialListener(this));
        fbInterstitial.loadAd();
    }

    public void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        // AUTOMATIC mode, with StartAppEventListener receiving the load result.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new StartAppEventListener(this));
    }

    /**
     * Launch target intent after load/show interstitial, optionally finish current Activity.
     * @param targetIntent intent to start after ad (can be null if finishAfter==true)
     * @param requestCode request code if you need result; 0 if no result
     * @param finishAfter whether to finish this activity after launching target
     */
    public void launchWithAd(Intent targetIntent, int requestCode, boolean finishAfter) {
        // store pending params
        pendingIntent = targetIntent;
        // Stored before any check. Each path below either calls startPendingActivity directly or
        // hands over to DelayTask, which calls showInterstitialAd.
        pendingRequestCode = requestCode;
        finishAfterAd = finishAfter;

        if(adHelper.isConnected())
        {
        // True when at least one network has both its main flag and its interstitial flag on, even
        // if it is not the current network; showInterstitialAd then deals with a current network
        // that is switched off.
        boolean shouldShowAd =
                ( Global.userInfo.getFacebookInterEnabled() && Global.userInfo.getFacebookEnabled()
                        || Global.userInfo.getStartAppInterEnabled() && Global.userInfo.getStartAppEnabled()
                        || Global.userInfo.getAdmobInterEnabled() && Global.userInfo.getAdmobEnabled());

                if (shouldShowAd) {

                    if(adLoaded) {
                        DelayTask dt = new DelayTask();
                        dt.execute();
                    }
                    else {
                        startPendingActivity();
                    }
                }
                else {
                    startPendingActivity();
                }
            }
            else {
                startPendingActivity();
            }

    }

    /**
     * Pending navigation shared by launchWithAd, showInterstitialAd and startPendingActivity; a
     * request code of 0 means no result is expected.
     */
    Intent pendingIntent = null;
    int pendingRequestCode = 0;
    Boolean finishAfterAd = false;

    // Async task to show a short progress spinner before ad show
    private class DelayTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task object is created, using appContext from onCreate.
         */
        ProgressDialog progressDialog = new ProgressDialog(appContext);

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Keeps the spinner on screen for one second, off the UI thread, before the ad
                // step.
                Thread.sleep(1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.setMessage(getResources().getString(R.string.msg_ads));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // After the spinner is dismissed, the current network's interstitial is shown, or the
            // target starts if none is ready.
            showInterstitialAd();
        }
    }


    class LoadConfigTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = new ProgressDialog(AskUserToStartActivity.this);

        @Override
        protected Void doInBackground(Void... params) {
            // Settings are fetched only when online. If Global.dataStore is null, Global.userInfo
            // keeps its earlier value, and openMainOptionChoice then skips preloading if that
            // value is null.
            if (adHelper.isConnected()) {
                if (Global.dataStore != null) {
                    Global.userInfo = Global.dataStore.getUserInfo();
                }
                if (Global.userInfo != null) {
                    Global.getAdManager().setAdConfig(Global.userInfo);

                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.setMessage(getResources().getString(R.string.wait_msg));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed only while the activity is alive; openMainOptionChoice runs
            // in either case.
            if (!isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            openMainOptionChoice();
        }
    }

    // Requests the user's consent status for the publisher id.
    private void requestConsentStatus(){

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getResources().getString(R.string.a_PublisherID)};
        // The update covers the single publisher id from resources, and its result goes to
        // ConsentUpdateListener.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this));
    }

}
