/*
 * Lets the user style a line of text, choosing its content, size, font and colour, and returns the
 * result to the caller, while also showing a rotating banner in the llAds layout. Small listener
 * classes write their changes back into this activity's package fields or into the static
 * TextStyleSettings, which keeps the colour and font index across visits. Fonts are requested by
 * family name from the Google Play services font provider on a background handler that is created
 * when first needed. Banners cycle among networks 1 (AdMob), 2 (Facebook) and 3 (StartApp) through
 * Global.getAdManager().bannerNetwork, and the Facebook and StartApp failure listeners call
 * loadNextBannerAd again. The Apply button puts the text, font index and colour into the result
 * intent and finishes.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**CustomHolder activity for add custom text over frame
 *
 * By this activity user can choose color of text, font and text size
 *
 */
@SuppressWarnings("ALL")
public class StylishWordActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Shows the text being styled; the listeners update its content, size, colour and typeface as
     * the user works, and on Apply its content becomes the result text.
     */
    TextView previewText;
    /**
     * Font family names from R.array.family_names; the gallery adapter is built from this same
     * array, so a selected position indexes it directly.
     */
    String[] familyNames;
    private SeekBar sizeSeekBar;
    ImageButton colorButton;
    /**
     * Holds the text last confirmed in the text dialog; it starts from the layout's preview text
     * and is read again from the preview on Apply.
     */
    String text;
    /**
     * Size passed to setTextSize; the seek-bar mapping of progress + 10 also produces 18, at
     * progress 8.
     */
    int textSize = 18;
    /**
     * Typeface from the last successful font request; it stays null until StylishFontLoadCallback
     * delivers one.
     */
    public Typeface typeface;
    private Context context;

    /**
     * Checked first by every banner method; it is created in onCreate, and if it is still null
     * those methods throw inside their try blocks, print the error and load nothing.
     */
    common.AdHelper adEligibility = null;
    /**
     * Handler on the "fonts" background thread; getFontHandler builds it on first use, and
     * onDestroy quits its looper.
     */
    private Handler fontHandler = null;

    LinearLayout adLayout;
    /**
     * Suffix added to the banner resource-string keys to look up this screen's ad unit in
     * Global.dataStore; it is also the tag given to the StartApp banner.
     */
    String adTag = "StylishWordActivity";

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private AdView adMobView = null;
    private com.facebook.ads.AdView fbAdView = null;
    /**
     * Set and trimmed just before each load; loadAdMobBanner, loadAdMobSmartBanner and
     * loadFacebookBanner read these fields, so they must be filled first.
     */
    String admobBannerId;
    String fbBannerId;
    /**
     * Counts banner failures reported by StylishFacebookRetryListener; only rotateBannerAd
     * compares it with the user's banner fail limit and resets it to zero.
     */
    int adFailCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the screen stays open with only
        // the views wired before the failure.
        try{
            setContentView(R.layout.activity_stylish_word);

            context = this;
            adLayout = findViewById(R.id.llAds);
            adEligibility = new common.AdHelper(this);
            // A banner is requested only when ads are allowed and Global.userInfo exists, because
            // network selection reads the enable flags from userInfo.
            if (adEligibility.canShowAds()) {
                if (Global.userInfo != null)
                    loadNextBannerAd(adLayout);
            }

            previewText = findViewById(R.id.txtAddName);
            sizeSeekBar = findViewById(R.id.seekbarRound);
            colorButton = findViewById(R.id.btnColor);

            previewText.setOnClickListener(new StylishTextClickListener(this));
            // Because text starts from the layout's preview text, the first text dialog opens
            // prefilled with that value.
            text = previewText.getText().toString();
            previewText.setTextSize(textSize);
            // The colour comes from the static TextStyleSettings, so the colour chosen on an
            // earlier visit is shown again.
            previewText.setTextColor(TextStyleSettings.textColor);
            colorButton.setBackgroundColor(TextStyleSettings.textColor);

            familyNames = getResources().getStringArray(R.array.family_names);

            sizeSeekBar.setOnSeekBarChangeListener(new StylishSizeSeekListener(this));
            Gallery gallerySpinner = findViewById(R.id.fontGalley);
            gallerySpinner.setAdapter(new TextLabelAdapter(this, familyNames));
            gallerySpinner.setOnItemSelectedListener(this);
            // Restores the previously chosen font index in the gallery.
            gallerySpinner.setSelection(TextStyleSettings.textTypeface);

            findViewById(R.id.btnColor).setOnClickListener(this);
            findViewById(R.id.btnApply).setOnClickListener(this);
            findViewById(R.id.btnClear).setOnClickListener(this);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**Function for rotate to the next banner Ad, resetting the fail count once the limit is reached
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void rotateBannerAd(LinearLayout layout) {
        try {
            if (adEligibility.canShowAds()) {
                // When adFailCount reaches the user's limit, this call only resets the count and
                // loads nothing. For example, with a limit of 3 and a count of 3, the count
                // becomes 0 and no banner appears until the next call.
                if (adFailCount >= Global.userInfo.getBannerFailLimit()) {
                    adFailCount = 0;
                } else {
                    // Each branch loads the current network's banner and then advances
                    // bannerNetwork. If the current network is disabled, no branch matches, so
                    // nothing loads and bannerNetwork stays where it is.
                    if (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                        common.AdUnitConfig ad = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                        // A missing config or an empty unit id skips the load, but the network is
                        // still advanced below.
                        if (ad != null) {
                            if (!ad.getUnitId().equalsIgnoreCase("")) {
                                admobBannerId = ad.getUnitId();
                                admobBannerId = admobBannerId.trim();
                                // Rotation uses the fixed 320x50 AdMob banner with
                                // StylishWordFallbackAdListener, unlike loadNextBannerAd.
                                loadAdMobBanner(layout);
                            }
                        }
                        // The two ternaries run in order, and the second can only change the value
                        // if the first left it at 1. So from 1, an enabled Facebook gives 2;
                        // Facebook off but StartApp on gives 3; both off keeps 1.
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) ? 2 : Global.getAdManager().bannerNetwork;
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) ? 3 : Global.getAdManager().bannerNetwork;
                    } else if (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                        common.AdUnitConfig ad = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                        if (ad != null) {
                            if (!ad.getUnitId().equalsIgnoreCase("")) {
                                fbBannerId = ad.getUnitId();
                                fbBannerId = fbBannerId.trim();
                                loadFacebookBanner(layout);
                            }
                        }
                        // From 2, StartApp (3) is preferred next, then AdMob (1).
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) ? 3 : Global.getAdManager().bannerNetwork;
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) ? 1 : Global.getAdManager().bannerNetwork;
                    } else if (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                        // StartApp needs no unit id lookup; the banner is built with only adTag.
                        loadStartAppBanner(layout);
                        // From 3, AdMob (1) is preferred next, then Facebook (2).
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) ? 1 : Global.getAdManager().bannerNetwork;
                        Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) ? 2 : Global.getAdManager().bannerNetwork;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**Function for load Next Banner Ad
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void loadNextBannerAd(LinearLayout layout) {
        try {
            // Uses the same network choice and advancing as rotateBannerAd, but without the
            // fail-limit check. The AdMob branch uses the smart banner and StylishWordAdListener
            // instead.
            if (adEligibility.canShowAds()) {
                if (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) {
                    common.AdUnitConfig ad = Global.dataStore.getAdUnit(getResources().getString(R.string.admob_banner) + adTag);
                    if (ad != null) {
                        if (!ad.getUnitId().equalsIgnoreCase("")) {
                            admobBannerId = ad.getUnitId();
                            admobBannerId = admobBannerId.trim();
                            // A smart banner lets the SDK size the ad to the screen width instead
                            // of the fixed 320x50.
                            loadAdMobSmartBanner(layout);
                        }
                    }
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) ? 2 : Global.getAdManager().bannerNetwork;
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 1 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) ? 3 : Global.getAdManager().bannerNetwork;
                } else if (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) {
                    common.AdUnitConfig ad = Global.dataStore.getAdUnit(getResources().getString(R.string.fb_banner) + adTag);
                    if (ad != null) {
                        if (!ad.getUnitId().equalsIgnoreCase("")) {
                            fbBannerId = ad.getUnitId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(layout);
                        }
                    }
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) ? 3 : Global.getAdManager().bannerNetwork;
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 2 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) ? 1 : Global.getAdManager().bannerNetwork;
                } else if (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getStartAppEnabled() && Global.userInfo.getStartAppBannerEnabled()) {
                    loadStartAppBanner(layout);
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getAdmobEnabled() && Global.userInfo.getAdmobBannerEnabled()) ? 1 : Global.getAdManager().bannerNetwork;
                    Global.getAdManager().bannerNetwork = (Global.getAdManager().bannerNetwork == 3 && Global.userInfo.getFacebookEnabled() && Global.userInfo.getFacebookBannerEnabled()) ? 2 : Global.getAdManager().bannerNetwork;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**Function for load the banner start app Ad
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void loadStartAppBanner(LinearLayout layout) {
        try {
            if (adEligibility.canShowAds()) {
                // Clearing the layout first keeps llAds to a single banner as networks rotate.
                layout.removeAllViews();
                // The listener's failure callback calls loadNextBannerAd for this layout, so a
                // failed StartApp banner hands over to the network already chosen by the caller.
                startAppBanner = new Banner(this, new StylishStartAppBannerListener(this, layout));
                startAppBanner.setAdTag(adTag);

                // The banner spans the full width and takes its own height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.addView(startAppBanner, params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**Function for load the banner admob Ad
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void loadAdMobBanner(LinearLayout layout) {
        // Unlike the StartApp path there is no canShowAds check or try block here; rotateBannerAd
        // checks eligibility before calling.
        layout.removeAllViews();
        adMobView = new AdView(this);
        // A fixed 320x50 size, whatever the screen width.
        AdSize clientSideAdSize = new AdSize(320, 50);
        adMobView.setAdSize(clientSideAdSize);
        adMobView.setAdUnitId(admobBannerId);
        layout.addView(adMobView);
        AdRequest adRequest;
        // In test mode the request also carries the bundle from Global.getNonPersonalizedBundle as
        // AdMob network extras; both branches register the test device id from resources.
        if(Global.testMode){
            AdRequest.Builder bannerRequest = new AdRequest.Builder();
            bannerRequest.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            bannerRequest.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = bannerRequest.build();
        }
        else {
            AdRequest.Builder bannerRequest = new AdRequest.Builder();
            bannerRequest.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = bannerRequest.build();
        }

        adMobView.loadAd(adRequest);
        // Failures on this fixed-size banner go to StylishWordFallbackAdListener, which differs
        // from the smart banner's listener.
        adMobView.setAdListener(new StylishWordFallbackAdListener(this,layout));
    }


    /**Function for load the banner admob smart Ad
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void loadAdMobSmartBanner(LinearLayout layout) {
        layout.removeAllViews();
        adMobView = new AdView(this);
        // Apart from the smart size and StylishWordAdListener, the request is built the same way
        // as in loadAdMobBanner.
        adMobView.setAdSize(AdSize.SMART_BANNER);
        adMobView.setAdUnitId(admobBannerId);
        layout.addView(adMobView);
        AdRequest adRequest;
        if(Global.testMode){
            AdRequest.Builder bannerRequest = new AdRequest.Builder();
            bannerRequest.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            bannerRequest.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = bannerRequest.build();
        }
        else {
            AdRequest.Builder bannerRequest = new AdRequest.Builder();
            bannerRequest.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = bannerRequest.build();
        }
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new StylishWordAdListener(this,layout));
    }

    /**Function for load the banner facebook Ad
     *
     * @param layout : Linear layout on which add will bbe show
     */
    public void loadFacebookBanner(LinearLayout layout) {
        layout.removeAllViews();
        // Tablets get the 90-high Facebook banner size and other devices the 50-high one.
        if (Global.isTablet) {
            fbAdView = new com.facebook.ads.AdView(this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new com.facebook.ads.AdView(this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }
        layout.addView(fbAdView);
        fbAdView.loadAd();
        // Errors go to StylishFacebookRetryListener, which counts the failure in adFailCount and
        // calls loadNextBannerAd.
        fbAdView.setAdListener(new StylishFacebookRetryListener(this,layout));
    }

    /** showColorDialog shows select color dialog for select color of text
     *
     */
    public void showColorDialog() {
        AlertDialog.Builder attrDialog = new AlertDialog.Builder(this);
        attrDialog.setTitle(getResources().getString(R.string.title_font_color));

        View colorDialog = getLayoutInflater().inflate(R.layout.color_dialog_vertical,null);
        attrDialog.setView(colorDialog);

        // These views belong to the inflated dialog layout, so they are looked up on colorDialog
        // and not on the activity.
        ColorPicker picker = colorDialog.findViewById(R.id.picker);
        SVBar svBar = colorDialog.findViewById(R.id.svbar);
        OpacityBar opacityBar = colorDialog.findViewById(R.id.opacitybar);
        Button applyButton = colorDialog.findViewById(R.id.button1);

        // show() returns the AlertDialog that the apply listener needs in order to dismiss it.
        final AlertDialog dialog = attrDialog.show();
        // The picker is seeded with the stored colour so it opens on the current text colour.
        picker.setColor(TextStyleSettings.textColor);


        applyButton.setOnClickListener(new StylishColorApplyListener(this, dialog));



        // Links the saturation/value bar and the opacity bar to the picker.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);

        // Every change is written to TextStyleSettings.textColor at once, while the preview and
        // colour button change only on apply. Closing the dialog any other way leaves the stored
        // colour different from what the preview shows.
        picker.setOnColorChangedListener(new StylishColorChangeListener(this));

    }

    /**showTextDialog shows select add text dialog
     *
     */

    final void showTextDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.title_add_text));

            // Set up the input
            final EditText input = new EditText(this);
            // A plain text input, prefilled with the current text so editing starts from it.
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            input.setText(text);
            builder.setView(input);

            // OK copies the input into text and the preview; Cancel only closes the dialog.
            builder.setPositiveButton(getResources().getString(R.string.action_ok), new StylishTextOkListener(this,input));
            builder.setNegativeButton(getResources().getString(R.string.action_cancel), new StylishTextCancelListener(this));

            builder.show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnColor:
                showColorDialog();
                break;
            case R.id.btnApply:
                // You want to apply font style.

                text = previewText.getText().toString();
                // An empty preview is replaced by the action_enter_text string, so an empty string
                // is never sent back; whitespace-only text is kept as it is.
                if (previewText.getText().toString().equals("")) {
                    text = getResources().getString(R.string.action_enter_text);
                } else {
                    text = previewText.getText().toString();
                }
                Intent intent = new Intent();
                intent.putExtra("text", text);
                // Sends the font index into family_names and the colour int from
                // TextStyleSettings, so the caller gets the same values this screen shows.
                intent.putExtra("textTypeface", TextStyleSettings.textTypeface);
                intent.putExtra("textColor", TextStyleSettings.textColor);
                // Text that trims to empty, such as a few spaces, is returned with
                // RESULT_CANCELED, with the extras still attached.
                if (text.trim() == "" || text.trim().equalsIgnoreCase("") || text == null) {
                    setResult(RESULT_CANCELED, intent);
                } else {
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            // Finishing without setResult gives the caller RESULT_CANCELED with no data.
            case R.id.btnClear:
                // You want to cancel the operation.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner views; fbAdView is also set to null.
        if(adMobView!= null)
            adMobView.destroy();
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        // Quitting the looper ends the "fonts" HandlerThread that getFontHandler started.
        if (fontHandler != null)
            fontHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as the shared font index before the font is loaded, so Apply and
        // later visits use it even if the font request fails.
        if (position >= 0) {
            TextStyleSettings.textTypeface = position;
            loadFont(familyNames[TextStyleSettings.textTypeface]);

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**Function for load font
     *
     * @param fontName : name of the font family to request
     */
    private void loadFont(String fontName) {
        // FontQueryBuilder turns the family name into the provider's query string.
        String query = new FontQueryBuilder(fontName).build();
        // The request goes to the Google Play services font provider and is checked against the
        // certificate array; its result arrives in StylishFontLoadCallback.
        androidx.core.provider.FontsContractCompat.requestFont(this,
            new androidx.core.provider.FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, R.array.com_google_android_gms_fonts_certs),
                new StylishFontLoadCallback(this),
                getFontHandler());
    }

    private Handler getFontHandler() {
        // Starts one background thread on the first request and reuses it for every later one.
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    @Override
    public void onResume() {
        // The AdMob banner is resumed here and paused in onPause, in step with the activity.
        if (adMobView != null)
            adMobView.resume();
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adMobView != null)
            adMobView.pause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }
}
