/*
 * Holds process-wide static state that onCreate sets up: connection checker, AdManager,
 * AdConfigLoader, photo folder path, decrypted base and API URLs, and the request queue. Screens
 * read userInfo, getAdManager().adNetwork, isTablet, testMode and appList from here.
 * fetchIfExpired loads the stored AdConfig and calls fetchData when there is no last sync time or
 * enough minutes have passed. fetchData resets userInfo and queues an AppListRequest whose
 * AdConfigResponseListener handles the reply. The static methods depend on cipher, dataStore and
 * appContext, which only onCreate assigns.
 */
package app.calroren.photoframe.albumflowerframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import common.AdConfig;
import common.AdConfigLoader;
import common.AdHelper;
import common.StringCipher;

public class Global extends androidx.multidex.MultiDexApplication
{
    private static Context appContext = null;

    private  static AdController adManager = null;

    /**
     * Replaced wholesale: with an empty AdConfig in fetchData, and with the data store's result in
     * fetchIfExpired. Callers such as showAds check it for null before use.
     */
    public static AdConfig userInfo = new AdConfig();

    /**
     * Created in onCreate only when online at startup. Otherwise fetchData creates it on first
     * use.
     */
    private static com.android.volley.RequestQueue requestQueue;

    // Network conectivity checker
    public static AdHelper connectionChecker = null;

    static AdConfigLoader dataStore;

    /**
     * Built once in onCreate. fetchData builds its own URL in a local variable of the same name
     * instead of using this field.
     */
    public static String apiUrl;
    public static String baseUrl;
    public static String folderName;
    public static String photoFolderPath;

    // Is device tablet
    public static boolean isTablet;

    // App list shown on the exit screen
    public static ArrayList<AdItem> appList = new ArrayList<AdItem>();

    // Page limit
    public static int pageLimit = 10;

    // Requests non-personalized ads when set
    public static boolean testMode = false;

    public static String currentTime = "";
    public static String lastSyncTime = "";
    /**
     * Kept as statics, so if loadAdConfig gives null these keep their values from an earlier call,
     * starting from "" and 0.
     */
    public static int refreshIntervalMinutes = 0;

    // Get App list
    public static ArrayList<AdItem> getAppList() {
        return appList;
    }

    public static AdController getAdManager() {
        return adManager;
    }

    // Encrypted base Url
    private String encryptedUrlPart = "3567d70e03270efcb81f9e41ca9434c0ceea2c613f9a9ceb8ae33637f9958150";

    // Encryption parameters
    private String cipherKeyA = "YOUR_CIPHER_KEY_A";
    private String cipherKeyB = "YOUR_CIPHER_KEY_B";

    public static StringCipher cipher;

    /**
     * Extras bundle with "npa" set to "1". The AdMob banner loaders in DisplayYourWorkActivity
     * attach it to requests only when testMode is true.
     */
    public static Bundle getNonPersonalizedBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        connectionChecker = new AdHelper(getApplicationContext());

        adManager = new AdController(getApplicationContext());

        appContext = getApplicationContext();

        dataStore = new AdConfigLoader(getApplicationContext());

        // Path is the external storage root, then the folder_path string, the package name, "/."
        // and the dir_picture string. mkdir creates only the last directory, so the parent path
        // must already exist.
        photoFolderPath = Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.folder_path) + getPackageName() + "/." + getResources().getString(R.string.dir_picture);
        File imgFolder = new File(photoFolderPath);
        if (!imgFolder.exists()) {
            imgFolder.mkdir();
        }

        // The cipher is stored statically because fetchData uses it later to decrypt the ads
        // resource.
        cipher = new StringCipher(cipherKeyA, cipherKeyB);
        String ads = null;
        try{
            ads = new String(cipher.decrypt(getResources().getString(R.string.lsr_frm)));
        }catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
        try{
            baseUrl = new String(cipher.decrypt(encryptedUrlPart));
        }catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        baseUrl = baseUrl.trim();
        // The API URL is the trimmed decrypted base followed by the trimmed decrypted lsr_frm
        // resource string.
        apiUrl = baseUrl + ads.trim();
        folderName = getResources().getString(R.string.folder);

        if(connectionChecker.isConnected()) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
        }

    }

    /**
     * Builds the URL as baseUrl, the decrypted ads resource, "/" and destinationUrl. userInfo is
     * reset to an empty AdConfig even when offline and the request is not queued, so readers see
     * default settings until a response arrives.
     */
    public static void fetchData(String destinationUrl) {
        try {
            String ads = new String(cipher.decrypt(appContext.getResources().getString(R.string.ads)));
            String apiUrl = baseUrl + ads.trim() + "/" + destinationUrl;

            userInfo = new AdConfig();

            AppListRequest appListRequest = new AppListRequest(1,
                    apiUrl,
                    new AdConfigResponseListener(),
                    new IgnoreErrorListener(),
                    destinationUrl);

            if (connectionChecker.isConnected()) {
                if (requestQueue == null) {
                    requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(appContext);
                }
                requestQueue.add(appListRequest);
            }

        }catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public static void fetchIfExpired(String destinationUrl) {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to whole seconds and parsing back below drops the milliseconds, so both times
        // compare at the same precision.
        currentTime = df.format(c.getTime());

        userInfo = dataStore.loadAdConfig();
        if(userInfo != null) {
            lastSyncTime = userInfo.getLastSyncTime();
            refreshIntervalMinutes = userInfo.getRefreshInterval();
        }
        // No recorded sync time always triggers a fetch.
        if(lastSyncTime.equalsIgnoreCase("") || lastSyncTime ==  "") {
            fetchData(destinationUrl);
        } else {
            Date currentDate = null;
            Date lastSyncDate = null;

            try {
                currentDate = df.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            try {
                lastSyncDate = df.parse(lastSyncTime);
            } catch (ParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            long diff = currentDate.getTime() - lastSyncDate.getTime();

            // Converted to minutes only when positive
            long diffMinutes = diff;

            if(diffMinutes > 0) {
                diffMinutes = diff / (60 * 1000);
            }

            // A negative interval is treated as 0, so any non-negative elapsed time triggers a
            // fetch.
            if(refreshIntervalMinutes < 0) {
                refreshIntervalMinutes = 0;
            }

            if(diffMinutes >= refreshIntervalMinutes) {
                fetchData(destinationUrl);
            }
        }
    }

}
