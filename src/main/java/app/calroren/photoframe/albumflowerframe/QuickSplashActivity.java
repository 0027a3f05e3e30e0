/*
 * Splash screen that makes sure storage and internet permissions are granted. A background task
 * then calls Global.fetchIfExpired when allowed and copies the bundled .webp assets into a hidden
 * folder on external storage. After that it opens AskUserToStartActivity. onCreate and
 * onRequestPermissionsResult set appFolderPath and storagePath only after all three permissions
 * are granted, and only then start SplashLoadTask, so copyWebpAssets never runs without both paths
 * set. copyStream moves the bytes for each asset, and the task's onPostExecute hands over to the
 * next screen and closes this one.
 */
package app.calroren.photoframe.albumflowerframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import common.AdHelper;

public class QuickSplashActivity extends AppCompatActivity {
    /**
     * The external storage root plus the app_name string. It stays null until permissions are
     * granted.
     */
    public String appFolderPath;
    /**
     * The external storage root, the folder_path string and the package name, joined with no
     * separator added. Any slashes come from folder_path. The hidden picture and asset folders are
     * created under it.
     */
    public String storagePath;
    /**
     * Created in onCreate. The background task asks it whether the fetch may run.
     */
    AdHelper adHelper = null;

    /**
     * Runs on the background thread. If creating the folders or listing the assets throws,
     * assetNames stays null: no asset is copied, but the asset folder and appFolderPath are still
     * created.
     */
    private void copyWebpAssets() {
        AssetManager assetManager = getAssets();
        String[] assetNames = null;
        File storageDir = new File(storagePath);
        try {
            if (!storageDir.isDirectory()) {
                storageDir.mkdirs();
            }
            File pictureDir = new File(storagePath
                    + "/."
                    + getResources().getString(R.string.dir_picture));
            if (!pictureDir.isDirectory()) {
                pictureDir.mkdirs();
            }
            // Lists the entries at the top level of the APK's assets folder.
            assetNames = assetManager.list("");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The asset folder name starts with ".", so ordinary directory listings hide it.
        File assetDir = new File(storagePath
                + "/."
                + AppConfig.assetDirName);
        if (!assetDir.isDirectory()) {
            assetDir.mkdirs();
        }

        if (assetNames != null) {
            int n = assetNames.length;
            for (int i = 0; i < n; i++) {
                String name = assetNames[i];

                InputStream input = null;
                FileOutputStream output = null;
                try {
                    File target = new File(assetDir, name);
                    // Only names ending in ".webp" are copied, and an existing file is never
                    // overwritten. For example, "a.webp" already on storage is skipped, "b.webp"
                    // is copied, and "c.png" is ignored.
                    if ((target.getName().endsWith(".webp"))
                            && (!target.exists())) {


                        input = assetManager.open(name);

                        output = new FileOutputStream(target);
                        copyStream(input, output);

                    }
                } catch (IOException e) {
                    // A failed asset is printed and the loop moves on to the next name. Its partial
                    // file is deleted, so the next start copies it again.
                    e.printStackTrace();
                    new File(assetDir, name).delete();
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        try {

            // Created even when the asset listing failed, because this step is separate from the
            // copy loop.
            File appDir = new File(appFolderPath);
            if (!appDir.isDirectory()) {
                appDir.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Request code 1 must match the check in onRequestPermissionsResult. The array order (read,
     * write, internet) is the order that callback reads grantResults in.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET
                }, 1);
    }

    /**
     * True only when all three permissions are granted. If any is missing, onCreate asks for all
     * three again.
     */
    public boolean hasPermissions() {
        int res = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int res2 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int res3 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.INTERNET);
        return res == PackageManager.PERMISSION_GRANTED &&
                res2 == PackageManager.PERMISSION_GRANTED &&
                res3 == PackageManager.PERMISSION_GRANTED;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adHelper = new AdHelper(this);
        if (this.hasPermissions()) {
            appFolderPath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name);
            storagePath = Environment.getExternalStorageDirectory().toString()
                    + getResources().getString(R.string.folder_path)
                    + getPackageName();
            // SplashLoadTask is started only here and in the permission callback, each time right
            // after both paths are set.
            new SplashLoadTask().execute();
        } else {
            requestStoragePermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes, or an empty result array, are ignored, and the splash
        // stays open.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean internetPermisson = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                // A denial triggers another request for all three permissions, unless the user
                // refused storage for good: asking again is then refused at once, so the splash
                // closes.
                if (readExternalFile && writeExternalFile && internetPermisson) {
                    // Same path setup as in onCreate, repeated because the permission grant
                    // arrives here instead.
                    appFolderPath = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name);
                    storagePath = Environment.getExternalStorageDirectory().toString()
                            + getResources().getString(R.string.folder_path)
                            + getPackageName();

                    new SplashLoadTask().execute();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermissions();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. An error is logged and passed on to the
     * caller; neither stream is closed here, so the caller must close them.
     */
    private void copyStream(InputStream input,
                            OutputStream output) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read == -1)
                    return;
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Rethrowing lets the IOException handler in copyWebpAssets delete the partly written
            // file.
            throw e;
        }
    }

    /**
     * Runs the fetch and the asset copy off the UI thread, then moves on to the next screen on the
     * UI thread.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class SplashLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(
                Void... params) {

            // Global.fetchIfExpired gets the package name and is called only when
            // adHelper.canFetch() returns true. It always runs before the copy.
            if (adHelper.canFetch()) {
                Global.fetchIfExpired(getPackageName());
            }

            // copy the bundled .webp assets that are not on storage yet
            copyWebpAssets();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // This sleep runs on the UI thread inside onPostExecute, so the splash stays
                // visible for one more second. An interrupt only cuts the wait short.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Read from the isTablet boolean resource, which can differ by device configuration,
            // before the next screen starts.
            Global.isTablet = getResources().getBoolean(R.bool.isTablet);

            // continue to the start screen
            Intent intent = new Intent(QuickSplashActivity.this, AskUserToStartActivity.class);
            QuickSplashActivity.this.startActivity(intent);
            QuickSplashActivity.this.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing the splash means Back from the start screen does not return to it.
            finish();
        }
    }


}
