/*
 * Bundles three callbacks over two shared objects whose types depend on the call. They are
 * database critical sections for an event uploader, a task continuation that may redirect a
 * message broadcast, and a PDF load error handler that switches to a locked view. Each method
 * casts first and second to its own fixed types.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfPasswordException;

import java.util.Map;
import java.util.Objects;

import continuations.ResultMapper;
import fcm.BroadcastProcessor;
import fcm.DirectRunner;
import scheduling.EventUploader;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Callback object whose behaviour is selected by {@code kind}. */
public final class MultiTask implements OnErrorListener, SynchronizationGuard.CriticalSection, Continuation {

	/**
	 * Picks the execute branch: 1 loads pending events and any other value records drops. then and
	 * onError ignore it.
	 */
	public final int kind;
	public final Object first, second;

	@Override
	public Object execute() {
		switch (kind) {
			default:
				EventUploader uploader = (EventUploader) first;
				Map<String, Integer> droppedCounts = (Map<String, Integer>) this.second;
				Objects.requireNonNull(uploader);
				// Records each entry's count as events dropped under its key with reason
				// INVALID_PAYLOD; an empty map records nothing.
				for (Map.Entry<String, Integer> entry : droppedCounts.entrySet()) {
					uploader.metricsStore.recordLogEventDropped(entry.getValue(),
						LogEventDropped.Reason.INVALID_PAYLOD, entry.getKey());
				}
				return null;
			case 1:
				EventUploader eventUploader = (EventUploader) first;
				TransportContext transportContext = (TransportContext) this.second;
				// Returns the stored batch for the given transport context as the section's
				// result.
				return eventUploader.eventStore.loadBatch(transportContext);
		}
	}

	public MultiTask(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public Object then(Task task) {
		Context context = (Context) this.first;
		Intent data = (Intent) this.second;
		// Only on Android O or later, and when the task's integer result equals 402, is the intent
		// passed to BroadcastProcessor and its result mapped by ResultMapper. Otherwise the
		// original task is returned unchanged. On older versions the short-circuit means getResult
		// is never read.
		return (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()) == 402)
			? BroadcastProcessor.dispatch(context, data)
			.continueWith(DirectRunner.INSTANCE, ResultMapper.INSTANCE) : task;
	}

	@Override
	public void onError(Throwable exception) {
		View pdfView = (PDFView) this.first;
		View lockedView = (LinearLayout) this.second;
		// Only a password error swaps the page for the locked view; other load errors leave both
		// views as they are.
		if (exception instanceof PdfPasswordException) {
			pdfView.setVisibility(View.GONE);
			lockedView.setVisibility(View.VISIBLE);
		}
	}
}
