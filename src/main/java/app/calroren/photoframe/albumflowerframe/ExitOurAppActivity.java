/*
 * Exit screen that, when online, shows a grid of other apps and takes two back presses to close.
 * onCreate makes sure Global.appList exists and fills it from the data store when empty, then
 * loadAppGrid binds an ItemInfoAdapter and an item click listener. The OK and Cancel buttons get
 * their own exit listeners whether or not the device is online.
 */
package app.calroren.photoframe.albumflowerframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import common.AdHelper;

public class ExitOurAppActivity extends Activity {

    // List views for apps
    GridView appGrid;
    ItemInfoAdapter appAdapter;
    /**
     * Number of back presses on this screen. It is reset in onCreate, so a new instance always
     * needs two presses.
     */
    int backPressCount = 0;

    // Network conectivity checker
    AdHelper connectionChecker = null;

    public void loadAppGrid() {
        try {
            // Find app list
            appGrid = findViewById(R.id.gridApps);
            appGrid.setVisibility(View.VISIBLE);
            // Reads the same static list as Global.appList, so the grid shows whatever onCreate
            // loaded into it.
            if (Global.getAppList().size() > 0) {
                // Update app grid
                appAdapter = new ItemInfoAdapter(this, Global.getAppList());
                appGrid.setAdapter(appAdapter);

                // Hook for app click on grid
                appGrid.setOnItemClickListener(new AppItemClickListener(this));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        backPressCount++;
        // First press shows the msg_exit toast. The second finishes with RESULT_OK and the extra
        // "code" = "11", the value the caller reads to tell how this screen closed.
        if(backPressCount > 1) {
            Intent intent = new Intent();
            intent.putExtra("code","11");
            setResult(RESULT_OK, intent);
            finish();
            try {
                // The fade transition is cosmetic, so any exception from it is only printed.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast toast = Toast.makeText(ExitOurAppActivity.this, R.string.msg_exit, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit_our_app);

        try {
            backPressCount = 0;

            connectionChecker = new AdHelper(getApplicationContext());
            // Check if network is available
            if(connectionChecker.isConnected()) {
                // Load the app list from the data store and show it in the grid
                if (Global.appList == null) {
                    Global.appList = new ArrayList<AdItem>();
                }

                // Once the list is non-null and still empty, it is replaced with what the data
                // store loads.
                if (Global.appList != null) {
                    if (Global.appList.size() <= 0) {
                        Global.appList = Global.dataStore.loadAppList();
                    }
                }

                // Checked again because loadAppList replaces the list with its own result. The
                // grid is built only when at least one app is present.
                if (Global.appList != null) {
                    if (Global.appList.size() > 0) {
                        loadAppGrid();
                    }
                }
            }

            // Buttons are wired outside the connectivity check so the screen can always be closed,
            // even offline.
            View btnOK = findViewById(R.id.btnOk);
            btnOK.setOnClickListener(new ExitOkClickListener(this));

            View btnCancel = findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new ExitCancelClickListener(this));

        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

}
