// Stand-in for the push service's RemoteMessage: a title, a body and a data map, built by the deliverer.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    /** The shown part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(String title, String body, Map<String, String> data) {
        // A data-only message (no title, no body) has no notification part.
        this.notification = title == null && body == null ? null : new Notification(title, body);
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        // Gives back the passed map, null included; the library's getData always gives a map.
        return data;
    }
}
