/*
 * Robolectric tests that run the app against the test server held by AppHost and check how
 * starting the app fetches, stores and reuses the ad settings. The start helper launches the start
 * activity, waits for one more settings request when one is expected, and then asserts the exact
 * count, so an extra or missing fetch fails. The stored values are read back through
 * Global.dataStore, and the exit screen's grid is checked against the server's icon files. Each
 * test closes its AppHost through try-with-resources.
 */
package app.calroren.photoframe.albumflowerframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.AdConfig;
import host.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
    static final String[] NAMES = {"Collage Maker", "Photo Blender", "Text On Photo"};

    static long settingsRequests(AppHost host) {
        // This counts every recorded "settings" request across all starts within one AppHost,
        // which is why callers pass the count seen before.
        return host.server.requests().stream().filter("settings"::equals).count();
    }

    /** Starts the app and waits for the settings request it sends, if any, to be answered. */
    static AskUserToStartActivity start(AppHost host, long requestsBefore, boolean expectRequest) {
        AskUserToStartActivity start = host.start();
        if (expectRequest) {
            // This waits until the server has seen one more settings request than before the
            // start.
            AppHost.pump(() -> settingsRequests(host) > requestsBefore);
        }
        AppHost.settle(500);
        // The check is exact: with requestsBefore at 1 and no request expected, the count must
        // stay at 1, so an unwanted fetch fails here.
        assertEquals(requestsBefore + (expectRequest ? 1 : 0), settingsRequests(host));
        // The start text is expected whether or not a fetch ran or succeeded.
        assertTrue(start.findViewById(R.id.txt_start).isShown());
        return start;
    }

    /** What the app has stored: sync time, flags, an ad unit, the apps. */
    static String stored(AppHost host) {
        AdConfig c = Global.dataStore.loadAdConfig();
        // The string joins the sync time, two flags, the refresh interval, one ad unit and every
        // app's name and URL, so comparing two such strings catches a change in any of them.
        StringBuilder s = new StringBuilder(c.getLastSyncTime() + " " + c.isFacebookEnabled() + " "
                + c.isAdMobEnabled() + " " + c.getRefreshInterval() + " "
                + Global.dataStore.getAdUnit(host.app.getString(R.string.fb_banner) + "MainOptionChoiceActivity").getId());
        for (AdItem app : Global.dataStore.loadAppList()) {
            s.append(" ").append(app.getName()).append(" ").append(app.getUrl());
        }
        return s.toString();
    }

    /** The splash fetches the settings, ad units and apps, and the data store gives them back. */
    @Test
    public void splashFetchesAndStoresSettings() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host, 0, true);

            AdConfig config = Global.dataStore.loadAdConfig();
            assertTrue(config.isFacebookEnabled());
            assertTrue(config.isFacebookPrimary());
            assertFalse(config.isAdMobEnabled());
            assertTrue(config.isStartAppEnabled());
            assertEquals(60, config.getRefreshInterval());
            assertEquals("200000001", config.getStartAppId());
            // A placement name is a string resource followed by the screen's class name, and the
            // store keys its units that way.
            assertEquals("000000000000000_1000000001", Global.dataStore.getAdUnit(
                    host.app.getString(R.string.fb_banner) + "MainOptionChoiceActivity").getId());
            assertEquals("ca-app-pub-0000000000000000/2000000009", Global.dataStore.findAdUnit(
                    host.app.getString(R.string.admob_inter) + "ShareFromPagerActivity").getUnitId());

            ArrayList<AdItem> apps = Global.dataStore.loadAppList();
            // The comparison checks order too: the apps must come back in the server's order.
            assertEquals(Arrays.asList(NAMES), Arrays.asList(apps.stream().map(AdItem::getName).toArray()));
            assertEquals("market://details?id=com.example.photoblender", apps.get(1).getUrl());
            // The icon URL is the server's own base URL plus the path, so the stored image points
            // at this test server.
            assertEquals(host.server.url() + "icons/app_icon_3.png", apps.get(2).getImage());
        }
    }

    /** A start fetches only when nothing is stored or the refresh interval (minutes) has passed. */
    @Test
    public void startFetchesOnlyWhenExpired() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host, 0, true);
            // This start comes right after the first one, well inside the 60-minute interval, so
            // the count must stay at 1.
            start(host, 1, false);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JSONObject result = new JSONObject(host.server.adSettings()).getJSONObject("result");
            // Backdating the sync time to 59 minutes ago keeps it inside the interval; the
            // 61-minute backdate below puts it past the interval, and that start fetches.
            Global.dataStore.saveResult(result, df.format(new Date(System.currentTimeMillis() - 59 * 60_000L)));
            start(host, 1, false);

            Global.dataStore.saveResult(result, df.format(new Date(System.currentTimeMillis() - 61 * 60_000L)));
            start(host, 1, true);
            // saveResult above cleared the stored apps, so finding three apps here shows that the
            // refetch stored them again.
            assertEquals(3, Global.dataStore.loadAppList().size());
        }
    }

    /** Back on the start screen opens the exit screen: the stored apps' names and icons; a tap opens the app's page. */
    @Test
    public void exitScreenShowsAppsAndOpensTappedOne() throws Exception {
        try (AppHost host = new AppHost()) {
            AskUserToStartActivity start = start(host, 0, true);
            start.onBackPressed();
            ExitOurAppActivity exit = AppHost.next(start, ExitOurAppActivity.class);

            GridView grid = exit.findViewById(R.id.gridApps);
            // The icons may load after the rows appear, so the wait covers the row count and all
            // three icons.
            AppHost.pump(() -> grid.getChildCount() == 3 && iconShown(grid, 0) && iconShown(grid, 1) && iconShown(grid, 2));
            assertEquals(3, grid.getChildCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(NAMES[i], ((TextView) grid.getChildAt(i).findViewById(R.id.text)).getText().toString());
                assertTrue("icon " + i, iconShown(grid, i));
            }

            // A tap on row 1 goes through AppItemClickListener, which starts a view intent for
            // that app's stored URL.
            grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
            Intent view = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=com.example.photoblender", view.getDataString());
        }
    }

    /** Whether row i shows its app's icon (the server's file), not the placeholder. */
    static boolean iconShown(GridView grid, int i) {
        if (grid.getChildAt(i) == null) {
            return false;
        }
        ImageView image = grid.getChildAt(i).findViewById(R.id.image_orignal);
        // A placeholder that is not a BitmapDrawable counts as not shown.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The icon files are numbered from 1, so row i uses app_icon_(i+1).
        Bitmap source = BitmapFactory.decodeFile(new File(LocalServer.DATA_DIR, "icons/app_icon_" + (i + 1) + ".png").getPath());
        // This compares one pixel, at the horizontal centre and an eighth of the way down, taken
        // proportionally so that a scaled bitmap still lines up with the source.
        return source.getPixel(source.getWidth() / 2, source.getHeight() / 8)
                == shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 8);
    }

    /** A reply of success 0, or no server at all, leaves the stored settings as they were; the app still starts. */
    @Test
    public void failedFetchKeepsStoredSettings() throws Exception {
        try (AppHost host = new AppHost()) {
            // Refresh interval 0: every start fetches.
            host.server.setAdSettings(host.server.adSettings().replace("\"refresh_interval\": 60", "\"refresh_interval\": 0"));
            start(host, 0, true);
            String before = stored(host);
            assertTrue(before, before.contains("Text On Photo"));

            // The request with this reply still counts, making two in total, even though nothing
            // from it is stored.
            host.server.setAdSettings("{\"success\":0}");
            start(host, 1, true);
            assertEquals(before, stored(host));

            host.server.stop();
            // With the server stopped, no request reaches it, so the count stays at 2 while the
            // app still starts from the stored settings.
            start(host, 2, false);
            assertEquals(before, stored(host));
        }
    }
}
