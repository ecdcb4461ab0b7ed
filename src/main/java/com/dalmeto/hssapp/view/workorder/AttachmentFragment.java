/*
 * Lists the current work order's attachment records and opens or downloads the file behind a
 * tapped row. LoadAttachmentsTask reads the records from the database off the main thread and
 * swaps them into both this fragment and AttachmentAdapter. The adapter reports taps through the
 * SizeCallback onItemClick method. A file already in filesDir/attachments opens at once.
 * Otherwise, when the network is up, ApiService.downloadFile fetches the attachment's path, a
 * download into that directory starts, and AttachmentDownloadListener ends it. The hosting
 * activity must be a WorkOrderActivity, which supplies the title and the work order id.
 */
package com.dalmeto.hssapp.view.workorder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.adapter.AttachmentAdapter;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PendingUpload;
import com.dalmeto.hssapp.model.filedownload.AttachmentInfo;
import com.dalmeto.hssapp.model.filedownload.FileDownloadRequest;
import com.dalmeto.hssapp.model.filedownload.FileDownloadResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AttachmentFragment extends androidx.fragment.app.Fragment implements SizeCallback {
    private AttachmentAdapter adapter;
    private WorkOrderActivity activity;
    File attachmentDir;
    List<PendingUpload> attachments = new ArrayList();
    Context context;
    TextView titleText;
    private ApiService viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        this.activity = (WorkOrderActivity) getActivity();
        this.context = getContext();
        View view = inflater.inflate(R.layout.fragment_attachment, container, false);
        this.viewModel = RetrofitFactory.getRetrofit(this.context).create(ApiService.class);
        this.titleText = view.findViewById(R.id.textViewWoNoJobtype);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter starts on the empty list. LoadAttachmentsTask later replaces both this list
        // and adapter.items.
        this.adapter = new AttachmentAdapter(this.attachments, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this.adapter);
        this.titleText.setText(this.activity.title);
        // The directory is only named here. It is created on the first download, just before
        // saving into it.
        this.attachmentDir = new File(this.context.getFilesDir(), "attachments");
        new LoadAttachmentsTask().execute(new Void[0]);
        return view;
    }

    @Override
    public final void onItemClick(int position, int type) {
        // The name is final so the response callback below can use it as the download's file name.
        final String fileName = this.attachments.get(position).fileName;
        File file = new File(this.attachmentDir, fileName);
        // A file that already exists is opened straight away. Because the download saves under
        // this same name, a second tap on a downloaded row needs no network.
        if (!file.exists()) {
            if (!AppUtils.isNetworkAvailable(this.context)) {
                DialogUtils.showNoInternetDialog(this.context);
            } else {
                // The loading dialog shown here is hidden on the failure paths below or by
                // AttachmentDownloadListener.
                LoadingDialog.showLoading(this.context);
                // The attachment id sent is the record's createdAt value, turned into a string.
                String attachmentId = String.valueOf(this.attachments.get(position).createdAt);
                FileDownloadRequest request = new FileDownloadRequest();
                request.setEmpId(SessionPrefs.getEmpId());
                request.setTokenId(SessionPrefs.getTokenId());
                request.setAttachmentId(attachmentId);
                request.setClientFileId("web");
                this.viewModel.downloadFile(request).enqueue(new Callback<FileDownloadResponse>() {
                    @Override
                    public final void onResponse(Call<FileDownloadResponse> call, Response<FileDownloadResponse> response) {
                        // Any status other than 200 falls through to hiding the dialog and showing
                        // the download-failed toast.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                AttachmentInfo info = response.body().getAttachmentInfo();
                                if (!AttachmentFragment.this.attachmentDir.exists()) {
                                    AttachmentFragment.this.attachmentDir.mkdirs();
                                }
                                // The download is given the server's attachment path, the absolute
                                // path of attachmentDir and the file name. That matches the File
                                // that onItemClick and AttachmentDownloadListener both build from
                                // attachmentDir and fileName.
                                com.a.a.a_2.a_3 builder = com.a.a_2.a(info.getAttachmentPath(), AttachmentFragment.this.attachmentDir.getAbsolutePath(), fileName);
                                builder.a = com.a.a.e.MEDIUM;
                                com.a.a.a_2 request = builder.a();
                                // Progress goes to AttachmentProgressListener, whose onProgress
                                // does nothing. The result goes to AttachmentDownloadListener.
                                request.n = new AttachmentProgressListener(AttachmentFragment.this);
                                request.a(new AttachmentDownloadListener(AttachmentFragment.this, fileName));
                            }
                            return ;
                        }
                        LoadingDialog.hide();
                        AppUtils.showToast(AttachmentFragment.this.getString(R.string.alert_download_failed), AttachmentFragment.this.context);
                    }

                    @Override
                    public final void onFailure(Call<FileDownloadResponse> call, Throwable th) {
                        AppUtils.showToast(AttachmentFragment.this.getString(R.string.alert_download_failed), AttachmentFragment.this.context);
                        LoadingDialog.hide();
                    }
                });
            }
        } else {
            FileUtils.openFileWithViewer(file, this.context);
        }
    }

    /**
     * Raw AsyncTask that holds a reference to this fragment. doInBackground runs the query off the
     * main thread, and onPostExecute applies the result on the main thread.
     */
    public final class LoadAttachmentsTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objArr) {
            // Reads the work order id from the hosting activity when the task runs.
            return AppDatabaseHolder.getInstance().database.recordDao().getAttachments(AttachmentFragment.this.activity.workOrder.workOrderId);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            List<PendingUpload> list = (List) obj;
            super.onPostExecute(list);
            // The fragment and the adapter are given the same list, so a position passed to
            // onItemClick indexes the row that was tapped.
            AttachmentFragment.this.attachments = list;
            AttachmentFragment.this.adapter.items = AttachmentFragment.this.attachments;
            AttachmentFragment.this.adapter.notifyDataSetChanged();
        }
    }
}
