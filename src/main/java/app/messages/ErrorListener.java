package app.messages;

import c.a.b.s;
import c.a.b.w;

/**
 * This class implements error response listener for the message fetch task
 */
public class ErrorListener implements s.a_2 {
    /**
     * Constructor
     *
     * @param task Task for which response is being processed
     */
    public ErrorListener(MessageFetchTask task) {
    }

    @Override
    public void a(w error) {
    }
}
