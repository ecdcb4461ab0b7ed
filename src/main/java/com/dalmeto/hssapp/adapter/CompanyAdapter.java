/*
 * Displays a list of JobTask rows. Each row shows the job name, the remarks text, and an icon that
 * appears only for completed tasks. The adapter keeps the caller's list by reference. It hands the
 * SizeCallback to every view holder it creates; the holder keeps it weakly and reports each tap
 * back as an adapter position plus a code that says which part of the row was tapped.
 */
package com.dalmeto.hssapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.JobTask;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {

    /**
     * Public and kept by reference, so changes a caller makes to this list show up when
     * RecyclerView next binds. A null list is allowed.
     */
    public List<JobTask> items;
    private SizeCallback listener;

    public CompanyAdapter(List<JobTask> items, SizeCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * This holder is the click listener for both the call button and the whole row, so one onClick
     * serves both.
     */
    public final class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView companyNameView;
        TextView contactNumberView;
        ImageView callButton;
        ImageView preferredIcon;

        public CompanyViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            companyNameView = itemView.findViewById(R.id.txtCompanyName);
            contactNumberView = itemView.findViewById(R.id.txtContactNumber);
            callButton = itemView.findViewById(R.id.imgBtn_call);
            preferredIcon = itemView.findViewById(R.id.imageViewPreferred);
            callButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            // A tap on the call button passes the button's view id. Any other tap on the row
            // passes the literal 100 instead, which lets the callback tell the two apart.
            if (view.getId() == callButton.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
            }
            else {
                listenerRef.get().onItemClick(getAdapterPosition(), 100);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public final CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.companylist_child, parent, false);
        return new CompanyViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final CompanyViewHolder holder, int position) {

        holder.companyNameView.setText(items.get(position).jobName);
        holder.contactNumberView.setText(items.get(position).remarks);

        if(items.get(position).isCompleted) {
            holder.preferredIcon.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
            holder.preferredIcon.setVisibility(View.INVISIBLE);
        }
    }
}
