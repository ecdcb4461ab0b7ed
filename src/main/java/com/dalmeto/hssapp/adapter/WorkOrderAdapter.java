/*
 * Lists work order records with id, company, region, job time, time and a type icon. The id is
 * coloured and annotated according to the job type. The Context passed in at construction supplies
 * the colours and the lookup of the icon drawable by name. Each holder forwards every tap on its
 * row to the callback, with the adapter position and the row view's id.
 */
package com.dalmeto.hssapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;

import java.lang.ref.WeakReference;
import java.util.List;

public final class WorkOrderAdapter
    extends RecyclerView.Adapter<WorkOrderAdapter.WorkOrderViewHolder> {

  /**
   * Public and read directly by getItemCount and onBindViewHolder, so changes need a RecyclerView
   * notify call to show.
   */
  public List<WorkOrderRecord> workOrders;

  private SizeCallback listener;

  private Context context;

  public WorkOrderAdapter(final List<WorkOrderRecord> itemList, SizeCallback listener,
                          Context context) {
    this.workOrders = itemList;
    this.listener = listener;
    this.context = context;

  }

  @Override
  public int getItemCount() {
    return workOrders.size();
  }

  @Override
  public WorkOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View childView = inflater.inflate(R.layout.workorder_child, parent,false);
    return new WorkOrderViewHolder(childView, listener);
  }

  @Override
  public void onBindViewHolder(@NonNull WorkOrderViewHolder holder, int position) {

    WorkOrderRecord workOrder = workOrders.get(position);
    // Job types are compared case-insensitively. Cancelled and Submitted show the order id
    // followed by the job type in parentheses, in the accent colour. SubmittedOffline shows the
    // same text and colour. EndJob shows the plain id in the primary colour. Every branch sets
    // both text and colour so recycled holders do not keep stale styling.
    if(!workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.Cancelled.value) &&
        !workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.Submitted.value)) {

      if(workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.EndJob.value)) {
        holder.idView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        holder.idView.setText(workOrder.orderId);
      }
      else if(workOrder.jobType.equalsIgnoreCase(WorkOrderStatus.SubmittedOffline.value)) {
        holder.idView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
        String title = workOrder.orderId + " (" + workOrder.jobType + ")";
        holder.idView.setText(title);
      }
      else {
        holder.idView.setText(workOrder.orderId);
        holder.idView.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
      }

    } else {
      holder.idView.setTextColor(ContextCompat.getColor(context,R.color.colorAccent));
      String title = workOrder.orderId + " (" + workOrder.jobType + ")";
      holder.idView.setText(title);
    }

    holder.companyView.setText(workOrder.company);
    holder.locationView.setText(workOrder.region);
    holder.jobTimeView.setText(workOrder.jobTime);
    holder.timeView.setText(workOrder.time);
    String imageName = workOrder.iconName;
    // Resolves at runtime the drawable whose name is the record's icon name. getIdentifier returns
    // 0 when no resource of that name exists.
    int resourceId =
        context.getResources().getIdentifier("@drawable/"+imageName,
            null, context.getPackageName());
    // A zero id falls back to the paint_handcrew drawable.
    if(resourceId != 0) {
      holder.typeIcon.setImageResource(resourceId);
    } else {
      holder.typeIcon.setImageResource(R.drawable.paint_handcrew);
    }

  }

  public final class WorkOrderViewHolder extends  RecyclerView.ViewHolder
      implements View.OnClickListener {

    TextView idView;

    TextView companyView;

    TextView locationView;

    ImageView typeIcon;

    TextView jobTimeView;

    TextView timeView;

    private WeakReference<SizeCallback> listenerRef;

    public WorkOrderViewHolder(View itemView, SizeCallback param) {
      super(itemView);
      listenerRef = new WeakReference<>(param);
      idView = itemView.findViewById(R.id.textViewId);
      companyView = itemView.findViewById(R.id.textViewCompany);
      locationView = itemView.findViewById(R.id.textViewLocation);
      jobTimeView = itemView.findViewById(R.id.textViewJobTime);
      timeView = itemView.findViewById(R.id.textViewTime);
      typeIcon = itemView.findViewById(R.id.imageViewType);
      // The listener sits on the whole row, so onClick always receives the row view and reports
      // its id.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      listenerRef.get().onItemClick(getAdapterPosition(), view.getId());
    }
  }
}
