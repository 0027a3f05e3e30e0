/*
 * Start screen that wires three buttons to their listeners and fills the ad layout with a banner.
 * A camera capture writes to a fixed temp.jpg through a FileProvider URI and returns as request 1.
 * A request 2 result carries a content URI that is resolved to a file path through the content
 * resolver. Both results start PhotoFrameEditorActivity with the path in the "pic" extra. Banner
 * loading reads the shared Global.getAdManager().bannerType, loads that network's banner, and then
 * advances the shared value so the next load goes to another enabled network.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import common.AdConfig;
import common.AdHelper;
import common.AdUnitConfig;

public class MainOptionChoiceActivity
        extends Activity {
    /**
     * Public and static; each onCreate sets it to the external storage root followed by the app
     * name.
     */
    public static File outputDirectory;
    /**
     * Static path of the pending camera capture. launchCamera sets it, the request 1 result reads
     * it, and it is carried through saved instance state.
     */
    private static String pendingPicPath;
    String adMobBannerId;
    Button cameraButton;
    String facebookBannerId;
    Button galleryButton;
    Button galleryButton1;
    private Banner startAppBanner;
    private Context context;
    private Uri galleryUri;
    LinearLayout adLayout;
    private File tempFile = null;
    AdHelper adHelper = null;
    /**
     * Appended to the banner resource names to look up this screen's ad unit, for example the
     * admob_banner string followed by "MainOptionChoiceActivity".
     */
    String adTag = "MainOptionChoiceActivity";
    private StartAppAd startAppAd = null;


    private com.google.android.gms.ads.AdView adMobView = null;
    private AdView facebookAdView = null;
    private Uri cameraUri;
    /**
     * Compared with the rotation limit in rotateBannerAd, which resets it to 0 once the limit is
     * reached.
     */
    int bannerAttempts = 0;

    /**
     * Request code 2 is matched in onRequestPermissionsResult, which launches the camera when the
     * permission is granted.
     */
    final void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 2);
    }

    /**
     * Loads one banner from the network that bannerType names, then moves the shared bannerType on
     * to the next enabled network. Nothing loads when offline, when bannerAttempts has reached the
     * limit, or when the current type's network is disabled. In that last case bannerType is left
     * unchanged, so later calls keep skipping.
     */
    public void rotateBannerAd(LinearLayout paramLinearLayout) {
        try {
            if (this.adHelper.isNetworkAvailable()) {
                // Reaching the limit resets bannerAttempts to 0 and skips this round, so counting
                // starts over on the next call.
                if (this.bannerAttempts >= Global.userInfo.getRotationLimit().intValue()) {
                    this.bannerAttempts = 0;
                    return;
                }
                // Type 1 is AdMob, 2 is Facebook and 3 is StartApp, as the load call in each
                // branch shows.
                if ((Global.getAdManager().bannerType == 1) && (Global.userInfo.isAdmobEnabled()) && (Global.userInfo.isAdmobBannerEnabled())) {
                    AdUnitConfig admobBannerConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + this.adTag);
                    // A missing config or an empty unit id skips the load, but the rotation below
                    // still advances.
                    if ((admobBannerConfig != null) && (!admobBannerConfig.getUnitId().equalsIgnoreCase(""))) {
                        this.adMobBannerId = admobBannerConfig.getUnitId();
                        this.adMobBannerId = this.adMobBannerId.trim();
                        loadAdMobBanner(paramLinearLayout);
                    }
                    // The two assignments pick the next type. The second one tests bannerType !=
                    // 1, so it applies only when the first did not switch. For example, starting
                    // from 1 with Facebook disabled and StartApp enabled, the first leaves 1 and
                    // the second sets 3; with neither enabled, the value stays 1.
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 1) || (!Global.userInfo.isFacebookEnabled().booleanValue()) || (!Global.userInfo.isFacebookBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 2);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 1) || (!Global.userInfo.isStartAppBannerEnabled().booleanValue()) || (!Global.userInfo.isStartAppEnabled().booleanValue()) ? Global.getAdManager().bannerType : 3);
                } else if ((Global.getAdManager().bannerType == 2) && (Global.userInfo.isFacebookEnabled()) && (Global.userInfo.isFacebookBannerEnabled())) {
                    AdUnitConfig fbBannerConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + this.adTag);
                    if ((fbBannerConfig != null) && (!fbBannerConfig.getUnitId().equalsIgnoreCase(""))) {
                        this.facebookBannerId = fbBannerConfig.getUnitId();
                        this.facebookBannerId = this.facebookBannerId.trim();
                        loadFacebookBanner(paramLinearLayout);
                    }
                    // From Facebook, StartApp is tried before AdMob.
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 2) || (!Global.userInfo.isStartAppBannerEnabled().booleanValue()) || (!Global.userInfo.isStartAppEnabled().booleanValue()) ? Global.getAdManager().bannerType : 3);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 2) || (!Global.userInfo.isAdmobEnabled().booleanValue()) || (!Global.userInfo.isAdmobBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 1);
                } else if ((Global.getAdManager().bannerType == 3) && (Global.userInfo.isStartAppBannerEnabled()) && (Global.userInfo.isStartAppEnabled())) {
                    loadStartAppBanner(paramLinearLayout);
                    // From StartApp, AdMob is tried before Facebook; StartApp needs no unit id
                    // lookup.
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 3) || (!Global.userInfo.isAdmobEnabled().booleanValue()) || (!Global.userInfo.isAdmobBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 1);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 3) || (!Global.userInfo.isFacebookEnabled().booleanValue()) || (!Global.userInfo.isFacebookBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 2);
                }
            }
        } catch (Exception ex) {
            // Any exception, such as one from a null Global.userInfo, is printed and the banner is
            // skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Same rotation as rotateBannerAd but with no attempt limit, and the AdMob branch uses the
     * SMART_BANNER loader instead of the fixed 320x50 one.
     */
    public void loadBannerAd(LinearLayout paramLinearLayout) {
        try {
            if (this.adHelper.isNetworkAvailable()) {
                if ((Global.getAdManager().bannerType == 1) && (Global.userInfo.isAdmobEnabled()) && (Global.userInfo.isAdmobBannerEnabled())) {
                    AdUnitConfig admobBannerConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + this.adTag);
                    if ((admobBannerConfig != null) && (!admobBannerConfig.getUnitId().equalsIgnoreCase(""))) {
                        this.adMobBannerId = admobBannerConfig.getUnitId();
                        this.adMobBannerId = this.adMobBannerId.trim();
                        loadAdMobLargeBanner(paramLinearLayout);
                    }
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 1) || (!Global.userInfo.isFacebookEnabled().booleanValue()) || (!Global.userInfo.isFacebookBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 2);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 1) || (!Global.userInfo.isStartAppBannerEnabled().booleanValue()) || (!Global.userInfo.isStartAppEnabled().booleanValue()) ? Global.getAdManager().bannerType : 3);
                } else if ((Global.getAdManager().bannerType == 2) && (Global.userInfo.isFacebookEnabled()) && (Global.userInfo.isFacebookBannerEnabled())) {
                    AdUnitConfig fbBannerConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + this.adTag);
                    if ((fbBannerConfig != null) && (!fbBannerConfig.getUnitId().equalsIgnoreCase(""))) {
                        this.facebookBannerId = fbBannerConfig.getUnitId();
                        this.facebookBannerId = this.facebookBannerId.trim();
                        loadFacebookBanner(paramLinearLayout);
                    }
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 2) || (!Global.userInfo.isStartAppBannerEnabled().booleanValue()) || (!Global.userInfo.isStartAppEnabled().booleanValue()) ? Global.getAdManager().bannerType : 3);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 2) || (!Global.userInfo.isAdmobEnabled().booleanValue()) || (!Global.userInfo.isAdmobBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 1);
                } else if ((Global.getAdManager().bannerType == 3) && (Global.userInfo.isStartAppBannerEnabled()) && (Global.userInfo.isStartAppEnabled())) {
                    loadStartAppBanner(paramLinearLayout);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 3) || (!Global.userInfo.isAdmobEnabled().booleanValue()) || (!Global.userInfo.isAdmobBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 1);
                    Global.getAdManager().bannerType = ((Global.getAdManager().bannerType != 3) || (!Global.userInfo.isFacebookEnabled().booleanValue()) || (!Global.userInfo.isFacebookBannerEnabled().booleanValue()) ? Global.getAdManager().bannerType : 2);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadStartAppBanner(LinearLayout paramLinearLayout) {
        try {
            if (this.adHelper.isNetworkAvailable()) {
                // Clears whatever banner the layout held, so only one ad occupies it.
                paramLinearLayout.removeAllViews();
                this.startAppBanner = new Banner(this, new MainOptionStartAppBannerListener(this, paramLinearLayout));
                this.startAppBanner.setAdTag(this.adTag);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                paramLinearLayout.addView(this.startAppBanner, localLayoutParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filePath;
        Intent localIntent;
        // Request 1 is the camera capture that launchCamera starts.
        if (requestCode == 1) {
            // The path passed on is pendingPicPath, not data from the returned intent.
            if (resultCode == RESULT_OK) {
                localIntent = new Intent(getApplicationContext(), PhotoFrameEditorActivity.class);
                localIntent.putExtra("pic", pendingPicPath);
                // index is 0 for a camera photo and 1 in the gallery branch below.
                localIntent.putExtra("index", 0);
                localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(localIntent);
                } catch (ActivityNotFoundException ex) {
                    // If the editor activity cannot be started, the failure is only logged.
                    ex.printStackTrace();
                }
            } else {
                // A cancelled or failed capture, meaning any code other than RESULT_OK, shows the
                // failure toast.
                filePath = getResources().getString(R.string.msg_failed_operation);
                Toast.makeText(this, filePath, Toast.LENGTH_SHORT).show();
            }
        }
        // Request 2 expects the picked item's content URI in data; a null data is treated as a
        // failure.
        if (requestCode == 2) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                this.galleryUri = data.getData();
                // "_data" is the MediaStore file path column, read here from the first row.
                String[] strArr = new String[]{"_data"};
                Cursor cursor = getContentResolver().query(this.galleryUri, strArr, null, null, null);
                // A null cursor does nothing and shows no toast. With no row or no path column the
                // path is null, and the editor tells the user it failed.
                if (cursor != null) {
                    try {
                        int index = cursor.moveToFirst() ? cursor.getColumnIndex(strArr[0]) : -1;
                        filePath = index >= 0 ? cursor.getString(index) : null;
                    } finally {
                        // The cursor is closed in finally, so it is released even if reading
                        // throws.
                        cursor.close();
                    }
                    localIntent = new Intent(getApplicationContext(), PhotoFrameEditorActivity.class);
                    localIntent.putExtra("pic", filePath);
                    localIntent.putExtra("index", 1);
                    startActivity(localIntent);
                }
            } else {
                filePath = getResources().getString(R.string.msg_failed_operation);
                Toast.makeText(this, filePath, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The process may be restarted while the camera app is in front; the capture path is kept.
        if (paramBundle != null) {
            pendingPicPath = paramBundle.getString("pendingPicPath");
        }
        // The StartApp SDK is set up only when Global.userInfo is present and StartApp is enabled
        // in it.
        if ((Global.userInfo != null) && (Global.userInfo.isStartAppEnabled())) {
            initStartAppSdk(Global.userInfo);
        }
        setContentView(R.layout.activity_main_option_choice);
        this.context = this;
        // Recomputed on each create as the external storage root plus the app name.
        outputDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!outputDirectory.exists()) {
            // mkdir fails when a parent is missing; mkdirs then creates the whole chain.
            if (!outputDirectory.mkdir()) {
                outputDirectory.mkdirs();
            }
        }
        // launchCamera writes temp.jpg into this folder and also creates it there if it is absent.
        File localFile = new File(Global.photoFolderPath);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        this.adLayout = findViewById(R.id.llAds);
        this.adHelper = new AdHelper(this);
        // No banner is requested offline or while Global.userInfo is null, so the layout stays
        // empty.
        if ((this.adHelper.isNetworkAvailable()) && (Global.userInfo != null)) {
            loadBannerAd(this.adLayout);
        }
        this.galleryButton1 = findViewById(R.id.btn_gallery1);
        this.cameraButton = findViewById(R.id.btn_camera);
        this.galleryButton = findViewById(R.id.btn_gallery);
        this.cameraButton.setOnClickListener(new ToggleOptionClickListener(this));
        this.galleryButton.setOnClickListener(new GalleryOptionClickListener(this));
        this.galleryButton1.setOnClickListener(new OpenDisplayWorkListener(this));
    }

    /**
     * Destroys the banner views so their ad SDKs release resources before the activity goes.
     */
    public void onDestroy() {
        if (this.adMobView != null) {
            this.adMobView.destroy();
        }
        if (this.facebookAdView != null) {
            this.facebookAdView.destroy();
            this.facebookAdView = null;
        }
        super.onDestroy();
    }

    public void onPause() {
        // Forwards the pause to the AdMob banner and the StartApp ad when they exist.
        if (this.adMobView != null) {
            this.adMobView.pause();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onPause();
        }
        super.onPause();
    }

    public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {
        switch (paramInt) {
            case 2:
                // Only code 2 from requestCameraPermission is acted on. A grant (0 is
                // PERMISSION_GRANTED) in the first result starts the camera; a denial or an empty
                // result does nothing.
                if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0)) {
                    launchCamera();
                }
                break;
            case 0:
            case 1:
            default:
                return;
        }
    }

    public void onResume() {
        // Mirrors onPause and resumes the same two ad objects.
        if (this.adMobView != null) {
            this.adMobView.resume();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onResume();
        }
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        // Pairs with the read of the same key in onCreate.
        paramBundle.putString("pendingPicPath", pendingPicPath);
    }

    /**
     * Reads the app id and the return-ads, splash and auto-interstitial flags from the ad config.
     * Consent is recorded under "pas" with the current time, as false in test mode and true
     * otherwise.
     */
    private void initStartAppSdk(AdConfig paramAdConfig) {
        StartAppSDK.init(this, paramAdConfig.getStartAppId(), paramAdConfig.isReturnAds().booleanValue());
        if (!paramAdConfig.isSplashEnabled()) {
            StartAppAd.disableSplash();
        }
        if (paramAdConfig.isAutoInterstitialEnabled()) {
            StartAppAd.enableAutoInterstitial();
        } else {
            StartAppAd.disableAutoInterstitial();
        }
        if (Global.testMode) {
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
        } else {
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        }
    }

    /**
     * The capture returns through onActivityResult with request code 1.
     */
    final void launchCamera() {
        // pendingPicPath is set before the intent starts so the result handler knows where the
        // photo went; it names the same file as tempFile.
        pendingPicPath = Global.photoFolderPath + "/temp.jpg";
        this.tempFile = new File(new File(Global.photoFolderPath), "temp.jpg");

        // An old temp.jpg is deleted so the capture writes a fresh file. When the file does not
        // exist yet, its folder is created instead.
        if (this.tempFile.exists()) {
            this.tempFile.delete();
        } else {
            this.tempFile.getParentFile().mkdirs();
        }

        if (this.tempFile != null) {
            // The authority must match the FileProvider declared for the app; the share screen
            // uses the same string.
            this.cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.tempFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (this.cameraUri != null) {
                // "output" is MediaStore.EXTRA_OUTPUT, so the camera app writes the full image to
                // this URI.
                intent.putExtra("output", this.cameraUri);
                // Write and read access to the URI let the camera app write the image there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Replaces the layout's content with a Facebook banner, 90 dp high on tablets and 50 dp
     * otherwise. facebookBannerId must be set first, as both rotation methods do.
     */
    public void loadFacebookBanner(LinearLayout paramLinearLayout) {
        paramLinearLayout.removeAllViews();
        if (Global.isTablet) {
            this.facebookAdView = new AdView(this, this.facebookBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            this.facebookAdView = new AdView(this, this.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        }
        paramLinearLayout.addView(this.facebookAdView);
        this.facebookAdView.loadAd();
        this.facebookAdView.setAdListener(new MainOptionBannerAdListener(this, paramLinearLayout));
    }

    public boolean hasCameraPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == 0;
    }

    /**
     * Fixed 320x50 AdMob banner used by rotateBannerAd. adMobBannerId must be set before the call,
     * and AdMobCountingListener then receives its events.
     */
    public void loadAdMobBanner(LinearLayout paramLinearLayout) {
        AdRequest localAdMobRequest;
        paramLinearLayout.removeAllViews();
        this.adMobView = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize localAdMobSize = new com.google.android.gms.ads.AdSize(320, 50);
        this.adMobView.setAdSize(localAdMobSize);
        this.adMobView.setAdUnitId(this.adMobBannerId);
        paramLinearLayout.addView(this.adMobView);
        // Test mode adds the non-personalized extras bundle; both branches register the test
        // device id.
        if (Global.testMode) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            localAdMobRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            localAdMobRequest = builder.build();
        }
        this.adMobView.loadAd(localAdMobRequest);
        this.adMobView.setAdListener(new AdMobCountingListener(this, paramLinearLayout));
    }

    /**
     * Same as loadAdMobBanner but with the size from AdSize.SMART_BANNER and AdMobFallbackListener.
     * loadBannerAd uses this one.
     */
    public void loadAdMobLargeBanner(LinearLayout paramLinearLayout) {
        AdRequest localAdMobRequest;
        paramLinearLayout.removeAllViews();
        this.adMobView = new com.google.android.gms.ads.AdView(this);
        this.adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        this.adMobView.setAdUnitId(this.adMobBannerId);
        paramLinearLayout.addView(this.adMobView);
        if (Global.testMode) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            localAdMobRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            localAdMobRequest = builder.build();
        }
        this.adMobView.loadAd(localAdMobRequest);
        this.adMobView.setAdListener(new AdMobFallbackListener(this, paramLinearLayout));
    }
}
