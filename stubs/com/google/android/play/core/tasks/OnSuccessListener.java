// Stand-in for the app store's task library (not served here): the listener a task's result is given to.
package com.google.android.play.core.tasks;

/** Receives the result of a task that completed successfully. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
