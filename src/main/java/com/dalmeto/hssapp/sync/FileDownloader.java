/*
 * Fetches a server attachment in two steps. downloadAttachment posts the attachment id, with the
 * session's employee and token ids, to files/loadFile. On a 200 with a body, it passes the
 * returned path, the target directory and the file name to com.a.a_2.a and attaches a
 * DownloadCallback that forwards to the ActionCallback. A 400 shows the session-expired dialog. A
 * 401 renews the session and repeats the whole call. Other statuses and transport failures report
 * the download-failed string. startDownload takes a URL directly and answers with a local
 * "profile-receiver" broadcast instead of a listener.
 */
package com.dalmeto.hssapp.sync;

import android.content.Context;
import android.content.Intent;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.model.filedownload.AttachmentInfo;
import com.dalmeto.hssapp.model.filedownload.FileDownloadRequest;
import com.dalmeto.hssapp.model.filedownload.FileDownloadResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Allows to download a file from server to the provided target file
 */
public final class FileDownloader {

    /**
     * A directory, not the file itself: it is created with mkdirs, and its absolute path is passed
     * alongside the separate file name.
     */
    private File targetFile;
    /**
     * context and listener are package-visible because DownloadCallback reads them through its
     * FileDownloader reference.
     */
    Context context;
    ActionCallback listener;
    private ApiService apiService;
    private SessionPrefs session;

    public FileDownloader(Context context, ActionCallback listener, File targetFile) {
        this.context = context;
        this.targetFile = targetFile;
        apiService = RetrofitFactory.getRetrofit(context).create(ApiService.class);
        session = SessionPrefs.init(context);
        this.listener = listener;
    }

    static void startDownload(String url, String fileName, File targetFile, Context context) {
        // targetFile is a directory here too. When it is missing and mkdirs returns false, the
        // method returns without starting a download or sending a broadcast.
        if (!targetFile.exists()) {
            boolean created = targetFile.mkdirs();
            if (!created) {
                return;
            }
        }
        com.a.a.a_2.a_3 builder = com.a.a_2.a(url, targetFile.getAbsolutePath(), fileName);
        builder.a = com.a.a.e.MEDIUM;
        com.a.a.a_2 request = builder.a();
        // Both listener methods send the same "profile-receiver" intent, so receivers get one
        // signal whichever method runs and cannot tell the two apart from the intent.
        request.a(new com.a.e.d() {
            @Override
            public final void a() {
                Intent intent = new Intent("profile-receiver");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }

            @Override
            public final void b() {
                Intent intent = new Intent("profile-receiver");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    private static void onProgress(long downloadedBytes, long totalBytes) {
    }

    public final void downloadAttachment(final String attachmentId, final String fileNameToBeStored) {
        // The employee id and token are read from SessionPrefs at call time, so a retry after
        // renewal sends whatever token is stored by then.
        FileDownloadRequest body = new FileDownloadRequest();
        body.setEmpId(SessionPrefs.getEmpId());
        body.setTokenId(SessionPrefs.getTokenId());
        body.setAttachmentId(attachmentId);
        apiService.downloadFile(body).enqueue(new Callback<FileDownloadResponse>() {
            @Override
            public final void onResponse(Call<FileDownloadResponse> call, Response<FileDownloadResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        AttachmentInfo attachmentInfo = response.body().getAttachmentInfo();

                            // exists() is checked first because mkdirs returns false for a
                            // directory that already exists; only a missing directory depends on
                            // mkdirs succeeding.
                            if (targetFile.exists() || targetFile.mkdirs()) {
                                com.a.a.a_2.a_3 builder = com.a.a_2.a(attachmentInfo.getAttachmentPath(), targetFile.getAbsolutePath(), fileNameToBeStored);
                                builder.a = com.a.a.e.MEDIUM;
                                com.a.a.a_2 request = builder.a();
                                request.n = FileDownloader::onProgress;
                                // FileDownloader.this is passed because the callback reads
                                // listener and context from it.
                                request.a(new DownloadCallback(FileDownloader.this));
                            }
                            attachmentInfo.getAttachmentPath();

                    } else {
                        listener.onFailure(context.getString(R.string.alert_download_failed));
                    }
                } else if (response.code() == 400) {
                    DialogUtils.showSessionExpiredDialog(context);
                } else if (response.code() == 401) {
                    // After renewal, the lambda calls downloadAttachment again instead of
                    // resending this Call, so a new request body is built with fresh session ids.
                    RenewSessionPresenter.renewSession(context, () -> retryDownload(attachmentId, fileNameToBeStored));
                } else {
                    listener.onFailure(context.getString(R.string.alert_download_failed));
                }
            }
            private void retryDownload(String id, String name) {
                downloadAttachment(id, name);
            }

            @Override
            public final void onFailure(Call<FileDownloadResponse> call, Throwable throwable) {
                // Transport errors land here, including the NoConnectivityException that
                // ConnectivityInterceptor throws when offline.
                listener.onFailure(context.getString(R.string.alert_download_failed));
            }
        });
    }

}
