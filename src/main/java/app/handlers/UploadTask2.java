/*
 * Mode 1 of apply purges events that reached the attempt limit from an SQLiteEventStore, after
 * first reporting a dropped count for each log source. Any other mode stores one new event: it
 * checks the store size against its configured maximum, reuses or inserts the transport context
 * row, writes the event row, splits a large payload into chunk rows and writes one row per
 * metadata entry. progressChanged turns the uploader's state into a status text with a percentage,
 * broadcasts it through the application context and updates CreateBackupActivity's static upload
 * fields.
 */
package app.handlers;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.soltavo.pdfreadereditor.R;
import com.soltavo.pdfreadereditor.app.model.PdfFileModel;
import com.soltavo.pdfreadereditor.ui.CreateBackupActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import persistence.SQLiteEventStore;

/**
 * Two jobs share this class. apply() does database work chosen by mode, and progressChanged()
 * reports upload progress. owner, item and request are cast differently per job, so the constructor
 * arguments must match the job that will run.
 */
public final class UploadTask2 implements MediaHttpUploaderProgressListener, SQLiteEventStore.Function {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final Object request;

    public final Object apply(Object obj) {
        // A boxed zero used as the starting value of both next_request_ms and num_attempts.
        Integer num = 0;
        switch (mode) {
            case 1:
                // Report and delete events that reached the retry limit
                SQLiteEventStore eventStore = (SQLiteEventStore) this.owner;
                String statement = (String) this.item;
                String query = (String) this.request;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Objects.requireNonNull(eventStore);
                // The caller's statement runs before the query, so the query sees its effects;
                // both texts arrive through item and request.
                database.compileStatement(statement).execute();
                Cursor rows = database.rawQuery(query, null);
                try {
                    while (rows.moveToNext()) {
                        int count = rows.getInt(0);
                        String logSource = rows.getString(1);
                        // Each row gives a count in column 0 and a log source in column 1,
                        // reported as dropped for reaching the retry limit.
                        eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
                    }
                } finally {
                    // The finally block closes the cursor even when recording throws.
                    rows.close();
                }
                // Deleting only after the report lets the query above still see these rows.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                SQLiteEventStore store = (SQLiteEventStore) this.owner;
                EventInternal event = (EventInternal) this.item;
                TransportContext transportContext = (TransportContext) this.request;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                long pageCount = store.getPageCount();
                // Used size is page_size times the page count. For example, 4096-byte pages times
                // 2500 pages is 10,240,000 bytes, which is compared with the configured maximum.
                boolean storeFull = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.config.getMaxStorageSizeInBytes();
                // Returned in place of a row id when the store is full and nothing is written.
                Long dropped = -1L;
                // The store is full: drop the event
                if (storeFull) {
                    store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
                    return dropped;
                }
                // Reuses the transport_contexts row found by getTransportContextId(); otherwise
                // inserts a new one with zero next_request_ms.
                Long existingId = store.getTransportContextId(db, transportContext);
                Long contextId;
                if (existingId != null) {
                    contextId = existingId;
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.getBackendName());
                    contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                    contextValues.put("next_request_ms", num);
                    if (transportContext.getExtras() != null) {
                        // Extras bytes are stored as Base64 text; without extras the column is
                        // left out of the insert.
                        contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
                    }
                    // db.insert returns the new row id, which then links the event row to this
                    // context.
                    contextId = Long.valueOf(db.insert("transport_contexts", null, contextValues));
                }
                // The configured per-row limit is both the inline threshold and the chunk size.
                int chunkSize = store.config.getMaxBlobByteSizePerRow();
                byte[] bytes = event.getEncodedPayload().getBytes();
                // A payload exactly as long as the limit is still stored inline.
                boolean inline = bytes.length <= chunkSize;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", contextId);
                contentValues.put("transport_name", event.getTransportName());
                contentValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                contentValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                contentValues.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
                contentValues.put("code", event.getCode());
                contentValues.put("num_attempts", num);
                contentValues.put("inline", Boolean.valueOf(inline));
                // Non-inline rows keep an empty payload, and the bytes go to event_payloads below.
                contentValues.put("payload", inline ? bytes : new byte[0]);
                long eventId = db.insert("events", null, contentValues);
                // Payloads larger than the inline limit are stored in numbered chunks
                if (!inline) {
                    // Example: 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 chunks,
                    // covering bytes 0-999, 1000-1999 and 2000-2499.
                    int chunkCount = (int) Math.ceil(((double) bytes.length) / ((double) chunkSize));
                    for (int sequence = 1; sequence <= chunkCount; sequence++) {
                        // Math.min trims the last chunk, so copyOfRange never pads past the end of
                        // the payload.
                        byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * chunkSize, Math.min(sequence * chunkSize, bytes.length));
                        ContentValues payloadValues = new ContentValues();
                        payloadValues.put("event_id", Long.valueOf(eventId));
                        // sequence_num starts at 1 and rises with the byte offset.
                        payloadValues.put("sequence_num", Integer.valueOf(sequence));
                        payloadValues.put("bytes", chunk);
                        db.insert("event_payloads", null, payloadValues);
                    }
                }
                for (Map.Entry entry : event.getMetadata().entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) entry.getKey());
                    // Keys and values are cast to String, so a metadata entry that is not a string
                    // throws ClassCastException.
                    metadataValues.put("value", (String) entry.getValue());
                    db.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
        }
    }

    /**
     * Branches on the upload state's ordinal. State 1 records backupPath and posts 0%, state 3
     * posts the current percentage, and state 4 records the name, raises uploadedCount and posts
     * 100%. Other states and a null uploader send nothing.
     */
    public final void progressChanged(MediaHttpUploader uploader) throws IOException {
        CreateBackupActivity createBackupActivity = (CreateBackupActivity) this.owner;
        PdfFileModel pdfFileModel = (PdfFileModel) this.item;
        Intent intent = (Intent) this.request;
        Objects.requireNonNull(createBackupActivity);
        if (uploader != null) {
            int state = uploader.getUploadState().ordinal();
            if (state == 1) {
                // backupPath holds the file name plus ".pdf" of the upload that is starting.
                CreateBackupActivity.backupPath = new StringBuilder().append(pdfFileModel.name).append(".pdf").toString();
                // Example: with 3 files uploaded and a file named "notes", the text is "3 " plus
                // the file_uploaded string, a blank line, then "notes.pdf" and "(0 %)" on the next
                // line.
                intent.putExtra("uploadStatus", new StringBuilder().append(CreateBackupActivity.uploadedCount).append(" ").append(createBackupActivity.getString(R.string.file_uploaded)).append("\n\n").append(pdfFileModel.name).append(".pdf\n(").append(0).append(" %)").toString());
                createBackupActivity.getApplicationContext().sendBroadcast(intent);
            } else if (state != 3) {
                if (state == 4) {
                    CreateBackupActivity.uploadedNames.add(pdfFileModel.name + ".pdf");
                    // The count rises only on completion, so the 100% message already includes
                    // this file.
                    CreateBackupActivity.uploadedCount++;
                    intent.putExtra("uploadStatus", new StringBuilder().append(CreateBackupActivity.uploadedCount).append(" ").append(createBackupActivity.getString(R.string.file_uploaded)).append("\n\n").append(pdfFileModel.name).append(".pdf\n(").append(100).append(" %)").toString());
                    createBackupActivity.getApplicationContext().sendBroadcast(intent);
                }
            } else {
                // getProgress() times 100, truncated toward zero: 0.457 gives 45.
                CreateBackupActivity.progressPercent = (int) (uploader.getProgress() * 100.0);
                intent.putExtra("uploadStatus", new StringBuilder().append(CreateBackupActivity.uploadedCount).append(" ").append(createBackupActivity.getString(R.string.file_uploaded)).append("\n\n").append(pdfFileModel.name).append(".pdf\n(").append(CreateBackupActivity.progressPercent).append(" %)").toString());
                createBackupActivity.getApplicationContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * apply casts these to the store, the statement or event, and the query or transport context;
     * progressChanged casts them to the activity, the PdfFileModel and the Intent.
     */
    public UploadTask2(Object owner, Object item, Object request, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.request = request;
    }
}
