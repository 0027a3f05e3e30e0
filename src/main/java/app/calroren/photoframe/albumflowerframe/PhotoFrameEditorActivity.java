/*
 * Runs a photo-frame editor. It decodes a picture, applies its EXIF rotation and shows it in a
 * touch-driven preview. Beside the preview it shows galleries of frame files and of 59 filtered
 * thumbnails, plus a sticker layer for text and drawable stickers. onCreate wires every button to
 * a listener class and fills the galleries. It also starts banner and interstitial ads. Any
 * navigation that should wait for an interstitial goes through startWithAd, which stores the
 * target in pendingIntent, pendingRequestCode and finishAfterAd; proceedAfterAd later reads and
 * clears them. The ad network in use rotates through the bannerType and interstitialType counters
 * held on Global.getAdManager(). FrameDownloadTask fetches missing frames into a hidden folder and
 * then rebuilds the frame gallery.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.xiaopo.flying.sticker.StickerView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import common.AdHelper;
import common.AdUnitConfig;
import common.ImageEditorUtil;

public class PhotoFrameEditorActivity extends Activity
{
    /**
     * Size of the last bitmap built by loadPreviewBitmap, together with scaledHeight below. Both
     * are static, so they can be read without a reference to the activity. They are assigned only
     * after the EXIF data was read.
     */
    public static int scaledWidth;
    public static int scaledHeight;
    private Context appContext;
    /**
     * The EXIF rotation matrix from loadPreviewBitmap. It stays the identity matrix when the
     * orientation tag is none of 6, 3 or 8.
     */
    public static Matrix rotationMatrix;
    StickerView stickerView;
    Button flipButton;

    com.xiaopo.flying.sticker.TextSticker textSticker;
    static com.xiaopo.flying.sticker.TextSticker stickerSelection;

    /**
     * Count of frames fetched by the latest FrameDownloadTask run. It is reset to 0 when a run
     * starts and read in onPostExecute to choose the toast.
     */
    public static int newFramesCount;
    /**
     * Created lazily by getFontHandler; onDestroy quits its looper.
     */
    private Handler fontHandler = null;

    /**
     * On the first call this starts a background HandlerThread named "fonts" and wraps its looper
     * in a Handler. Later calls return the same handler, so every font request is handled on that
     * one thread and none on the UI thread.
     */
    private Handler getFontHandler()
    {
        if (fontHandler == null)
        {
            // start() must run before getLooper(); otherwise the thread has no looper yet to hand
            // out.
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Installs a new FrameAdapter. The adapter reads frameFiles each time getCount or getView
     * runs. onCreate calls this, and FrameDownloadTask calls it again after it replaces
     * frameFiles.
     */
    private void setupFrameGallery()
    {
        framesGallery.setAdapter(new FrameAdapter(PhotoFrameEditorActivity.this));
        framesGallery.setOnItemClickListener(new GalleryItemClickListener(PhotoFrameEditorActivity.this));
    }

    /**
     * Requests the font named by fontName from the Google Play services downloadable-font
     * provider. The certificate array lets the system check the provider's identity. The result
     * goes to StickerTypefaceCallback on the font handler thread, not the UI thread. fontName must
     * be set before the call, as onActivityResult does.
     */
    private void requestFontFromProvider()
    {
        String query = new FontQueryBuilder(this.fontName).build();

        androidx.core.provider.FontRequest request = new androidx.core.provider.FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                query,
                R.array.com_google_android_gms_fonts_certs
        );
        androidx.core.provider.FontsContractCompat.requestFont(PhotoFrameEditorActivity.this, request,
                new StickerTypefaceCallback(PhotoFrameEditorActivity.this), getFontHandler());
    }

    /**
     * Hides both galleries and locks the sticker view so stickers stop reacting to touch.
     * filterGallery is assigned only when a picture path exists, so it can be null here. Clearing
     * galleryVisible makes the next back press open the exit dialog instead of hiding the
     * galleries.
     */
    final void hideGalleries()
    {
        if (framesGallery != null)
        {
            framesGallery.setVisibility(View.GONE);
        }
        if (filterGallery != null)
        {
            filterGallery.setVisibility(View.GONE);
        }
        if (stickerView != null)
        {
            stickerView.setLocked(true);
        }
        galleryVisible = false;
    }

    FrameLayout previewContainer;
    Gallery framesGallery;
    Gallery filterGallery;
    View previewView;
    /**
     * Height of the gallery image layout. onCreate sets it to the screen width divided by 1.66.
     */
    int galleryHeight;
    /**
     * Names of the frame files in framesDirPath, followed by one empty entry that FrameAdapter
     * draws as the add-frames tile. It is null when listFrameFiles returns null.
     */
    public ArrayList<String> frameFiles;
    ViewGroup galleryImageLayout;
    ImageView frameImage;
    Button frameButton;
    Button effectButton;
    Button textButton;
    Button saveButton;
    LinearLayout adLayout;

    String text;
    String fontName;
    String[] familyNames;

    /**
     * The bitmap shown in the touch preview. It starts as the same object as sourceBitmap.
     */
    Bitmap previewBitmap;
    /**
     * The full picture decoded by loadScaledBitmap, with its EXIF rotation applied.
     */
    Bitmap sourceBitmap;
    File savedFile;
    ImageEditorUtil frameLoader = null;
    public Typeface textTypeface;

    int selectedPosition;
    int screenHeight;
    int screenWidth;
    private Activity activity;

    /**
     * Tells onCreate how to read the "pic" extra: 2 means a content URI that is resolved through
     * MediaStore; any other value means a plain file path.
     */
    int sourceIndex = 0;
    String picturePath;
    /**
     * True while a gallery may be on screen. It starts true, hideGalleries clears it, and
     * onBackPressed reads it.
     */
    boolean galleryVisible = true;
    Button backColorButton;

    /**
     * Set once saveImage has written the image; after that, a back press leaves without asking.
     */
    boolean saved = false;

    /**
     * The hidden frame folder built in onCreate. FrameAdapter decodes from it and
     * FrameDownloadTask writes new frames into it.
     */
    String framesDirPath;
    com.android.volley.RequestQueue requestQueue;
    ProgressDialog progressDialog;

    AdHelper adHelper = null;
    /**
     * Suffix appended to ad-unit resource names for every lookup. It is also the tag given to
     * StartApp banners.
     */
    String adTag = "PhotoFrameEditorActivity";
    String admobInterstitialId;
    String admobBannerId;
    String fbInterstitialId;
    String fbBannerId;

    /**
     * Frame entries to download; each has a file name and an encoded URL. FrameDownloadTask walks
     * them in list order.
     */
    ArrayList<AdItem> frameInfos = new ArrayList<>();

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;

    private com.google.android.gms.ads.AdView admobBannerView = null;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    private AdView fbBannerView = null;
    private InterstitialAd fbInterstitial = null;

    /**
     * Navigation waiting for an interstitial. startWithAd sets it, and proceedAfterAd clears it
     * once it has started the intent.
     */
    Intent pendingIntent = null;
    /**
     * A value above 0 makes proceedAfterAd start pendingIntent for a result with this code; 0
     * means a plain start.
     */
    int pendingRequestCode = 0;
    /**
     * When true, proceedAfterAd finishes this activity after starting pendingIntent, or simply
     * finishes when there is no intent.
     */
    Boolean finishAfterAd = false;
    /**
     * Whether loadInterstitialForNetwork found a usable ad unit. startWithAd shows the one-second
     * wait only when this is true. It starts true and is left unchanged when no network branch
     * matches.
     */
    Boolean interstitialReady = true;
    /**
     * Checked against the user's rotation count in rotateBannerAd; when it reaches that count, the
     * call resets it to 0 and loads nothing.
     */
    int bannerCounter = 0;

    /**
     * Clears llBanner and adds a new full-width StartApp banner. The banner's listener also
     * receives llBanner. Any exception is printed and swallowed, which can leave the layout empty.
     */
    public void loadStartAppBanner(final LinearLayout llBanner)
    {
        try
        {
            if (adHelper.isEnabled())
            {
                llBanner.removeAllViews();
                startAppBanner = new Banner(PhotoFrameEditorActivity.this, new EditorStartAppBannerListener(PhotoFrameEditorActivity.this, llBanner));
                startAppBanner.setAdTag(adTag);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llBanner.addView(startAppBanner, params);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new Facebook interstitial for fbInterstitialId each time, replacing the old
     * reference, and starts loading it. showInterstitial checks isAdLoaded before showing it.
     */
    public void loadFacebookInterstitial()
    {
        fbInterstitial = new InterstitialAd(PhotoFrameEditorActivity.this, fbInterstitialId);
        fbInterstitial.setAdListener(new FacebookInterstitialListener(PhotoFrameEditorActivity.this));
        fbInterstitial.loadAd();
    }

    public void loadStartAppInterstitial()
    {
        // Creates a new StartApp ad and loads it in AUTOMATIC mode, which lets the library choose
        // the format. showInterstitial checks isReady before showing it.
        startAppAd = new StartAppAd(PhotoFrameEditorActivity.this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new EditorStartAppAdListener(PhotoFrameEditorActivity.this));
    }

    /**
     * Opens a color dialog whose picker starts at TextStyleSettings.textColor. The SV and opacity
     * bars are attached to the picker, so moving them changes its color. Live changes go to
     * EditorColorListener, and the confirm button's listener is given the dialog itself.
     */
    public void showColorPickerDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoFrameEditorActivity.this);
        builder.setTitle(getResources().getString(R.string.title_font_color));

        LayoutInflater inflater = getLayoutInflater();

        View dialoglayout = inflater.inflate(R.layout.color_dialog_horizontal, null);
        builder.setView(dialoglayout);

        final ColorPicker picker = dialoglayout.findViewById(R.id.picker);
        SVBar svBar = dialoglayout.findViewById(R.id.svbar);
        OpacityBar opacityBar = dialoglayout.findViewById(R.id.opacitybar);
        Button setColorButton = dialoglayout.findViewById(R.id.button1);
        // show() builds and displays the dialog before the picker is configured. The inflated
        // views stay reachable, so configuring them afterwards still takes effect.
        final AlertDialog dialog = builder.show();
        picker.setColor(TextStyleSettings.textColor);
        setColorButton.setOnClickListener(new StickerColorConfirmListener(PhotoFrameEditorActivity.this, dialog));

        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.setOnColorChangedListener(new EditorColorListener(PhotoFrameEditorActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 returns edited text, a typeface index and a color. The index picks an
        // entry of familyNames, which then drives a font request. Request code 8 returns an asset
        // path, whose image is added as a drawable sticker. Other codes and cancelled results only
        // reach super.
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                text = data.getStringExtra("text");
                TextStyleSettings.textTypeface = data.getExtras().getInt("textTypeface");
                // The index must lie inside familyNames; any other value throws here.
                fontName = familyNames[TextStyleSettings.textTypeface];
                TextStyleSettings.textColor = data.getExtras().getInt("textColor");
                // fontName has just been set, and requestFontFromProvider reads it to build the
                // query.
                requestFontFromProvider();
            }
        }
        if (requestCode == 8)
        {
            if (resultCode == RESULT_OK)
            {
                String path = data.getStringExtra("imgPath");
                Drawable drawable = null;
                try
                {
                    // The path is relative to the app's assets, not to the file system.
                    InputStream inputStream = getAssets().open(path);
                    drawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();

                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    com.crashlytics.android.Crashlytics.logException(e);
                }

                stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Three states are checked in order. After a save, the activity closes at once. With
        // galleries open, a back press only hides them. Otherwise a dialog asks first: Exit
        // finishes, and Save goes through SaveFrameClickListener. The dialog cannot be cancelled,
        // and its key events go to KeyDismissListener.
        if (saved)
        {
            finish();
        }
        else if (galleryVisible)
        {
            hideGalleries();
        }
        else
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Won't be able to recover this file?");
            alert.setPositiveButton("Exit", new FinishOnClickListener(PhotoFrameEditorActivity.this));
            alert.setNegativeButton("Save", new SaveFrameClickListener(PhotoFrameEditorActivity.this));
            alert.setOnKeyListener(new KeyDismissListener(PhotoFrameEditorActivity.this));
            alert.setCancelable(false);
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame_editor);

        // appContext is this activity; AdDelayTask later builds its dialog on it.
        appContext = this;
        adHelper = new AdHelper(PhotoFrameEditorActivity.this);
        frameLoader = new ImageEditorUtil();
        // Volley queue used by requestRemoteConfig.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
        // The path is the external storage root, then the folder_path resource, the package name,
        // "/." and the hidden folder name. Because the last folder name starts with a dot, common
        // file listings hide it.
        framesDirPath = Environment.getExternalStorageDirectory().toString()
                + getResources().getString(R.string.folder_path) + getPackageName()
                + "/." + TextStyleSettings.hiddenFolderName;
        frameFiles = frameLoader.listFrameFiles(framesDirPath);

        // the trailing empty entry is shown as the "add frames" item
        if (frameFiles != null)
        {
            frameFiles.add("");
        }

        // Screen size in pixels sizes the gallery layout. galleryHeight is width / 1.66, so a
        // 1080-pixel-wide screen gives 650.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        galleryHeight = (int) (screenWidth / 1.66);
        RelativeLayout galLayout = findViewById(R.id.galleryImageLayout);
        galLayout.getLayoutParams().height = galleryHeight;
        galLayout.getLayoutParams().width = screenWidth;
        galLayout.requestLayout();
        activity = this;
        stickerView = findViewById(R.id.sticker_view);

        // The integer passed with each icon picks which corner of the selected sticker it sits at.
        // close deletes the sticker, scale zooms it and flip mirrors it horizontally.
        com.xiaopo.flying.sticker.BitmapStickerIcon close = new com.xiaopo.flying.sticker.BitmapStickerIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        close.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon scale = new com.xiaopo.flying.sticker.BitmapStickerIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scale.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());

        com.xiaopo.flying.sticker.BitmapStickerIcon flip = new com.xiaopo.flying.sticker.BitmapStickerIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flip.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(close, scale, flip));

        // The sticker layer is transparent so the preview below shows through. It starts unlocked
        // so stickers can be moved; hideGalleries locks it later.
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Touches on the sticker layer go to EditorTouchListener, which has access to this
        // activity.
        stickerView.setOnTouchListener(new EditorTouchListener(PhotoFrameEditorActivity.this));
        familyNames = getResources().getStringArray(R.array.family_names);
        galleryImageLayout = findViewById(R.id.galleryImageLayout);

        previewContainer = findViewById(R.id.camera_preview1);
        frameImage = findViewById(R.id.imgFrames);
        backColorButton = findViewById(R.id.btn_BackColor);

        frameButton = findViewById(R.id.frame);
        effectButton = findViewById(R.id.effect);
        textButton = findViewById(R.id.text);
        flipButton = findViewById(R.id.flip);
        saveButton = findViewById(R.id.save);
        adLayout = findViewById(R.id.llAds);

        // Ads start only when the helper reports ads as enabled and Global.userInfo is set.
        // loadInterstitialForNetwork and loadBannerAd read userInfo without checking it for null.
        if (adHelper.isEnabled() && Global.userInfo != null)
        {
            loadBannerAd(adLayout);
            loadInterstitialForNetwork();
        }
        findViewById(R.id.btnSticker).setOnClickListener(new StickerOpenClickListener(PhotoFrameEditorActivity.this));
        backColorButton.setOnClickListener(new TextEditClickListener(PhotoFrameEditorActivity.this));
        flipButton.setOnClickListener(new ResetImageClickListener(PhotoFrameEditorActivity.this));
        Intent intent = getIntent();
        // The extras bundle and its "index" entry must be present; getExtras() is used without a
        // null check.
        sourceIndex = intent.getExtras().getInt("index");
        // For source 2, the "pic" extra is a content URI. The DATA column of the first row
        // returned for it gives the file path. Sources 0 and all other values read "pic" directly
        // as a path.
        if (sourceIndex == 2)
        {
            Uri uri = Uri.parse(intent.getExtras().getString("pic"));
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
        }
        else if (sourceIndex == 0)
        {
            picturePath = intent.getExtras().getString("pic");
        }
        else
        {
            picturePath = intent.getExtras().getString("pic");
        }

        if (picturePath != null)
        {
            // An absent path or a missing file shows the failure toast and calls finish().
            // Otherwise the picture is decoded at a sample size chosen from its file size.
            if (new File(picturePath).exists())
            {
                sourceBitmap = loadScaledBitmap(picturePath);
            }
            else
            {
                Toast.makeText(PhotoFrameEditorActivity.this, getResources().getString(R.string.msg_failed_operation), Toast.LENGTH_LONG).show();
                finish();
            }
        }
        else
        {
            Toast.makeText(PhotoFrameEditorActivity.this, getResources().getString(R.string.msg_failed_operation), Toast.LENGTH_LONG).show();
            finish();
        }
        previewBitmap = sourceBitmap;
        // The touch preview receives the full decoded picture and is added as a child of the
        // preview container.
        previewView = new TouchTransformView(this, previewBitmap);
        previewContainer.addView(previewView);
        framesGallery = findViewById(R.id.myGallery);
        setupFrameGallery();

        frameButton.setOnClickListener(new FramesToggleClickListener(PhotoFrameEditorActivity.this));

        // The filter gallery works from a separate small decode of about 150 by 120, so building
        // the 59 filtered thumbnails stays cheap. That decode also sets scaledWidth, scaledHeight
        // and rotationMatrix.
        if (picturePath != null)
        {
            Bitmap bitmap = loadPreviewBitmap(picturePath);
            filterGallery = findViewById(R.id.myGallery1);
            if (sourceBitmap != null)
            {
                filterGallery.setAdapter(new FilterAdapter(PhotoFrameEditorActivity.this, bitmap));
                filterGallery.setOnItemClickListener(new FrameSelectListener(PhotoFrameEditorActivity.this));
            }
        }

        effectButton.setOnClickListener(new FilterToggleClickListener(PhotoFrameEditorActivity.this));
        textButton.setOnClickListener(new StylishWordClickListener(PhotoFrameEditorActivity.this));
        saveButton.setOnClickListener(new ImageSaveClickListener(PhotoFrameEditorActivity.this));
    }

    @Override
    public void onDestroy()
    {
        // Releases the ad views and interstitials before the activity goes away.
        if (admobBannerView != null)
        {
            admobBannerView.destroy();
        }
        if (fbBannerView != null)
        {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (fbInterstitial != null)
        {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        if (fontHandler != null)
        {
            // Quitting the looper lets the "fonts" thread end; pending font callbacks are then not
            // delivered.
            fontHandler.getLooper().quit();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Pauses the AdMob banner and the StartApp ad with the activity, so they stop work while
        // it is hidden.
        if (admobBannerView != null)
        {
            admobBannerView.pause();
        }

        if (startAppAd != null)
        {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Resumes the AdMob banner and StartApp ad, mirroring onPause.
        if (admobBannerView != null)
        {
            admobBannerView.resume();
        }

        if (startAppAd != null)
        {
            startAppAd.onResume();
        }
        super.onResume();
    }

    /**
     * Queues a POST to Global.apiUrl built by AccountParamsRequest. FramesResponseListener and
     * FramesErrorListener receive the reply through Volley. Errors while building or queuing the
     * request are only printed.
     */
    public void requestRemoteConfig()
    {
        try
        {
            AccountParamsRequest request = new AccountParamsRequest(PhotoFrameEditorActivity.this, com.android.volley.Request.Method.POST, Global.apiUrl, new FramesResponseListener(PhotoFrameEditorActivity.this), new FramesErrorListener(PhotoFrameEditorActivity.this));
            requestQueue.add(request);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Consumes the state stored by startWithAd. With an intent and a positive code, it starts the
     * intent for a result. With finishAfterAd set, it starts the intent and then finishes.
     * Otherwise it starts the intent and loads the next interstitial. With no intent, it only
     * finishes if asked to. Each intent branch nulls pendingIntent, so a repeated call cannot
     * start the same intent twice.
     */
    public void proceedAfterAd()
    {
        if (pendingIntent != null)
        {
            if(pendingRequestCode>0)
            {
                startActivityForResult(pendingIntent, pendingRequestCode);
                pendingIntent = null;
                pendingRequestCode = 0;
                try
                {
                    // The fade pair replaces the default transition. A failure is only printed,
                    // because the navigation has already happened.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else if (finishAfterAd)
            {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                finishAfterAd = false;
                try
                {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // finish() follows startActivity, so the new screen opens before this one closes.
                finish();
            }
            else
            {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                finishAfterAd = false;
                try
                {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // The activity stays open here, so a new interstitial is requested for the next
                // navigation.
                loadInterstitialForNetwork();
            }
        }
        else if (finishAfterAd)
        {
            finish();
        }
    }

    /**
     * Creates a new AdMob interstitial for admobInterstitialId. In test mode the request also
     * carries the non-personalized extras bundle from Global. Both request paths register the
     * device id from the a_TestDeviceID resource.
     */
    public void loadAdmobInterstitial()
    {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(PhotoFrameEditorActivity.this);
        admobInterstitial.setAdUnitId(admobInterstitialId);
        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.testMode)
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        else
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        admobInterstitial.loadAd(adRequest);

        admobInterstitial.setAdListener(new EditorAdMobCloseListener(PhotoFrameEditorActivity.this));
    }

    /**
     * Returns the length of a file, or the summed lengths of everything inside a directory. For a
     * directory it walks breadth-first: it pops a directory from a queue, lists it once, adds each
     * child's length and queues child directories. A null or missing input gives 0, and unlistable
     * or empty directories are skipped. In this class it is called with a picture file, so it
     * returns that file's length.
     */
    public long directorySize(File fileOrDir)
    {
        long dirSize = 0;
        if (fileOrDir != null && fileOrDir.exists())
        {
            if (!fileOrDir.isDirectory())
            {
                return fileOrDir.length();
            }
            else
            {
                final List<File> dirs = new LinkedList<File>();
                dirs.add(fileOrDir);
                while (!dirs.isEmpty())
                {
                    final File dir = dirs.remove(0);
                    if (!dir.exists())
                    {
                        continue;
                    }
                    final File[] listFiles = dir.listFiles();
                    if (listFiles == null || listFiles.length == 0)
                    {
                        continue;
                    }
                    for (final File child : listFiles)
                    {
                        dirSize += child.length();
                        if (child.isDirectory())
                        {
                            dirs.add(child);
                        }
                    }
                }
            }
        }
        return dirSize;
    }

    public Bitmap loadScaledBitmap(String picturePath)
    {
        // larger files are decoded with a larger sample size
        long fileSize = directorySize(new File(picturePath));
        // Units of 10,000 bytes. Up to 50 gives a sample size of 1, up to 250 gives 2, under 1500
        // gives 4, under 3000 gives 8, up to 4500 gives 12, and anything larger gives 16. For
        // example, a 3,000,000-byte file gives 300 and is decoded at a quarter of its width and
        // height.
        int size = (int) (fileSize / 10000);
        int scale = 1;
        if (size <= 50)
        {
            scale = 1;
        }
        else if (size > 50 && size <= 250)
        {
            scale = 2;
        }
        else if (size > 250 && size < 1500)
        {
            scale = 4;
        }
        else if (size >= 1500 && size < 3000)
        {
            scale = 8;
        }
        else if (size >= 3000 && size <= 4500)
        {
            scale = 12;
        }
        else
        {
            scale = 16;
        }
        return decodeSampledBitmap(picturePath, scale);
    }

    /**
     * Decodes the file at the given sample size and reads its EXIF orientation tag, which defaults
     * to 1 when the file can't be read or has no tag. It then returns a new bitmap rotated by the
     * angle that matches the tag. A tag value that is not an integer makes parseInt throw.
     */
    public Bitmap decodeSampledBitmap(String fileName, int scale)
    {

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(fileName, options);
        int rotate = 0;
        androidx.exifinterface.media.ExifInterface exif = null;
        try
        {
            exif = new androidx.exifinterface.media.ExifInterface(fileName);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        String orientation = null;
        int orientationCode = 1;
        if (exif != null)
        {
            orientation = exif.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION);
        }
        if (orientation != null)
        {
            orientationCode = Integer.parseInt(orientation);
        }

        // EXIF orientation codes 6, 3 and 8 mean rotated by 90, 180 and 270 degrees
        switch (orientationCode)
        {
            case 6:
                rotate = 90;
                break;
            case 3:
                rotate = 180;
                break;
            case 8:
                rotate = 270;
                break;
            default:
                rotate = 0;
        }
        Matrix mat = new Matrix();
        // createBitmap applies the matrix with filtering into a new bitmap; for 90 and 270 degrees
        // the width and height swap.
        mat.setRotate(rotate, bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), mat, true);
        return bitmap;
    }

    /**
     * Replaces the layout's content with a Facebook banner: the 90-high size on tablets, the
     * 50-high size elsewhere. The retry listener also receives the layout.
     */
    public void loadFacebookBanner(final LinearLayout llBanner)
    {
        llBanner.removeAllViews();
        if (Global.isTablet)
        {
            fbBannerView = new AdView(PhotoFrameEditorActivity.this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        }
        else
        {
            fbBannerView = new AdView(PhotoFrameEditorActivity.this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }

        llBanner.addView(fbBannerView);
        fbBannerView.loadAd();

        fbBannerView.setAdListener(new EditorFacebookRetryListener(PhotoFrameEditorActivity.this, llBanner));
    }

    /**
     * Encodes the bitmap as full-quality JPEG and writes it under a folder named after the app on
     * external storage, using a name stamped with the date and time to the second. It then asks
     * for media indexing twice, once through MediaScannerConnection and once through the scan
     * broadcast, and opens ShareAfterSaveActivity with the path. Every branch sets saved.
     */
    void saveImage(Bitmap bitmap)
    {
        try
        {
            Toast.makeText(activity, "Please Wait, while saving Image.......", Toast.LENGTH_SHORT).show();
            // createNewFile needs the app-named parent folder to exist already; without it an
            // IOException is thrown, and the catch below logs it.
            String fileName = Environment
                    .getExternalStorageDirectory()
                    + "/"
                    + getResources().getString(R.string.app_name)
                    + "/"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date()) + "_Image.jpg";

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG is encoded in memory before the file is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File file = new File(fileName);
            savedFile = file;
            file.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(file))
            {
                outputStream.write(bytes.toByteArray());
            }
            scanMediaFile(savedFile);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_save), Toast.LENGTH_SHORT).show();
            Intent shareIntent = new Intent(getApplicationContext(), ShareAfterSaveActivity.class);
            shareIntent.putExtra("ImagePath", fileName);
            if (adHelper.isEnabled())
            {
                if (Global.userInfo != null)
                {
                    // saved is set before startWithAd so that a back press during the ad wait
                    // closes the activity at once.
                    saved = true;
                    startWithAd(shareIntent, 0, false);
                }
                else
                {
                    startActivity(shareIntent);
                    saved = true;
                }
            }
            else
            {
                startActivity(shareIntent);
                saved = true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(ex);
        }
    }

    /**
     * Loads an interstitial for the network named by interstitialType: 1 is AdMob, 2 is Facebook,
     * 3 is StartApp. Each requires that network and its interstitials to be enabled for the user.
     * AdMob and Facebook also need an ad unit, found under the network's resource name plus adTag,
     * with a non-empty id; without one, interstitialReady becomes false. StartApp needs no unit.
     */
    public void loadInterstitialForNetwork()
    {
        if (Global.userInfo.isAdMobInterstitialEnabled() && Global.getAdManager()
                .interstitialType == 1 && Global.userInfo.isAdMobEnabled())
        {
            AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources().
                    getString(R.string.admob_inter) + adTag);
            if (adUnit != null)
            {
                if (!adUnit.getId().equalsIgnoreCase(""))
                {
                    admobInterstitialId = adUnit.getId();
                    // Surrounding whitespace is trimmed from the stored id before the ad is built
                    // with it.
                    admobInterstitialId = admobInterstitialId.trim();
                    loadAdmobInterstitial();
                    interstitialReady = true;
                }
                else
                {
                    interstitialReady = false;
                }
            }
            else
            {

                interstitialReady = false;

            }

        }
        else if (Global.userInfo.isFacebookInterstitialEnabled() && Global.getAdManager()
                .interstitialType == 2 && Global.userInfo.isFacebookEnabled())
        {
            AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources().
                    getString(R.string.fb_inter) + adTag);
            if (adUnit != null)
            {
                if (!adUnit.getId().equalsIgnoreCase(""))
                {
                   fbInterstitialId = adUnit.getId();
                    fbInterstitialId = fbInterstitialId.trim();
                 loadFacebookInterstitial();
                  interstitialReady = true;
                }
                else
                {
                    interstitialReady = false;
                }
            }
            else
            {

                interstitialReady = false;
            }

        }
        else if (Global.userInfo.isStartAppInterstitialEnabled() && Global.getAdManager()
                .interstitialType == 3 && Global.userInfo.isStartAppEnabled())
        {
            // StartApp is marked ready as soon as loading starts; showInterstitial still checks
            // isReady before showing.
            loadStartAppInterstitial();
           interstitialReady = true;
        }

    }

    /**
     * Loads a banner for the current bannerType, then advances the type whether or not an ad unit
     * was found. From 1 it moves to 2 if Facebook banners are enabled, otherwise to 3 if StartApp
     * banners are, otherwise it stays at 1. From 2 it prefers 3, then 1; from 3 it prefers 1, then
     * 2. The second ternary acts only when the first left the type unchanged. For example, type 1
     * with Facebook off and StartApp on becomes 3.
     */
    public void loadBannerAd(final LinearLayout mainLayout)
    {
        try
        {
            if (adHelper.isEnabled())
            {
                // after loading, switch to the next enabled network for the following banner
                if (Global.getAdManager()
                        .bannerType == 1 && Global.userInfo.isAdMobBannerEnabled() &&
                        Global.userInfo.isAdMobEnabled())
                {
                    AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources()
                            .getString(R.string.admob_banner) + adTag);
                    if (adUnit != null)
                    {
                        if (!adUnit.getId().equalsIgnoreCase(""))
                        {
                            admobBannerId = adUnit.getId();
                            admobBannerId = admobBannerId.trim();
                            // This path uses the smart-size AdMob banner; rotateBannerAd uses the
                            // fixed 320 by 50 one.
                            loadAdmobLargeBanner(mainLayout);
                        }
                    }
                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 1 && Global.userInfo.isFacebookBannerEnabled()
                            && Global.userInfo.isFacebookEnabled()?2:Global.getAdManager().bannerType;
                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 1 && Global.userInfo.isStartAppBannerEnabled()
                            && Global.userInfo.isStartAppEnabled()?3:Global.getAdManager().bannerType;
                }
                else if (Global.getAdManager().bannerType == 2
                        && Global.userInfo.isFacebookBannerEnabled()
                        && Global.userInfo.isFacebookEnabled())
                {
                    AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources()
                            .getString(R.string.fb_banner) + adTag);
                    if (adUnit != null)
                    {
                        if (!adUnit.getId().equalsIgnoreCase(""))
                        {
                            fbBannerId = adUnit.getId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(mainLayout);
                        }

                    }
                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 2  && Global.userInfo.isStartAppBannerEnabled()
                            && Global.userInfo.isStartAppEnabled()?3:Global.getAdManager().bannerType;

                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 2 && Global.userInfo.isAdMobBannerEnabled()
                            && Global.userInfo.isAdMobEnabled()?1:Global.getAdManager().bannerType;
                }
                else if (Global.getAdManager().bannerType == 3
                        && Global.userInfo.isStartAppBannerEnabled()
                        && Global.userInfo.isStartAppEnabled())
                {
                    loadStartAppBanner(mainLayout);

                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 3 && Global.userInfo.isAdMobBannerEnabled()
                            && Global.userInfo.isAdMobEnabled()?1:Global.getAdManager().bannerType;

                    Global.getAdManager().bannerType = Global.getAdManager()
                            .bannerType == 3  && Global.userInfo.isFacebookBannerEnabled()
                            && Global.userInfo.isFacebookEnabled()?2:Global.getAdManager().bannerType;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the same load-and-advance cycle as loadBannerAd, but only while bannerCounter is below
     * the user's rotation count. When the counter reaches that count, the call resets it to 0 and
     * loads no banner this time.
     */
    public void rotateBannerAd(final LinearLayout mainLayout)
    {
        try
        {
            if (adHelper.isEnabled())
            {
                if (bannerCounter >= Global.userInfo.getAdRotationCount())
                {
                    bannerCounter = 0;
                }
                else
                {
                    if (Global.getAdManager().bannerType == 1 && Global.userInfo.isAdMobBannerEnabled() &&
                            Global.userInfo.isAdMobEnabled())
                    {
                        AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources()
                                .getString(R.string.admob_banner) + adTag);
                        if (adUnit != null)
                        {
                            if (!adUnit.getId().equalsIgnoreCase(""))
                            {
                                admobBannerId = adUnit.getId();
                                admobBannerId = admobBannerId.trim();

                                loadAdmobBanner(mainLayout);
                            }
                        }
                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 1 && Global.userInfo.isFacebookBannerEnabled()
                                && Global.userInfo.isFacebookEnabled()?2:Global.getAdManager().bannerType;
                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 1 && Global.userInfo.isStartAppBannerEnabled()
                                && Global.userInfo.isStartAppEnabled()?3:Global.getAdManager().bannerType;
                    }
                    else if (Global.getAdManager().bannerType == 2
                            && Global.userInfo.isFacebookBannerEnabled()
                            && Global.userInfo.isFacebookEnabled())
                    {
                        AdUnitConfig adUnit = Global.dataStore.findAdUnit(getResources()
                                .getString(R.string.fb_banner) + adTag);
                        if (adUnit != null)
                        {
                            if (!adUnit.getId().equalsIgnoreCase(""))
                            {
                                fbBannerId = adUnit.getId();
                                fbBannerId = fbBannerId.trim();
                                loadFacebookBanner(mainLayout);
                            }

                        }
                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 2 && Global.userInfo.isStartAppBannerEnabled()
                                && Global.userInfo.isStartAppEnabled()?3:Global.getAdManager().bannerType;

                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 2 && Global.userInfo.isAdMobBannerEnabled()
                                && Global.userInfo.isAdMobEnabled()?1:Global.getAdManager().bannerType;
                    }
                    else if (Global.getAdManager().bannerType == 3
                            && Global.userInfo.isStartAppBannerEnabled()
                            && Global.userInfo.isStartAppEnabled())
                    {
                        loadStartAppBanner(mainLayout);

                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 3 && Global.userInfo.isAdMobBannerEnabled()
                                && Global.userInfo.isAdMobEnabled()?1:Global.getAdManager().bannerType;

                        Global.getAdManager().bannerType = Global.getAdManager()
                                .bannerType == 3 && Global.userInfo.isFacebookBannerEnabled()
                                && Global.userInfo.isFacebookEnabled()?2:Global.getAdManager().bannerType;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, only fills outWidth and
     * outHeight, and calculateInSampleSize turns these into a sample size aimed at about 150 by
     * 120. The second pass decodes the pixels. The EXIF rotation is then applied, and the result's
     * size and matrix are stored in the static fields. If the EXIF data can't be read, the
     * unrotated bitmap is returned and the statics keep their earlier values.
     */
    public Bitmap loadPreviewBitmap(String fileName)
    {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        int reqWidth = 150;
        int reqHeight = 120;

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(fileName, options);

        androidx.exifinterface.media.ExifInterface exif;
        try
        {
            exif = new androidx.exifinterface.media.ExifInterface(fileName);
            // A missing tag reads as 0, which matches no branch and leaves the matrix as the
            // identity.
            int orientation = exif.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6)
            {
                matrix.postRotate(90);
            }
            else if (orientation == 3)
            {
                matrix.postRotate(180);
            }
            else if (orientation == 8)
            {
                matrix.postRotate(270);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            scaledWidth = bitmap.getWidth();
            scaledHeight = bitmap.getHeight();
            rotationMatrix = matrix;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return bitmap;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the base so that a sibling such as "frames2" does not pass as inside "frames". For example,
     * with base /x/frames, the file /x/frames/../y resolves to /x/y and is rejected. Throws
     * IOException when a path cannot be resolved.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException
    {
        String base = dir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    private void scanMediaFile(File photo)
    {
        // Passing no MIME type lets the scanner infer the type from the file extension.
        // MediaScanListener receives the completion.
        MediaScannerConnection.scanFile(PhotoFrameEditorActivity.this, new String[]{photo.toString()}, null,
                new MediaScanListener(PhotoFrameEditorActivity.this));
    }

    /**
     * Maps a gallery position to a filter. Position 2 returns a grayscale copy, and positions 1
     * and 3 to 58 return copies tinted with a fixed color. Position 0, and any position outside 0
     * to 58, falls through the switch and returns src itself. The range matches the 59 thumbnails
     * that FilterAdapter builds.
     */
    public Bitmap applyFilter(Bitmap src, int position)
    {
        Bitmap bitmap = src;
        switch (position)
        {
            case 0:
                // Position 0 returns the very same bitmap object, not a copy.
                break;
            case 1:
                bitmap = tintBitmap(src, Color.rgb(213, 216, 220));
                break;
            case 2:
                bitmap = toGrayscale(src);
                break;
            case 3:
                bitmap = tintBitmap(src, Color.LTGRAY);
                break;
            case 4:
                bitmap = tintBitmap(src, Color.rgb(242, 215, 213));
                break;
            case 5:
                bitmap = tintBitmap(src, Color.rgb(230, 176, 170));
                break;
            case 6:
                bitmap = tintBitmap(src, Color.rgb(217, 136, 128));
                break;
            case 7:
                bitmap = tintBitmap(src, Color.rgb(250, 219, 216));
                break;
            case 8:
                bitmap = tintBitmap(src, Color.rgb(245, 183, 177));
                break;
            case 9:
                bitmap = tintBitmap(src, Color.rgb(241, 148, 138));
                break;
            case 10:
                bitmap = tintBitmap(src, Color.rgb(235, 222, 240));
                break;
            case 11:
                bitmap = tintBitmap(src, Color.rgb(215, 189, 226));
                break;
            case 12:
                bitmap = tintBitmap(src, Color.rgb(232, 218, 239));
                break;
            case 13:
                bitmap = tintBitmap(src, Color.rgb(210, 180, 222));
                break;
            case 14:
                bitmap = tintBitmap(src, Color.rgb(187, 143, 206));
                break;
            case 15:
                bitmap = tintBitmap(src, Color.rgb(212, 230, 241));
                break;
            case 16:
                bitmap = tintBitmap(src, Color.rgb(169, 204, 227));
                break;
            case 17:
                bitmap = tintBitmap(src, Color.rgb(127, 179, 213));
                break;
            case 18:
                bitmap = tintBitmap(src, Color.rgb(214, 234, 248));
                break;
            case 19:
                bitmap = tintBitmap(src, Color.rgb(174, 214, 241));
                break;
            case 20:
                bitmap = tintBitmap(src, Color.rgb(133, 193, 233));
                break;
            case 21:
                bitmap = tintBitmap(src, Color.rgb(209, 242, 235));
                break;

            case 22:
                bitmap = tintBitmap(src, Color.rgb(163, 228, 215));
                break;

            case 23:
                bitmap = tintBitmap(src, Color.rgb(118, 215, 196));
                break;
            case 24:
                bitmap = tintBitmap(src, Color.rgb(208, 236, 231));
                break;
            case 25:
                bitmap = tintBitmap(src, Color.rgb(162, 217, 206));
                break;

            case 26:
                bitmap = tintBitmap(src, Color.rgb(115, 198, 182));
                break;

            case 27:
                bitmap = tintBitmap(src, Color.rgb(212, 239, 223));
                break;
            case 28:
                bitmap = tintBitmap(src, Color.rgb(169, 223, 191));
                break;
            case 29:
                bitmap = tintBitmap(src, Color.rgb(125, 206, 160));
                break;

            case 30:
                bitmap = tintBitmap(src, Color.rgb(213, 245, 227));
                break;

            case 31:
                bitmap = tintBitmap(src, Color.rgb(171, 235, 198));
                break;

            case 32:
                bitmap = tintBitmap(src, Color.rgb(130, 224, 170));
                break;

            case 33:
                bitmap = tintBitmap(src, Color.rgb(252, 243, 207));
                break;

            case 34:
                bitmap = tintBitmap(src, Color.rgb(249, 231, 159));
                break;

            case 35:
                bitmap = tintBitmap(src, Color.rgb(247, 220, 111));
                break;

            case 36:
                bitmap = tintBitmap(src, Color.rgb(253, 235, 208));
                break;
            case 37:
                bitmap = tintBitmap(src, Color.rgb(250, 215, 160));
                break;

            case 38:
                bitmap = tintBitmap(src, Color.rgb(248, 196, 113));
                break;


            case 39:
                bitmap = tintBitmap(src, Color.rgb(250, 229, 211));
                break;
            case 40:
                bitmap = tintBitmap(src, Color.rgb(245, 203, 167));
                break;

            case 41:
                bitmap = tintBitmap(src, Color.rgb(240, 178, 122));
                break;

            case 42:
                bitmap = tintBitmap(src, Color.rgb(246, 221, 204));
                break;
            case 43:
                bitmap = tintBitmap(src, Color.rgb(237, 187, 153));
                break;
            case 44:
                bitmap = tintBitmap(src, Color.rgb(229, 152, 102));
                break;


            case 45:
                bitmap = tintBitmap(src, Color.rgb(242, 243, 244));
                break;
            case 46:
                bitmap = tintBitmap(src, Color.rgb(229, 231, 233));
                break;

            case 47:
                bitmap = tintBitmap(src, Color.rgb(215, 219, 221));
                break;

            case 48:
                bitmap = tintBitmap(src, Color.rgb(234, 237, 237));
                break;
            case 49:
                bitmap = tintBitmap(src, Color.rgb(213, 219, 219));
                break;
            case 50:
                bitmap = tintBitmap(src, Color.rgb(191, 201, 202));
                break;

            case 51:
                bitmap = tintBitmap(src, Color.rgb(229, 232, 232));
                break;
            case 52:
                bitmap = tintBitmap(src, Color.rgb(204, 209, 209));
                break;
            case 53:
                bitmap = tintBitmap(src, Color.rgb(178, 186, 187));
                break;

            case 54:
                bitmap = tintBitmap(src, Color.rgb(214, 219, 223));
                break;
            case 55:
                bitmap = tintBitmap(src, Color.rgb(174, 182, 191));
                break;
            case 56:
                bitmap = tintBitmap(src, Color.rgb(133, 146, 158));
                break;
            case 57:
                bitmap = tintBitmap(src, Color.rgb(171, 178, 185));
                break;
            case 58:
                bitmap = tintBitmap(src, Color.rgb(128, 139, 150));
                break;
        }
        return bitmap;
    }

    /**
     * Doubles the sample size while half of each dimension, divided by it, is still above the
     * requested size. For example, 4000 by 3000 with a request of 150 by 120 gives halves of 2000
     * and 1500. The loop passes 1, 2, 4 and 8 and stops at 16, because 1500 / 16 = 93 is not above
     * 120, so it returns 16. An image already within the request keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight)
    {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth)
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Gallery adapter over frameFiles. The last position shows the add icon; every other position
     * decodes its file from framesDirPath at one-eighth size. getView builds a new ImageView and
     * decodes again on every call; convertView is never reused. Each position also serves as the
     * item's id.
     */
    public class FrameAdapter extends BaseAdapter
    {
        private Context context;
        int galleryBackgroundId;
        public FrameAdapter(Context context)
        {
            this.context = context;
            // Reads the first attribute of StyleableAttrs.Gallery1 as a resource id, defaulting to
            // 1. The TypedArray is recycled right after reading, as the platform requires.
            TypedArray typArray = obtainStyledAttributes(StyleableAttrs.Gallery1);
            galleryBackgroundId = typArray.getResourceId(
                    0, 1);
            typArray.recycle();
        }

        public int getCount()
        {
            return frameFiles.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView = new ImageView(context);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            // The last index is the empty entry appended after listFrameFiles, so it is drawn as
            // the add icon instead of being decoded.
            if (frameFiles.size() - 1 == position)
            {
                imageView.setImageResource(R.drawable.ic_add_to_photos_black_24dp);
            }
            else
            {
                imageView.setImageBitmap(BitmapFactory.decodeFile(framesDirPath + "/"
                        + frameFiles.get(position), options));
                imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.galleryselector));
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each cell is 150 by 125 pixels, the same size as in FilterAdapter.
            imageView.setLayoutParams(new Gallery.LayoutParams(150, 125));
            imageView.setPadding(10, 0, 10, 0);
            imageView.setAlpha(255);
            return imageView;
        }
    }

    /**
     * Draws the input through a LightingColorFilter into a new ARGB_8888 bitmap of the same size.
     * Each channel is multiplied by the tint's channel over 255, and 1 is then added to blue. For
     * example, a red value of 200 under a tint red of 213 becomes about 167. Tints closer to white
     * change the picture less.
     */
    public Bitmap tintBitmap(Bitmap inputBitmap, int color)
    {
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        canvas.save();
        canvas.restore();
        return outputBitmap;
    }

    /**
     * Makes a mutable ARGB_8888 copy and redraws it onto itself with saturation 0, turning each
     * pixel into a weighted grey of its red, green and blue.
     */
    private Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        Bitmap bmpGrayscale = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        Canvas canvas = new Canvas(bmpGrayscale);
        canvas.drawBitmap(bmpGrayscale, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Replaces the layout's content with a fixed 320 by 50 AdMob banner; rotateBannerAd uses this
     * one. Its request is built the same way as the interstitial request, and the load listener
     * also receives the layout.
     */
    public void loadAdmobBanner(final LinearLayout mainLayout)
    {
        mainLayout.removeAllViews();
        admobBannerView = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(320, 50);
        admobBannerView.setAdSize(adSize);
        admobBannerView.setAdUnitId(admobBannerId);

        mainLayout.addView(admobBannerView);

        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.testMode)
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        else
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }

        admobBannerView.loadAd(adRequest);

        admobBannerView.setAdListener(new EditorAdMobLoadListener(PhotoFrameEditorActivity.this, mainLayout));
    }

    /**
     * Shows the interstitial for the current interstitialType when its network is enabled and the
     * ad is loaded. If the ad is not loaded, or no type matches, proceedAfterAd runs at once so
     * the stored navigation still happens. After handling a type, it advances the type in the same
     * order as banners: 1 goes to 2 or 3, 2 to 3 or 1, and 3 to 1 or 2.
     */
    public void showInterstitial()
    {
        // When the user setting asks for it, StartApp's automatic interstitials are turned off
        // during this call and turned back on at its end.
        if (Global.userInfo.isAutoInterstitialDisabled())
        {
            StartAppAd.disableAutoInterstitial();
        }
        if (Global.getAdManager().interstitialType == 1
                && Global.userInfo.isAdMobInterstitialEnabled() && Global.userInfo.isAdMobEnabled())
        {
            if (admobInterstitial != null && admobInterstitial.isLoaded())
            {
                admobInterstitial.show();
            }
            else
            {
                proceedAfterAd();
            }
            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 1
                    && Global.userInfo.isFacebookInterstitialEnabled() && Global.userInfo.isFacebookEnabled()
                    ? 2
                    : Global.getAdManager().interstitialType;

            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 1
                    && Global.userInfo.isStartAppInterstitialEnabled() && Global.userInfo.isStartAppEnabled()
                    ? 3
                    : Global.getAdManager().interstitialType;


        }
        else if (Global.getAdManager().interstitialType == 2
                && Global.userInfo.isFacebookInterstitialEnabled() && Global.userInfo.isFacebookEnabled())
        {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded())
            {
                fbInterstitial.show();
            }
            else
            {
                proceedAfterAd();
            }
            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 2
                    && Global.userInfo.isStartAppInterstitialEnabled() && Global.userInfo.isStartAppEnabled()
                    ? 3
                    : Global.getAdManager().interstitialType;

            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 2
                    && Global.userInfo.isAdMobInterstitialEnabled() && Global.userInfo.isAdMobEnabled()
                    ? 1
                    : Global.getAdManager().interstitialType;
        }
        else if (Global.getAdManager().interstitialType == 3
                && Global.userInfo.isStartAppInterstitialEnabled() && Global.userInfo.isStartAppEnabled())
        {
            if (startAppAd != null && startAppAd.isReady())
            {
                startAppAd.showAd(new EditorAdDisplayListener(PhotoFrameEditorActivity.this));
            }
            else
            {
                proceedAfterAd();
            }
            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 3
                    && Global.userInfo.isAdMobInterstitialEnabled() && Global.userInfo.isAdMobEnabled()
                    ? 1
                    : Global.getAdManager().interstitialType;


            Global.getAdManager().interstitialType = Global.getAdManager().interstitialType == 3
                    && Global.userInfo.isFacebookInterstitialEnabled() && Global.userInfo.isFacebookEnabled()
                    ? 2
                    : Global.getAdManager().interstitialType;
        }
        else
        {
            proceedAfterAd();
        }
        if (Global.userInfo.isAutoInterstitialDisabled())
        {
            StartAppAd.enableAutoInterstitial();
        }
    }

    /**
     * Replaces the layout's content with an AdMob smart banner, whose size follows the screen.
     * loadBannerAd uses it, and the retry listener also receives the layout.
     */
    public void loadAdmobLargeBanner(final LinearLayout mainLayout)
    {
        mainLayout.removeAllViews();
        admobBannerView = new com.google.android.gms.ads.AdView(this);
        admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobBannerView.setAdUnitId(admobBannerId);
        mainLayout.addView(admobBannerView);
        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.testMode)
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getNonPersonalizedBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        else
        {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        admobBannerView.loadAd(adRequest);
        admobBannerView.setAdListener(new EditorAdMobRetryListener(PhotoFrameEditorActivity.this, mainLayout));
    }

    /**
     * The intent, request code and finish flag are stored first, because every path ends in
     * proceedAfterAd, which reads them. A request code of 0 means a plain startActivity.
     */
    public void startWithAd(Intent intent, int requestCode, boolean isFinish)
    {
        try
        {
            pendingIntent = intent;
            pendingRequestCode = requestCode;
            finishAfterAd = isFinish;
            // The wait and the interstitial happen only when ads are enabled, at least one network
            // has interstitials enabled, and interstitialReady is true. Every other path goes
            // straight to proceedAfterAd.
            if (adHelper.isEnabled())
            {
                 if ((Global.userInfo.isFacebookEnabled() && Global.userInfo.isFacebookInterstitialEnabled())
                        || (Global.userInfo.isStartAppEnabled() && Global.userInfo.isStartAppInterstitialEnabled())
                        || (Global.userInfo.isAdMobEnabled() && Global.userInfo.isAdMobInterstitialEnabled()))
                 {
                     if (interstitialReady)
                     {
                         // A new task is created each time, since an AsyncTask instance can be
                         // executed only once.
                         new AdDelayTask().execute();
                     }
                     else
                     {
                         proceedAfterAd();
                     }
                 }
                else
                 {
                     proceedAfterAd();
                 }

            }
            else
            {
                proceedAfterAd();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a wait dialog that cannot be cancelled, sleeps one second off the UI thread, then
     * dismisses the dialog and calls showInterstitial in onPostExecute on the UI thread.
     */
    private class AdDelayTask extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog waitDialog;

        AdDelayTask()
        {
            // appContext is this activity; showing a dialog needs an activity context.
            waitDialog = new ProgressDialog(PhotoFrameEditorActivity.this.appContext);
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                int sleepTime = 1000;
                Thread.sleep(sleepTime);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                if (waitDialog != null)
                {
                    waitDialog.setMessage(getResources().
                            getString(R.string.msg_ads));
                    waitDialog.setCancelable(false);
                    // An exception while showing the dialog is only printed, and the delay and
                    // interstitial still follow.
                    waitDialog.show();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            try
            {
                if (waitDialog != null)
                {
                    if (waitDialog.isShowing())
                    {
                        waitDialog.dismiss();
                    }

                }
                // Called whether or not the dialog was showing, so the pending navigation always
                // moves on.
                showInterstitial();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds all 59 filtered thumbnails in the constructor from the small preview, so getView only
     * hands out ready bitmaps. Its sourceBitmap field hides the activity's field of the same name.
     */
    public class FilterAdapter extends BaseAdapter
    {
        private Context context;
        ArrayList<Bitmap> filteredBitmaps;
        Bitmap sourceBitmap = null;
        int frameResId;
        public FilterAdapter(Context context, Bitmap scaledBitmap)
        {
            this.context = context;
            this.sourceBitmap = scaledBitmap;
            frameResId = R.drawable.box;
            buildFilters(sourceBitmap);
        }

        public void buildFilters(Bitmap sourceBitmap)
        {
            filteredBitmaps = new ArrayList<Bitmap>();
            // i runs from 0 to 58 inclusive, the positions applyFilter handles; a higher bound
            // would only add entries that are the source bitmap itself.
            for (int i = 0; i <= 58; i++)
            {
                Bitmap filteredBitmap = applyFilter(sourceBitmap, i);
                filteredBitmaps.add(filteredBitmap);
            }
        }

        public int getCount()
        {
            return filteredBitmaps.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(filteredBitmaps.get(position));
            // FIT_XY stretches each thumbnail to fill its 150 by 125 cell.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.galleryselector));
            imageView.setLayoutParams(new Gallery.LayoutParams(150, 125));
            imageView.setPadding(10, 10, 10, 10);
            imageView.setAlpha(255);
            return imageView;
        }
    }

    /**
     * Downloads each frame in frameInfos that is not already in framesDirPath, showing
     * progressDialog meanwhile, and afterwards refreshes the frame gallery. progressDialog must be
     * assigned before execute, because onPreExecute calls show on it without a null check.
     */
    class FrameDownloadTask extends AsyncTask<Void, Integer, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
            if (progressDialog != null)
            {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                // Values above 40 and below 80 show the fetching message, and values above 80 show
                // the preparing one. Exactly 40 or 80 keeps the previous message.
                if (values[0] > 40 && values[0] < 80)
                {
                    progressDialog.setMessage("Please wait...getting new frames..");
                }
                if (values[0] > 80)
                {
                    progressDialog.setMessage("Please wait...Preparing frames..");
                }
                progressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // The frame being fetched: a fetch that fails deletes its file, so a later run fetches
            // it again.
            File pendingFile = null;
            try
            {
                if (frameInfos != null)
                {
                    File framesDir = new File(framesDirPath);
                    if (!framesDir.isDirectory())
                    {
                        // mkdirs creates any missing parent folders as well as the frame folder.
                        framesDir.mkdirs();
                    }
                    // Reset here so that the count covers only this run.
                    newFramesCount = 0;
                    int totalCount = frameInfos.size();
                    for (int i = 0; i < frameInfos.size(); i++)
                    {
                        String fileName = frameInfos.get(i).getFileName();
                        File frameFile = new File(framesDir, fileName);
                        // The canonical-path check stops a file name containing ".." or separators
                        // from writing outside framesDir. Frames already on disk are skipped.
                        if (isInsideDirectory(framesDir, frameFile) && !frameFile.exists())
                        {
                            pendingFile = frameFile;
                            frameFile.createNewFile();
                            String encodeUrl = frameInfos.get(i).getEncodedUrl();
                            // The entry's encoded URL is decrypted with Global.cipher, trimmed,
                            // and appended to Global.baseUrl and Global.folderName to form the
                            // download address.
                            String decodedString = new String(Global.cipher.decrypt(encodeUrl));
                            String targetURL = Global.baseUrl + Global.folderName + decodedString.trim();
                            URL url = new URL(targetURL);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            connection.getContentLength();
                            String outputPath = framesDirPath + "/" + fileName;
                            // Copies in 1024-byte chunks through an 8192-byte buffered stream.
                            // try-with-resources closes both streams even when the copy fails.
                            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                                 OutputStream output = new FileOutputStream(outputPath))
                            {
                                byte data[] = new byte[1024];
                                int count;
                                while ((count = input.read(data)) != -1)
                                {
                                    output.write(data, 0, count);
                                }
                                output.flush();
                            }
                            newFramesCount++;
                            pendingFile = null;
                        }
                        // Reports the share of entries already passed: with 4 entries it sends 0,
                        // 25, 50 and 75, never 100. Skipped entries report progress too.
                        publishProgress((int) (i * 100 / totalCount));
                    }
                }

            }
            catch (Exception ex)
            {
                // One try covers the whole loop, so a single failure ends the run; later entries
                // wait for the next run.
                ex.printStackTrace();
                if (pendingFile != null)
                {
                    pendingFile.delete();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // The dialog is dismissed only while the activity is not finishing.
            if (!isFinishing())
            {
                if (progressDialog != null)
                {
                    progressDialog.dismiss();
                }
            }
            if (newFramesCount > 0)
            {
                String message = newFramesCount + " New Frames Downloaded.";
                Toast toast = Toast.makeText(PhotoFrameEditorActivity.this, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Rebuilds the list from disk, appends the add entry, and installs a new adapter
                // so the gallery shows the new files.
                frameFiles = frameLoader.listFrameFiles(framesDirPath);
                if (frameFiles != null)
                {
                    frameFiles.add("");
                }
                setupFrameGallery();
            }
            else
            {
                // Shown when this run fetched nothing, which includes a run that failed on its
                // first new frame.
                Toast toast = Toast.makeText(PhotoFrameEditorActivity.this, "No more frames now, Check after sometimes...", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
