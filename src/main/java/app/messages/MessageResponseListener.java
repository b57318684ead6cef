/*
 * Routes a successful message-request answer to the MessageFetchTask parse method that matches the
 * task's request type.
 */
package app.messages;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * This class implements response listener for the message fetch task
 */
public class MessageResponseListener implements Response.Listener {
    public final MessageFetchTask task;

    /**
     * Constructor
     *
     * @param task Task for which response is being processed
     */
    public MessageResponseListener(MessageFetchTask task) {
        this.task = task;
    }

    /**
     * Listener method invoked when response is available
     *
     * @param response response object
     */
    @Override
    public void onResponse(Object response) {
        // JsonObjectRequest delivers a JSONObject, so the cast holds for the requests
        // MessageFetchTask builds.
        JSONObject jObj = (JSONObject) response;
        // Types 2 and 4 both yield TimedText lists but read different id keys; type 1, the default
        // and any other value all share parseMessageList.
        if (MessageFetchTask.getRequestType(task) == 2) {
            task.parseImageListById(jObj);
        } else if (MessageFetchTask.getRequestType(task) == 3) {
            task.parseTextList(jObj);
        } else if (MessageFetchTask.getRequestType(task) == 4) {
            task.parseImageListByMessageId(jObj);
        } else {
            task.parseMessageList(jObj);
        }
    }
}
