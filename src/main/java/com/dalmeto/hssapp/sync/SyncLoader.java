/*
 * Drives the app's sync with the server. Each public method builds a request from the stored
 * session (employee id and token) or from local database rows, then enqueues it through a Retrofit
 * ApiService with a matching inner Callback. On HTTP 200 the reply goes to a background save task
 * or is used directly. A 400 shows the session-expired dialog, a 401 renews the session and
 * re-runs the same method, and other statuses and transport failures go to the shared
 * DataReadyCallback flagged as failures. syncInfo starts a chain that fetches work orders one at a
 * time, sharing woIndex, woItems and workOrderItems with WorkOrderCallback.
 */
package com.dalmeto.hssapp.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.RequestBuilder;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CrewNote;
import com.dalmeto.hssapp.model.canceljob.CancelJobRequest;
import com.dalmeto.hssapp.model.canceljob.CancelJobResponse;
import com.dalmeto.hssapp.model.canceljob.WoListItem;
import com.dalmeto.hssapp.model.cellprovidermaster.CellProviderListResponse;
import com.dalmeto.hssapp.model.crewmaster.CrewMasterResponse;
import com.dalmeto.hssapp.model.crewnotes.CrewNotesRequest;
import com.dalmeto.hssapp.model.crewnotes.CrewNotesResponse;
import com.dalmeto.hssapp.model.equipmentmaster.EquipmentMasterResponse;
import com.dalmeto.hssapp.model.itemsmaster.ItemsMasterResponse;
import com.dalmeto.hssapp.model.materialslist.MaterialListResponse;
import com.dalmeto.hssapp.model.phonelist.PhoneListResponse;
import com.dalmeto.hssapp.model.profile.ProfileResponse;
import com.dalmeto.hssapp.model.profile.ProfileUploadRequest;
import com.dalmeto.hssapp.model.screenlist.ScreenListResponse;
import com.dalmeto.hssapp.model.signslist.SignsListResponse;
import com.dalmeto.hssapp.model.supportcompanymaster.SupportCompanyMasterResponse;
import com.dalmeto.hssapp.model.syncinfo.SyncInfoResponse;
import com.dalmeto.hssapp.model.syncinfo.WOListItem;
import com.dalmeto.hssapp.model.truckmaster.TruckMasterResponse;
import com.dalmeto.hssapp.model.truckphotos.TruckPhotosRequest;
import com.dalmeto.hssapp.model.truckphotos.TruckPhotosResponse;
import com.dalmeto.hssapp.model.unitmaster.UnitsMasterResponse;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.NoConnectivityException;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.task.CellProviderSaveTask;
import com.dalmeto.hssapp.task.PendingFilesCleanupTask;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SyncLoader {
    /**
     * Static, so each new SyncLoader replaces the listener that every loader reports to, along
     * with WeatherCallback and WorkOrderCallback on their sync paths.
     */
    static DataReadyCallback callback;
    public ApiService api;
    /**
     * Work orders fetched so far in the current sync, in request order; syncInfo replaces it with
     * a new list and WorkOrderCallback appends to it.
     */
    List<WorkOrderResponseItem> workOrderItems;
    /**
     * Index in woItems of the next work order to request; requestNextWorkOrder reads it and
     * increments it before the call is enqueued.
     */
    int woIndex = 0;
    /**
     * Work order stubs from the last sync-info reply, which set how many work orders the chain
     * fetches.
     */
    List<WOListItem> woItems;
    /**
     * Used for the session-expired dialog, session renewal and the profile picture directory.
     */
    Context context;
    private SessionPrefs prefs;

    /**
     * Overwrites the static callback. The Retrofit service is built from the application context,
     * not from the context passed in.
     */
    public SyncLoader(DataReadyCallback callback, Context context) {
        this.callback = callback;
        prefs = SessionPrefs.init(context);
        this.context = context;
        api = RetrofitFactory.getRetrofit(App.getAppContext()).create(ApiService.class);
    }

    /**
     * The load methods share one shape: they build a sync request tagged with the RequestType
     * name, enqueue it with the callback class for that list, and return at once; the result
     * arrives later through callback.
     */
    public final void loadSigns() {
        String request = RequestType.SIGNS_LIST.toString();
        api.getSigns(RequestBuilder.buildSyncRequest(request)).enqueue(new SigListCallback());
    }

    public final void loadCellProviders() {
        String request = RequestType.CELL_PROVIDER_LIST.toString();
        api.getCellProviders(RequestBuilder.buildSyncRequest(request)).enqueue(new CellListCallback());
    }

    public final void loadPhones() {
        String request = RequestType.PHONE_LIST.toString();
        api.listEmployees(RequestBuilder.buildSyncRequest(request)).enqueue(new PhoneListCallback());
    }

    public final void loadMaterials() {
        String request = RequestType.MATERIAL_LIST.toString();
        api.getMaterialsList(RequestBuilder.buildSyncRequest(request)).enqueue(new MaterialListCallback());
    }

    public final void loadTruckMasters() {
        String request = RequestType.TRUCK_MASTERS.toString();
        api.getTrucks(RequestBuilder.buildSyncRequest(request)).enqueue(new TruckListCallback());
    }

    public final void loadUnits() {
        String request = RequestType.UNITS_LIST.toString();
        api.getUnits(RequestBuilder.buildSyncRequest(request)).enqueue(new UnitListCallback());
    }

    public final void loadCompanies() {
        String request = RequestType.COMPANY_LIST.toString();
        api.getSupportCompanies(RequestBuilder.buildSyncRequest(request)).enqueue(new SupportCompanyListCallback());
    }

    public final void loadScreens() {
        String request = RequestType.SCREEN_LIST.toString();
        api.getUserRights(RequestBuilder.buildSyncRequest(request)).enqueue(new ScreenListCallback());
    }

    /**
     * Unlike the other loads, the body is a hand-built JSON object holding only empId and tokenId,
     * not RequestBuilder's sync request.
     */
    public final void loadProfile() {
        String request = RequestType.PROFILE.toString();
        JsonObject obj = new JsonObject();
        obj.addProperty("empId", SessionPrefs.init(App.getAppContext()).getEmpId());
        obj.addProperty("tokenId", SessionPrefs.init(App.getAppContext()).getTokenId());
        new StringBuilder().append(request).append(" req : ");
        api.pullProfile(obj).enqueue(new ProfileCallback());
    }

    public final void loadItems() {
        String request = RequestType.ITEMS_LIST.toString();
        api.getItems(RequestBuilder.buildSyncRequest(request)).enqueue(new ItemsMasterCallback());
    }

    public final void loadCrews() {
        String request = RequestType.CREW_LIST.toString();
        api.getCrewList(RequestBuilder.buildSyncRequest(request)).enqueue(new CrewMasterCallback());
    }

    public final void loadEquipment() {
        String request = RequestType.EQUIPMENT_LIST.toString();
        api.getEquipment(RequestBuilder.buildSyncRequest(request)).enqueue(new EquipmentMasterCallback());
    }

    /**
     * Reads the unsynced cancelled work orders from the local database on the calling thread; when
     * none are pending it reports CANCEL_JOB success with code 0 at once and makes no network
     * call.
     */
    public final void cancelJob() {
        List<WoListItem> woList = AppDatabaseHolder.getInstance().database.cancelJobDao().getUnsynced();
        if (woList.size() != 0) {
            String request = RequestType.CANCEL_JOB.toString();
            CancelJobRequest cancelJobRequest = new CancelJobRequest();
            cancelJobRequest.setEmpId(SessionPrefs.init(App.getAppContext()).getEmpId());
            cancelJobRequest.setTokenId(SessionPrefs.init(App.getAppContext()).getTokenId());
            // The stored server date and time is sent as the last update time.
            cancelJobRequest.setLastUpdatedTime(SessionPrefs.init(App.getAppContext()).getServerDateTime());
            cancelJobRequest.setWoList(woList);
            new StringBuilder().append(request).append(" req : ");

            api.cancelJob(cancelJobRequest).enqueue(new CancelJobCallback());
        } else {
            callback.onDataReady(RequestType.CANCEL_JOB, true, "", 0);
        }
    }

    /**
     * Sends the crew notes, management notes and photo ids stored for one work order; expects a
     * crew note row to exist for wono, because its fields are read directly.
     */
    public final void saveCrewNotes(String wono, int woId) {
        String request = RequestType.CREW_PICTURE_NOTES.toString();
        CrewNotesRequest crewNotesRequest = new CrewNotesRequest();
        CrewNote crewNote = AppDatabaseHolder.getInstance().database.crewNoteDao().getByWoNo(wono);
        crewNotesRequest.setTokenId(SessionPrefs.init(App.getAppContext()).getTokenId());
        crewNotesRequest.setEmpId(SessionPrefs.init(App.getAppContext()).getEmpId());
        crewNotesRequest.setWoNo(wono);
        crewNotesRequest.setWoId(woId);
        crewNotesRequest.setCrewNotes(crewNote.crewNotes);
        crewNotesRequest.setMgmtNotes(crewNote.mgmtNotes);
        crewNotesRequest.setPhotoIds(AppDatabaseHolder.getInstance().database.crewPhotoDao().getPhotoIdsByWoNo(wono));
        new StringBuilder().append(request).append(" req : ");
        // wono and woId are handed to the callback so that a 401 renewal can resend the same
        // notes.
        api.sendCrewNotes(crewNotesRequest).enqueue(new CrewNotesCallback(wono, woId));
    }

    /**
     * Resets the index and result list before the request, so a repeated sync starts at the first
     * work order and does not add to an earlier run's results.
     */
    public final void syncInfo() {
        woIndex = 0;
        workOrderItems = new ArrayList<>();
        String request = RequestType.SYNC_INFO.toString();
        api.getLatestSyncInfo(RequestBuilder.buildSyncRequest(request)).enqueue(new SyncInfoCallback());
    }

    /**
     * The callback keeps the request object so that a 401 can resend it unchanged.
     */
    public final void uploadProfile(ProfileUploadRequest request) {
        api.pushProfile(request).enqueue(new ProfileUploadCallback(request));
    }

    /**
     * Sends every photo stored for truckId, together with the truck number; the id also goes as a
     * separate call argument and, with truckNo, into the callback for retry and for deleting the
     * photos afterwards.
     */
    public final void uploadTruckPhotos(int truckId, String truckNo) {
        String request = RequestType.TRUCK_PHOTOS.toString();
        TruckPhotosRequest truckPhotosRequest = new TruckPhotosRequest();
        truckPhotosRequest.setTokenId(SessionPrefs.init(App.getAppContext()).getTokenId());
        truckPhotosRequest.setEmpId(SessionPrefs.init(App.getAppContext()).getEmpId());
        truckPhotosRequest.setTruckNo(truckNo);
        truckPhotosRequest.setPhotos(AppDatabaseHolder.getInstance().database.truckPhotosDao().getPhotoItemsByTruckId(truckId));
        new StringBuilder().append(request).append(" req : ");
        api.uploadTruckPhotos(truckPhotosRequest, String.valueOf(truckId))
                .enqueue(new TruckPhotosCallback(truckId, truckNo));
    }

    /**
     * The master-list callbacks share this shape. On 200 the body goes to a MasterSyncTasks task,
     * and the callback reports nothing itself. A 400 shows the session-expired dialog instead of
     * reporting. A 401 renews the session with retry, which calls the load method again with a
     * fresh call. Any other status reports failure with that status, and onFailure reports failure
     * with code 0.
     */
    class EquipmentMasterCallback implements Callback<EquipmentMasterResponse> {
        @Override
        public void onResponse(Call<EquipmentMasterResponse> call, Response<EquipmentMasterResponse> response) {
            if (response.code() == 200) {
                EquipmentMasterResponse data = response.body();
                new MasterSyncTasks.EquipmentSyncTask().execute(data);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.EQUIPMENT_LIST, false, "", response.code());
        }

        private void retry() {
            loadEquipment();
        }

        @Override
        public void onFailure(Call<EquipmentMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.EQUIPMENT_LIST, false, "", 0);
        }
    }

    class CrewMasterCallback implements Callback<CrewMasterResponse> {
        @Override
        public void onResponse(Call<CrewMasterResponse> call, Response<CrewMasterResponse> response) {
            if (response.code() == 200) {
                CrewMasterResponse data = response.body();
                new MasterSyncTasks.CrewSyncTask().execute(data);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.CREW_LIST, false, "", response.code());
        }

        private void retry() {
            loadCrews();
        }

        @Override
        public void onFailure(Call<CrewMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.CREW_LIST, false, "", 0);
        }
    }

    class ItemsMasterCallback implements Callback<ItemsMasterResponse> {
        @Override
        public void onResponse(Call<ItemsMasterResponse> call, Response<ItemsMasterResponse> response) {
            if (response.code() == 200) {
                ItemsMasterResponse data = response.body();
                new MasterSyncTasks.ItemsSyncTask().execute(data);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.ITEMS_LIST, false, "", response.code());
        }

        private void retry() {
            loadItems();
        }

        @Override
        public void onFailure(Call<ItemsMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.ITEMS_LIST, false, "", 0);
        }
    }

    /**
     * Differs from the master-list callbacks: a 200 with a body is saved and reported here, and a
     * 200 with no body reports failure.
     */
    class ProfileCallback implements Callback<ProfileResponse> {
        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            if (response.code() == 200) {
                ProfileResponse profile = response.body();
                if (profile != null) {
                    // The profile is saved as JSON in the session preferences before success is
                    // reported.
                    SessionPrefs.saveProfileInfo(new Gson().toJson(profile));
                    callback.onDataReady(RequestType.PROFILE, true, "", response.code());
                    // The photo download starts after success is reported, so the listener does
                    // not wait for it; the file is named after the employee id, so employee 42
                    // gives 42.png.
                    FileDownloader.startDownload(profile.getPhotoUrl(),
                            SessionPrefs.getEmpId() + ".png",
                            FileUtils.getProfilePicDir(context), context);
                } else
                    callback.onDataReady(RequestType.PROFILE, false, "", response.code());
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.PROFILE, false, "", response.code());
        }

        private void retry() {
            loadProfile();
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
            callback.onDataReady(RequestType.PROFILE, false, "", 0);
        }
    }

    class ScreenListCallback implements Callback<ScreenListResponse> {
        @Override
        public void onResponse(Call<ScreenListResponse> call, Response<ScreenListResponse> response) {
            if (response.code() == 200) {
                ScreenListResponse list = response.body();
                // Clears the static access cache before the new screen list is saved.
                AccessCache.entries = null;
                new MasterSyncTasks.ScreenSyncTask().execute(list);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.SCREEN_LIST, false, "", response.code());
        }

        private void retry() {
            loadScreens();
        }

        @Override
        public void onFailure(Call<ScreenListResponse> call, Throwable t) {
            callback.onDataReady(RequestType.SCREEN_LIST, false, "", 0);
        }
    }

    class SupportCompanyListCallback implements Callback<SupportCompanyMasterResponse> {
        @Override
        public void onResponse(Call<SupportCompanyMasterResponse> call, Response<SupportCompanyMasterResponse> response) {
            if (response.code() == 200) {
                SupportCompanyMasterResponse list = response.body();
                new MasterSyncTasks.CompanySyncTask().execute(list);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.COMPANY_LIST, false, "", response.code());
        }

        private void retry() {
            loadCompanies();
        }

        @Override
        public void onFailure(Call<SupportCompanyMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.COMPANY_LIST, false, "", 0);
        }
    }

    class UnitListCallback implements Callback<UnitsMasterResponse> {
        @Override
        public void onResponse(Call<UnitsMasterResponse> call, Response<UnitsMasterResponse> response) {
            if (response.code() == 200) {
                UnitsMasterResponse list = response.body();
                new MasterSyncTasks.UnitsSyncTask().execute(list);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.UNITS_LIST, false, "", response.code());
        }

        private void retry() {
            loadUnits();
        }

        @Override
        public void onFailure(Call<UnitsMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.UNITS_LIST, false, "", 0);
        }
    }

    class TruckListCallback implements Callback<TruckMasterResponse> {
        @Override
        public void onResponse(Call<TruckMasterResponse> call, Response<TruckMasterResponse> response) {
            if (response.code() == 200) {
                TruckMasterResponse truckList = response.body();
                new MasterSyncTasks.TruckSyncTask().execute(truckList);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.TRUCK_MASTERS, false, "", response.code());
        }

        private void retry() {
            loadTruckMasters();
        }

        @Override
        public void onFailure(Call<TruckMasterResponse> call, Throwable t) {
            callback.onDataReady(RequestType.TRUCK_MASTERS, false, "", 0);
        }
    }

    class MaterialListCallback implements Callback<MaterialListResponse> {
        @Override
        public void onResponse(Call<MaterialListResponse> call, Response<MaterialListResponse> response) {
            if (response.code() == 200) {
                MaterialListResponse materialList = response.body();
                new MasterSyncTasks.MaterialSyncTask().execute(materialList);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.MATERIAL_LIST, false, "", response.code());
        }

        private void retry() {
            loadMaterials();
        }

        @Override
        public void onFailure(Call<MaterialListResponse> call, Throwable t) {
            callback.onDataReady(RequestType.MATERIAL_LIST, false, "", 0);
        }
    }

    class PhoneListCallback implements Callback<PhoneListResponse> {
        @Override
        public void onResponse(Call<PhoneListResponse> call, Response<PhoneListResponse> response) {
            if (response.code() == 200) {
                // PhoneSyncTask takes the body in its constructor and is executed with no
                // arguments.
                if (response.body() != null) {
                    new MasterSyncTasks.PhoneSyncTask(response.body()).execute();
                }
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.PHONE_LIST, false, "", response.code());
        }

        private void retry() {
            loadPhones();
        }

        @Override
        public void onFailure(Call<PhoneListResponse> call, Throwable t) {
            callback.onDataReady(RequestType.PHONE_LIST, false, "", 0);
        }
    }

    class CellListCallback implements Callback<CellProviderListResponse> {
        @Override
        public void onResponse(Call<CellProviderListResponse> call, Response<CellProviderListResponse> response) {
            if (response.code() == 200) {
                CellProviderListResponse cellList = response.body();
                // Clears AccessCache.entries as the screen list callback does.
                AccessCache.entries = null;
                // Unlike the other lists, this save task receives the listener itself.
                new CellProviderSaveTask(callback).execute(cellList);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.CELL_PROVIDER_LIST, false, "", response.code());
        }

        private void retry() {
            loadCellProviders();
        }

        @Override
        public void onFailure(Call<CellProviderListResponse> call, Throwable t) {
            callback.onDataReady(RequestType.CELL_PROVIDER_LIST, false, "", 0);
        }
    }

    class SigListCallback implements Callback<SignsListResponse> {
        @Override
        public void onResponse(Call<SignsListResponse> call, Response<SignsListResponse> response) {
            if (response.code() == 200) {
                SignsListResponse cellList = response.body();
                new MasterSyncTasks.SignsSyncTask().execute(cellList);
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.SIGNS_LIST, false, "", response.code());
        }

        private void retry() {
            loadSigns();
        }

        @Override
        public void onFailure(Call<SignsListResponse> call, Throwable t) {
            callback.onDataReady(RequestType.SIGNS_LIST, false, "", 0);
        }
    }

    class SyncInfoCallback implements Callback<SyncInfoResponse> {
        @Override
        public void onResponse(Call<SyncInfoResponse> call, Response<SyncInfoResponse> response) {
            if (response.code() == 200) {
                SyncInfoResponse list = response.body();
                if (list != null) {
                    // Saves the clock-in message text, link text and link before the work orders
                    // are handled.
                    SessionPrefs.saveClockinMessage(list.getClockinMesgStr(), list.getClockinMesgUrlTxt(), list.getClockinMesgUrl());
                    woItems = list.getList();
                    // A non-empty list starts the sequential fetch at woIndex 0; WorkOrderCallback
                    // reports SYNC_INFO once every item has been fetched.
                    if (woItems != null && woItems.size() != 0) {
                        requestNextWorkOrder(SyncLoader.this);
                    } else {
                        // With no work orders the list itself is reported as JSON, so an empty
                        // list gives "[]" and a missing list gives "null"; this payload holds
                        // WOListItem entries, while the chained path reports WorkOrderResponseItem
                        // entries.
                        callback.onDataReady(RequestType.SYNC_INFO, true,
                                new Gson().toJson(list.getList()), response.code());
                    }
                } else
                    callback.onDataReady(RequestType.SYNC_INFO, false, "",
                            response.code());
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else
                callback.onDataReady(RequestType.SYNC_INFO, false, "", response.code());
        }

        private void retry() {
            syncInfo();
        }

        @Override
        public void onFailure(Call<SyncInfoResponse> call, Throwable t) {
            callback.onDataReady(RequestType.SYNC_INFO, false, "", 0);
        }
    }

    /**
     * Success needs both HTTP 200 and a body whose code equals "000", ignoring case; the server's
     * message text is then reported.
     */
    class CancelJobCallback implements Callback<CancelJobResponse> {

        @Override
        public void onResponse(Call<CancelJobResponse> call, Response<CancelJobResponse> response) {
            if (response.code() == 200) {
                if (response.body() != null && response.body().getCode()
                        .equalsIgnoreCase("000")) {
                    // Pending local files are cleaned up only after the server has accepted the
                    // cancellations.
                    new PendingFilesCleanupTask().execute();
                    callback.onDataReady(RequestType.CANCEL_JOB, true, response.body()
                            .getMessageText(), response.code());
                }
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, this::retry);
            } else {
                // Other statuses report failure with the status as both text and code, so 500
                // gives "500" and 500.
                callback.onDataReady(RequestType.CANCEL_JOB, false, String.valueOf(response.code()),
                        response.code());
            }
        }

        private void retry() {
            cancelJob();
        }

        @Override
        public void onFailure(Call<CancelJobResponse> call, Throwable t) {
            // A NoConnectivityException is reported as "1000" with code 1000, which lets the
            // listener tell being offline apart from other failures, which report code 0.
            if (t instanceof NoConnectivityException) {
                callback.onDataReady(RequestType.CANCEL_JOB, false,
                        "1000", 1000);
            } else {
                callback.onDataReady(RequestType.CANCEL_JOB, false, "", 0);
            }
        }
    }

    /**
     * Keeps the work order number and id so that a 401 renewal can call saveCrewNotes again with
     * the same arguments.
     */
    class CrewNotesCallback implements Callback<CrewNotesResponse> {

        private String woNo;
        private int woId;

        CrewNotesCallback(String wono, int woid) {
            woNo = wono;
            woId = woid;
        }

        @Override
        public void onResponse(Call<CrewNotesResponse> call, Response<CrewNotesResponse> response) {
            if (response.code() == 200) {
                if (response.body() != null) {
                    // Any 200 with a body counts as success here; unlike CancelJobCallback, the
                    // body's code is not checked.
                    new PendingFilesCleanupTask().execute();
                    callback.onDataReady(RequestType.CREW_PICTURE_NOTES, true,
                            response.body().getMessageText(), response.code());
                }
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, () -> retry(woNo, woId));
            } else {
                callback.onDataReady(RequestType.CREW_PICTURE_NOTES, false, "",
                        response.code());
            }
        }

        private void retry(String wono, int woid) {
            saveCrewNotes(wono, woid);
        }

        @Override
        public void onFailure(Call<CrewNotesResponse> call, Throwable t) {
            if (t instanceof NoConnectivityException) {
                callback.onDataReady(RequestType.CREW_PICTURE_NOTES, false, "1000", 1000);
            } else {
                callback.onDataReady(RequestType.CREW_PICTURE_NOTES, false, "", 0);
            }
        }
    }

    /**
     * Keeps the truck id and number for the retry after a 401 and for deleting the uploaded photos
     * after a 200.
     */
    class TruckPhotosCallback implements Callback<TruckPhotosResponse> {

        private int truckId;
        private String truckNo;

        TruckPhotosCallback(int truckid, String truckNo) {
            truckId = truckid;
            this.truckNo = truckNo;
        }

        @Override
        public void onResponse(Call<TruckPhotosResponse> call, Response<TruckPhotosResponse> response) {
            if (response.code() == 200) {
                // The stored photos for the truck are deleted on a new thread, and success is
                // reported without waiting for the delete to finish.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        AppDatabaseHolder.getInstance().database.truckPhotosDao().deleteByTruckId(truckId);
                    }
                }.start();
                callback.onDataReady(RequestType.TRUCK_PHOTOS, true, "", response.code());
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, () -> retry(truckId, truckNo));
            } else {
                callback.onDataReady(RequestType.TRUCK_PHOTOS, false,
                        String.valueOf(response.code()), response.code());
            }
        }

        private void retry(int truckid, String truckno) {
            uploadTruckPhotos(truckid, truckno);
        }

        @Override
        public void onFailure(Call<TruckPhotosResponse> call, Throwable t) {
            if (t instanceof NoConnectivityException) {
                callback.onDataReady(RequestType.TRUCK_PHOTOS, false, "1000", 1000);
            } else {
                callback.onDataReady(RequestType.TRUCK_PHOTOS, false, "", 0);
            }
        }
    }

    /**
     * Handles the upload reply the way ProfileCallback handles a pull, saving the returned profile
     * and fetching its photo, but it reports PROFILE_UPLOAD and keeps the request for retry.
     */
    class ProfileUploadCallback implements Callback<ProfileResponse> {

        private ProfileUploadRequest profileRequest;

        ProfileUploadCallback(ProfileUploadRequest profileRequest) {
            this.profileRequest = profileRequest;
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            if (response.code() == 200) {
                ProfileResponse profile = response.body();
                if (profile != null) {
                    SessionPrefs.saveProfileInfo(new Gson().toJson(profile));
                    callback.onDataReady(RequestType.PROFILE_UPLOAD, true, "", response.code());
                    FileDownloader.startDownload(profile.getPhotoUrl(),
                            SessionPrefs.getEmpId() + ".png",
                            FileUtils.getProfilePicDir(context), context);
                } else
                    callback.onDataReady(RequestType.PROFILE_UPLOAD, false, "",
                            response.code());
            } else if (response.code() == 400) {
                DialogUtils.showSessionExpiredDialog(context);
            } else if (response.code() == 401) {
                RenewSessionPresenter.renewSession(context, () -> retry(profileRequest));
            } else {
                // The HTTP status travels as the message text here, and the code argument is 0.
                callback.onDataReady(RequestType.PROFILE_UPLOAD, false,
                        String.valueOf(response.code()), 0);
            }
        }

        private void retry(ProfileUploadRequest request) {
            uploadProfile(request);
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
            if (t instanceof NoConnectivityException) {
                callback.onDataReady(RequestType.PROFILE_UPLOAD, false, "1000", 1000);
            } else {
                callback.onDataReady(RequestType.PROFILE_UPLOAD, false, "", 0);
            }
        }
    }

    // Requests the work order at the current index and advances the index.
    static void requestNextWorkOrder(SyncLoader loader) {
        JsonObject obj = new JsonObject();
        obj.addProperty("empId", SessionPrefs.getEmpId());
        obj.addProperty("tokenId", SessionPrefs.getTokenId());
        // Requires woIndex to be below woItems.size(): SyncInfoCallback starts the chain only with
        // a non-empty list, and WorkOrderCallback checks the size before calling again.
        obj.addProperty("woNo", loader.woItems.get(loader.woIndex).getWoNo());
        obj.addProperty("woId", loader.woItems.get(loader.woIndex).getWoId());
        Call<WorkOrderResponseItem> call = loader.api.pullWorkOrders(obj);
        // Incremented before the reply arrives, so woIndex counts the items requested. With 3
        // items, requests go out for 0, 1 and 2, woIndex reaches 3, and the check 3 > 3 in
        // WorkOrderCallback ends the chain.
        loader.woIndex++;
        call.enqueue(new WorkOrderCallback(loader));
    }
}
