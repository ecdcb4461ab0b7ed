package com.dalmeto.hssapp.network;

import c.b_2;

import c.b.a_2;
import c.b.k;
import c.b.o;
import c.b.s;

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
 * Every endpoint is a POST with a JSON body. Session data such as the employee id and token
 * travels inside the body, not in headers.
 */
public interface ApiService {

    /**
     * Endpoints that take a raw JSON object let the caller assemble whatever fields the server
     * expects, with no typed request class.
     */
    @o(a = "users/renewsession")
    b_2<RenewSessionResponse> renewSession(@a_2 JsonObject params);

    @o(a = "workorders/cancel")
    b_2<CancelJobResponse> cancelJob(@a_2 CancelJobRequest params);

    @o(a = "users/changePassword")
    b_2<ChangePasswordResponse> changePassword(@a_2 ChangePasswordRequest params);

    @o(a = "workorders/crewnotes")
    b_2<CrewNotesResponse> sendCrewNotes(@a_2 CrewNotesRequest params);

    @o(a = "files/loadFile")
    b_2<FileDownloadResponse> downloadFile(@a_2 FileDownloadRequest params);

    @o(a = "files/completeFileUpload")
    b_2<FileUploadCompletionResponse> completeFileUpload(@a_2 FileUploadCompletionRequest params);

    @o(a = "files/fileUpload")
    b_2<FileUploadResponse> uploadFile(@a_2 FileUploadRequest params);

    @o(a = "users/resetPassword")
    b_2<ForgotPasswordResponse> resetPassword(@a_2 ForgotPasswordRequest params);

    /**
     * Only login declares explicit Accept and Content-Type headers; the other calls rely on the
     * converter's defaults.
     */
    @k(a =
            {"Accept: application/json",
                    "Content-Type: application/json"}
    )

    @o(a = "users/login")
    b_2<LoginResponse> login(@a_2 LoginRequest params);

    @o(a = "users/profile/push")
    b_2<ProfileResponse> pushProfile(@a_2 ProfileUploadRequest params);

    @o(a = "users/register")
    b_2<RegistrationResponse> register(@a_2 RegistrationRequest params);

    /**
     * truckId is inserted into the path, so it must be non-null, and it is URL-encoded as a path
     * segment.
     */
    @o(a = "masters/trucks/photos/{truckId}")
    b_2<TruckPhotosResponse> uploadTruckPhotos(@a_2 TruckPhotosRequest params, @s(a = "truckId") String truckId);

    @o(a = "workorders/push")
    b_2<WorkOrderPushResponse> pushWorkOrders(@a_2 WorkOrderPushRequest params);

    @o(a = "users/logout")
    b_2<LogoutResponse> logout(@a_2 JsonObject params);

    @o(a = "users/profile/pull")
    b_2<ProfileResponse> pullProfile(@a_2 JsonObject params);

    @o(a = "employee/list")
    b_2<PhoneListResponse> listEmployees(@a_2 JsonObject params);

    @o(a = "workorders/latestSyncInfo")
    b_2<SyncInfoResponse> getLatestSyncInfo(@a_2 JsonObject params);

    /**
     * Unlike the other pulls, this returns a single WorkOrderResponseItem rather than a list
     * wrapper.
     */
    @o(a = "workorders/pull")
    b_2<WorkOrderResponseItem> pullWorkOrders(@a_2 JsonObject params);

    @o(a = "masters/weather")
    b_2<WeatherResponse> getWeather(@a_2 JsonObject params);

    @o(a = "masters/materialslist")
    b_2<MaterialListResponse> getMaterialsList(@a_2 JsonObject params);

    @o(a = "masters/cellphprvdrslist")
    b_2<CellProviderListResponse> getCellProviders(@a_2 JsonObject params);

    @o(a = "masters/getuserrightslist")
    b_2<ScreenListResponse> getUserRights(@a_2 JsonObject params);

    @o(a = "masters/signslist")
    b_2<SignsListResponse> getSigns(@a_2 JsonObject params);

    @o(a = "masters/unitslist")
    b_2<UnitsMasterResponse> getUnits(@a_2 JsonObject params);

    @o(a = "masters/itemslist")
    b_2<ItemsMasterResponse> getItems(@a_2 JsonObject params);

    @o(a = "masters/equipmentlist")
    b_2<EquipmentMasterResponse> getEquipment(@a_2 JsonObject params);

    @o(a = "masters/supportcompanylist")
    b_2<SupportCompanyMasterResponse> getSupportCompanies(@a_2 JsonObject params);

    @o(a = "masters/crewlist")
    b_2<CrewMasterResponse> getCrewList(@a_2 JsonObject params);

    @o(a = "masters/truckslist")
    b_2<TruckMasterResponse> getTrucks(@a_2 JsonObject params);

}
