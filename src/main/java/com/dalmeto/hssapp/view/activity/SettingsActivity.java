/*
 * Shows a one-entry settings list; tapping it opens the truck photos screen if the logged-in role
 * may use it, and shows a toast otherwise. The fragment is added over the list in R.id.container
 * on the back stack. Both the back key and the up arrow go through onBackPressed, so either one
 * removes the fragment before leaving the activity.
 */
package com.dalmeto.hssapp.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.adapter.SettingsAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.model.others.SettingsListData;
import com.dalmeto.hssapp.view.workorder.TruckPhotosFragment;

import java.util.ArrayList;

/**
 * Lists the settings entries; the truck photos entry opens TruckPhotosFragment over the list.
 */
public class SettingsActivity extends AppCompatActivity implements SizeCallback {

    /**
     * Filled from SessionPrefs.init in onCreate. The access check itself reads the role through
     * the static SessionPrefs.getRoleId.
     */
    public SessionPrefs sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sessionManager = SessionPrefs.init(this);
        getSupportActionBar().setTitle(R.string.title_activity_settings);
        getSupportActionBar().setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list has a single entry, so onItemClick ignores the position.
        ArrayList<SettingsListData> settings = new ArrayList<>();
        settings.add(new SettingsListData(R.drawable.ic_truck, getString(R.string.settings_truck_photos)));
        RecyclerView recyclerView = findViewById(R.id.recyclerViewSettings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SettingsAdapter(settings, this));
    }

    @Override
    public void onItemClick(int position, int id) {
        // Access is checked on every tap against MobileAction.MA_SETTINGS_TRUCKS for the current
        // role.
        if (AccessCache.canAccess(MobileAction.MA_SETTINGS_TRUCKS.code, SessionPrefs.getRoleId()))
            getSupportFragmentManager().beginTransaction().add(R.id.container, new TruckPhotosFragment()).addToBackStack(null).commit();
        else
            AppUtils.showNoScreenAccessToast();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, popping the truck photos fragment first if it is shown.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
