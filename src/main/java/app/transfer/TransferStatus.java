/*
 * An immutable snapshot that BackupUploader builds for both uploads and downloads. totalBytes is
 * zero when Drive reports no size, so check it before dividing.
 */
package app.transfer;

import app.util.StatusTypes;

/**
 * Progress of one file transfer: its stage and how many of its bytes have moved.
 */
public final class TransferStatus {
    public final StatusTypes state;
    public final long transferredBytes;
    public final long totalBytes;

    public TransferStatus(StatusTypes state, long transferredBytes, long totalBytes) {
        this.state = state;
        this.transferredBytes = transferredBytes;
        this.totalBytes = totalBytes;
    }
}
