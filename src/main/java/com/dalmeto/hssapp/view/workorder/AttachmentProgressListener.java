package com.dalmeto.hssapp.view.workorder;

/**
 * Download progress listener for attachments; progress is not shown.
 */
final class AttachmentProgressListener implements com.a.e.e {
    private final AttachmentFragment fragment;

    /**
     * Keeps a reference to the fragment, though onProgress does nothing with it.
     */
    AttachmentProgressListener(AttachmentFragment attachmentFragment) {
        this.fragment = attachmentFragment;
    }

    /**
     * Progress is ignored; the loader stays up until the download finishes or fails.
     */
    @Override
    public final void onProgress(long bytesDownloaded, long totalBytes) {
    }
}
