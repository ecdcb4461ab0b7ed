/*
 * Finishes a single attachment download for AttachmentFragment, keeping the fragment and the name
 * the file is saved under. a() hides the loading dialog and opens attachmentDir/fileName with a
 * viewer. b() hides the dialog and shows the download-failed toast. Both read the fragment's
 * package-private attachmentDir and context fields.
 */
package com.dalmeto.hssapp.view.workorder;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;

import java.io.File;

/**
 * Opens the downloaded attachment, or reports a failed download.
 */
final class AttachmentDownloadListener implements com.a.e.d {
    private final AttachmentFragment fragment;
    private final String fileName;

    /**
     * A new instance is made for each download in AttachmentFragment.onItemClick, using the file
     * name that onItemClick checks on disk.
     */
    AttachmentDownloadListener(AttachmentFragment attachmentFragment, String str) {
        this.fragment = attachmentFragment;
        this.fileName = str;
    }

    @Override
    public final void a() {
        AttachmentFragment attachmentFragment = this.fragment;
        String str = this.fileName;
        LoadingDialog.hide();
        FileUtils.openFileWithViewer(new File(attachmentFragment.attachmentDir, str), attachmentFragment.context);
    }

    @Override
    public final void b() {
        AttachmentFragment attachmentFragment = this.fragment;
        LoadingDialog.hide();
        AppUtils.showToast(attachmentFragment.context.getString(R.string.alert_download_failed), attachmentFragment.context);
    }
}
