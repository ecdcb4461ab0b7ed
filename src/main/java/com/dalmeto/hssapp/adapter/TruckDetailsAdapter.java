/*
 * Shows truck detail records as rows of truck number and crew name, and flags rows that have no
 * crew. The adapter holds the list and a click callback, and it passes the callback to each view
 * holder it creates. Each holder reports a tap on its row back through that callback, with the
 * row's adapter position and the row view's id.
 */
package com.dalmeto.hssapp.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.TruckDetail;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TruckDetailsAdapter extends RecyclerView.Adapter<TruckDetailsAdapter.TruckDetailsViewHolder> {

  /**
   * Public and read directly by getItemCount and onBindViewHolder, so after replacing or changing
   * it the caller must call a RecyclerView notify method for the rows to update.
   */
  public List<TruckDetail> items;

  private SizeCallback listener;


  public TruckDetailsAdapter(final List<TruckDetail> itemsList, SizeCallback listener) {
    this.items = itemsList;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows instead of throwing.
    if (items == null) {
      return 0;
    }
    return items.size();
  }

  @Override
  public TruckDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    @SuppressLint("InflateParams") View childView = inflater.inflate(R.layout.truck_details_child, parent, false);
    return new TruckDetailsViewHolder(childView, listener);
  }

  @Override
  public void onBindViewHolder(@NonNull TruckDetailsViewHolder holder, int position) {
    holder.numberView.setText(String.valueOf(items.get(position).number));
    // An empty crew name shows the warning string in the accent colour with the warning icon
    // visible. Both branches set the colour and the icon because holders are recycled and would
    // otherwise keep the previous row's styling.
    if (items.get(position).crewName.isEmpty()) {
      holder.nameView.setTextColor(ContextCompat
          .getColor(App.getAppContext(), R.color.colorAccent));
      holder.nameView.setText(App.getAppContext().getString(R.string.truck_driver_warning));
      holder.warningIcon.setVisibility(View.VISIBLE);
    } else {
      holder.nameView.setTextColor(ContextCompat
          .getColor(App.getAppContext(), R.color.colorBlack));
      holder.nameView.setText(items.get(position).crewName);
      holder.warningIcon.setVisibility(View.GONE);
    }
  }

  public final class TruckDetailsViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    public TruckDetailsViewHolder(View itemView, SizeCallback param) {
      super(itemView);
      // Held weakly, so the holder does not keep the callback object reachable by itself.
      listenerRef = new WeakReference<>(param);
      numberView = itemView.findViewById(R.id.textViewTruckNumber);
      nameView = itemView.findViewById(R.id.textViewTruckName);
      editIcon = itemView.findViewById(R.id.imageViewEdit);
      warningIcon = itemView.findViewById(R.id.imageViewWarning);
      itemView.setOnClickListener(this);
    }

    private WeakReference<SizeCallback> listenerRef;

    TextView numberView;

    TextView nameView;

    ImageView editIcon;

    ImageView warningIcon;

    @Override
    public void onClick(View view) {
      // Forwards only taps on the row view itself, passing the current adapter position and the
      // row's id.
      if(view.getId() == itemView.getId())
        listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
    }
  }
}
