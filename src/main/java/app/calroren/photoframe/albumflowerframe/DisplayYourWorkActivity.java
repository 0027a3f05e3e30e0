/*
 * Shows the images saved in the app-named folder on external storage as a grid, and manages a
 * banner ad area beneath it. onCreate binds the grid to an ImageGridAdapter and starts
 * LoadPhotosTask. That task's onPreExecute lists the folder and switches the empty-text view and
 * ad containers. Its background step sends each path back through publishProgress, and
 * onProgressUpdate adds it to the adapter. showAds passes the banner container to chooseBannerAd,
 * which picks AdMob, Facebook or StartApp from the shared Global.getAdManager().adNetwork value,
 * then moves that value on so the next banner request tries another enabled network. The pause,
 * resume and destroy callbacks are forwarded to whichever ad objects exist.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import common.AdHelper;
import common.AdUnitConfig;

public class DisplayYourWorkActivity extends Activity
{

    GridView gridView;
    TextView emptyText;
    /**
     * Static list that the share click listeners index with ShareFromPagerActivity.currentPosition,
     * so it is shared across screens rather than owned by one activity instance.
     */
    static public ArrayList<String> photoPaths = new ArrayList<String>();
    ImageGridAdapter adapter;
    /**
     * Replaced by a new instance on every load, since an AsyncTask can be executed only once.
     */
    LoadPhotosTask loadTask;

    // Network conectivity checker
    AdHelper networkChecker = null;

    String admobBannerId, fbBannerId;
    /**
     * Appended to the admob_banner and fb_banner resource strings to form the ad unit lookup key
     * for this screen, and also used as the StartApp banner tag.
     */
    String adTag = "DisplayYourWorkActivity";

    private Context context;

    // Grid item click listener
    AdapterView.OnItemClickListener itemClickListener = new WorkItemClickListener(this);
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView adMobView = null;
    private AdView fbAdView = null;

    /**
     * Checked by rotateBannerAds: once it reaches the config's banner rotation limit it is reset
     * to 0, and no banner is loaded on that call.
     */
    int adRotationIndex = 0;

    // Load photos task
    public class LoadPhotosTask extends AsyncTask<Void, String, Void> {
        /**
         * Null-checked before every use, so a task built with a null adapter still lists files and
         * toggles the views but fills no grid.
         */
        ImageGridAdapter adapter;
        File folder;
        File[] files;

        public LoadPhotosTask(ImageGridAdapter _adapter) {
            adapter = _adapter;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            if(files != null) {
                // File compares by path name, so this orders files by reverse lexicographic path:
                // for example ".../img_2.jpg" comes before ".../img_10.jpg" because '2' sorts
                // after '1'.
                Arrays.sort(files, Collections.reverseOrder());
                for(int i=0, imax=files.length-1; i<=imax; i++) {
                    do{
                        // Paths reach the adapter only through onProgressUpdate, which runs on the
                        // UI thread, so the adapter's list is never touched from the background
                        // thread.
                        publishProgress(files[i].getAbsolutePath());
                    } while (isCancelled());
                }
            }
            return null;
        }

        protected void onPreExecute() {
            // Folder is the external storage root plus "/" plus the app_name string. It is built
            // here, on the UI thread, before the background step runs.
            folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

            // Clears the old paths first so that a reload from onActivityResult does not append
            // duplicates to the grid.
            if (adapter != null) adapter.clearPaths();
            // listFiles returns null when the folder does not exist or is not a directory, which
            // the first branch below handles.
            if (folder != null) files = folder.listFiles();
            else files = null;


            // A missing folder and an empty folder are treated the same: the empty-text view is
            // shown and both ad containers are hidden.
            if(files == null) {
                emptyText.setVisibility(View.VISIBLE);
                hideAds();

            } else if (files.length == 0) {
                emptyText.setVisibility(View.VISIBLE);
                hideAds();
            } else {
                emptyText.setVisibility(View.GONE);

                // Ads are shown only when there are two or more files. With exactly one file the
                // empty text is hidden, but the ad containers keep whatever visibility they
                // already had.
                if(files.length > 1) {
                    showAds();
                }
            }

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... newImagePath) {
            // Adds one path per update without refreshing the grid. The grid is told to redraw
            // once, in onPostExecute, after every path has been added.
            if (adapter != null) adapter.addPath(newImagePath[0]);
            super.onProgressUpdate(newImagePath);
        }

        protected void onPostExecute(Void result) {
            if (adapter != null) adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }

    private void loadPhotos()
    {
        // Start the loading of the photos
        loadTask = new LoadPhotosTask(adapter);
        loadTask.execute();
    }


    /**
     * Uses INVISIBLE rather than GONE, so both ad containers keep their layout space while hidden.
     */
    public void hideAds() {
        LinearLayout llAdContainer = findViewById(R.id.llshowHideAds);
        llAdContainer.setVisibility(View.INVISIBLE);

        LinearLayout llbannerAdContainer = findViewById(R.id.llAds);
        llbannerAdContainer.setVisibility(View.INVISIBLE);

    }

    public void showAds() {
        LinearLayout llAdContainer = findViewById(R.id.llshowHideAds);
        llAdContainer.setVisibility(View.VISIBLE);

        //Show Banner Ad
        LinearLayout llbannerAdContainer = findViewById(R.id.llAds);
        llbannerAdContainer.setVisibility(View.VISIBLE);


        // The containers are made visible even when this check fails, so offline, or before the ad
        // config has loaded, the ad area appears empty.
        if (networkChecker.isConnected() && Global.userInfo != null) {
            chooseBannerAd(llbannerAdContainer);
        }
    }

    /**
     * Chooses a network the same way as chooseBannerAd, but loads a fixed-size AdMob banner
     * instead of a smart banner, and only when adRotationIndex is still under the rotation limit.
     */
    public void rotateBannerAds(LinearLayout llAdContainer) {
        try {
            if (networkChecker.isConnected()) {
                if(adRotationIndex >= Global.userInfo.getBannerRotationLimit()) {
                    adRotationIndex = 0;
                } else {
                    // Network codes as the branches use them: 1 loads AdMob, 2 loads Facebook, 3
                    // loads StartApp. A branch runs only if that network and its banner are both
                    // enabled in Global.userInfo.
                    if(Global.getAdManager().adNetwork == 1 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()) {
                        AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                        // An AdMob or Facebook unit ID must be present and non-empty before a
                        // banner loads. The network value still moves on even when no banner was
                        // loaded.
                        if(adUnitConfig != null && !adUnitConfig.getUnitId().equalsIgnoreCase("")) {
                            admobBannerId = adUnitConfig.getUnitId();
                            admobBannerId = admobBannerId.trim();
                            loadAdMobBanner(llAdContainer);
                        }

                        // Tries Facebook first, then StartApp. For example, from 1 with Facebook
                        // enabled the value becomes 2, and the next line sees 2 and leaves it.
                        // With Facebook disabled and StartApp enabled, it stays 1 and then becomes
                        // 3. With neither enabled, it stays 1.
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 1 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()? 2 : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 1 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()? 3 : Global.getAdManager().adNetwork;
                    } else if(Global.getAdManager().adNetwork == 2 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()) {
                        AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                        if(adUnitConfig != null && !adUnitConfig.getUnitId().equalsIgnoreCase("")) {
                            fbBannerId = adUnitConfig.getUnitId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(llAdContainer);
                        }
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 2 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()? 3 : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 2 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()? 1 : Global.getAdManager().adNetwork;
                    } else if(Global.getAdManager().adNetwork == 3 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()) {
                        loadStartAppBanner(llAdContainer);
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 3 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()? 1 : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 3 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()? 2 : Global.getAdManager().adNetwork;
                    }
                }
            }
        } catch(Exception ex) {
            // Any exception is only printed, so adNetwork keeps whatever value it reached before
            // the failure.
            ex.printStackTrace();
        }
    }

    public void chooseBannerAd(LinearLayout llAdContainer) {
        try {
            if (networkChecker.isConnected()) {
                // If the current network is disabled, no branch runs and adNetwork is left
                // unchanged. For example, with adNetwork at 2 and Facebook banners off, no banner
                // loads on this or any later call until the config changes.
                if(Global.getAdManager().adNetwork == 1 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                    if(adUnitConfig != null && !adUnitConfig.getUnitId().equalsIgnoreCase("")) {
                        admobBannerId = adUnitConfig.getUnitId();
                        admobBannerId = admobBannerId.trim();
                        loadAdMobSmartBanner(llAdContainer);
                    }
                    // From AdMob the value moves to Facebook when it is enabled, otherwise to
                    // StartApp, otherwise it stays on AdMob.
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 1 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()? 2 : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 1 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()? 3 : Global.getAdManager().adNetwork;
                } else if(Global.getAdManager().adNetwork == 2 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()) {
                    AdUnitConfig adUnitConfig = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                    if(adUnitConfig != null && !adUnitConfig.getUnitId().equalsIgnoreCase("")) {
                        fbBannerId = adUnitConfig.getUnitId();
                        fbBannerId = fbBannerId.trim();
                        loadFacebookBanner(llAdContainer);
                    }
                    // From Facebook the value moves to StartApp first, then to AdMob, so each
                    // network hands off in the order 1 to 2 to 3 to 1 when all three are enabled.
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 2 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()? 3 : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 2 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()? 1 : Global.getAdManager().adNetwork;
                } else if(Global.getAdManager().adNetwork == 3 && Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppBannerEnabled()) {
                    loadStartAppBanner(llAdContainer);
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 3 && Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobBannerEnabled()? 1 : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = Global.getAdManager().adNetwork == 3 && Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookBannerEnabled()? 2 : Global.getAdManager().adNetwork;
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the container before adding, so the container holds only the new banner.
     * DisplayBannerListener receives the same container so it can act on it later.
     */
    public void loadStartAppBanner(LinearLayout llAdContainer) {
        try {
            if (networkChecker.isConnected()) {
                llAdContainer.removeAllViews();
                startAppBanner = new Banner(this, new DisplayBannerListener(this, llAdContainer));
                startAppBanner.setAdTag(adTag);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llAdContainer.addView(startAppBanner, layoutParams);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Reload the photos when request 5 returns OK
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Reloads only for request code 5 with RESULT_OK. Any other result leaves the grid as it
        // is.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK)
        {
            loadPhotos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_your_work);

        context = this;

        // Find empty text ui
        emptyText = findViewById(R.id.txtNoPhoto);

        // Create the image adapter
        adapter = new ImageGridAdapter(this);

        // Setup grid
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(adapter);

        networkChecker = new AdHelper(DisplayYourWorkActivity.this);


        // When online, the ad area starts hidden, and the load task's onPreExecute shows it again
        // if at least two images exist. Offline, the layout's own visibility is kept.
        if (networkChecker.isConnected()) {
            hideAds();
        }

        // The load starts before the click listener is attached. Both happen synchronously in
        // onCreate, so the listener is attached before any callback from the task can run.
        loadTask = new LoadPhotosTask(adapter);
        loadTask.execute();

        // Hook gridview for item click
        gridView.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void onDestroy() {
        // Releases the ad views that were created. The Facebook reference is cleared so it is not
        // destroyed twice.
        if(adMobView != null) {
            adMobView.destroy();
        }

        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        if(startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adMobView != null) {
            adMobView.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    /**
     * Tablets get the 90-high Facebook banner size and other devices the 50-high size. The
     * listener is attached after loadAd is called.
     */
    public void loadFacebookBanner(LinearLayout llAdContainer) {
        llAdContainer.removeAllViews();

        // Instantiate an BannerView object
        if (Global.isTablet) {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }

        // Add the ad view to your activity layout
        llAdContainer.addView(fbAdView);

        // Request an ad
        fbAdView.loadAd();
        fbAdView.setAdListener(new DisplayFacebookFallbackListener(this, llAdContainer));



    }

    /**
     * Fixed 320x50 AdMob banner used by rotateBannerAds. The view's unit ID comes from
     * admobBannerId, which the caller has just set and trimmed.
     */
    public void loadAdMobBanner(final LinearLayout linearLayout) {
        linearLayout.removeAllViews();

        adMobView = new com.google.android.gms.ads.AdView(this);

        com.google.android.gms.ads.AdSize adSize;
        adSize = new com.google.android.gms.ads.AdSize(320, 50);

        adMobView.setAdSize(adSize);
        adMobView.setAdUnitId(admobBannerId);
        linearLayout.addView(adMobView);

        com.google.android.gms.ads.AdRequest adRequest;
        // Request non-personalized ads when the flag is set
        if (Global.testMode) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        // Add view and load
        adMobView.loadAd(adRequest);
        // Failure handling for this fixed banner goes to InterstitialListener, while the smart
        // banner below uses InterstitialFallbackListener.
        adMobView.setAdListener(new InterstitialListener(this, linearLayout));
    }

    /**
     * Used by chooseBannerAd. It differs from loadAdMobBanner only in the ad size and the listener
     * class attached.
     */
    public void loadAdMobSmartBanner(final LinearLayout linearLayout) {
        linearLayout.removeAllViews();

        adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobView.setAdUnitId(admobBannerId);
        linearLayout.addView(adMobView);

        com.google.android.gms.ads.AdRequest adRequest;
        // Request non-personalized ads when the flag is set
        if (Global.testMode) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        // Add view and load
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new InterstitialFallbackListener(this, linearLayout));
    }
}
