// Stand-in for the push service's remote message: a title and a body.
package com.google.firebase.messaging;

public class RemoteMessage {
    /** The notification part of a message. */
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    private final Notification notification;

    public RemoteMessage(String title, String body) {
        notification = new Notification(title, body);
    }

    /**
     * Never null here; the real message gives null for data-only messages.
     */
    public Notification getNotification() {
        return notification;
    }
}
