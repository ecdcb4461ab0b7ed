/*
 * Shows the profile screen by adding ProfileFragment to the container once, with an up arrow that
 * acts as the back key.
 */
package com.dalmeto.hssapp.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.view.workorder.ProfileFragment;

/**
 * Hosts ProfileFragment, and ProfileEditFragment over it, in R.id.container.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This runs only on first creation. After a configuration change the fragment manager
        // restores the fragment itself, and adding another would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ProfileFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back pops any back-stacked fragment before finishing the activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
