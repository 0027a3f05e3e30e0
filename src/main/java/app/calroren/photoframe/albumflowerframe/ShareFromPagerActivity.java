/*
 * Shows a swipeable pager of saved photos, starting at the photo chosen on the previous screen,
 * with buttons for sharing, setting a wallpaper and deleting, plus a banner ad strip. onCreate
 * builds the share caption, fills the pager from DisplayYourWorkActivity.photoPaths and hands this
 * activity to each listener object, which reads its fields. Ads rotate through three networks
 * coded 1 (AdMob), 2 (Facebook) and 3 (StartApp) in Global.getAdManager().currentAdNetwork, which
 * is shared state. Each load names the network to use on the next call. The loaders store the unit
 * id in a field before building the view, and the lifecycle callbacks pause, resume and destroy
 * whichever ad views exist.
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import common.AdHelper;
import common.AdUnitConfig;

public class ShareFromPagerActivity extends Activity {

    /**
     * Set to this activity in onCreate so that code elsewhere can use it as a Context.
     */
    private Context context;


    AdHelper adHelper = null;
    ViewPager pager;
    /**
     * Index of the photo to show first, read from the "pos" extra. It is passed to the pager once
     * and not updated as the user swipes.
     */
    int position = 0;
    /**
     * Caption attached to every share intent. It is built once in onCreate and ends with a
     * download link.
     */
    String shareText;
    String imagePath;
    Bundle extras;

    ImageView singlePhotoView;
    ImageView facebookButton;
    ImageView whatsappButton;
    ImageView instagramButton;
    ImageView moreButton;
    ImageView setWallpaperButton;
    ImageView deleteButton;


    WallpaperManager wallpaperManager;
    /**
     * Display size in pixels, taken from the default display in onCreate.
     */
    int screenHeight, screenWidth;

    int currentPosition = 0;

    //ad part

    LinearLayout adContainer;
    int adCounter = 0;
    int adInterval = 6;

    /**
     * Added to the ad-unit resource names to look up this screen's own unit ids, and also set as
     * the StartApp banner tag.
     */
    String adTag = "ShareFromPagerActivity";

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private AdView adMobView = null;
    private com.facebook.ads.AdView facebookAdView = null;

    /**
     * Filled from the data store just before loadAdMobBanner or loadAdMobLargeBanner runs. Both
     * methods read it, so it must be set first.
     */
    String admobBannerId;
    /**
     * Set just before loadFacebookBanner, which passes it to the Facebook AdView constructor.
     */
    String fbBannerId;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_after_save);
        context = ShareFromPagerActivity.this;

        // Uses the app link from the user info when both the info and its link are non-null.
        // Otherwise it falls back to the Play Store URL built from this package name, so shareText
        // is never left null.
        if (Global.userInfo != null) {
            String shareUrl = Global.userInfo.getAppLink();
            if (shareUrl != null)
                shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now " + shareUrl;
            else
                shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now https://play.google.com/store/apps/details?id="
                        + getPackageName();
        } else
            shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n Download now https://play.google.com/store/apps/details?id="
                    + getPackageName();

        // The caller must put the starting index under "pos". getInt returns 0 when the key is
        // missing.
        extras = getIntent().getExtras();
        position = extras.getInt("pos");

        adContainer = findViewById(R.id.llAds);

        /***** Ad Helper *****/

        adHelper = new AdHelper(getApplicationContext());
        // Checks canShowAd before the first banner load, and loadBannerAd checks it again. The
        // first load uses the smart-size AdMob banner, not the fixed 320x50 one.
        if (adHelper.canShowAd())
            loadBannerAd(adContainer);


        /***** Initialization *****/

        pager = findViewById(R.id.pager);
        // The layout holds both a pager and a single-photo view. This screen shows only the pager
        // and hides the single view.
        pager.setVisibility(View.VISIBLE);

        singlePhotoView = findViewById(R.id.photo_single);
        singlePhotoView.setVisibility(View.GONE);

        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, DisplayYourWorkActivity.photoPaths);
        pager.setAdapter(pagerAdapter);
        // Jumps to the chosen photo with a smooth scroll. The index is assumed to lie within
        // photoPaths.
        pager.setCurrentItem(position, true);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        setWallpaperButton = findViewById(R.id.done_setwallpaper);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        moreButton = findViewById(R.id.more);
        deleteButton = findViewById(R.id.done_delete);

        // Each listener gets this activity so it can reach the pager, the share caption and the
        // share and ad methods.
        pager.setOnTouchListener(new TouchIgnoreListener(this));
        pager.setOnPageChangeListener(new PageChangeSwipeListener(this));
        wallpaperManager = WallpaperManager.getInstance(this);

        setWallpaperButton.setOnClickListener(new ShareProfilePicClickListener(this));
        facebookButton.setOnClickListener(new ShareImageClickListener(this));
        instagramButton.setOnClickListener(new ShareImageFallbackClickListener(this));
        whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
        moreButton.setOnClickListener(new ShareChooserClickListener(this));

        deleteButton.setOnClickListener(new DeleteConfirmDialogListener(this));
    }

    @Override
    public void onDestroy() {
        // The AdMob view is destroyed but the field is not cleared. The Facebook view is both
        // destroyed and set to null.
        if (adMobView != null)
            adMobView.destroy();

        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwards the pause to the ad SDKs so they stop refreshing while the screen is hidden.
        // onResume restarts them.
        if (adMobView != null)
            adMobView.pause();


        if (startAppAd != null)
            startAppAd.onPause();

        super.onPause();
    }


    @Override
    public void onResume() {
        if (adMobView != null)
            adMobView.resume();


        if (startAppAd != null)
            startAppAd.onResume();

        super.onResume();
    }


    /**
     * Counts toward Global.userInfo.getBannerFrequency(). When the count reaches that value it is
     * reset to 0 and no banner loads on that call.
     */
    int adViewCounter = 0;
    /**
     * Works like loadBannerAd, with two differences. It first checks the frequency counter, and it
     * loads the fixed 320x50 AdMob banner instead of the smart banner.
     */
    public void showBannerAd(LinearLayout adContainer) {
        try {

            if (adHelper.canShowAd()) {
                /***** Reset The Counter Once It Reaches The Configured Frequency *****/

                if (adViewCounter >= Global.userInfo.getBannerFrequency())
                    adViewCounter = 0;
                else {
                    // Show Active Primary Ad

                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady()) {

					    /* Load Admob Banner */

                        AdUnitConfig adUnit = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                        // An empty unit id skips the load but still lets the network switch below
                        // run. Ids are trimmed because stray whitespace would break the ad
                        // request.
                        if (adUnit != null && !adUnit.getAdUnitId().equalsIgnoreCase("")) {
                            admobBannerId = adUnit.getAdUnitId();
                            admobBannerId = admobBannerId.trim();
                            loadAdMobBanner(adContainer);
                        }

                        // Picks the next network, preferring Facebook over StartApp. The second
                        // check runs only if the value is still 1, so at most one switch happens.
                        // If neither is ready, the value stays at 1.
                        if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady())
                            Global.getAdManager().currentAdNetwork = 2;


                        if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady())
                            Global.getAdManager().currentAdNetwork = 3;

                    } else if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady()) {

					    /* Load Facebook Ad */

                        AdUnitConfig adUnit = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);

                        if (adUnit != null && !adUnit.getAdUnitId().equalsIgnoreCase("")) {
                            fbBannerId = adUnit.getAdUnitId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(adContainer);
                        }

                        if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady())
                            Global.getAdManager().currentAdNetwork = 3;

                        if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady())
                            Global.getAdManager().currentAdNetwork = 1;

                    } else if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady()) {

				    /* Load Startapp Ad */

                        loadStartAppBanner(adContainer);

                        if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady())
                            Global.getAdManager().currentAdNetwork = 1;

                        if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady())
                            Global.getAdManager().currentAdNetwork = 2;
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, such as missing user info or data store entries, is printed and
            // skipped. An ad problem never crashes the screen.
            e.printStackTrace();
        }

    }


    /**
     * Show The Ad
     */
    public void loadBannerAd(LinearLayout adContainer) {

        try {

            // Loads the banner for the current network only if that network is enabled and ready.
            // It then moves the shared value to the next ready network. For example, with all
            // three ready, successive calls go 1→2→3→1. If the current network is not ready, no
            // branch matches, nothing loads and the value does not change.
            if (adHelper.canShowAd()) {
                // Show Active Primary Ad

                if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady()) {

				    /* Load Admob Banner */

                    AdUnitConfig adUnit = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                    if (adUnit != null && !adUnit.getAdUnitId().equalsIgnoreCase("")) {
                        admobBannerId = adUnit.getAdUnitId();
                        admobBannerId = admobBannerId.trim();
                        // The smart banner spans the screen width, unlike the fixed 320x50 banner
                        // used by showBannerAd.
                        loadAdMobLargeBanner(adContainer);
                    }

                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady())
                        Global.getAdManager().currentAdNetwork = 2;


                    if (Global.getAdManager().currentAdNetwork == 1 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady())
                        Global.getAdManager().currentAdNetwork = 3;

                } else if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady()) {

				    /* Load Facebook Ad */

                    AdUnitConfig adUnit = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);

                    if (adUnit != null && !adUnit.getAdUnitId().equalsIgnoreCase("")) {
                        fbBannerId = adUnit.getAdUnitId();
                        fbBannerId = fbBannerId.trim();
                        loadFacebookBanner(adContainer);
                    }

                    // From Facebook, StartApp is tried before AdMob. If only AdMob is ready, the
                    // next call uses 1.
                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady())
                        Global.getAdManager().currentAdNetwork = 3;

                    if (Global.getAdManager().currentAdNetwork == 2 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady())
                        Global.getAdManager().currentAdNetwork = 1;

                } else if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppReady()) {

				    /* Load Startapp Ad */

                    loadStartAppBanner(adContainer);

                    // From StartApp, AdMob is preferred over Facebook. This completes the 1→2→3
                    // cycle.
                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isAdmobEnabled() && Global.userInfo.isAdmobReady())
                        Global.getAdManager().currentAdNetwork = 1;

                    if (Global.getAdManager().currentAdNetwork == 3 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookReady())
                        Global.getAdManager().currentAdNetwork = 2;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Replaces the container's contents with a new StartApp banner at full width and content
     * height. The listener gets the container so it can act on it after the banner loads.
     */
    public void loadStartAppBanner(LinearLayout adContainer) {

        try {

            if (adHelper.canShowAd()) {
                // Clearing the container first ensures that only one banner is on screen at a
                // time.
                adContainer.removeAllViews();

                startAppBanner = new Banner(ShareFromPagerActivity.this, new StartAppBannerListener(this, adContainer));
                // set the ad tag
                startAppBanner.setAdTag(adTag);
                // Add the banner to your layout
                LinearLayout.LayoutParams mLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adContainer.addView(startAppBanner, mLayoutParam);

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Sends the media URI and caption as one ACTION_SEND intent, limited to the Facebook app
     * package and wrapped in a chooser. The read-URI flag lets the receiving app open the stream.
     * Request code 11 comes back to onActivityResult, which only calls super.
     */
    final void shareToFacebook(String type, Uri mediaStreamUri, String caption) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaStreamUri);
        share.putExtra(Intent.EXTRA_TEXT, caption);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setPackage("com.facebook.katana");

        try {
            startActivityForResult(Intent.createChooser(share, "Share to Facebook"), 11);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ShareFromPagerActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as shareToFacebook but limited to the Instagram package.
     */
    final void shareToInstagram(String type, Uri mediaStreamUri, String caption) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaStreamUri);
        share.putExtra(Intent.EXTRA_TEXT, caption);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setPackage("com.instagram.android");

        try {
            startActivityForResult(Intent.createChooser(share, "Share to Instagram"), 11);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ShareFromPagerActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as shareToFacebook but limited to the WhatsApp package.
     */
    final void shareToWhatsApp(String type, Uri mediaStreamUri, String caption) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, mediaStreamUri);
        share.putExtra(Intent.EXTRA_TEXT, caption);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setPackage("com.whatsapp");

        try {
            startActivityForResult(Intent.createChooser(share, "Share to WhatsApp"), 11);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ShareFromPagerActivity.this, "Failded to Share", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadAdMobBanner(LinearLayout adContainer) {
        adContainer.removeAllViews();
        adMobView = new AdView(this);
        // A fixed 320x50 dp size, used by the rotating showBannerAd path.
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(320, 50);
        adMobView.setAdSize(adSize);

        // Uses the id that the caller just read from the data store. This view keeps whatever
        // admobBannerId holds at this moment.
        adMobView.setAdUnitId(admobBannerId);
        adContainer.addView(adMobView);

        com.google.android.gms.ads.AdRequest adRequest;
        // In test mode the request also carries the non-personalized extras bundle for the AdMob
        // adapter. Both branches register the same test device id from resources.
        if (Global.testMode) {
            com.google.android.gms.ads.AdRequest.Builder requst = new com.google.android.gms.ads.AdRequest.Builder();
            requst.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            requst.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = requst.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder requst = new com.google.android.gms.ads.AdRequest.Builder();
            requst.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = requst.build();
        }


        adMobView.loadAd(adRequest);
        // The listener is attached after loadAd, and it gets the container so it can respond to
        // load results.
        adMobView.setAdListener(new ShareFromPagerAdListener(this, adContainer));
    }


    /**
     * Same request setup as loadAdMobBanner, but with the smart banner size and a different
     * listener class.
     */
    public void loadAdMobLargeBanner(LinearLayout adContainer) {

        // Removing the old views also drops the previous AdView reference from the layout. The
        // adMobView field then points to the new view for the lifecycle calls.
        adContainer.removeAllViews();
        adMobView = new AdView(this);

        adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobView.setAdUnitId(admobBannerId);
        adContainer.addView(adMobView);
        com.google.android.gms.ads.AdRequest adRequest;

        if (Global.testMode) {
            com.google.android.gms.ads.AdRequest.Builder requst = new com.google.android.gms.ads.AdRequest.Builder();
            requst.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            requst.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = requst.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder requst = new com.google.android.gms.ads.AdRequest.Builder();
            requst.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = requst.build();

        }

        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new ShareBannerAdListener(this, adContainer));
    }


    public void loadFacebookBanner(LinearLayout adContainer) {

        adContainer.removeAllViews();

        // Tablets get the 90-dp-high Facebook banner and other devices the 50-dp one, based on the
        // global isTablet flag.
        if (Global.isTablet)
            facebookAdView = new com.facebook.ads.AdView(this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        else
            facebookAdView = new com.facebook.ads.AdView(this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adContainer.addView(facebookAdView);
        facebookAdView.loadAd();

        // FacebookFallbackListener receives the container so it can act on the load outcome in the
        // same place.
        facebookAdView.setAdListener(new FacebookFallbackListener(this, adContainer));
    }

}
