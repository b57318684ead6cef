/*
 * Turns a failed message request into a null result for the MessageFetchTask's listener.
 */
package app.messages;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * This class implements error response listener for the message fetch task
 */
public class ErrorListener implements Response.ErrorListener {
    public final MessageFetchTask task;

    /**
     * Constructor
     *
     * @param task Task for which response is being processed
     */
    public ErrorListener(MessageFetchTask task) {
        // The task's listener is read only when the error arrives, so it may be set after the task
        // has started.
        this.task = task;
    }

    /**
     * A failed request reaches the task's listener as a null page, which stops its loaders and
     * leaves paging open.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("e", error.toString());
        if (task.listener != null) {
            task.listener.onMessagesLoaded(null);
        }
    }
}
