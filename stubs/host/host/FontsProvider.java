/*
 * Stands in for Google Play services' downloadable-fonts provider (authority com.google.android.gms.fonts,
 * package com.google.android.gms), which FontsContractCompat.requestFont asks. It answers a query
 * "name=<family>[&...]" with the font file stubs/fonts/<family>.ttf (copies of fonts this machine has,
 * one under each name of R.array.family_names), or with no font when there is no such file.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.calroren.photoframe.albumflowerframe.R;

/**
 * Serves the files of stubs/fonts under the Play services fonts authority once install has
 * registered it. The query and openFile methods share one sorted file list, so the file id in a
 * query row is that file's index plus one.
 */
public class FontsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.google.android.gms.fonts";
    public static final String PACKAGE = "com.google.android.gms";
    public static final File FONTS_DIR = new File(System.getProperty("user.dir"), "stubs/fonts");

    /**
     * Registers the provider with Robolectric as package com.google.android.gms, signed with the
     * certificate that R.array.com_google_android_gms_fonts_certs holds (its first set).
     */
    public static void install(Context ctx) {
        List<List<byte[]>> certs = FontResourcesParserCompat.readCerts(ctx.getResources(), R.array.com_google_android_gms_fonts_certs);
        List<byte[]> certSet = certs.get(0);
        Signature[] signatures = new Signature[certSet.size()];
        for (int i = 0; i < signatures.length; i++) {
            signatures[i] = new Signature(certSet.get(i));
        }
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = PACKAGE;
        provider.name = FontsProvider.class.getName();
        PackageInfo gms = new PackageInfo();
        gms.packageName = PACKAGE;
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = PACKAGE;
        gms.providers = new ProviderInfo[] {provider};
        gms.signatures = signatures;
        Shadows.shadowOf(ctx.getPackageManager()).installPackage(gms);
        Robolectric.setupContentProvider(FontsProvider.class, AUTHORITY);
    }

    /** The served font files, sorted; a file's id is its index + 1. */
    private static File[] fontFiles() {
        File[] files = FONTS_DIR.listFiles((dir, name) -> name.endsWith(".ttf"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX,
                Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        String family = null;
        for (String part : selectionArgs[0].split("&")) {
            if (part.startsWith("name=")) {
                family = part.substring(5).trim();
            }
        }
        File[] files = fontFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().equals(family + ".ttf")) {
                // Only the name= part of the query is used here. Each match gets weight 400 and
                // non-italic, whereas the Play services provider also honours weight and italic in
                // the query.
                cursor.addRow(new Object[] {i + 1, i + 1, 0, null, 400, 0, Columns.RESULT_CODE_OK});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        File[] files = fontFiles();
        if (id < 1 || id > files.length) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files[(int) id - 1], ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
