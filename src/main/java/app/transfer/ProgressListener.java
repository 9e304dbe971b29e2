/*
 * BackupUploader.download calls onProgress while bytes arrive, then once more with COMPLETE.
 */
package app.transfer;

/** Told how a download goes. */
public interface ProgressListener {
    void onProgress(TransferStatus status);
}
