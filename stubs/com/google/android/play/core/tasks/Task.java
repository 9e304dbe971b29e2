// Stand-in for the app store's task library (not served here): a completed task holding the store's answer.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** A task that already has its result; each listener gets it on the given executor. */
public final class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        // This task never fails; the library's Task can, and then skips success listeners.
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
