/*
 * Shows a saved image whose path arrives in the "ImagePath" intent extra, offers share, delete and
 * set-as buttons, and fills the llAds container with one banner ad. onCreate builds the share
 * caption, shows the image, wires listener objects that each receive this activity, and asks
 * showAd for the first banner. showAd and rotateAds read the shared
 * Global.getAdManager().currentAdNetwork value, load a banner from that network, then move the
 * value to another enabled network so the next call uses a different one. The current ad views are
 * kept in fields so onPause, onResume and onDestroy can forward lifecycle calls to them. The share
 * helpers send the image and caption through an ACTION_SEND intent limited to one app package.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import common.AdConfig;
import common.AdHelper;
import common.AdUnitConfig;

import java.io.File;

public class ShareAfterSaveActivity extends Activity {
    /**
     * Caption sent with every share. onCreate builds it from the configured share link, or from a
     * Play Store URL when no link or config exists.
     */
    String shareText;
    private Context context;

    /**
     * Share choosers are started with request code 11, and their results reach this method. It
     * only forwards them to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    File imageFile;
    /**
     * Hidden in onCreate. The single photoView shows the image instead.
     */
    ViewPager pager;
    ImageView photoView;
    ImageView facebookButton, instagramButton,
            whatsappButton, moreButton;
    ImageView deleteButton, setWallpaperButton;
    WallpaperManager wallpaperManager;

    int screenWidth;
    int screenHeight;
    /**
     * Holds the most recently created AdMob banner so lifecycle calls reach it. Each AdMob load
     * replaces it.
     */
    private com.google.android.gms.ads.AdView adMobView = null;
    private AdView facebookAdView = null;

    String imagePath;

    /**
     * Checks network availability. showAd, rotateAds and loadStartAppBanner query it before any ad
     * work.
     */
    AdHelper networkChecker = null;
    /**
     * Appended to a banner resource string to form the ad unit lookup key, for example the
     * admob_banner string followed by "ShareAfterSaveActivity". It is also set as the StartApp
     * banner tag.
     */
    String adTag = "ShareAfterSaveActivity";
    LinearLayout adsLayout;
    /**
     * Compared with getAdRotationLimit in rotateAds. When it has reached the limit, it is reset to
     * 0 and that call loads no ad.
     */
    int adRotation = 0;
    String adMobBannerId;
    String facebookBannerId;
    /**
     * Forwarded onPause and onResume only when non-null.
     */
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_after_save);
        context = this;

        // Global.userInfo may be null. In that case, as when the share link is null, the caption
        // falls back to the Play Store URL ending in
        // "id=app.calroren.photoframe.albumflowerframe". An empty but non-null link is still used
        // as given.
        AdConfig adConfig = Global.userInfo;
        if (adConfig != null) {
            String shorLink = adConfig.getShareLink();

            if (shorLink != null) {
                shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now " + shorLink;
            } else {
                shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now https://play.google.com/store/apps/details?id=" + getPackageName();
            }

        } else {
            shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now https://play.google.com/store/apps/details?id=" + getPackageName();
        }

        adsLayout = findViewById(R.id.llAds);

        // Fills the metrics with the default display's size in pixels, stored as screenWidth and
        // screenHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        networkChecker = new AdHelper(getApplicationContext());

        // showAd reads many Global.userInfo fields, so the null check keeps it from running
        // without config. showAd also catches any exception itself.
        if (networkChecker.isNetworkAvailable() && Global.userInfo != null)
            showAd(adsLayout);

        setWallpaperButton = findViewById(R.id.done_setwallpaper);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        moreButton = findViewById(R.id.more);


        pager = findViewById(R.id.pager);
        pager.setVisibility(View.GONE);

        photoView = findViewById(R.id.photo_single);
        photoView.setVisibility(View.VISIBLE);

        // Callers must supply the "ImagePath" extra. A missing extra gives null, and new
        // File(null) throws NullPointerException, which ends onCreate.
        imagePath = getIntent().getStringExtra("ImagePath");
        imageFile = new File(imagePath);

        photoView.setImageURI(Uri.parse(imagePath));

        wallpaperManager = WallpaperManager.getInstance(ShareAfterSaveActivity.this);

        // Each click listener is given this activity. The delete button is looked up and wired
        // last, after the share buttons.
        setWallpaperButton.setOnClickListener(new SetAsProfilePicClickListener(this));
        facebookButton.setOnClickListener(new CaptionedShareClickListener(this));
        instagramButton.setOnClickListener(new CaptionedShareAltClickListener(this));
        whatsappButton.setOnClickListener(new StoredTextShareClickListener(this));
        moreButton.setOnClickListener(new ShareSendClickListener(this));
        deleteButton = findViewById(R.id.done_delete);
        deleteButton.setOnClickListener(new SavedImageDeleteClickListener(this));
    }

    /**
     * Releases the ad views before the activity is torn down. facebookAdView is also cleared to
     * null.
     */
    @Override
    public void onDestroy() {
        if (adMobView != null) {
            adMobView.destroy();

        }

        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the AdMob banner and StartApp ad along with the activity. onResume resumes them
        // before calling super.
        if (adMobView != null) {
            adMobView.pause();

        }

        if (startAppAd != null)
            startAppAd.onPause();

        super.onPause();
    }

    @Override
    public void onResume() {
        if (adMobView != null) {
            adMobView.resume();

        }

        if (startAppAd != null)
            startAppAd.onResume();

        super.onResume();
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI passed as
     * EXTRA_STREAM. setPackage restricts the intent to the Facebook app. If no matching activity
     * can be started, ActivityNotFoundException is caught and a short toast is shown instead of
     * crashing.
     */
    final void shareToFacebook(String mimeType, Uri path, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.facebook.katana");

        try {

            startActivityForResult(
                    Intent.createChooser(intent, "Share to Facebook"),
                    11);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    ShareAfterSaveActivity.this,
                    "Failded to Share",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as shareToFacebook, but the intent is limited to the Instagram package and the caption
     * comes from msg.
     */
    final void shareToInstagram(String mimeType, Uri path, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");

        try {

            startActivityForResult(
                    Intent.createChooser(intent, "Share to Instagram"),
                    11);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    ShareAfterSaveActivity.this,
                    "Failded to Share",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as shareToFacebook, but the intent is limited to the WhatsApp package.
     */
    final void shareToWhatsApp(String mimeType, Uri path, String shareText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.whatsapp");

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Share to WhatsApp"),
                    11);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    ShareAfterSaveActivity.this,
                    "Failded to Share",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Ad networks: 1 = AdMob, 2 = Facebook, 3 = StartApp
    public void rotateAds(LinearLayout llAds) {
        // Follows the same network selection as showAd, but AdMob gets a fixed 320x50 banner, and
        // a rotation limit is checked first. Example: with a limit of 0 and adRotation 0, the
        // first branch resets the counter and nothing loads.
        try {
            if (networkChecker.isNetworkAvailable()) {
                if (adRotation >= Global.userInfo.getAdRotationLimit()) {
                    adRotation = 0;
                } else if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);

                    // When the ad unit is missing or its id is empty, no banner loads. The network
                    // value below still advances.
                    if (adUnitConfig != null && !adUnitConfig.getAdUnitId().equalsIgnoreCase("")) {
                        adMobBannerId = adUnitConfig.getAdUnitId();
                        adMobBannerId = adMobBannerId.trim();

                        loadAdMobBanner(llAds);
                    }

                    // Order matters. The first reassignment that fires wins, because the later
                    // check still tests for network 1. Example: starting at 1 with AdMob, Facebook
                    // and StartApp banners all enabled, AdMob loads and the value becomes 2. If
                    // only StartApp is also enabled, it becomes 3. If neither is enabled, it stays
                    // 1.
                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 2;
                    }

                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 3;
                    }

                } else if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);

                    if (adUnitConfig != null && !adUnitConfig.getAdUnitId().equalsIgnoreCase("")) {
                        facebookBannerId = adUnitConfig.getAdUnitId();
                        facebookBannerId = facebookBannerId.trim();

                        loadFacebookBanner(llAds);
                    }


                    // From Facebook, StartApp is preferred as the next network, then AdMob.
                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 3;
                    }

                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 1;
                    }

                } else if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                    loadStartAppBanner(llAds);

                    // From StartApp, AdMob is preferred as the next network, then Facebook.
                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 1;
                    }


                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 2;
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, such as a null Global.userInfo or a null ad unit id, is printed and
            // stops the rest of the selection.
            e.printStackTrace();
        }
    }

    /**
     * Loads the first banner when the screen opens. It differs from rotateAds only in using the
     * adaptive AdMob banner and in having no rotation-limit check. If the current network value
     * matches no enabled network, nothing loads.
     */
    public void showAd(LinearLayout llAds) {
        try {
            if (networkChecker.isNetworkAvailable()) {
                if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);

                    if (adUnitConfig != null && !adUnitConfig.getAdUnitId().equalsIgnoreCase("")) {
                        adMobBannerId = adUnitConfig.getAdUnitId();
                        adMobBannerId = adMobBannerId.trim();

                        loadAdMobLargeBanner(llAds);
                    }

                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 2;
                    }

                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 3;
                    }

                } else if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);

                    if (adUnitConfig != null && !adUnitConfig.getAdUnitId().equalsIgnoreCase("")) {
                        facebookBannerId = adUnitConfig.getAdUnitId();
                        facebookBannerId = facebookBannerId.trim();

                        loadFacebookBanner(llAds);
                    }


                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 3;
                    }

                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 1;
                    }

                } else if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                    loadStartAppBanner(llAds);

                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 1;
                    }


                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                        Global.getAdManager().currentAdNetwork = 2;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the container and adds a StartApp banner at full width and wrapped height. The banner
     * is built with a BannerFallbackListener that receives this activity and the container.
     */
    public void loadStartAppBanner(LinearLayout llAds) {
        try {
            if (networkChecker.isNetworkAvailable()) {
                llAds.removeAllViews();

                startAppBanner = new Banner(this, new BannerFallbackListener(this, llAds));
                startAppBanner.setAdTag(adTag);

                LinearLayout.LayoutParams bannerParameters =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                llAds.addView(startAppBanner, bannerParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container's content with a fixed 320x50 AdMob banner that uses the trimmed
     * adMobBannerId set by the caller.
     */
    public void loadAdMobBanner(LinearLayout llAds) {
        llAds.removeAllViews();

        adMobView = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize bannerSize = new com.google.android.gms.ads.AdSize(320, 50);
        adMobView.setAdSize(bannerSize);
        adMobView.setAdUnitId(adMobBannerId);
        llAds.addView(adMobView);

        AdRequest adRequest;

        // In test mode, the request also carries Global.getNonPersonalizedBundle() as AdMob
        // network extras. Both branches add the device id from the a_TestDeviceID string.
        if (Global.testMode) {

            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        // Start loading the ad in the background.
        adMobView.loadAd(adRequest);

        // The listener is attached after loadAd is called. It receives the container so it can act
        // on the same layout.
        adMobView.setAdListener(new ShareAfterSaveAdListener(this, llAds));
    }

    /**
     * Same as loadAdMobBanner, except it uses SMART_BANNER, whose size follows the screen width,
     * and attaches a ShareAfterSaveAdFallbackListener.
     */
    public void loadAdMobLargeBanner(LinearLayout llAds) {
        llAds.removeAllViews();

        adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobView.setAdUnitId(adMobBannerId);
        llAds.addView(adMobView);

        AdRequest adRequest;

        if (Global.testMode) {

            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        // Start loading the ad in the background.
        adMobView.loadAd(adRequest);

        adMobView.setAdListener(new ShareAfterSaveAdFallbackListener(this, llAds));
    }

    public void loadFacebookBanner(LinearLayout llAds) {
        llAds.removeAllViews();

        // Tablets get the 90-pixel-high banner and other devices the 50-pixel one. Either way the
        // banner uses the trimmed facebookBannerId.
        if (Global.isTablet) {
            facebookAdView = new AdView(this, facebookBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            facebookAdView = new AdView(this, facebookBannerId, AdSize.BANNER_HEIGHT_50);
        }

        llAds.addView(facebookAdView);

        // Request an ad
        facebookAdView.loadAd();

        // Set after loadAd. It receives the activity and container.
        facebookAdView.setAdListener(new ShareAfterSaveFacebookListener(this, llAds));
    }
}
