/*
 * Shows the company types stored in the local database in a spinner and lists the companies of
 * whichever type is selected. Loading the types fills the spinner, the spinner's selection starts
 * a second background load of companies for that type, and that load's result replaces the
 * adapter's list and toggles an empty-list label. The `companies` field is shared by the loader
 * and the item-click handler, so list positions always refer to the most recently loaded type.
 * Tapping a company either opens a details dialog or dials the number held in its remarks.
 */
package com.dalmeto.hssapp.view.workorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.adapter.CompanyAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobTask;
import com.dalmeto.hssapp.db.entity.KeyCount;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SupportCompanyFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, SizeCallback {
    AppDatabase database;
    /**
     * Time in `elapsedRealtime` milliseconds of the last accepted click, used to drop taps that
     * arrive less than 500 ms apart.
     */
    private long lastClickTime=0;
    /**
     * Spinner entries in display order: `key` is the label shown and `count` is the type key
     * passed to the company query.
     */
    private List<KeyCount> companyTypes;
    private List<JobTask> companies;
    private Spinner companyTypeSpinner;
    private CompanyAdapter companyAdapter;
    private TextView jobTypeLabel;
    private TextView companyNameLabel;
    private WorkOrderActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (WorkOrderActivity) getActivity();
        database = AppDatabaseHolder.getInstance().database;
        View view = inflater.inflate(R.layout.fragment_support_company, container, false);
        jobTypeLabel=view.findViewById(R.id.textViewWoNoJobtype);
        companyNameLabel=view.findViewById(R.id.textViewNoCompany);
        companyTypeSpinner=view.findViewById(R.id.spinnerCompanyType);
        RecyclerView recyclerView=view.findViewById(R.id.recyclerView_crew);
        companyTypeSpinner.setOnItemSelectedListener(this);

        // The adapter receives whatever `companies` holds now, which is unset until the first
        // company load finishes. `LoadCompaniesTask` later assigns its list directly.
        companyAdapter = new CompanyAdapter(companies,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(companyAdapter);

        jobTypeLabel.setText(activity.title);


        // Only the types are loaded here. Setting the spinner adapter normally triggers
        // `onItemSelected` for the first entry, which then loads that type's companies.
        new LoadCompanyTypesTask().execute();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Worked example: last accepted click at 10000 ms and a new click at 10300 ms gives 300 <
        // 500, so it is ignored. Accepted clicks only record the time.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onItemClick(int pos,int value) {
        // 100 opens the company details, anything else dials the company
        if (value==100){
            CompanyDetailsDialog companyDetailsDialog=new CompanyDetailsDialog();
            Bundle bundle=new Bundle();
            // The selected company is passed to the dialog as JSON under "obj".
            bundle.putString("obj",new Gson().toJson(companies.get(pos)));
            companyDetailsDialog.setArguments(bundle);
            companyDetailsDialog.show(Objects.requireNonNull(getFragmentManager()), "CompanyDetailsDialogFragment");
        }
        else
            FileUtils.dialPhoneNumber(companies.get(pos).remarks,activity);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinner position `i` matches `companyTypes` because the labels were built from that list
        // in the same order.
        int key=companyTypes.get(i).count;
        new LoadCompaniesTask().execute(key);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 with `RESULT_OK` reloads the types. That refills the spinner, which in
        // turn reloads the companies.
        if (requestCode==1001 && resultCode== Activity.RESULT_OK){
            new LoadCompanyTypesTask().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadCompanyTypesTask extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread and only stores the result. The spinner is built in
            // `onPostExecute`, which runs on the main thread.
            companyTypes=database.companyTypeDao().getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void v)
        {
            List<String> types=new ArrayList<>();
            // Labels are added in list order so spinner positions map straight back to
            // `companyTypes` entries.
            for (KeyCount keyCount:companyTypes){
                types.add(keyCount.key);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, types);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            companyTypeSpinner.setAdapter(adapter2);
        }


    }
    @SuppressLint("StaticFieldLeak")
    public final class LoadCompaniesTask extends AsyncTask<Integer,Void,Void>
    {
        @Override
        protected Void doInBackground(Integer... voids) {
            // `voids[0]` is the type key supplied by `onItemSelected`.
            companies =database.companyListDao().getByType(voids[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void v)
        {
            // The "no company" label is shown only for an empty result. `INVISIBLE` rather than
            // `GONE` keeps its layout space when hidden.
            if (companies.size()==0){
                companyNameLabel.setVisibility(View.VISIBLE);
            }
            else{
                companyNameLabel.setVisibility(View.INVISIBLE);
            }
            // The adapter shares this list reference, so later item clicks index the same list.
            companyAdapter.items= companies;
            // tell the adapter that its data changed
            companyAdapter.notifyDataSetChanged();
        }


    }
}
