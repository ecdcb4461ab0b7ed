/*
 * Shows a list of phone contacts. Each row gives the employee name, a line joining title and
 * license type, and the phone number. Taps on the row go to the weakly held SizeCallback with the
 * adapter position and the row's view id. The call button's view is looked up, but gets no
 * listener of its own here.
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
import com.dalmeto.hssapp.db.entity.PhoneContact;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.PhoneViewHolder> {

    /**
     * Private, so this list is set only through the constructor.
     */
    private List<PhoneContact> items;
    private SizeCallback listener;

    public PhoneListAdapter(List<PhoneContact> items, SizeCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    public final class PhoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;
        TextView nameView;
        TextView numberView;
        TextView titleView;
        ImageView callButton;

        public PhoneViewHolder(View itemView, SizeCallback listener) {
            super(itemView);
            listenerRef = new WeakReference<>(listener);
            nameView = itemView.findViewById(R.id.txt_contact_name);
            numberView = itemView.findViewById(R.id.txt_contact_number);
            titleView = itemView.findViewById(R.id.txt_title);
            callButton = itemView.findViewById(R.id.imgBtn_call);
            // Only the row view is registered, so taps on the call button image are handled as row
            // taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The row is the only registered view, so every tap reaching here is forwarded.
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public final PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.phonelist_child, parent, false);
        return new PhoneViewHolder(v, listener);
    }

    @Override
    public final void onBindViewHolder(final PhoneViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).empName);
        // The title and license type are joined with " - "; for example, "Driver" and "Class B"
        // give "Driver - Class B".
        String s = items.get(position).title + " - " + items.get(position).licenseType;
        holder.titleView.setText(s);
        holder.numberView.setText(items.get(position).phoneNo);
    }
}
