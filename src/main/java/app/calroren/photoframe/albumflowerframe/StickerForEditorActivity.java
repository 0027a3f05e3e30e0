/*
 * Shows a sticker picker: a horizontal row of ten category icons above a grid of sticker
 * thumbnails loaded from asset folders, with a banner ad in the llAds strip. onCreate reads a
 * position and a file extension from the intent, builds both adapters through initStickerLists,
 * then calls showBanner once if ads are allowed and user info is loaded. showBanner and
 * rotateBanner share the global adManager.adNetwork value (1 AdMob, 2 Facebook Audience, 3
 * StartApp): each call loads a banner from the current network and then moves that value on to the
 * next enabled network. Each loader empties the layout before adding its own view, so the strip
 * holds one banner at a time. The lifecycle methods pause, resume and destroy the AdMob view, and
 * destroy the Facebook view, that the loaders left in the fields.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import common.AdHelper;
import common.AdUnitConfig;
import common.StickerCategory;

import java.util.ArrayList;
import java.util.List;

public class StickerForEditorActivity extends Activity {
    /**
     * Read from the "pos" intent extra in onCreate, defaulting to 1 when the extra is absent.
     */
    int position;

    /**
     * File extension from the "ext" intent extra, appended to every sticker asset path.
     */
    String extension;
    LinearLayout adLayout;
    StickerImageAdapter stickerAdapter;
    AdHelper adHelper = null;
    /**
     * Suffix added to the ad-unit resource names when looking units up in Global.dataStore, so
     * this screen has its own units. It is also set as the StartApp banner's tag.
     */
    String adTag = "StickerForEditorActivity";
    GridView stickerGrid;
    Context activityContext;
    String admobBannerId, fbBannerId;
    private RecyclerView categoryRecycler;
    private CategoryAdapter categoryAdapter;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;

    private com.google.android.gms.ads.AdView admobBannerView = null;
    private AdView fbAdView = null;
    /**
     * Compared with the user's banner rotation count in rotateBanner. Once it reaches that count,
     * the call resets it to zero instead of loading a banner.
     */
    int adCounter = 0;

    /**
     * Replaces the layout's content with a Facebook Audience banner for fbBannerId, so the caller
     * must set that id first. Tablets get the 90-high size and other devices the 50-high one.
     */
    public void loadFacebookBanner(final LinearLayout layout) {
        layout.removeAllViews();

        if (Global.isTablet) {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }

        layout.addView(fbAdView);

        fbAdView.loadAd();
        fbAdView.setAdListener(new FacebookAdListener(this, layout));
    }

    /**
     * Loads the next banner in the network rotation. It uses the same network choice as
     * showBanner, but AdMob gets the fixed 320x50 banner instead of the smart size. When adCounter
     * has reached the rotation count, the call only resets the counter.
     */
    public void rotateBanner(final LinearLayout ll) {
        try {
            if (adHelper.canShowAds()) {
                if (adCounter >= Global.userInfo.getBannerRotationCount()) {
                    adCounter = 0;
                } else {

                    // Networks: 1 = AdMob, 2 = Facebook Audience, 3 = StartApp.
                    // Show a banner from the current network, then move on to the next enabled one.
                    if (Global.getAdManager().adNetwork == 1 && Global.userInfo.isAdmobEnabled()
                            && Global.userInfo.isAdmobBannerEnabled()) {

                        // The unit key is the network's resource string followed by adTag.
                        AdUnitConfig adUnitObj = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                        // A missing unit or an empty id skips loading. The network still advances
                        // below, so the next call tries another network.
                        if (adUnitObj != null && !adUnitObj.getAdUnitId().equalsIgnoreCase("")) {
                            admobBannerId = adUnitObj.getAdUnitId();
                            admobBannerId = admobBannerId.trim();
                            loadAdmobBanner(ll);
                        }
                        // Sets the next network, trying Facebook before StartApp. Example: if
                        // adNetwork is 1 and Facebook is enabled, it becomes 2, and the second
                        // test then sees 2 and leaves it. If only StartApp is enabled it becomes
                        // 3, and if neither is enabled it stays 1.
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 1 && Global.userInfo.isFacebookEnabled()
                                && Global.userInfo.isFacebookBannerEnabled()) ? 2
                                : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 1 && Global.userInfo.isStartAppEnabled()
                                && Global.userInfo.isStartAppBannerEnabled()) ? 3 : Global.getAdManager().adNetwork;

                    } else if (Global.getAdManager().adNetwork == 2 && Global.userInfo.isFacebookEnabled()
                            && Global.userInfo.isFacebookBannerEnabled()) {

                        AdUnitConfig adUnitObj = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                        if (adUnitObj != null && !adUnitObj.getAdUnitId().equalsIgnoreCase("")) {
                            fbBannerId = adUnitObj.getAdUnitId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(ll);
                        }
                        // From Facebook the order is StartApp first, then AdMob. The second test
                        // still sees 2 only when StartApp was not chosen.
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 2 && Global.userInfo.isStartAppEnabled()
                                && Global.userInfo.isStartAppBannerEnabled()) ? 3 : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 2 && Global.userInfo.isAdmobEnabled()
                                && Global.userInfo.isAdmobBannerEnabled()) ? 1 : Global.getAdManager().adNetwork;

                    } else if (Global.getAdManager().adNetwork == 3 && Global.userInfo.isStartAppEnabled()
                            && Global.userInfo.isStartAppBannerEnabled()) {

                        // StartApp is loaded without a dataStore unit lookup.
                        loadStartAppBanner(ll);

                        // From StartApp, AdMob is tried before Facebook.
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 3 && Global.userInfo.isAdmobEnabled()
                                && Global.userInfo.isAdmobBannerEnabled()) ? 1 : Global.getAdManager().adNetwork;
                        Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 3 && Global.userInfo.isFacebookEnabled()
                                && Global.userInfo.isFacebookBannerEnabled()) ? 2
                                : Global.getAdManager().adNetwork;
                    }
                }

            }
        } catch (Exception e) {
            // Any exception, for example from a null Global.userInfo, is printed and the call ends
            // without a banner.
            e.printStackTrace();
        }

    }

    /**
     * Loads one banner from the current network, then advances adNetwork exactly as rotateBanner
     * does. It has no rotation counter, and AdMob uses the smart banner size. If the current
     * network is disabled, no branch matches, nothing loads and adNetwork stays as it was.
     */
    public void showBanner(LinearLayout ll) {
        try {

            if (adHelper.canShowAds()) {

                // Networks: 1 = AdMob, 2 = Facebook Audience, 3 = StartApp.
                if (Global.getAdManager().adNetwork == 1 && Global.userInfo.isAdmobEnabled()
                        && Global.userInfo.isAdmobBannerEnabled()) {

                    AdUnitConfig adUnitObj = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                    if (adUnitObj != null && !adUnitObj.getAdUnitId().equalsIgnoreCase("")) {
                        admobBannerId = adUnitObj.getAdUnitId();
                        admobBannerId = admobBannerId.trim();
                        loadAdmobSmartBanner(ll);
                    }
                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 1 && Global.userInfo.isFacebookEnabled()
                            && Global.userInfo.isFacebookBannerEnabled()) ? 2
                            : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 1 && Global.userInfo.isStartAppEnabled()
                            && Global.userInfo.isStartAppBannerEnabled()) ? 3 : Global.getAdManager().adNetwork;

                } else if (Global.getAdManager().adNetwork == 2 && Global.userInfo.isFacebookEnabled()
                        && Global.userInfo.isFacebookBannerEnabled()) {

                    AdUnitConfig adUnitObj = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                    if (adUnitObj != null && !adUnitObj.getAdUnitId().equalsIgnoreCase("")) {
                        fbBannerId = adUnitObj.getAdUnitId();
                        fbBannerId = fbBannerId.trim();
                        loadFacebookBanner(ll);
                    }
                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 2 && Global.userInfo.isStartAppEnabled()
                            && Global.userInfo.isStartAppBannerEnabled()) ? 3 : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 2 && Global.userInfo.isAdmobEnabled()
                            && Global.userInfo.isAdmobBannerEnabled()) ? 1 : Global.getAdManager().adNetwork;

                } else if (Global.getAdManager().adNetwork == 3 && Global.userInfo.isStartAppEnabled()
                        && Global.userInfo.isStartAppBannerEnabled()) {

                    loadStartAppBanner(ll);

                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 3 && Global.userInfo.isAdmobEnabled()
                            && Global.userInfo.isAdmobBannerEnabled()) ? 1 : Global.getAdManager().adNetwork;
                    Global.getAdManager().adNetwork = (Global.getAdManager().adNetwork == 3 && Global.userInfo.isFacebookEnabled()
                            && Global.userInfo.isFacebookBannerEnabled()) ? 2
                            : Global.getAdManager().adNetwork;
                }

            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed ad load never ends the activity.
            e.printStackTrace();
        }

    }

    /**
     * Checks canShowAds again, so it does nothing when ads are off. Otherwise it replaces the
     * layout's content with a full-width, wrap-height StartApp banner tagged with adTag.
     */
    public void loadStartAppBanner(LinearLayout ll) {
        try {
            if (adHelper.canShowAds()) {
                ll.removeAllViews();
                startAppBanner = new Banner(this, new StickerStartAppBannerListener(this, ll));
                startAppBanner.setAdTag(adTag);
                LinearLayout.LayoutParams bannerParameters = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.addView(startAppBanner, bannerParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below can find the grid, the
        // recycler and the ad strip.
        setContentView(R.layout.activity_sticker_for_editor);

        activityContext = this;
        adHelper = new AdHelper(this);

        // The extension may be absent from the intent, while position falls back to 1.
        position = getIntent().getIntExtra("pos", 1);
        extension = getIntent().getStringExtra("ext");

        categoryRecycler = findViewById(R.id.recycler_view);
        stickerGrid = findViewById(R.id.gridView);

        // Runs after both views are found, because it sets their adapters and layout manager.
        initStickerLists();

        adLayout = findViewById(R.id.llAds);
        // Global.userInfo is checked here because every branch of showBanner reads it.
        if (adHelper.canShowAds() && Global.userInfo != null) {
            showBanner(adLayout);
        }

    }

    @Override
    public void onDestroy() {
        // Destroys the ad views before the activity itself is torn down. fbAdView is set to null
        // after its destroy call.
        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the AdMob banner while the activity is hidden, and onResume resumes it.
        // startAppAd is only acted on when it has been set.
        if (admobBannerView != null) {
            admobBannerView.pause();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (admobBannerView != null) {
            admobBannerView.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }

        super.onResume();
    }

    /**
     * Replaces the layout's content with an AdMob banner of SMART_BANNER size for admobBannerId,
     * which must be set first, and starts loading it. The view is kept in admobBannerView for the
     * lifecycle calls.
     */
    public void loadAdmobSmartBanner(final LinearLayout ll) {
        ll.removeAllViews();
        // Create an ad.
        admobBannerView = new com.google.android.gms.ads.AdView(this);

        admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobBannerView.setAdUnitId(admobBannerId);

        ll.addView(admobBannerView);

        AdRequest adRequest;
        // In test mode the request also carries Global's non-personalized extras bundle. Both
        // branches add the test device id from resources.
        if (Global.testMode) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle())
                    .addTestDevice(getResources().getString(R.string.a_TestDeviceID)).build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.a_TestDeviceID)).build();
        }

        admobBannerView.loadAd(adRequest);
        admobBannerView.setAdListener(new StickerBannerAdListener(this, ll));
    }

    /**
     * Each StickerCategory pairs a category icon with the number of stickers in that category, for
     * example 45 for the first. The grid shows that many cells for the selected category.
     */
    void initStickerLists() {

        List<StickerCategory> stickerCategory = new ArrayList<StickerCategory>();
        stickerCategory.add(new StickerCategory(R.drawable.c1, 45));
        stickerCategory.add(new StickerCategory(R.drawable.c2, 38));
        stickerCategory.add(new StickerCategory(R.drawable.c3, 51));
        stickerCategory.add(new StickerCategory(R.drawable.c4, 21));
        stickerCategory.add(new StickerCategory(R.drawable.c5, 49));
        stickerCategory.add(new StickerCategory(R.drawable.c6, 61));
        stickerCategory.add(new StickerCategory(R.drawable.c7, 44));
        stickerCategory.add(new StickerCategory(R.drawable.c8, 38));
        stickerCategory.add(new StickerCategory(R.drawable.c9, 158));
        stickerCategory.add(new StickerCategory(R.drawable.c10, 30));

        // The horizontal LinearLayoutManager lays the category icons out as one scrolling row.
        categoryAdapter = new CategoryAdapter(stickerCategory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setAdapter(categoryAdapter);

        // The grid opens on the first category, with count 45 and folder index 1. So list position
        // 0 maps to asset folder 1.
        stickerAdapter = new StickerImageAdapter(this, stickerCategory.get(0).count, 1);
        stickerGrid.setAdapter(stickerAdapter);
    }

    /**
     * Same steps as loadAdmobSmartBanner, but with a fixed 320x50 ad size and a different listener
     * class. rotateBanner uses this one.
     */
    public void loadAdmobBanner(final LinearLayout ll) {
        ll.removeAllViews();
        // Create an ad.
        admobBannerView = new com.google.android.gms.ads.AdView(this);

        // Fixed 320x50 size, unlike loadAdmobSmartBanner, which uses AdSize.SMART_BANNER.
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(320, 50);

        admobBannerView.setAdSize(adSize);
        admobBannerView.setAdUnitId(admobBannerId);

        ll.addView(admobBannerView);

        AdRequest adRequest;
        if (Global.testMode) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle())
                    .addTestDevice(getResources().getString(R.string.a_TestDeviceID)).build();
        } else {
            adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.a_TestDeviceID)).build();
        }

        admobBannerView.loadAd(adRequest);
        // The listener receives this activity and the same layout that the banner was added to.
        admobBannerView.setAdListener(new StickerInterstitialAdListener(this, ll));
    }

    /**
     * Grid adapter for one category. It shows stickerCount cells, each loading the asset named by
     * categoryIndex, the cell index and the extension.
     */
    class StickerImageAdapter extends BaseAdapter {

        final StickerForEditorActivity activity = StickerForEditorActivity.this;
        int unusedIndex;
        Context context;
        LayoutInflater inflater;
        int stickerCount;
        int categoryIndex;

        /**
         * Picasso and the inflater both use the given context, and count becomes the number of
         * grid cells.
         */
        StickerImageAdapter(Context context, int count, int index) {

            this.context = context;
            this.inflater = LayoutInflater.from(this.context);

            this.stickerCount = count;
            categoryIndex = index;
        }

        @Override
        public int getCount() {
            return stickerCount;
        }

        @Override
        public Object getItem(int index) {
            return stickerCount;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View oldView, ViewGroup vg) {

            // Uses the view-holder pattern. A new cell is inflated and its ImageView cached in the
            // tag, while a recycled cell reuses the cached holder and skips findViewById.
            ImageViewHolder holder = null;
            if (oldView == null) {
                oldView = inflater.inflate(R.layout.sticker_inside_grid, vg, false);

                holder = new ImageViewHolder();
                holder.imageView = oldView.findViewById(R.id.imgSticker);

                oldView.setTag(holder);
            } else {
                holder = (ImageViewHolder) oldView.getTag();
            }

            RequestCreator request = Picasso.with(context)
                    .load("file:///android_asset/" + this.categoryIndex + "/" + index + extension);

            // The logo shows until Picasso has the image, and fit() scales the image to the
            // ImageView's measured size.
            request.placeholder(R.drawable.logo);
            request.fit();

            request.into(holder.imageView);

            // A new listener is set on every bind, so a recycled cell reports the index it now
            // shows, not the one it was first created for.
            oldView.setOnClickListener(new FrameOptionClickListener(this, index));

            return oldView;
        }

        private class ImageViewHolder {
            ImageView imageView;
        }
    }

    /**
     * RecyclerView adapter for the category row. It shows one icon per StickerCategory and
     * attaches a click listener that knows the tapped position.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        final StickerForEditorActivity activity = StickerForEditorActivity.this;
        List<StickerCategory> categories;

        /**
         * Keeps the passed list itself, so getItemCount and onBindViewHolder always read the
         * caller's list.
         */
        public CategoryAdapter(List<StickerCategory> categories) {
            this.categories = categories;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_category_selection,
                    parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            StickerCategory category = categories.get(position);
            // The icon is set as the view's background, not as its image source.
            holder.categoryImage.setBackgroundResource(category.iconRes);

            // The listener receives this adapter and the bound position. Positions start at 0, one
            // lower than the asset folder numbers used by the grid.
            holder.categoryImage.setOnClickListener(new FrameCategoryClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView categoryImage;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                // Caches the ImageView once per holder, so onBindViewHolder does not search the
                // view tree on each bind.
                categoryImage = itemView.findViewById(R.id.picture);
            }
        }
    }

}
