/*
 * The listener that downloadAttachment attaches to the download request. a() hides the loading
 * dialog and calls onDone. b() passes the download-failed string to onFailure.
 */
package com.dalmeto.hssapp.sync;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.LoadingDialog;

final class DownloadCallback implements com.a.e.d {

    final FileDownloader downloader;

    DownloadCallback(FileDownloader fileDownloader) {
        downloader = fileDownloader;
    }
    @Override
    public final void a() {
        LoadingDialog.hide();
        downloader.listener.onDone();
    }
    @Override
    public final void b() {
        downloader.listener.onFailure(downloader.context.getString(R.string.alert_download_failed));
    }
}
