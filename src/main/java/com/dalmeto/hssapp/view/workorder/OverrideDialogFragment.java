/*
 * Shows a dialog that lists the static HomePageActivity.syncedOrders through OverrideAdapter and
 * can only be closed with its OK button. When OK is pressed, each entry's title and selected value
 * are copied into the activity's orderStatusMap. The loading dialog is then shown, the activity's
 * loadOrder(false) is called, and the dialog is dismissed. It must be hosted by HomePageActivity,
 * and it sets its window width each time it resumes.
 */
package com.dalmeto.hssapp.view.workorder;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.adapter.OverrideAdapter;
import com.dalmeto.hssapp.adapter.model.NamedValue;
import com.dalmeto.hssapp.view.activity.HomePageActivity;

import java.util.Objects;

public final class OverrideDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    private Button cancelButton;
    private OverrideAdapter adapter;
    private HomePageActivity homeActivity;
    private long mLastClickTime = 0;
    private Button saveButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_override, container, false);
        // This cast throws ClassCastException if the dialog is shown from any other activity.
        this.homeActivity = (HomePageActivity) getActivity();

        this.saveButton = rootView.findViewById(R.id.button_save);
        this.cancelButton = rootView.findViewById(R.id.button_cancel);
        this.saveButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter is built on the static list itself, so onClick reads the selected values
        // from that same list object.
        this.adapter = new OverrideAdapter(HomePageActivity.syncedOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL));
        recyclerView.setAdapter(this.adapter);

        // The save button is relabelled OK and cancel is hidden. With setCancelable(false), Back
        // and outside touches do not dismiss the dialog, so OK is the only way out.
        this.saveButton.setText(this.requireContext().getResources().getString(R.string.ok));
        this.cancelButton.setVisibility(View.GONE);
        this.setCancelable(false);

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // mis-clicking prevention, using threshold of 500 ms
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < 500) {
            return;
        }
        // Same 500 ms guard as the login screen. A second tap within that time cannot call
        // loadOrder twice.
        this.mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.button_save:
                // Entries with the same title write to the same map key, so the one later in the
                // list wins.
                for (NamedValue namedValue : HomePageActivity.syncedOrders) {
                    this.homeActivity.orderStatusMap.put(namedValue.title, namedValue.selected);
                }
                // The loading dialog is shown on the activity's context before loadOrder runs, and
                // this dialog is dismissed afterwards.
                LoadingDialog.showLoading(this.homeActivity.context);
                this.homeActivity.loadOrder(false);
                this.dismiss();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Width is applied in onResume because the dialog window exists by then. requireNonNull
        // throws if no dialog is attached.
        FileUtils.setDialogWidth(Objects.requireNonNull(this.getDialog()).getWindow());
    }
}
