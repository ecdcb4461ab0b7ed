/*
 * Shows job receipts as rows with the receipt name and a dollar amount. Row clicks go to the
 * SizeCallback given at construction, with the holder's current position and the row's view id.
 * Each holder holds the callback weakly, while the adapter's own field keeps a strong reference to
 * it.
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
import com.dalmeto.hssapp.db.entity.JobReceipt;

import java.lang.ref.WeakReference;
import java.util.List;

public final class JobReceiptAdapter extends RecyclerView.Adapter {
    /**
     * Read directly on each bind; may be null, which gives zero rows.
     */
    public List<JobReceipt> items;
    private SizeCallback listener;

    public JobReceiptAdapter(List<JobReceipt> items, SizeCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    public final class JobReceiptViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private WeakReference<SizeCallback> listenerRef;

        TextView jobReceipt;
        TextView amount;
        ImageView editIcon;

        public JobReceiptViewHolder(View view, SizeCallback listener) {
            super(view);
            listenerRef = new WeakReference<>(listener);
            jobReceipt = view.findViewById(R.id.textViewJobReceipt);
            amount = view.findViewById(R.id.textViewAmount);
            editIcon = view.findViewById(R.id.imageViewEdit);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The click listener is on the whole row, so this compares with the row view's id.
            if (view.getId() == itemView.getId()) {
                listenerRef.get().onItemClick(this.getAdapterPosition(),view.getId());
            }
        }
    }

    @Override
    public final JobReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_receipt_child, parent, false);
        return new JobReceiptViewHolder(view, listener);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JobReceiptViewHolder holder = (JobReceiptViewHolder) viewHolder;
        holder.jobReceipt.setText(items.get(position).receiptName);
        // The amount is appended as it prints, after a leading space and dollar sign, so an amt
        // that prints as 12.5 shows " $ 12.5"; no rounding or currency formatting is applied.
        String text = " $ " + items.get(position).amt;
        holder.amount.setText(text);
    }
}
