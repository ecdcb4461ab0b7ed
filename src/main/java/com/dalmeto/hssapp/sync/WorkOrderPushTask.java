/*
 * Rebuilds the order of one woNo for upload in two phases. doInBackground reads every related
 * table off the main thread and assembles a WorkOrderPushRequest. onPostExecute then runs on the
 * main thread, sends the request, and maps the HTTP code onto the DataReadyCallback. Nothing is
 * written back to the database. A 401 renews the session and starts a fresh task that reads the
 * tables again; a 400 shows the session-expired dialog and skips the callback.
 */
package com.dalmeto.hssapp.sync;

import android.os.AsyncTask;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.DeliveryItem;
import com.dalmeto.hssapp.db.entity.PictureNotesEntity;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.model.workorderlist.CrewItem;
import com.dalmeto.hssapp.model.workorderlist.DelOrPickItemsItem;
import com.dalmeto.hssapp.model.workorderlist.Items;
import com.dalmeto.hssapp.model.workorderlist.PictureNotes;
import com.dalmeto.hssapp.model.workorderlist.PrevailWage;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderPushRequest;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderPushResponse;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the full work order from the local tables in the background, then pushes it. A 410 (the
 * order is gone) counts as success and its message is passed on; no connectivity reports 1000.
 */
public final class WorkOrderPushTask extends AsyncTask<Void, Void, WorkOrderPushRequest> {

    private DataReadyCallback callback;
    /**
     * Every lookup below is keyed on this value, either directly or with a suffix.
     */
    private String woNo;

    public WorkOrderPushTask(DataReadyCallback callback, String woNo) {
        this.callback = callback;
        this.woNo = woNo;
    }

    @Override
    protected WorkOrderPushRequest doInBackground(Void... voids) {
        AppDatabase db = AppDatabaseHolder.getInstance().database;
        WorkOrderRecord record = db.contactInfoDao().getByWoNo(woNo);
        WorkOrderResponseItem wo = new WorkOrderResponseItem();
        wo.setWoNo(woNo);
        // With no stored row, only woNo is set and the header fields keep their defaults; the
        // lists below are still filled.
        if (record != null) {
            wo.setJobName(record.orderId);
            wo.setJobType(record.orderNumber);
            wo.setJobTypeId(record.quantity);
            wo.setCrewTypeId(record.priority);
            wo.setCrewType(record.status);
            wo.setWoId(record.durationHours);
            wo.setJobLocation(record.notes);
            wo.setScheduleDateTime(record.title);
            wo.setWoDateTime(record.category);
            wo.setContact(record.contact);
            wo.setLocation(record.region);
            wo.setDirectionNotes(record.city);
            wo.setPoliceSignReqd(record.isSynced);
            wo.setWoStatus(record.jobType);
            wo.setCustomerName(record.phone);
            wo.setCrewShopTime(record.email);
            wo.setNotes(record.zipCode);
            wo.setNotesOnPayroll(record.reference);
            wo.setForemanName(record.description);
            wo.setCrewtypeText(record.code);
            wo.setNotesFrmPrvCrew(record.location);
            wo.setRoleId(record.rank);
            wo.setForemanId(record.revision);
            wo.setWorkCompleted(record.isUrgent);
            wo.setPrevailWage(new PrevailWage(record.customerName, record.laborRate, record.assignee));
        }
        List<CrewItem> crew = new ArrayList<>();
        // One CrewItem is built per per-diem row. Each gets its own clock-in list, chosen by woNo
        // and the member's rank value, which is also the last constructor argument.
        for (ScheduleItem member : db.crewPerDiemDao().getPerDiemsByWoNo(woNo)) {
            CrewItem item = new CrewItem(member.isArchived, member.isSigned, member.title, member.owner, member.level,
                    member.rank);
            item.setClockInList(db.clockInDao().getClockInListItems(woNo, member.rank));
            crew.add(item);
        }
        wo.setCrew(crew);
        wo.setCrewPerDiem(db.crewPerDiemDao().getPerDiemItems(woNo));
        wo.setTruckDetails(db.truckDetailDao().getTruckDetailItems(woNo));
        wo.setPinLocations(db.pinLocationDao().getPinLocations(woNo));
        wo.setPoliceSigns(db.policeSignDao().getPoliceSigns(woNo));
        wo.setCustomerSign(db.customerSignDao().getSign(woNo));
        wo.setJobReceipts(db.jobReceiptDao().getReceiptItems(woNo));
        wo.setMaterialsUsed(db.materialUsedDao().getItemsByWoNo(woNo));
        wo.setLocationSheet(db.locationSheetDao().getItemsByWoNo(woNo));
        wo.setContactDetails(db.contactDetailsDao().getContactDetails(woNo));
        // Weather uses composite keys: for woNo "W1", the start is read under "W1_7" and the end
        // under "W1_8".
        wo.setJobStartWeather(db.weatherCacheDao().getWeatherInfo(woNo + "_7"));
        wo.setJobEndWeather(db.weatherCacheDao().getWeatherInfo(woNo + "_8"));

        // Signs and other items come from DAO calls named for selected rows. Deliveries are copied
        // field by field so that each one can carry its equipment ids.
        Items items = new Items();
        items.setSignsItems(db.signDao().getSelectedSignItemsByWoNo(woNo));
        items.setOtherItems(db.otherItemsDao().getSelectedItems(woNo));
        List<DelOrPickItemsItem> deliveries = new ArrayList<>();
        for (DeliveryItem delivery : db.deliveryItemsDao().getByWoNo(woNo)) {
            DelOrPickItemsItem item = new DelOrPickItemsItem();
            item.setId(delivery.id);
            item.setItemId(delivery.itemId);
            item.setUnitsID(delivery.unitsID);
            item.setActualQty(delivery.actualQty);
            item.setSelected(delivery.selected);
            // Equipment ids are fetched for each delivery by woNo and itemId, which costs one
            // query per row.
            item.setEquipmentId(db.equipmentItemDao().getEquipmentIds(woNo, delivery.itemId));
            deliveries.add(item);
        }
        items.setDelOrPickItems(deliveries);
        wo.setItems(items);

        PictureNotesEntity notes = db.pictureNotesDao().getNotes(woNo);
        PictureNotes pictureNotes = new PictureNotes();
        // Without a notes row, the texts stay unset, but the photo ids are still attached.
        if (notes != null) {
            pictureNotes.setMgmtNotes(notes.mgmtNotes);
            pictureNotes.setCrewNotes(notes.crewNotes);
        }
        pictureNotes.setPhotoIds(db.photoDao().getPhotoIds(woNo));
        wo.setMgmtNotes(pictureNotes);

        // The task holds no context, so SessionPrefs is initialised from the application context
        // before the credentials are read.
        SessionPrefs.init(App.getAppContext());
        WorkOrderPushRequest request = new WorkOrderPushRequest();
        request.setEmpId(SessionPrefs.getEmpId());
        request.setTokenId(SessionPrefs.getTokenId());
        request.setServerDateTime(SessionPrefs.getServerDateTime());
        request.setWoDetails(wo);
        return request;
    }

    @Override
    protected void onPostExecute(WorkOrderPushRequest request) {
        // This runs on the main thread, so enqueue keeps the network call off it.
        ApiService api = RetrofitFactory.getRetrofit(App.getAppContext()).create(ApiService.class);
        api.pushWorkOrders(request).enqueue(new Callback<WorkOrderPushResponse>() {
            @Override
            public void onResponse(Call<WorkOrderPushResponse> call, Response<WorkOrderPushResponse> response) {
                // The message falls back to "" when the body or its text is missing.
                String message = response.body() != null && response.body().getMessageText() != null ? response.body().getMessageText() : "";
                // 410 is handled like 200, and the code is passed along so callers can tell the
                // two apart.
                if (response.code() == 200 || response.code() == 410) {
                    callback.onDataReady(RequestType.PUSH_WORK_ORDER, true, message, response.code());
                } else if (response.code() == 400) {
                    DialogUtils.showSessionExpiredDialog(((App) App.getAppContext()).currentActivity);
                } else if (response.code() == 401) {
                    // An AsyncTask instance can execute only once, so the retry after renewal
                    // builds a new task, which reads the database again.
                    RenewSessionPresenter.renewSession(App.getAppContext(), () -> new WorkOrderPushTask(callback, woNo).execute());
                } else {
                    // Every other code reports false with that code and whatever message was
                    // found.
                    callback.onDataReady(RequestType.PUSH_WORK_ORDER, false, message, response.code());
                }
            }

            @Override
            public void onFailure(Call<WorkOrderPushResponse> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    // 1000 is passed both as the message text and as the code, so callers can
                    // check either one.
                    callback.onDataReady(RequestType.PUSH_WORK_ORDER, false, "1000", 1000);
                } else {
                    callback.onDataReady(RequestType.PUSH_WORK_ORDER, false, "", 0);
                }
            }
        });
    }
}
