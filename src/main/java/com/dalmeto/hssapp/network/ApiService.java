/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method is a POST to a path
 * relative to the base URL chosen in RetrofitFactory, and its argument is sent as the JSON request
 * body by the Gson converter. Each returns a Call that the caller must execute or enqueue. Typed
 * request classes carry the fields for writes such as login, uploads and work-order pushes. Pulls
 * and master-list fetches take a free-form JsonObject that the caller fills. Instances come from
 * RetrofitFactory.getRetrofit(context).create(ApiService.class), as ApiServiceHolder and
 * FileDownloader build them.
 */
package com.dalmeto.hssapp.network;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.google.gson.JsonObject;
import com.dalmeto.hssapp.model.canceljob.CancelJobRequest;
import com.dalmeto.hssapp.model.canceljob.CancelJobResponse;
import com.dalmeto.hssapp.model.cellprovidermaster.CellProviderListResponse;
import com.dalmeto.hssapp.model.changepassword.ChangePasswordRequest;
import com.dalmeto.hssapp.model.changepassword.ChangePasswordResponse;
import com.dalmeto.hssapp.model.crewmaster.CrewMasterResponse;
import com.dalmeto.hssapp.model.crewnotes.CrewNotesRequest;
import com.dalmeto.hssapp.model.crewnotes.CrewNotesResponse;
import com.dalmeto.hssapp.model.equipmentmaster.EquipmentMasterResponse;
import com.dalmeto.hssapp.model.filedownload.FileDownloadRequest;
import com.dalmeto.hssapp.model.filedownload.FileDownloadResponse;
import com.dalmeto.hssapp.model.fileupload.FileUploadCompletionRequest;
import com.dalmeto.hssapp.model.fileupload.FileUploadCompletionResponse;
import com.dalmeto.hssapp.model.fileupload.FileUploadRequest;
import com.dalmeto.hssapp.model.fileupload.FileUploadResponse;
import com.dalmeto.hssapp.model.forgotpassword.ForgotPasswordRequest;
import com.dalmeto.hssapp.model.forgotpassword.ForgotPasswordResponse;
import com.dalmeto.hssapp.model.itemsmaster.ItemsMasterResponse;
import com.dalmeto.hssapp.model.login.LoginRequest;
import com.dalmeto.hssapp.model.login.LoginResponse;
import com.dalmeto.hssapp.model.logout.LogoutResponse;
import com.dalmeto.hssapp.model.materialslist.MaterialListResponse;
import com.dalmeto.hssapp.model.phonelist.PhoneListResponse;
import com.dalmeto.hssapp.model.profile.ProfileResponse;
import com.dalmeto.hssapp.model.profile.ProfileUploadRequest;
import com.dalmeto.hssapp.model.registration.RegistrationRequest;
import com.dalmeto.hssapp.model.registration.RegistrationResponse;
import com.dalmeto.hssapp.model.renewsession.RenewSessionResponse;
import com.dalmeto.hssapp.model.screenlist.ScreenListResponse;
import com.dalmeto.hssapp.model.signslist.SignsListResponse;
import com.dalmeto.hssapp.model.supportcompanymaster.SupportCompanyMasterResponse;
import com.dalmeto.hssapp.model.syncinfo.SyncInfoResponse;
import com.dalmeto.hssapp.model.truckmaster.TruckMasterResponse;
import com.dalmeto.hssapp.model.truckphotos.TruckPhotosRequest;
import com.dalmeto.hssapp.model.truckphotos.TruckPhotosResponse;
import com.dalmeto.hssapp.model.unitmaster.UnitsMasterResponse;
import com.dalmeto.hssapp.model.weather.WeatherResponse;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderPushRequest;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderPushResponse;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;

/**
 * Methods must keep Retrofit annotations with relative paths: a leading "/" would resolve against
 * the host root and drop the base URL's version segment.
 */
public interface ApiService {

    /**
     * A JsonObject body fixes no fields at compile time, so the keys the server expects live only
     * in the calling code that builds the object.
     */
    @POST("users/renewsession")
    Call<RenewSessionResponse> renewSession(@Body JsonObject params);

    @POST("workorders/cancel")
    Call<CancelJobResponse> cancelJob(@Body CancelJobRequest params);

    @POST("users/changePassword")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest params);

    @POST("workorders/crewnotes")
    Call<CrewNotesResponse> sendCrewNotes(@Body CrewNotesRequest params);

    /**
     * Returns attachment metadata, not file bytes: FileDownloader.downloadAttachment reads the
     * attachment path from this response and fetches the file itself in a second step.
     */
    @POST("files/loadFile")
    Call<FileDownloadResponse> downloadFile(@Body FileDownloadRequest params);

    @POST("files/completeFileUpload")
    Call<FileUploadCompletionResponse> completeFileUpload(@Body FileUploadCompletionRequest params);

    @POST("files/fileUpload")
    Call<FileUploadResponse> uploadFile(@Body FileUploadRequest params);

    @POST("users/resetPassword")
    Call<ForgotPasswordResponse> resetPassword(@Body ForgotPasswordRequest params);

    /**
     * These two static headers apply only to login, the method the annotation sits on. The other
     * calls get their Content-Type from the Gson converter, which sends application/json, and they
     * send no Accept header of their own.
     */
    @Headers(
            {"Accept: application/json",
                    "Content-Type: application/json"}
    )

    @POST("users/login")
    Call<LoginResponse> login(@Body LoginRequest params);

    /**
     * Push and pull share ProfileResponse, so a change to that class affects how both replies are
     * parsed.
     */
    @POST("users/profile/push")
    Call<ProfileResponse> pushProfile(@Body ProfileUploadRequest params);

    @POST("users/register")
    Call<RegistrationResponse> register(@Body RegistrationRequest params);

    /**
     * Retrofit substitutes truckId into the path and URL-encodes it by default, so a "/" in the id
     * becomes %2F instead of adding a path segment.
     */
    @POST("masters/trucks/photos/{truckId}")
    Call<TruckPhotosResponse> uploadTruckPhotos(@Body TruckPhotosRequest params, @Path("truckId") String truckId);

    @POST("workorders/push")
    Call<WorkOrderPushResponse> pushWorkOrders(@Body WorkOrderPushRequest params);

    @POST("users/logout")
    Call<LogoutResponse> logout(@Body JsonObject params);

    @POST("users/profile/pull")
    Call<ProfileResponse> pullProfile(@Body JsonObject params);

    @POST("employee/list")
    Call<PhoneListResponse> listEmployees(@Body JsonObject params);

    @POST("workorders/latestSyncInfo")
    Call<SyncInfoResponse> getLatestSyncInfo(@Body JsonObject params);

    /**
     * Unlike the other reads, the reply maps onto a single WorkOrderResponseItem, so Gson parses
     * the whole response body into that one class.
     */
    @POST("workorders/pull")
    Call<WorkOrderResponseItem> pullWorkOrders(@Body JsonObject params);

    /**
     * The endpoints from here down share one shape under "masters/": a JsonObject body and a
     * response class for each list. Adding a list means adding a method with its relative path and
     * response type.
     */
    @POST("masters/weather")
    Call<WeatherResponse> getWeather(@Body JsonObject params);

    @POST("masters/materialslist")
    Call<MaterialListResponse> getMaterialsList(@Body JsonObject params);

    @POST("masters/cellphprvdrslist")
    Call<CellProviderListResponse> getCellProviders(@Body JsonObject params);

    /**
     * The path asks for user rights, but the reply is parsed as ScreenListResponse, so that class
     * must match this endpoint's JSON.
     */
    @POST("masters/getuserrightslist")
    Call<ScreenListResponse> getUserRights(@Body JsonObject params);

    @POST("masters/signslist")
    Call<SignsListResponse> getSigns(@Body JsonObject params);

    @POST("masters/unitslist")
    Call<UnitsMasterResponse> getUnits(@Body JsonObject params);

    @POST("masters/itemslist")
    Call<ItemsMasterResponse> getItems(@Body JsonObject params);

    @POST("masters/equipmentlist")
    Call<EquipmentMasterResponse> getEquipment(@Body JsonObject params);

    @POST("masters/supportcompanylist")
    Call<SupportCompanyMasterResponse> getSupportCompanies(@Body JsonObject params);

    @POST("masters/crewlist")
    Call<CrewMasterResponse> getCrewList(@Body JsonObject params);

    @POST("masters/truckslist")
    Call<TruckMasterResponse> getTrucks(@Body JsonObject params);

}
