/*
 * Reads every stored phone contact from the app database on a background thread and shows them in
 * a vertical list whose rows dial the number when tapped. onCreate sets up the action bar and
 * starts LoadContactsTask. Its onPostExecute stores the result in the contacts field and builds
 * the adapter from that same list, passing this activity as the SizeCallback, so onItemClick can
 * look the tapped position up in contacts.
 */
package com.dalmeto.hssapp.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.adapter.PhoneListAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PhoneContact;

import java.util.List;

/**
 * Lists the synced phone numbers; tapping a row opens the dialer with its number.
 */
public class PhoneListActivity extends AppCompatActivity implements SizeCallback {

    /**
     * Null until LoadContactsTask finishes. After that it is the very list the adapter shows,
     * which keeps adapter positions valid as indexes here.
     */
    private List<PhoneContact> contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        getSupportActionBar().setTitle(R.string.title_activity_phone_list);
        getSupportActionBar().setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_back, getTheme()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The query runs in doInBackground, and nothing is shown until onPostExecute attaches the
        // adapter.
        new LoadContactsTask().execute();
    }

    @Override
    public void onItemClick(int position, int id) {
        FileUtils.dialPhoneNumber(contacts.get(position).phoneNo, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final class LoadContactsTask extends AsyncTask<Void, Void, List<PhoneContact>> {
        @Override
        protected List<PhoneContact> doInBackground(Void... params) {
            return AppDatabaseHolder.getInstance().database.phoneListDao().getAll();
        }

        @Override
        protected void onPostExecute(List<PhoneContact> result) {
            // onPostExecute runs on the main thread, so the views can be touched here.
            contacts = result;
            RecyclerView recyclerView = findViewById(R.id.recyclerViewPhoneList);
            recyclerView.setLayoutManager(new LinearLayoutManager(PhoneListActivity.this));
            recyclerView.setAdapter(new PhoneListAdapter(contacts, PhoneListActivity.this));
        }
    }
}
