/*
 * BackupUploader.upload calls onResult on each state change of the media uploader.
 */
package app.transfer;

/** Told how an upload goes, up to its completion. */
public interface CompletionListener {
    void onResult(TransferStatus result);
}
